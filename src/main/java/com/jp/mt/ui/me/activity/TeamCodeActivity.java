/*
 * Shows a card with the company logo, name, code and a QR code for the team-development URL taken
 * from the app options. The download and share buttons both draw the ll_main layout into a bitmap
 * and write it to one fixed JPEG path. They then ask the media scanner to index that file. Share
 * also copies the description text to the clipboard and passes the saved path to
 * ImageShareManager. Download posts a message to viewHandler, which shows a toast on the
 * activity's thread. The presenter fetches user info, and a successful update result fetches it
 * again.
 */
package com.jp.mt.ui.me.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.e.ImageShareManager;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.mt.enterprise.R;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class TeamCodeActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View, View.OnClickListener {
    @Bind(R.id.toolbar)
    NormalTitleBar ntb;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.tv_company_name)
    TextView tv_company_name;
    @Bind(R.id.tv_company_code)
    TextView tv_company_code;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;


    private String nickname;
    private String address;
    private String phone;

    private AppApplication application;
    private UserInfo user;

    /**
     * 图片半径
     */
    private int IMAGE_HALFWIDTH = 45;
    /**
     * initView rescales this field in place to QR_WIDTH * density / 3, so it becomes 600 at
     * density 3 and 400 at density 2.
     */
    private int QR_WIDTH = 600;
    /**
     * Stays 0 until initView reads the display density, and createCode's scaling uses whatever
     * value is here at the time it runs.
     */
    private float density = 0;

    private ImageShareManager shareManager;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, TeamCodeActivity.class);
        context.startActivity(intent);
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
    public int getLayoutId() {
        return R.layout.me_team_code_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText("发展团员");
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        // application.getUserInfo() must already hold a user at this point, because its id is read
        // without a check.
        mPresenter.getUserInfoRequest(mContext, user.getUserId());
        StatusBarUtils.setTranslucentForView(this, ntb, false);
        ImageLoaderUtils.display(mContext, iv_logo, com.jp.mt.b.AppConfig.companyLogo);
        tv_company_name.setText(com.jp.mt.b.AppConfig.companyName);
        tv_company_code.setText(com.jp.mt.b.AppConfig.companyCode);
        density = getResources().getDisplayMetrics().density;
        // Example: density 3.0 gives 600 * 3.0 / 3 = 600 pixels and density 2.0 gives 400. The int
        // cast drops any fraction.
        QR_WIDTH = (int) (QR_WIDTH * density / 3);
        String content = application.getAppOption().getDev_team().getUrl();
        // An empty URL makes createQRCodeBitmap return null, and the image view is then given no
        // bitmap.
        Bitmap bitmap = createQRCodeBitmap(content, QR_WIDTH, QR_WIDTH, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        iv_qrcode.setImageBitmap(bitmap);
        shareManager = new ImageShareManager(TeamCodeActivity.this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_download, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_download: {
                try {
                    // The card is captured exactly as it is drawn now. If ll_main has zero size,
                    // createBitmap throws, and the catch below swallows that along with any save
                    // failure.
                    Bitmap bitmap = captureView(ll_main);
                    String saveImgPath = saveImage(bitmap);
                    // The toast goes through the handler and appears after this click returns.
                    // saveImage throws when nothing was written, so the toast is sent only for a
                    // saved card.
                    sendViewCommand(3);
                    //发送广播执行图片到系统相册操作
                    TeamCodeActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveImgPath))));
                } catch (Throwable e) {
                    // 截图或保存失败时不做处理
                }
                break;
            }
            case R.id.tv_share: {
                try {
                    Bitmap bitmap = captureView(ll_main);
                    String saveImgPath = saveImage(bitmap);
                    //发送广播执行图片到系统相册操作
                    TeamCodeActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveImgPath))));
                    // The image is written and scanned first and the text goes to the clipboard
                    // next. Only after that is the saved path handed to the share manager.
                    copyDoc(application.getAppOption().getDev_team().getDesc());
                    shareManager.share("", saveImgPath, application.getAppOption().getDev_team().getDesc(), application.getAppOption().getDev_team().getDesc(), 1);
                } catch (Throwable e) {
                    // 截图或保存失败时不做处理
                }
                break;
            }
        }
    }

    /***
     * 捕获View 用于分享和下载
     */
    public static Bitmap captureView(View view) throws Throwable {
        // Allocates a bitmap at the view's current width and height and has the view draw itself
        // into it. The view must already be measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Holds the path of the last saved card. saveImage always sets it to the same file name, so
     * each save replaces the previous image.
     */
    private String qrcode_image_path = "";

    // 在主线程中处理消息并刷新UI
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Only command 3 is handled, and any other value is ignored. The Handler uses the
            // no-argument constructor, so it runs on the thread that created the activity.
            if (msg.what == 3) {
                showTopMsg("图片已下载到相册");
            }
        }
    };

    // 发送消息，让Handler匹配相应的消息
    public void sendViewCommand(int Command) {
        // obtainMessage takes a pooled Message that already targets viewHandler.
        Message message = viewHandler.obtainMessage();
        message.what = Command;
        viewHandler.sendMessage(message);
    }

    /**
     * 将传来的bitmap保存成图片，供分享，供下载
     */
    private String saveImage(Bitmap bitmap) throws IOException {
        // The file name is fixed, so every download and share write to this one file. The old file
        // is deleted first, and a failed delete is only logged.
        qrcode_image_path = com.jp.mt.app.AppConstants.IMAGE_DIR + "qrcode_tg.jpg";
        try {
            FileUtils.deleteFile(new File(qrcode_image_path));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Without mounted external storage nothing can be written, so this throws.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // ROOT_DIR is made before IMAGE_DIR because mkdir creates a single level. Its result
            // is not checked, so a failure only shows up when the stream is opened.
            File rootDir = new File(com.jp.mt.app.AppConstants.ROOT_DIR);
            if (!rootDir.exists()) {
                rootDir.mkdir();
            }
            File imageDir = new File(com.jp.mt.app.AppConstants.IMAGE_DIR);
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }

            File file = new File(qrcode_image_path);
            // The stream is closed even when the write fails, and the failure goes to the caller.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90 drops the alpha channel. After a successful write the bitmap
                // is recycled and cannot be drawn or saved again.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } else {
            throw new IOException("external storage is " + Environment.getExternalStorageState());
        }
        return qrcode_image_path;
    }

    /**
     * 复制文本到剪切板
     *
     * @param doc 要复制的文本
     */
    @SuppressWarnings("deprecation")
    private void copyDoc(String doc) {
        // The older android.content.ClipboardManager text API replaces whatever the clipboard held
        // with doc.
        ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.setText(doc);
    }

    @Override
    public void reloadUserInfo() {

    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {

    }

    @Override
    public void returnUpdateUserInfo(String flag, String msg) {
        stopProgressDialog();
        // Both branches show msg, but only flag "1" also requests the user info again.
        if (flag.equals("1")) {
            showShortToast(msg);
            mPresenter.getUserInfoRequest(mContext, user.getUserId());
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void returnPayResult(String payResult) {

    }

    /**
     * 方法描述：根据url生成二维码Bitmap（自定义大小等信息）
     *
     * @param content:内容
     * @param width:二维码宽度（像素）
     * @param height:二维码高度（像素）
     * @param character_set:编码格式
     * @param errorCorrection:容错的方式
     * @param margin:白色区域的宽度
     * @param color_black:构成二维码内容的颜色
     * @param color_white:构成二维码背景的颜色
     */
    public static Bitmap createQRCodeBitmap(
            String content, int width, int height, String character_set,
            String errorCorrection, String margin, int color_black,
            int color_white) {
        // Returns null instead of throwing for empty content, a negative size or an encoding
        // failure, so callers must handle a null bitmap.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            // A hint is added only when its string is non-empty. "H" is the highest QR
            // error-correction level, and the margin is the quiet-zone width in modules.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(
                    content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row: pixel (j, i) goes to index i * width + j, so width
            // 400, row 2, column 5 lands at 805. bitMatrix.get takes the column first.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (bitMatrix.get(j, i)) {
                        pixels[i * width + j] = color_black;
                    } else {
                        pixels[i * width + j] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成中间带logo的二维码图片
     */
    public Bitmap createCode(String content, Bitmap logobmp, BarcodeFormat format)
            throws WriterException {
        // Both sizes are scaled by density / 3 in place. The half-width becomes 45 at density 3 or
        // 30 at density 2.
        IMAGE_HALFWIDTH = (int) (IMAGE_HALFWIDTH * density / 3);
        QR_WIDTH = (int) (QR_WIDTH * density / 3);

        Matrix m = new Matrix();
        // These factors squeeze the logo into a square with sides of 2 * IMAGE_HALFWIDTH. A
        // 180-pixel-wide logo with a half-width of 45 gets sx = 90 / 180 = 0.5.
        float sx = (float) 2 * IMAGE_HALFWIDTH / logobmp.getWidth();
        float sy = (float) 2 * IMAGE_HALFWIDTH / logobmp.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        // 将logo图片按martix设置的信息缩放
        logobmp = Bitmap.createBitmap(logobmp, 0, 0, logobmp.getWidth(),
                logobmp.getHeight(), m, false);

        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // QR_VERSION fixes the symbol at version 7 instead of letting ZXing pick the smallest
        // version that fits.
        hints.put(EncodeHintType.QR_VERSION, "7");
        BitMatrix matrix = writer.encode(content, format, QR_WIDTH, QR_WIDTH,
                hints);

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The strict bounds give an open square around the centre. With width 600 and
                // half-width 45, x runs from 256 to 344, so the logo column x - 300 + 45 runs from
                // 1 to 89.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = logobmp.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else if (matrix.get(x, y)) {
                    // Pixels that are neither logo nor dark modules keep the array default of 0,
                    // which is fully transparent in ARGB_8888.
                    pixels[y * width + x] = Color.BLACK;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // 通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
