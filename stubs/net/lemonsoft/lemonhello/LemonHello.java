// Stand-in for LemonHello : quick dialog descriptions.
package net.lemonsoft.lemonhello;

public class LemonHello {
    public static LemonHelloInfo getInformationHello(String title, String content) {
        return new LemonHelloInfo().setTitle(title).setContent(content);
    }
}
