// Stand-in for LemonHello's LemonHelloAction (obfuscated b): one dialog button.
package net.lemonsoft.lemonhello;

import android.graphics.Color;

public class b_2 {
    final String title;
    final int titleColor;
    final net.lemonsoft.lemonhello.j.a_2 delegate;

    public b_2(String title, net.lemonsoft.lemonhello.j.a_2 delegate) {
        this(title, Color.rgb(0x1e, 0x88, 0xe5), delegate);
    }

    public b_2(String title, int titleColor, net.lemonsoft.lemonhello.j.a_2 delegate) {
        this.title = title;
        this.titleColor = titleColor;
        this.delegate = delegate;
    }
}
