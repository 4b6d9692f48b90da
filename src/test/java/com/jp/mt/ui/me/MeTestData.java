package com.jp.mt.ui.me;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jp.mt.TestSupport;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.UserInfo;
import com.mt.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * For the account screens' tests: a logged-in user and its data in the stand-in; the shown lists.
 */
public final class MeTestData {
    /** The stand-in, with the app in its company 100001. */
    public static StandInServer server() {
        StandInServer server = TestSupport.server();
        AppConfig.companyKey = "key-100001";
        return server;
    }

    /** A new user of company 100001 with the given fields, logged in to the app. */
    public static JsonObject login(Object... fields) {
        JsonObject user = row("users", fields);
        user.addProperty("company_code", "100001");
        ((AppApplication) RuntimeEnvironment.getApplication()).setUserInfo(new Gson().fromJson(user, UserInfo.class));
        return user;
    }

    /** Adds a row of name/value pairs to a list of the stand-in's data. */
    public static JsonObject row(String list, Object... fields) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            row.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
        }
        server().data.getAsJsonArray(list).add(row);
        return row;
    }

    /** Lays the list out at 480 x height px (the test looper draws no frames). */
    public static void layout(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    /** The shown item whose textId view holds text, or null. */
    public static View item(RecyclerView list, int textId, String text) {
        layout(list, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view under root (laid out, if a list) that shows exactly text, or null. */
    public static View text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks a view once the looper has let the previous debounced click go. */
    public static void click(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }
}
