package com.jp.mt.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePageForAndroidAndItsScriptOpensGoods() throws Exception {
        String url = TestSupport.server().url() + "files/vip.html?from=me";
        // the home screen shows the logged-in member's goods
        TestSupport.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebActivity.startAction(main, url, "会员权益", false, "{\"title\":\"会员权益\"}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("会员权益", ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
        WebView web = (WebView) ((X5WebView) activity.findViewById(R.id.wvWebView)).getView();
        assertEquals(url + "&p=android", shadowOf(web).getLastLoadedUrl());

        // loaded: the page gets the item
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("APP_SetData({\"title\":\"会员权益\"})", shadowOf(web).getLastEvaluatedJavascript());

        Object js = shadowOf(web).getJavascriptInterface("Android");
        Method openGoods = js.getClass().getMethod("APP_OpenGoodsInfo", int.class);
        openGoods.setAccessible(true);
        openGoods.invoke(js, 42);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(42, goods.getIntExtra("goodsId", 0));
    }
}
