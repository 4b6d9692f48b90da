/*
 * Lets the user view and replace a QR-code image stored on their profile. initView sizes the two
 * images from the screen width and asks the presenter for the user's info, and returnUserInfo
 * shows any stored QR image. Tapping the QR image opens a single-image picker, and
 * onActivityResult passes the chosen path to uploadTXY. uploadTXY sends the file to COS; its
 * progress and result callbacks post messages to MyHandler on the main thread. Message 3 asks the
 * presenter to save the new URL, and returnUpdateUserInfo then closes the progress popup and shows
 * the image, with user, txyUrl and the popup shared along this path.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.a.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.GetImageMes;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.e.FileNameUtils;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.mt.enterprise.R;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.List;

import org.kobjects.base64.Base64;

/**
 * Acts as the presenter's view: the presenter answers getUserInfoRequest through returnUserInfo
 * and updateUserInfo through returnUpdateUserInfo.
 */
public class WxMoneyCodeActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View, View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.iv_demo)
    ImageView iv_demo;
    /**
     * Bound to id tv_wx_money_qrcode; this image is both the tap target that opens the picker and
     * the place where the saved QR code is shown.
     */
    @Bind(R.id.tv_wx_money_qrcode)
    ImageView iv_wx_money_qrcode;

    private AppApplication application;
    private UserInfo user;
    private com.codingending.popuplayout.PopupLayout popupProgressLayout;
    /**
     * Access URL from the last successful COS upload. It is set in the upload callback, then read
     * by message 3 and by returnUpdateUserInfo, which stores it on the user and displays it.
     */
    private String txyUrl;
    private DonutProgress mDonutProgress;
    private TextView tv_progress_title, tv_progress;

    /**
     * Display width in pixels, read once in initView; both image sizes are derived from it.
     */
    private int screenWidth = 0;

    @Override
    public int getLayoutId() {
        return R.layout.wx_money_code_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, WxMoneyCodeActivity.class));
    }

    private String nickname, address, phone;

    @Override
    public void initView() {
        ntb.setTitleText(getString(R.string.wx_money_code));
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        // The reply arrives in returnUserInfo, which refreshes the application's user and shows
        // any stored QR code.
        mPresenter.getUserInfoRequest(mContext, user.getUserId());
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        // The demo image takes half the width less 32 px, e.g. 1080 / 2 - 32 = 508 px; its height
        // wraps, capped at the screen width.
        int imgWidth = screenWidth / 2 - 32;
        LinearLayout.LayoutParams param_demo = (LinearLayout.LayoutParams) iv_demo.getLayoutParams();
        param_demo.width = imgWidth;
        param_demo.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        iv_demo.setLayoutParams(param_demo);
        iv_demo.setMaxWidth(imgWidth);
        iv_demo.setMaxHeight(screenWidth);

        // The QR image takes two thirds of the width, e.g. 1080 * 2 / 3 = 720 px, with its height
        // capped at twice the width (2160 px).
        int qrcodeWidth = screenWidth * 2 / 3;
        LinearLayout.LayoutParams param_cover = (LinearLayout.LayoutParams) iv_wx_money_qrcode.getLayoutParams();
        param_cover.width = qrcodeWidth;
        param_cover.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        iv_wx_money_qrcode.setLayoutParams(param_cover);
        iv_wx_money_qrcode.setMaxWidth(qrcodeWidth);
        iv_wx_money_qrcode.setMaxHeight(screenWidth * 2);
        StatusBarUtils.setTranslucentForView(this, ntb, true);

        initProgress();
    }

    /**
     * Builds the progress popup once per activity. Touches outside do not close it; it is hidden
     * by returnUpdateUserInfo or by message 5.
     */
    private void initProgress() {
        View progressView = View.inflate(mContext, R.layout.layout_progress, null);
        popupProgressLayout = com.codingending.popuplayout.PopupLayout.init(mContext, progressView);
        popupProgressLayout.setCanceledOnTouchOutside(false);
        tv_progress_title = (TextView) progressView.findViewById(R.id.tv_title);
        tv_progress = (TextView) progressView.findViewById(R.id.tv_proress);
        mDonutProgress = (DonutProgress) progressView.findViewById(R.id.donut_progress);
        popupProgressLayout.setDismissListener(new com.codingending.popuplayout.PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        View.OnClickListener listenerProgress = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel_download:
                        break;
                }
            }
        };
        progressView.findViewById(R.id.tv_cancel_download).setOnClickListener(listenerProgress);
    }

    /**
     * Built during field initialisation with Handler's no-argument constructor, so it binds to the
     * main thread's looper and may touch the views.
     */
    private MyHandler myHandler = new MyHandler();

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 3 is a finished upload, 4 is a progress step with arg1 sent and arg2
            // total, and 5 is a failure.
            switch (msg.what) {
                case 3:
                    mPresenter.updateUserInfo(mContext, user.getUserId(), 4, txyUrl);
                    break;
                case 4:
                    // The float casts avoid integer division. For example, arg1 256000 and arg2
                    // 1024000 give 256000 / 1024000 * 100 = 25, shown as the formatted 25 followed
                    // by "%".
                    float downPercent = (float) msg.arg1 / (float) msg.arg2 * 100;
                    // The ring takes the raw counts as max and progress, so it matches the
                    // percentage text.
                    mDonutProgress.setMax(msg.arg2);
                    mDonutProgress.setProgress(msg.arg1);
                    mDonutProgress.setText(FormatUtil.formatFloat(downPercent) + "%");
                    break;
                // Message 5 means the upload failed: the popup closes and the failure is shown.
                case 5:
                    popupProgressLayout.hide();
                    showShortToast("二维码上传失败");
                    break;
            }
        }
    }

    /**
     * Turns a code and two ints into a Message, so the upload callbacks hand their work to
     * MyHandler instead of touching views themselves.
     */
    private void sendHandlerMsg(int msgId, int arg1, int arg2) {
        Message msg = new Message();
        msg.what = msgId;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        myHandler.sendMessage(msg);
    }

    private COSXMLUploadTask cosxmlUploadTask;
    private CosXmlProgressListener mCosXmlProgressListener;
    private CosXmlResultListener mCosXmlResultListener;
    private String srcPath, cosPath, ext;

    /**
     * Opens the popup with progress reset to 0 before starting, so a second upload does not show
     * the previous percentage.
     */
    private void uploadTXY(String path) {
        popupProgressLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_CENTER);
        mDonutProgress.setProgress(0);

        srcPath = path;
        ext = FileNameUtils.getExtension(srcPath);
        // The object key is cosPrefix + userId + "/wx_money_code." + extension. For example, user
        // 42 with a .png file gives the prefix followed by "42/wx_money_code.png", and a later
        // upload with the same extension uses the same key.
        cosPath = AppConfig.cosPrefix + user.getUserId() + "/wx_money_code." + ext;
        mCosXmlProgressListener = new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Sizes are narrowed to int to fit Message's arg fields, which holds for files
                // below Integer.MAX_VALUE bytes.
                sendHandlerMsg(4, (int) progress, (int) max);
            }
        };
        mCosXmlResultListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The URL is stored before message 3 is posted, so the handler passes the new
                // value to updateUserInfo.
                txyUrl = result.accessUrl;
                sendHandlerMsg(3, 0, 0);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                sendHandlerMsg(5, 0, 0);
            }
        };
        // The listeners are attached to the task that CosUploader.upload returns.
        cosxmlUploadTask = com.jp.mt.e.u.CosUploader.upload(mContext, AppConfig.cosBucket, cosPath, srcPath);
        cosxmlUploadTask.setCosXmlProgressListener(mCosXmlProgressListener);
        cosxmlUploadTask.setCosXmlResultListener(mCosXmlResultListener);
    }

    private static final int REQUEST_CODE = 1;

    /**
     * Glide-backed loader that the picker uses to draw its thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            com.bumptech.glide.Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Configured for a single image with no crop and no camera. The picked path comes back to
     * onActivityResult under REQUEST_CODE.
     */
    private void openSelectWxMoneyCode() {
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(false)
                .btnBgColor(getResources().getColor(R.color.main_color))
                .btnTextColor(getResources().getColor(R.color.main_color))
                // 使用沉浸式状态栏
                .statusBarColor(getResources().getColor(R.color.main_color))
                // 返回图标ResId
                .backResId(R.drawable.back1)
                // 标题
                .title("选择二维码图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(getResources().getColor(R.color.main_color))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from this picker leads to an upload; a cancelled pick leaves the
        // screen unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                // Paths under "result" are joined with no separator. Because maxNum is 1, the list
                // holds one path and the joined string is that path.
                StringBuffer sb = new StringBuffer();
                for (String path : pathList) {
                    sb.append(path);
                }
                uploadTXY(sb.toString());
            }
        }
    }

    /**
     * Serves both the ButterKnife bindings and View.OnClickListener, dispatching on the view id.
     */
    @Override
    @OnClick({R.id.tv_back, R.id.tv_wx_money_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_wx_money_qrcode:
                //选择图片
                openSelectWxMoneyCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void reloadUserInfo() {
        // Fetches the same user id again, which ends in returnUserInfo once more.
        mPresenter.getUserInfoRequest(mContext, user.getUserId());
    }

    @Override
    public void returnUpdateUserInfo(String resultCode, String resultDesc) {
        // This answers updateUserInfo with field code 4 and the new URL. The popup is hidden for
        // either outcome.
        popupProgressLayout.hide();
        // "1" means the server saved the URL. The local user and the image then take txyUrl
        // directly, without fetching the user info again.
        if (resultCode.equals("1")) {
            showShortToast("二维码上传成功");
            user.setWx_money_qrcode(txyUrl);
            ImageLoaderUtils.display(mContext, iv_wx_money_qrcode, txyUrl);
        } else {
            showShortToast(resultDesc);
        }
    }

    @Override
    public void returnUserInfo(UserInfo userinfo) {
        // A null reply changes nothing; otherwise the application's stored user is replaced.
        if (null != userinfo) {
            application.setUserInfo(userinfo);
            String wx_money_qrcode = userinfo.getWx_money_qrcode();
            // A null or empty stored value leaves the image as laid out.
            if (wx_money_qrcode != null && !wx_money_qrcode.equals("")) {
                if (wx_money_qrcode.indexOf("http://") == -1) {
                    if (wx_money_qrcode.indexOf("https://") == -1) {
                        //该图片没有http开头
                        wx_money_qrcode = AppConfig.imageServerUrl + wx_money_qrcode;
                    }
                }
                ImageLoaderUtils.display(mContext, iv_wx_money_qrcode, wx_money_qrcode, imageLoadedListener);
            }
        }
    }

    @Override
    public void returnPayResult(String content) {

    }

    /**
     * Both callbacks return false, so Glide still sets the drawable or handles the failure itself.
     */
    private RequestListener imageLoadedListener = new RequestListener<Drawable>() {

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * Posts the Base64 image to "ImageUpload" with the company key and a jpg extension. On result
     * code "1", the returned URL is saved through updateUserInfo with field code 4, as on the COS
     * path. Any other code stops the progress dialog and shows the server's description.
     */
    public void UpLoadImage(final Context context, String bCode) {
        com.jp.mt.a.HttpClient client = com.jp.mt.a.HttpClient.getInstance(context);

        RequestParams params = new RequestParams();
        params.put("key", AppConfig.companyKey);
        params.put("bIamge", bCode);
        params.put("fileExtName", "jpg");
        client.post(context, "ImageUpload", params, new com.jp.mt.a.ResponseCallback(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                try {
                    GetImageMes imgMes = JsonUtils.fromJson(response, GetImageMes.class);
                    // A null parse result takes neither branch, so no toast is shown and the
                    // dialog is not stopped here.
                    if (imgMes != null) {
                        if (imgMes.getResultCode().equals("1")) {
                            String imgUrl = imgMes.getImgUrl();
                            mPresenter.updateUserInfo(mContext, user.getUserId(), 4, imgUrl);
                            showShortToast("图片上传成功！");
                        } else {
                            stopProgressDialog();
                            showShortToast(imgMes.getResultDesc());
                        }
                    }
                } catch (Exception e) {
                    stopProgressDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable throwable) {
                stopProgressDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Reads the whole file into memory in 1 KB chunks, Base64-encodes it and passes the text to
     * UpLoadImage.
     */
    private void Upload(String path) {
        startProgressDialog("正在图片上传");
        try {
            FileInputStream input = new FileInputStream(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] bt = new byte[1024];
            int length = 0;
            // read returns -1 only at the end of the file; a zero-length read writes nothing and
            // the loop continues.
            while ((length = input.read(bt)) >= 0) {
                baos.write(bt, 0, length);
            }

            UpLoadImage(mContext, new String(Base64.encode(baos.toByteArray())));

            input.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
