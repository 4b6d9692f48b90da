// Stand-in for LemonHello's LemonHelloInfo (obfuscated d): what a dialog shows, built by setters.
package net.lemonsoft.lemonhello;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d_2 {
    String title;
    String content;
    int contentColorRes;
    int contentFontSize = 15;
    int width = 280;
    Bitmap icon;
    final List<b_2> actions = new ArrayList<>();

    /** setContent */
    public d_2 a(String content) {
        this.content = content;
        return this;
    }

    /** setTitle */
    public d_2 b(String title) {
        this.title = title;
        return this;
    }

    /** setContentColor (a colour resource) */
    public d_2 a(int colorRes) {
        contentColorRes = colorRes;
        return this;
    }

    /** setContentFontSize (sp) */
    public d_2 b(int sp) {
        contentFontSize = sp;
        return this;
    }

    /** setWidth (dp) */
    public d_2 d(int dp) {
        width = dp;
        return this;
    }

    /** setIcon; null shows none. */
    public d_2 a(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    /** addAction: buttons show in the order added. */
    public d_2 a(b_2... actions) {
        this.actions.addAll(Arrays.asList(actions));
        return this;
    }

    /** show */
    public void a(Context context) {
        new h(context, this);
    }
}
