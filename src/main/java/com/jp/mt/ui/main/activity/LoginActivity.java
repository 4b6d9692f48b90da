/*
 * Login screen with two paths. On the first, the phone, password and company code are posted as
 * LoginForPhone. On the second, a WeChat authorisation code arrives on the RxBus WxLogin channel;
 * it is exchanged for an access token, then for the user profile, and that profile is posted as
 * LoginForWX. On success both paths call loginOk, which saves the company config and the user to
 * the local database, copies the company settings into static AppConfig fields, stores the user on
 * the application object and opens MainActivity. A web panel shows the agreement page until the
 * user accepts it, and that acceptance is kept in shared preferences under agreeXy.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.a.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.c.SharePrefs;
import com.jp.mt.c.MtDatabaseHelper;
import com.jp.mt.d.HttpUtil;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.widget.X5WebView;
import com.jp.mt.wxapi.RxBus;
import com.jp.mt.wxapi.RxBusCallback;
import com.mt.enterprise.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登陆
 */

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.ll_login)
    LinearLayout ll_login;
    @Bind(R.id.iv_mt_man)
    ImageView iv_mt_man;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.iv_title)
    ImageView iv_title;
    @Bind(R.id.tv_panel_back)
    TextView tv_panel_back;
    @Bind(R.id.ll_xy_panel)
    LinearLayout ll_xy_panel;
    @Bind(R.id.wvWebView)
    X5WebView wvWebView;

    /**
     * Cast from getApplication in initView; loginOk stores the logged-in user on it.
     */
    private AppApplication application;
    /**
     * Created in initView; loginOk writes both the company config and the user JSON through it.
     */
    private MtDatabaseHelper mSQLHelper;
    /**
     * The WxLogin callback is registered on this instance in initView, and clear is called on it
     * in onDestroy.
     */
    private RxBus rxBus = RxBus.getInstance();
    /**
     * Null until initView, and both login posts use it, so loginAccount and loginWX depend on
     * initView having run.
     */
    private HttpClient mHttpClient = null;
    private float density = 0;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // overridePendingTransition is an Activity method, which is why this takes an Activity
        // rather than a Context.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_act;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxBus.clear();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtils.setTransparent(LoginActivity.this);
        StatusBarUtils.setStatusBarDarkFont(LoginActivity.this, false);//状态栏字体颜色
        density = getResources().getDisplayMetrics().density;// 设备像素密度
        mSQLHelper = new MtDatabaseHelper(mContext);
        application = (AppApplication) getApplication();
        // The timeout is set on the instance returned here, which both loginAccount and loginWX
        // post through.
        mHttpClient = HttpClient.getInstance(LoginActivity.this);
        //设置连接超时时间
        mHttpClient.setTimeout(10000);
        // If companyLogoLogin is empty, iv_logo keeps the image from the layout; a value set by an
        // earlier loginOk in this process replaces it.
        if (!AppConfig.companyLogoLogin.equals("")) {
            ImageLoaderUtils.displayNoDafault(mContext, iv_logo, AppConfig.companyLogoLogin);
        }
        rxBus.register("WxLogin", new RxBusCallback() {
            @Override
            public void onRxBusResult(Object value) {
                // The event value is turned into a string and used as the WeChat authorisation
                // code, which starts the chain getAccess_token, getUserMesg, loginWX.
                getAccess_token(value.toString());
            }
        });

        initXy();
    }

    /**
     * xy初始化
     */
    private void initXy() {
        wvWebView.getSettings().setJavaScriptEnabled(true);//是否允许执行js
        wvWebView.getSettings().setDomStorageEnabled(true);
        // The interface is exposed to page script as the global Android object, so the agreement
        // page can call Android.APP_OpenUrl(url, title).
        wvWebView.addJavascriptInterface(new LoginActivity.JavaScriptInterface(), "Android");
        // tv_ok stores 1 under agreeXy; while the stored value reads below 1, the agreement panel
        // opens with agreementUrl.
        if (SharePrefs.getInt("agreeXy", mContext)<1) {
            showXyPanel(AppConfig.agreementUrl, true);
        }
    }

    @OnClick({R.id.btn_login, R.id.ll_btn, R.id.ll_other, R.id.tv_panel_back, R.id.tv_close, R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login: {
                login();
                break;
            }
            case R.id.ll_btn: {
                checkLoginWX();
                break;
            }
            case R.id.ll_other: {
                // ll_other toggles the phone form: if it is visible it becomes gone, otherwise it
                // becomes visible.
                if (ll_login.getVisibility() == View.VISIBLE) {
                    ll_login.setVisibility(View.GONE);
                } else {
                    ll_login.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.tv_close: {
                finish();
                break;
            }
            case R.id.tv_ok: {
                // Acceptance is saved before the panel hides, so the next launch reads 1 and skips
                // the panel.
                SharePrefs.saveInt("agreeXy",1, mContext);
                showXyPanel("", false);
                break;
            }
        }
    }

    private void checkLoginWX() {
        IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, AppConfig.wxAppId, true);
        api.registerApp(AppConfig.wxAppId);
        if (api == null || !api.isWXAppInstalled()) {
            showLongToast(R.string.app_no_wx);
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope is what lets getUserMesg later read the profile with the
            // token from this code.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            api.sendReq(req);
        }
    }

    /**
     * 初始化登陆数据
     */
    private void login() {
        // Checks stop at the first failure: phone format first, then an empty password, then an
        // empty company code. Each value is trimmed both when checked and when sent.
        if (!FormatUtil.isMobileNO(et_account.getText().toString().trim())) {
            showShortToast("请输入手机号码！");
        } else if (et_pwd.getText().toString().trim().length() == 0) {
            showShortToast("请输入密码！");
        } else if (et_code.getText().toString().trim().length() == 0) {
            showShortToast("请输入企业码！");
        } else {
            // loginAccount's callbacks close this dialog on both failure and success.
            startProgressDialog(getString(R.string.loging));
            loginAccount(et_account.getText().toString().trim(), et_pwd.getText().toString().trim(), et_code.getText().toString().trim());
        }
    }

    /**
     * @param code
     */
    private void getAccess_token(final String code) {
        // This dialog stays open across the token request and the profile request; it is closed by
        // loginWX's failure branches or by loginOk.
        startProgressDialog(getString(R.string.loging));
        String url = AppConfig.wxApiUrl + "sns/oauth2/access_token?" +
                "appid=" + AppConfig.wxAppId +
                "&secret=" + "YOUR_WX_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";
        HttpUtil.getInstance().request(null, url, HttpUtil.GET, new HttpUtil.ResponseListener() {
            @Override
            public void onHttpResponse(int status, String httpStr, Exception exception) {
                // openid and access_token are read from the token reply and passed straight on to
                // fetch the profile.
                String openid = JsonUtils.getValue(httpStr, "openid");
                String access_token = JsonUtils.getValue(httpStr, "access_token");
                getUserMesg(access_token, openid);
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param access_token
     * @param openid
     */
    private void getUserMesg(String access_token, String openid) {
        // The profile request needs both the access token and the openid from the token exchange.
        String url = AppConfig.wxApiUrl + "sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        HttpUtil.getInstance().request(null, url, HttpUtil.GET, new HttpUtil.ResponseListener() {
            @Override
            public void onHttpResponse(int status, String httpStr, Exception exception) {
                System.out.println(httpStr);
                JsonUtils.getValue(httpStr, "nickname");
                JsonUtils.getValue(httpStr, "sex");
                JsonUtils.getValue(httpStr, "headimgurl");
                JsonUtils.getValue(httpStr, "city");
                // The whole profile reply string is what loginWX sends, not the single fields read
                // above.
                loginWX(httpStr);
            }
        });
    }


    /**
     * 用户登陆
     */
    private void loginAccount(String phone, String pwd, String company_code) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("company_code", company_code);

        // The callbacks run after the request finishes, so the progress dialog started in login
        // stays up until one of them stops it.
        mHttpClient.post(this, "LoginForPhone", params, new ResponseCallback(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                stopProgressDialog();
                showShortToast("登录失败");
            }

            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                stopProgressDialog();
                try {
                    BaseResult<UserInfo> mTrueBean = JsonUtils.fromJson(content, new TypeToken<BaseResult<UserInfo>>() {
                    }.getType());
                    // Only resultCode 1 counts as success; any other code shows the server's
                    // resultDesc as a toast.
                    if (mTrueBean.getResultCode() == 1) {
                        loginOk(mTrueBean);
                    } else {
                        showShortToast(mTrueBean.getResultDesc());
                    }
                } catch (Exception e) {
                    // A parse error, or an exception thrown inside loginOk, ends up here and shows
                    // its message; the dialog was already stopped above.
                    e.printStackTrace();
                    showLongToast(e.getMessage());
                }
            }
        });
    }

    /**
     * 登陆成功
     */
    private void loginOk(BaseResult<UserInfo> mTrueBean) {
        // The config is written to the database first and then copied into static AppConfig fields
        // that other screens read, such as kfQrcode for KfActivity.
        mSQLHelper.saveConfig(mTrueBean.getData().getCompany_code(),
                mTrueBean.getData().getCompany_key(),
                mTrueBean.getData().getServer_url(),
                mTrueBean.getData().getCompany_logo_login(),
                mTrueBean.getData().getCompany_logo_login_font());
        //初始化全局参数
        AppConfig.companyKey = mTrueBean.getData().getCompany_key();
        AppConfig.serverUrl = mTrueBean.getData().getServer_url();
        AppConfig.companyLogoLogin = mTrueBean.getData().getCompany_logo_login();
        mTrueBean.getData().getCompany_logo_login_font();
        AppConfig.companyLogo = mTrueBean.getData().getCompany_logo();
        AppConfig.companyLogoIndex = mTrueBean.getData().getCompany_logo_index();
        AppConfig.companyCode = mTrueBean.getData().getCompany_code();
        AppConfig.companyName = mTrueBean.getData().getCompany_name();
        AppConfig.kfQrcode = mTrueBean.getData().getKf_qrcode();// 客服图片
        AppConfig.productLinkTitle = mTrueBean.getData().getProduct_link_title();
        //存储用户对象
        application.setUserInfo(mTrueBean.getData());
        //存储用户信息到数据库
        mSQLHelper.saveUser(mTrueBean.getData().getOpenid(), "", JsonUtils.toJson(mTrueBean.getData()));
        stopProgressDialog();
        // MainActivity is started before finish, so going back from the main screen does not
        // return to this one.
        MainActivity.startAction(LoginActivity.this);
        finish();
    }

    /**
     * 微信登陆
     */
    private void loginWX(final String json) {
        System.out.println(json);
        RequestParams params = new RequestParams();
        // user_info carries the raw profile JSON from getUserMesg; company_code is sent empty and
        // parent_id as 0.
        params.put("user_info", json);
        params.put("company_code", "");
        params.put("parent_id", "0");
        mHttpClient.post(this, "LoginForWX", params, new ResponseCallback(0) {

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                stopProgressDialog();
                showShortToast(R.string.login_wx_fail);
            }

            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                System.out.println("登录返回结果；" + content);
                try {
                    BaseResult<UserInfo> mTrueBean = JsonUtils.fromJson(content, new TypeToken<BaseResult<UserInfo>>() {
                    }.getType());
                    // The result code decides the next step. For -2, the same profile JSON goes to
                    // LoginCoActivity and this screen closes. Codes below 1, for example 0, show a
                    // failure toast and stop the dialog. Codes of 1 or higher, for example 2, go
                    // to loginOk.
                    if (mTrueBean.getResultCode() == -2) {
                        LoginCoActivity.startAction(LoginActivity.this, json);
                        finish();
                    } else {
                        if (mTrueBean.getResultCode() < 1) {
                            showShortToast(R.string.login_wx_fail);
                            stopProgressDialog();
                        } else {
                            loginOk(mTrueBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast(R.string.login_wx_fail);
                    stopProgressDialog();
                }
            }
        });
    }

    /**
     * h5与原生之间通讯接口
     */
    final class JavaScriptInterface {
        /**
         * 跳转界面
         *
         * @param url
         */
        @JavascriptInterface
        public void APP_OpenUrl(String url, String title) {
            // Page script calls this to open a link in WebActivity instead of inside the agreement
            // panel.
            WebActivity.startAction(LoginActivity.this.mContext, url, title, false, "");
        }

        @JavascriptInterface
        public void APP_WebViewBack(int id) {

        }


    }

    /**
     * @param show
     */
    private void showXyPanel(String url, boolean show) {
        // Showing the panel makes tv_panel_back and the panel visible and loads the URL; hiding
        // both and loading an empty string is the only other case.
        if (show) {
            tv_panel_back.setVisibility(View.VISIBLE);
            ll_xy_panel.setVisibility(View.VISIBLE);
            wvWebView.loadUrl(url);
        } else {
            tv_panel_back.setVisibility(View.GONE);
            ll_xy_panel.setVisibility(View.GONE);
            wvWebView.loadUrl("");
        }
    }
}
