// Stand-in for LemonHello's LemonHelloActionDelegate (obfuscated interfaces.a): a dialog button was tapped.
package net.lemonsoft.lemonhello.j;

import net.lemonsoft.lemonhello.b_2;
import net.lemonsoft.lemonhello.d_2;
import net.lemonsoft.lemonhello.h;

public interface a_2 {
    void onClick(h view, d_2 info, b_2 action);
}
