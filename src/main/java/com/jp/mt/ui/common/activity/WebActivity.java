/*
 * Hosts a WebFragment for a given URL under a title bar and can hand a JSON payload to the loaded
 * page. startAction packs url, title, flag and json into the intent. initView gives url to the
 * fragment with paddingTop false. It then registers a loading listener that calls the page's
 * APP_SetData with the json once loading completes.
 */
package com.jp.mt.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.ui.common.fragment.WebFragment;
import com.jp.mt.widget.X5WebView;
import com.mt.enterprise.R;

/**
 * A web page under a title bar (WebFragment). The json of an app option item, when given, is
 * handed to the page once it has loaded: APP_SetData(json).
 */
public class WebActivity extends BaseActivity {
    public static void startAction(Context context, String url, String title, boolean flag, String json) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.web_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ((NormalTitleBar) findViewById(R.id.ntb)).setTitleText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The url and paddingTop values reach the fragment only through these arguments, set
        // before the transaction adds it.
        Bundle args = new Bundle();
        args.putString("url", getIntent().getStringExtra("url"));
        args.putBoolean("paddingTop", false);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_body, fragment).commit();
        final String json = getIntent().getStringExtra("json");
        // setWebviewLoadingListener is a static call, so the listener is registered on the
        // WebFragment class rather than on this fragment instance.
        WebFragment.setWebviewLoadingListener(new WebFragment.WebviewLoadingListener() {
            @Override
            public void onLoadingComplete() {
                // The web view is found by id in the activity's hierarchy; it can be null if the
                // fragment's views are not attached, hence the check below.
                X5WebView web = (X5WebView) findViewById(R.id.wvWebView);
                if (!TextUtils.isEmpty(json) && web != null) {
                    // json is spliced in as a JavaScript expression, so it must be a valid JSON
                    // literal; the null callback means the call's result is dropped.
                    web.evaluateJavascript("APP_SetData(" + json + ")", null);
                }
            }
        });
    }
}
