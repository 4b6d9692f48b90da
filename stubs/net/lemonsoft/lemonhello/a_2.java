// Stand-in for LemonHello (obfuscated a): quick dialog descriptions.
package net.lemonsoft.lemonhello;

public class a_2 {
    /** getInformationHello(title, content) */
    public static d_2 b(String title, String content) {
        return new d_2().b(title).a(content);
    }
}
