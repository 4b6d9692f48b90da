// Stand-in for LemonHello's LemonHelloActionDelegate: a dialog button was tapped.
package net.lemonsoft.lemonhello.interfaces;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public interface LemonHelloActionDelegate {
    void onClick(LemonHelloView view, LemonHelloInfo info, LemonHelloAction action);
}
