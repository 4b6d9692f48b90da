/*
 * Shows the signed-in user's profile page: avatar, name, VIP level, balances, experience progress
 * and invite code, plus a list of menu groups sent by the server. initView reads the cached
 * UserInfo from the application, fills the views, sets up the collapsing toolbar effect and
 * requests the menu groups through GetAppOption. onResume requests GetUserInfo again, stores the
 * result in the application and the local database, then posts to viewHandler so setUserInfo
 * redraws the views. Taps go through onClick to screens or web pages, and openAppPage turns a page
 * key into a screen or a confirmation dialog for clearing the cache, logging out or leaving the
 * company.
 */
package com.jp.mt.ui.main.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.c.MtDatabaseHelper;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.ui.brand.activity.BrandListActivity;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.activity.KfActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.SplashActivity;
import com.jp.mt.ui.main.bean.MeMenuGroup;
import com.jp.mt.ui.main.contract.MeContract;
import com.jp.mt.ui.main.model.MeModel;
import com.jp.mt.ui.main.presenter.MePresenter;
import com.jp.mt.ui.main.widget.SyLinearLayoutManager;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.MeActivity;
import com.jp.mt.ui.me.activity.TeamActivity;
import com.jp.mt.ui.me.activity.TeamCodeActivity;
import com.jp.mt.ui.me.activity.WxMoneyCodeActivity;
import com.jp.mt.ui.me.adapter.ServerWebGroupAdapter;
import com.mt.enterprise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class MeFragment extends com.jaydenxiao.common.base.BaseFragment<MePresenter, MeModel> implements MeContract.View {

    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.toolbar_avatar)
    ImageView toolbar_avatar;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_vip_level)
    TextView tv_vip_level;
    @Bind(R.id.pb_exp)
    ProgressBar pb_exp;
    @Bind(R.id.tv_point)
    TextView tv_point;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_pre_amount)
    TextView tv_pre_amount;
    @Bind(R.id.tv_tx_amount)
    TextView tv_tx_amount;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.buttonBarLayout)
    ButtonBarLayout buttonBar;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.rv_server)
    RecyclerView rv_server;
    @Bind(R.id.tv_user_code)
    TextView tv_user_code;
    /**
     * Created in initView over the empty datas list; setServerItem later hands it the list from
     * the server.
     */
    private ServerWebGroupAdapter mServerWebGroupAdapter;
    /**
     * Half of the refresh header's current drag offset, written in onHeaderMoving.
     */
    private int mOffset = 0;//偏移量
    /**
     * Scroll position clamped to the header height in pixels; it drives the fade of the button bar
     * and toolbar.
     */
    private int mScrollY = 0;
    /**
     * Starts empty, so the menu list shows nothing until GetAppOption answers.
     */
    private List<MeMenuGroup> datas = new ArrayList<MeMenuGroup>();
    private AppApplication application;
    private MtDatabaseHelper mSQLHelper;
    /**
     * Local snapshot of the application's user, refreshed by setUserInfo and reloadUserInfo;
     * onResume skips the refresh request while it is null.
     */
    private UserInfo user;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Order matters here: application and user must be set before setUserInfo and getAppWebItem
     * run, and getAppWebItem reads user.getUserId(), so a null user fails here.
     */
    @Override
    protected void initView() {
        application = (AppApplication) getActivity().getApplication();
        mSQLHelper = new MtDatabaseHelper(getContext());
        user = application.getUserInfo();
        StatusBarUtils.setPaddingTop(getContext(), toolbar);
        // Installs the refresh and scroll listeners and sets the starting transparent state before
        // any data is drawn.
        this.setView();
        setUserInfo();
        //设置RecyclerView
        mServerWebGroupAdapter = new ServerWebGroupAdapter(getContext(), datas, this);
        LinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_server.setLayoutManager(linearLayoutManager);
        rv_server.setAdapter(mServerWebGroupAdapter);
        // Asynchronous; the adapter stays on the empty list until setServerItem receives the
        // response.
        getAppWebItem(getContext(), user.getUserId());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.me_fragment;
    }

    /**
     * The view contract requires these callbacks; this fragment does nothing for them.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnLoginResult(BaseResult result) {

    }

    @Override
    public void returnRegisterResult(BaseResult result) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Refreshes only the name; setUserInfo is the method that redraws every field.
     */
    @Override
    public void reloadUserInfo() {
        user = application.getUserInfo();
        tv_username.setText(user.getNick_name());
    }

    /**
     * Deletes the files under the app's root directory and Glide's disk cache on a new thread,
     * because Glide requires clearDiskCache to run off the main thread. The one-second sleep keeps
     * the progress dialog up for at least that long before it closes.
     */
    private void cleanCache() {

        startProgressDialog(getContext().getString(R.string.caching), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.jp.mt.e.FolderUtils.deleteFiles(com.jp.mt.app.AppConstants.ROOT_DIR);
                com.bumptech.glide.Glide.get(getContext()).clearDiskCache();
                try {
                    Thread.sleep(1000);//休眠1秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                stopProgressDialog();

            }
        }).start();
    }

    /**
     * Parses the GetAppOption body as a result wrapping a list of MeMenuGroup. Any parse error, or
     * null data, lands in the catch, and the adapter keeps whatever it showed before.
     */
    private void setServerItem(String result) {
        try {
            BaseResult<CommonList<MeMenuGroup>> baseResult = JsonUtils.fromJson(result, new TypeToken<BaseResult<CommonList<MeMenuGroup>>>() {
            }.getType());
            // A null list leaves the adapter unchanged, while an empty list replaces it and clears
            // the menu.
            if (baseResult.getData().getList() != null) {
                mServerWebGroupAdapter.setData(baseResult.getData().getList());
                int cnt = baseResult.getData().getList().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every profile field from the application's current user into the views. Because the
     * whole body sits in one try block, an exception partway through, such as a null user, leaves
     * the later views unchanged.
     */
    private void setUserInfo() {
        try {
            user = application.getUserInfo();
            ImageLoaderUtils.displayRound(getContext(), imgLogo, user.getHeadimgurl());
            ImageLoaderUtils.displayRound(getContext(), toolbar_avatar, user.getHeadimgurl());
            tv_username.setText(user.getNick_name());
            // The level shown is one less than group_id: group_id 1 shows VIP0 and 3 shows VIP2;
            // for 0 or below the text is left as it was.
            if (user.getGroup_id() > 0) {
                tv_vip_level.setText("VIP" + (user.getGroup_id() - 1));
            }
            tv_amount.setText(user.getAmount() + "");
            tv_pre_amount.setText(user.getPer_income() + "");
            tv_tx_amount.setText(user.getTx_amount() + "");
            // With exp 40 and next_level_exp 100 the label reads 40/100 and the bar is set to max
            // 100 with progress 40.
            String exp = user.getExp() + "/" + user.getNext_level_exp();
            tv_point.setText(exp);
            pb_exp.setMax(user.getNext_level_exp());
            pb_exp.setProgress(user.getExp());
            tv_user_code.setText(user.getUser_code());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Single handler for all nine clickable views bound in the binder; the avatar, the head row
     * and the name all open MeActivity.
     */
    @OnClick({R.id.img_logo, R.id.tv_username,R.id.ll_head, R.id.ll_wallet, R.id.tv_vip_level, R.id.iv_vip, R.id.iv_nc,R.id.tv_copy_user_code, R.id.ll_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_logo:
                MeActivity.startAction(getContext());
                break;
            case R.id.ll_head:
            case R.id.tv_username:
                MeActivity.startAction(getContext());
                break;
            case R.id.ll_wallet:
                // The wallet URL template has its {uid} placeholder replaced by the user id, so a
                // template ending in id={uid} becomes id=42 for user 42.
                String walletUrl = application.getAppOption().getWallet().getUrl().replace("{uid}", user.getUserId() + "");
                WebActivity.startAction(getActivity(), walletUrl, application.getAppOption().getWallet().getTitle(), false, "");
                break;
            case R.id.tv_vip_level:
                String vipMeUrl = application.getAppOption().getVip_me().getUrl();
                WebActivity.startAction(getActivity(), vipMeUrl, application.getAppOption().getVip_me().getTitle(), false, "");
                break;
            // The VIP and newcomer pages also receive their whole option object serialized as JSON
            // in the last argument; the wallet and vip_me pages get an empty string there.
            case R.id.iv_vip:
                String vipUrl = application.getAppOption().getVip().getUrl();;
                String vip_json = JsonUtils.toJson(application.getAppOption().getVip());
                WebActivity.startAction(getActivity(), vipUrl, application.getAppOption().getVip().getTitle(), false, vip_json);
                break;
            case R.id.iv_nc:
                String newcomerUrl = application.getAppOption().getNewcomer().getUrl();
                String newcomer_json = JsonUtils.toJson(application.getAppOption().getNewcomer());
                WebActivity.startAction(getActivity(), newcomerUrl, application.getAppOption().getNewcomer().getTitle(), false, newcomer_json);
                break;
            case R.id.ll_qrcode:
                WxMoneyCodeActivity.startAction(getContext());
                break;
            // Copies whatever text setUserInfo last put in tv_user_code, then shows a notice
            // through the host, which must be a MainActivity for this cast to succeed.
            case R.id.tv_copy_user_code:
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_user_code.getText());
                ((MainActivity) getActivity()).showTopMsg("邀请码已复制。");
                break;
        }
    }

    /**
     * headerHeight is in dp; the scroll listener converts it to pixels once, when the listener is
     * created.
     */
    private void setView() {
        final int headerHeight = 170;
        refreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only closes the load-more state after two seconds (and refresh after three); no
                // data is reloaded from here.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(3000);
            }

            // percent is the pull ratio of the refresh header, so the toolbar is half transparent
            // at 0.5 and fully transparent at 1 or more while the user pulls down.
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                mOffset = offset / 2;
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // Fields of the anonymous listener, so they keep their values between scroll events;
            // lastScrollY holds the value saved at the end of the previous event.
            int lastScrollY = 0;
            int h = com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(headerHeight);
            int toolbarShowHeight = com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(30);
            // Masking drops the alpha byte of the primary color, leaving the top byte free for the
            // computed alpha.
            int color = android.support.v4.content.ContextCompat.getColor(getContext(), R.color.colorPrimary) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fading only updates while the previous position was below h. Since scrollY is
                // clamped before it is saved, a jump past h saves exactly h, draws full opacity
                // once, and then stops further updates until the user scrolls back below h.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBar.setAlpha(1f * mScrollY / h);
                    // With mScrollY at half of h the alpha byte is 127, so the toolbar is the
                    // primary color at about 50% opacity; at h it is 255, fully opaque.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                }
                // Visibility follows the previous event's position, so the toolbar appears once
                // the content has scrolled more than 30 dp.
                if (lastScrollY > toolbarShowHeight) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
                lastScrollY = scrollY;
            }
        });
        // Starting state: bar invisible and toolbar transparent until the first scroll event.
        buttonBar.setAlpha(0);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Requests fresh user data each time the fragment resumes, so changes made on other screens
     * show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (user != null) {
            getUserInfoRequest(getContext(), user.getUserId());
        }
    }

    /**
     * Posts to viewHandler instead of touching views directly, so the redraw runs on the thread
     * the handler was created on, whatever thread the network callback uses.
     */
    public void sendViewCommand(int what) {
        Message message = viewHandler.obtainMessage();
        message.what = what;
        viewHandler.sendMessage(message);
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that builds the fragment. The
     * command value is read but not used, and every message redraws all fields through
     * setUserInfo.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int cmd = msg.what;        // 命令字

            setUserInfo();
        }
    };

    /**
     * Maps a page key string to a screen or a confirmation dialog; any key not listed does
     * nothing.
     */
    public void openAppPage(String pageDesc) {
        switch (pageDesc) {
            case "MRAddressListVC":
                AddressListActivity.startAction(getContext(), 0);
                break;
            case "MRMyTeamVC":
                TeamActivity.startAction(getContext());
                break;
            case "MRBandListVC":
                BrandListActivity.startAction(getContext());
                break;
            case "ImageCache":
                showCache();
                break;
            case "Logout":
                showLogout();
                break;
            case "LogoutCompany":
                showUnbind();
                break;
            case "MRInviteMemberVC":
                TeamCodeActivity.startAction(getContext());
                break;
            case "MRKeFuVC":
                KfActivity.startAction(getContext());
                break;
            default:
                break;
        }

    }

    /**
     * Confirmation dialog with two actions, each added as a one-element array: cancel just hides
     * it, while the clean action hides it and then starts cleanCache.
     */
    public void showCache() {
        LemonHelloInfo hello = new LemonHelloInfo();
        hello.setTitle("");
        hello.setContent("确定要清理图片缓存吗？");
        hello.setContentFontSize(16);
        hello.setContentColor(R.color.gray_font);
        hello.setWidth(com.jp.mt.app.AppConstants.DIALOG_WIDTH);
        hello.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{
                new net.lemonsoft.lemonhello.LemonHelloAction("取消", getResources().getColor(R.color.black), new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, net.lemonsoft.lemonhello.LemonHelloAction helloAction) {
                        helloView.hide();
                    }
                })
        });
        hello.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{
                new net.lemonsoft.lemonhello.LemonHelloAction("清理", getResources().getColor(R.color.font_red), new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, net.lemonsoft.lemonhello.LemonHelloAction helloAction) {
                        helloView.hide();
                        cleanCache();
                    }
                })
        });
        hello.show(getContext());
    }

    /**
     * Same two-button dialog pattern; confirming hides the dialog and calls Unbind, which signs
     * out only after the server agrees.
     */
    public void showUnbind() {
        LemonHelloInfo hello = new LemonHelloInfo();
        hello.setTitle("");
        hello.setContent("确定要退出该企业吗？");
        hello.setContentFontSize(16);
        hello.setContentColor(R.color.gray_font);
        hello.setWidth(com.jp.mt.app.AppConstants.DIALOG_WIDTH);
        hello.setIcon(null);
        hello.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{
                new net.lemonsoft.lemonhello.LemonHelloAction("取消", getResources().getColor(R.color.black), new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, net.lemonsoft.lemonhello.LemonHelloAction helloAction) {
                        helloView.hide();
                    }
                })
        });
        hello.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{
                new net.lemonsoft.lemonhello.LemonHelloAction("退出", getResources().getColor(R.color.font_red), new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, net.lemonsoft.lemonhello.LemonHelloAction helloAction) {
                        helloView.hide();
                        Unbind();
                    }
                })
        });

        hello.show(getContext());
    }

    public void showLogout() {

        LemonHelloInfo hello = new LemonHelloInfo();
        hello.setTitle("");
        // The message starts with the app version, so the user sees it in the logout prompt.
        hello.setContent("V" + com.jp.mt.app.AppConstants.VERSION_NAME + "\n确定要退出登录吗？");
        hello.setContentFontSize(16);
        hello.setContentColor(R.color.gray_font);
        hello.setWidth(com.jp.mt.app.AppConstants.DIALOG_WIDTH);
        hello.setIcon(null);

        hello.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{
                new net.lemonsoft.lemonhello.LemonHelloAction("取消", getResources().getColor(R.color.black), new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, net.lemonsoft.lemonhello.LemonHelloAction helloAction) {
                        helloView.hide();
                    }
                })
        });
        hello.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{
                new net.lemonsoft.lemonhello.LemonHelloAction("退出", getResources().getColor(R.color.font_red), new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, net.lemonsoft.lemonhello.LemonHelloAction helloAction) {
                        helloView.hide();
                        // Clears the saved user in the database and the in-memory user before
                        // starting the splash screen and finishing the host activity.
                        mSQLHelper.saveUser("", "", "");
                        application.getUserInfo().emptyUser();
                        SplashActivity.startAction(getActivity());
                        getActivity().finish();
                    }
                })
        });

        hello.show(getContext());
    }

    /**
     * Sends the unionid. When the request fails or the server refuses it, only the progress dialog
     * is closed, and the user stays signed in.
     */
    private void Unbind() {
        startProgressDialog("正在退出...");

        HttpClient client = HttpClient.getInstance(getContext());

        RequestParams params = new RequestParams();

        params.put("key", com.jp.mt.b.AppConfig.companyKey);
        // Concatenating with an empty string sends a null unionid as the text null instead of
        // throwing.
        params.put("unionid", user.getUnionid() + "");

        client.post(getContext(), "UnbindCompany", params, new com.jp.mt.a.ResponseCallback(0) {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String errMsg, Throwable e) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, String result, int tag) {
                stopProgressDialog();
                // The user is logged out only once the server confirms the unbinding.
                try {
                    BaseResult baseResult = JsonUtils.fromJson(result, BaseResult.class);
                    // A result code below 1 counts as refusal, and the server's own description is
                    // shown to the user.
                    if (baseResult.getResultCode() < 1) {
                        ((MainActivity) getActivity()).showTopMsg(baseResult.getResultDesc());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Same sign-out steps as the logout dialog: clear the stored and in-memory user,
                // then return to the splash screen.
                mSQLHelper.saveUser("", "", "");
                application.getUserInfo().emptyUser();
                SplashActivity.startAction(getActivity());
                getActivity().finish();
            }

        });
    }

    /**
     * Posts the company key and user id. On a result code of 1 or more, the user is stored in the
     * application and in the database (openid, an empty second value and the JSON), then a redraw
     * is requested. Failures and refusals are ignored, and the views keep their old values.
     */
    public void getUserInfoRequest(Context context, int uid) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", com.jp.mt.b.AppConfig.companyKey);
        params.put("userId", uid + "");
        client.post(context, "GetUserInfo", params, new com.jp.mt.a.ResponseCallback(0) {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String errMsg, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, String result, int tag) {
                try {
                    BaseResult<UserInfo> baseResult = JsonUtils.fromJson(result, new TypeToken<BaseResult<UserInfo>>() {
                    }.getType());

                    if (baseResult.getResultCode() >= 1) {
                        application.setUserInfo(baseResult.getData());
                        mSQLHelper.saveUser(baseResult.getData().getOpenid(), "", JsonUtils.toJson(baseResult.getData()));
                        sendViewCommand(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts GetAppOption for the user and passes the raw response body to setServerItem; on
     * failure nothing happens and the menu list stays as it was.
     */
    public void getAppWebItem(Context context, int uid) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", com.jp.mt.b.AppConfig.companyKey);
        params.put("userId", uid + "");
        client.post(context, "GetAppOption", params, new com.jp.mt.a.ResponseCallback(0) {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String errMsg, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, String result, int tag) {
                setServerItem(result);
            }
        });
    }
}
