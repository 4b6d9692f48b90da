/*
 * Reads the service addresses, sets the app's folders and screen width, and restores the saved
 * company and user when the app starts. It then keeps the logged-in user and the app options for
 * the screens. A system property of the same name overrides each address resource. Restoring a
 * user goes through setUserInfo, which logs in to TUIKit and asks the server for the options with
 * GetAppOption. The reply replaces the options only when it succeeds.
 */
package com.jp.mt.app;

import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.google.gson.reflect.TypeToken;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.AppOption;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.c.MtDatabaseHelper;
import com.liulishuo.filedownloader.FileDownloader;
import com.mt.enterprise.R;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

/**
 * The app's Application: holds the logged-in user and the app options; at start reads the
 * settings, sets the screen width and folders, and restores the saved company and user.
 */
public class AppApplication extends BaseApplication {
    private UserInfo userInfo;
    /**
     * Starts as an empty AppOption, so getAppOption never returns null before GetAppOption answers
     * or when it fails.
     */
    private AppOption option = new AppOption();

    @Override
    public void onCreate() {
        super.onCreate();
        // A system property named like the resource wins. For example, with no "platform_url"
        // property set, the string resource is used.
        AppConfig.platformUrl = setting("platform_url", R.string.platform_url);
        AppConfig.wxApiUrl = setting("wx_api_url", R.string.wx_api_url);
        AppConfig.imageServerUrl = setting("image_server_url", R.string.image_server_url);
        AppConfig.cosUrl = setting("cos_url", R.string.cos_url);
        AppConfig.imUrl = setting("im_url", R.string.im_url);
        AppConfig.agreementUrl = setting("agreement_url", R.string.agreement_url);

        AppConstants.SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        File root = getExternalFilesDir(null);
        // Falls back to internal storage when external storage is unavailable, so ROOT_DIR is
        // never left empty.
        AppConstants.ROOT_DIR = (root != null ? root : getFilesDir()).getPath();
        AppConstants.IMAGE_DIR = AppConstants.ROOT_DIR + "/image/";
        AppConstants.VIDEO_DIR = AppConstants.ROOT_DIR + "/video/";
        AppConstants.CACHE_DIR = getCacheDir().getPath();
        FileDownloader.setup(this);
        try {
            AppConstants.VERSION_NAME = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // TUIKit is initialised before the restore below, because setUserInfo calls TUIKit.login.
        TUIKit.init(this, AppConfig.imUrl);
        MtDatabaseHelper db = new MtDatabaseHelper(this);
        db.loadConfig();
        String saved = db.getUserInfo();
        // An empty saved value means no one is logged in, and the restore is skipped.
        UserInfo user = saved.isEmpty() ? null : new Gson().fromJson(saved, UserInfo.class);
        // Clearing first makes setUserInfo treat the restored user as a new one, so the options
        // are loaded at start.
        userInfo = null;
        if (user != null) {
            // Copies the company settings from the saved user into AppConfig before the options
            // request goes out.
            AppConfig.companyLogo = user.getCompany_logo();
            AppConfig.companyLogoIndex = user.getCompany_logo_index();
            AppConfig.companyCode = user.getCompany_code();
            AppConfig.companyName = user.getCompany_name();
            AppConfig.kfQrcode = user.getKf_qrcode();
            AppConfig.productLinkTitle = user.getProduct_link_title();
            setUserInfo(user);
        }
    }

    private String setting(String name, int id) {
        // Returns the system property when it is set, otherwise the resource string.
        return System.getProperty(name, getString(id));
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Keeps the logged-in user; loads the app options when the user is another one than held
     * (a login or the restore at start), not on every refresh of the same user.
     */
    public void setUserInfo(UserInfo user) {
        // The user must not be null, since its id is read here and below. TUIKit.login runs on
        // every call, even for the same user.
        boolean otherUser = userInfo == null || userInfo.getUserId() != user.getUserId();
        userInfo = user;
        TUIKit.login(user.getUserId() + "");
        if (otherUser) {
            loadOption(user);
        }
    }

    /**
     * Posts the company key and user id. The callback runs on the main thread, so option is only
     * assigned there.
     */
    private void loadOption(UserInfo user) {
        RequestParams params = new RequestParams();
        params.put("key", AppConfig.companyKey);
        params.put("userId", user.getUserId() + "");
        HttpClient.getInstance(this).post(this, "GetAppOption", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                try {
                    BaseResult<AppOption> result = new Gson().fromJson(content,
                            new TypeToken<BaseResult<AppOption>>() {
                            }.getType());
                    // Keeps the current options unless the server reports code 1 with data, so a
                    // bad or empty reply leaves the last good options in place.
                    if (result.getResultCode() == 1 && result.getData() != null) {
                        option = result.getData();
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON is logged and ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
            }
        });
    }

    public AppOption getAppOption() {
        return option;
    }
}
