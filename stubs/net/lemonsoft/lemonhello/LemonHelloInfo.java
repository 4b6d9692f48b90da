// Stand-in for LemonHello's LemonHelloInfo: what a dialog shows, built by setters.
package net.lemonsoft.lemonhello;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LemonHelloInfo {
    String title;
    String content;
    int contentColorRes;
    int contentFontSize = 15;
    int width = 280;
    Bitmap icon;
    final List<LemonHelloAction> actions = new ArrayList<>();

    public LemonHelloInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public LemonHelloInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    /** A colour resource. */
    public LemonHelloInfo setContentColor(int colorRes) {
        contentColorRes = colorRes;
        return this;
    }

    /** In sp. */
    public LemonHelloInfo setContentFontSize(int sp) {
        contentFontSize = sp;
        return this;
    }

    /** In dp. */
    public LemonHelloInfo setWidth(int dp) {
        width = dp;
        return this;
    }

    /** null shows none. */
    public LemonHelloInfo setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    /** Buttons show in the order added. */
    public LemonHelloInfo addAction(LemonHelloAction... actions) {
        this.actions.addAll(Arrays.asList(actions));
        return this;
    }

    public void show(Context context) {
        new LemonHelloView(context, this);
    }
}
