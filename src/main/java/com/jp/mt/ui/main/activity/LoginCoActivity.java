/*
 * Screen where a user picks the company to join and then signs in with the user-info JSON handed
 * over by the caller. The company is found in one of two ways. Typing six characters into the code
 * field posts them to GetCompany. Half a second after setup, any clipboard text is trimmed and
 * posted to GetCommand, whose reply may also name an inviter. Either reply stores company_code and
 * swaps the code input for the company panel, and GetCommand also sets parent_id. Pressing the
 * enter image posts the JSON, company_code and parent_id to LoginForWX. On success the company
 * config and the user are stored, MainActivity opens and this screen finishes.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.a.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CompanyInfo;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.b.AppConfig;
import com.jp.mt.c.MtDatabaseHelper;
import com.jp.mt.e.StringUtils;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.wxapi.RxBus;
import com.mt.enterprise.R;

public class LoginCoActivity extends BaseActivity{
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.iv_enter)
    ImageView iv_enter;
    @Bind(R.id.ll_btn)
    LinearLayout ll_btn;
    @Bind(R.id.ll_code_input)
    LinearLayout ll_code_input;
    @Bind(R.id.ll_company_info)
    LinearLayout ll_company_info;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.iv_company_name)
    TextView tv_company_name;
    @Bind(R.id.ll_parent)
    LinearLayout ll_parent;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;

    /**
     * Obtained once when the Activity is constructed; unregister is called on it in onDestroy.
     */
    private RxBus rxBus=RxBus.getInstance();
    private MtDatabaseHelper mSQLHelper;
    private AppApplication application;

    private HttpClient mHttpClient = null;

    /**
     * User-info JSON from the launching Intent's "json" extra, sent unchanged as user_info by
     * loginWX.
     */
    private String json;

    private float density=0;

    /**
     * Inviter id taken from a GetCommand reply. 0 means no inviter, and it is sent as text, so the
     * default posts "0".
     */
    private int parent_id=0;
    /**
     * Code of the company found by either lookup. It stays empty until a lookup succeeds, and the
     * enter button sends whatever it holds.
     */
    private String company_code="";

    /**
     * Callers pass the user-info JSON that later goes into the login request. The fade animations
     * replace the default transition for this start.
     */
    public static void startAction(Activity context,String json) {
        Intent intent=new Intent(context,LoginCoActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_co_act;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarDarkFont(this,false);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;

        // Both are kept for loginWX, which stores the config and the user through them.
        mSQLHelper = new MtDatabaseHelper(mContext);
        application = (AppApplication)getApplication();

        // 初始化
        mHttpClient = HttpClient.getInstance(LoginCoActivity.this);
        // Every request method below posts through this client, so each one gives up after the
        // 10000 timeout set here.
        mHttpClient.setTimeout(10000);

        json = getIntent().getStringExtra("json");

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change that leaves exactly six characters, not only on typing.
                // Typing "ABC12" and then "3" posts company_code "ABC123", and deleting a seventh
                // character back down to six posts again. Shorter or longer text sends nothing.
                if (s.toString().length()==6){
                    getCompanyInfo(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The Handler is created on the UI thread in initView, so the clipboard check runs there
        // 500 ms after setup rather than during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPasteString();
            }
        }, 500);

    }

    /**
     * 获取粘贴板的命令码
     */
    private void getPasteString() {
        // The caller is already on the UI thread, so runOnUiThread runs the Runnable at once. This
        // catch therefore also covers errors inside it, such as a clip item whose getText returns
        // null.
        try {
            //将Runnable添加到主UI进程中
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    //获取剪贴板管理器 ：
                    ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    // 获取剪贴板内容
                    ClipData clipData=cm.getPrimaryClip();
                    // Only the first clip item is read. An empty clipboard, or text that trims to
                    // "", sends no request.
                    if (clipData!=null && clipData.getItemCount()>0){
                        final String code= StringUtils.trimCommand(clipData.getItemAt(0).getText().toString());
                        if (!code.equals("")){
                            //检测命令码
                            checkCommand(code);
                        }
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测命令码
     * @param command
     */
    private void checkCommand(String command) {
        // The dialog is shown before posting and is closed on every callback path below.
        startProgressDialog("检测到企业信息\n正在获取企业信息...");
        RequestParams params = new RequestParams();
        params.put("command",command);
        mHttpClient.post(this, "GetCommand", params, new ResponseCallback(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                LoginCoActivity.this.showShortToast(R.string.login_wx_fail);
                stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                System.out.println("检测命令结果；"+content);
                try {
                    // Closed before parsing, so a malformed reply caught below does not leave the
                    // dialog on screen.
                    stopProgressDialog();
                    // The anonymous TypeToken subclass carries the full generic type, so getData
                    // returns a CompanyInfo rather than a raw map.
                    BaseResult<CompanyInfo> baseResult =
                            JsonUtils.fromJson(content, new TypeToken<BaseResult<CompanyInfo>>() {}.getType());
                    // Only a result code of 1 or more, together with a company name that
                    // checkText(…, true) accepts, changes the screen; otherwise the code input
                    // stays as it is.
                    if (baseResult.getResultCode()<1){
                    }else{
                        if(StringUtils.checkText(baseResult.getData().getCompany_name(),true)) {
                            ll_code_input.setVisibility(View.GONE);
                            ll_company_info.setVisibility(View.VISIBLE);
                            ll_btn.setVisibility(View.VISIBLE);
                            // Unlike getCompanyInfo, this path also shows the inviter row and
                            // records parent_id, so a later LoginForWX sends that inviter's id.
                            ll_parent.setVisibility(View.VISIBLE);
                            tv_nick_name.setText("您即将加入\n"+baseResult.getData().getParent_nickname()+"的团队");
                            ImageLoaderUtils.displayRound(mContext,iv_head,baseResult.getData().getParent_headurl());
                            parent_id=baseResult.getData().getParent_id();

                            tv_company_name.setText(baseResult.getData().getCompany_name());
                            ImageLoaderUtils.displayRound(mContext,iv_logo,baseResult.getData().getCompany_logo());

                            company_code=baseResult.getData().getCompany_code();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    stopProgressDialog();
                }
            }
        });
    }

    /**
     * 获取企业信息
     * @param code
     */
    private void getCompanyInfo(String code) {
        startProgressDialog("正在获取企业信息...");
        RequestParams params = new RequestParams();
        params.put("company_code",code);
        mHttpClient.post(this, "GetCompany", params, new ResponseCallback(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                LoginCoActivity.this.showShortToast(R.string.login_wx_fail);
                stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                System.out.println("登录返回结果；"+content);
                try {
                    stopProgressDialog();
                    BaseResult<CompanyInfo> baseResult =
                            JsonUtils.fromJson(content, new TypeToken<BaseResult<CompanyInfo>>() {}.getType());
                    // A result code below 1 is a rejection, and its description is shown as a
                    // toast; the company panel appears only on success.
                    if (baseResult.getResultCode()<1){
                        LoginCoActivity.this.showShortToast(baseResult.getResultDesc());
                    }else{
                        // Only company_code is taken here. parent_id keeps whatever an earlier
                        // GetCommand reply set, or 0.
                        company_code=baseResult.getData().getCompany_code();
                        ll_code_input.setVisibility(View.GONE);
                        ll_company_info.setVisibility(View.VISIBLE);
                        ll_btn.setVisibility(View.VISIBLE);

                        tv_company_name.setText(baseResult.getData().getCompany_name());
                        ImageLoaderUtils.displayRound(mContext,iv_logo,baseResult.getData().getCompany_logo());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure or missing data gets the same toast as a network failure.
                    LoginCoActivity.this.showShortToast(R.string.login_wx_fail);
                    stopProgressDialog();
                }
            }
        });
    }

    /**
     * 微信登录
     * @param userInfoJson
     * @param company_code
     */
    private void loginWX(final String userInfoJson, final String company_code) {
        startProgressDialog("正在登录...");
        RequestParams params = new RequestParams();
        params.put("user_info", userInfoJson);
        params.put("company_code", company_code);
        // parent_id is appended to "" so it is sent as text; for example, 0 becomes "0".
        params.put("parent_id", parent_id+"");
        mHttpClient.post(this, "LoginForWX", params, new ResponseCallback(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                LoginCoActivity.this.showShortToast(R.string.login_wx_fail);
                stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                try {
                    stopProgressDialog();
                    BaseResult<UserInfo> baseResult =
                            JsonUtils.fromJson(content, new TypeToken<BaseResult<UserInfo>>() {}.getType());
                    // A result code of -2 leaves the screen as it is with no message, while other
                    // codes below 1 show the server's description.
                    if (baseResult.getResultCode()==-2){
                    }else{
                        if (baseResult.getResultCode()<1){
                            LoginCoActivity.this.showShortToast(baseResult.getResultDesc());
                        }else{
                            // Company settings go to the database first so they outlast the
                            // process; the AppConfig statics below carry them for the running app.
                            mSQLHelper.saveConfig(baseResult.getData().getCompany_code(),
                                    baseResult.getData().getCompany_key(),
                                    baseResult.getData().getServer_url(),
                                    baseResult.getData().getCompany_logo_login(),
                                    baseResult.getData().getCompany_logo_login_font());

                            // Reset once login succeeds, so a later request from this screen does
                            // not resend the same inviter.
                            parent_id=0;

                            AppConfig.companyKey=baseResult.getData().getCompany_key();
                            AppConfig.serverUrl=baseResult.getData().getServer_url();
                            AppConfig.companyLogoLogin=baseResult.getData().getCompany_logo_login();
                            baseResult.getData().getCompany_logo_login_font();
                            AppConfig.companyLogo = baseResult.getData().getCompany_logo();
                            AppConfig.companyLogoIndex = baseResult.getData().getCompany_logo_index();
                            AppConfig.companyCode = baseResult.getData().getCompany_code();
                            AppConfig.companyName = baseResult.getData().getCompany_name();
                            AppConfig.kfQrcode = baseResult.getData().getKf_qrcode();
                            AppConfig.productLinkTitle = baseResult.getData().getProduct_link_title();
                            // The user is saved in the application and then in MtDatabaseHelper under the
                            // openid before MainActivity starts.
                            application.setUserInfo(baseResult.getData());
                                //保存到本地
                            mSQLHelper.saveUser(baseResult.getData().getOpenid(),"",
                                    JsonUtils.toJson(baseResult.getData()));
                                //跳转到主页面
                                MainActivity.startAction(LoginCoActivity.this);
                                // finish removes this screen, so going back from MainActivity does
                                // not return to it.
                                finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoginCoActivity.this.showShortToast(R.string.login_wx_fail);
                    stopProgressDialog();
                }
            }
        });
    }

    /**
     * 登录
     * @param account
     * @param password
     */
    private void loginAccount(final String account, final String password) {
        RequestParams params = new RequestParams();
        params.put("phone", account);
        params.put("password", password);
        params.put("key", AppConfig.companyKey);
        mHttpClient.post(this, "LoginForPhone", params, new ResponseCallback(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                LoginCoActivity.this.showShortToast("登录失败");

            }

            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                stopProgressDialog();
                try {
                    BaseResult<UserInfo> baseResult =
                            JsonUtils.fromJson(content, new TypeToken<BaseResult<UserInfo>>() {}.getType());
                    if (baseResult.getResultCode() == 1) {
                        application.setUserInfo(baseResult.getData());
                        //保存到本地
                        mSQLHelper.saveUser(baseResult.getData().getOpenid(),"",
                                JsonUtils.toJson(baseResult.getData()));
                        //跳转到主页面
                        MainActivity.startAction(LoginCoActivity.this);
                        finish();
                    }else{
                        LoginCoActivity.this.showShortToast(baseResult.getResultDesc());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoginCoActivity.this.showLongToast(e.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.iv_enter, R.id.tv_reinput})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_enter:
                // company_code is still "" if neither lookup has succeeded, and that empty code is
                // sent as is.
                loginWX(json,company_code);
                break;
            case R.id.tv_reinput:
                // Restores the initial layout. Clearing the field triggers onTextChanged with
                // length 0, which sends no request. company_code and parent_id keep their values
                // until the next lookup replaces them.
                ll_code_input.setVisibility(View.VISIBLE);
                ll_company_info.setVisibility(View.GONE);
                ll_btn.setVisibility(View.GONE);
                ll_parent.setVisibility(View.GONE);
                et_code.setText("");

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus obtained at construction is unregistered after the base class teardown.
        rxBus.unregister();
    }
}
