/*
 * Receives WeChat's reply intent, hands it to the SDK with this activity as handler, and finishes
 * at once. A successful sign-in's code is posted on RxBus under "WxLogin".
 */
package com.jp.mt.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jp.mt.b.AppConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity WeChat answers (as com.mt.enterprise.wxapi.WXEntryActivity): a sign-in's auth code
 * goes to LoginActivity on RxBus "WxLogin".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth reply is forwarded; a cancelled or failed one, or any other reply
        // type, is dropped.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getInstance().post("WxLogin", ((SendAuth.Resp) resp).code);
        }
    }
}
