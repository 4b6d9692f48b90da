// Stand-in for LemonHello's LemonHelloInfo (obfuscated d): what a dialog shows, built by setters.
package net.lemonsoft.lemonhello;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d_2 {
    String title;
    String content;
    int contentColor = Color.DKGRAY;
    int contentFontSize = 15;
    int buttonFontSize = 16;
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

    /** setContentColor (a colour value) */
    public d_2 a(int color) {
        contentColor = color;
        return this;
    }

    /** setContentFontSize (sp) */
    public d_2 b(int sp) {
        contentFontSize = sp;
        return this;
    }

    /** setButtonFontSize (sp) */
    public d_2 d(int sp) {
        buttonFontSize = sp;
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
