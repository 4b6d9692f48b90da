/*
 * Walks one WebActivity through a page. startAction is called from MainActivity, and the activity
 * loads the URL with p=android appended. Once progress reaches 100 it hands the page its item
 * data. Its "Android" script interface opens GoodsActivity through APP_OpenGoodsInfo. Same-host
 * links stay in the WebView, while other links go to the browser, and the page's file chooser gets
 * the picked image or null. The steps share one activity and WebView, so later checks of the last
 * loaded URL depend on the earlier navigation.
 */
package com.jp.mt.ui.common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.jp.mt.TestSupport;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.widget.X5WebView;
import com.mt.enterprise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePageForAndroidAndItsScriptOpensGoods() throws Exception {
        // The URL already has a query, so the parameter is appended as &p=android.
        String url = TestSupport.server().url() + "files/vip.html?from=me";
        // the home screen shows the logged-in member's goods
        TestSupport.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // startAction only starts an intent; the test takes it from MainActivity's shadow and
        // builds WebActivity from it.
        WebActivity.startAction(main, url, "会员权益", false, "{\"title\":\"会员权益\"}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("会员权益", ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
        // X5WebView wraps a platform WebView; getView returns the one whose shadow records loads
        // and script.
        WebView web = (WebView) ((X5WebView) activity.findViewById(R.id.wvWebView)).getView();
        assertEquals(url + "&p=android", shadowOf(web).getLastLoadedUrl());

        // loaded: the page gets the item
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // The last argument of startAction is passed verbatim into APP_SetData.
        assertEquals("APP_SetData({\"title\":\"会员权益\"})", shadowOf(web).getLastEvaluatedJavascript());

        Object js = shadowOf(web).getJavascriptInterface("Android");
        // The interface object is registered under the name Android, and reflection calls the
        // method the way page script would.
        Method openGoods = js.getClass().getMethod("APP_OpenGoodsInfo", int.class);
        // setAccessible lets the call succeed even when the interface class is not public.
        openGoods.setAccessible(true);
        openGoods.invoke(js, 42);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(42, goods.getIntExtra("goodsId", 0));

        // a link on the page's host stays in the app, one to another site opens in the browser
        String next = TestSupport.server().url() + "files/next.html";
        // Called directly, shouldOverrideUrlLoading loads a URL on the same host into the WebView
        // itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/", browser.getDataString());
        // The outside link leaves the loaded page unchanged, still at next.
        assertEquals(next, shadowOf(web).getLastLoadedUrl());

        // the chosen picture reaches the page's file input; a cancelled chooser answers null
        List<Uri[]> chosen = new ArrayList<>();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Each file chooser request starts an activity for result, and its callback receives what
        // that result carries.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::add, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with a data URI yields a one-element array holding that URI.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::add, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick still calls the callback, with null rather than an empty array.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(2, chosen.size());
        assertArrayEquals(new Uri[]{photo}, chosen.get(0));
        assertNull(chosen.get(1));
    }
}
