/*
 * Base for the share-card fragments: each subclass supplies the view to capture, and may override
 * the text, link, refresh-icon and image hooks, which by default do nothing or report no text, an
 * empty link and no bitmap. It offers two helpers. The first is a multi-select image picker, whose
 * result comes back through onActivityResult to returnImage. The second is QR drawing: showCode
 * loads the company logo and encodes the url on a background thread, then posts the bitmap to the
 * ImageView. initParams must run before application is read.
 */
package com.jp.mt.ui.template.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

import java.util.Hashtable;
import java.util.List;

/**
 * 分享模板: a share mode's card, shown by TempletActivity with the template's ProductCard
 * ("product") and captured through getImageView for sharing.
 */
public abstract class TSBaseFragment extends BaseFragment {
    /**
     * The request code that ties the picker's result back to this fragment in onActivityResult.
     */
    private static final int REQUEST_CHOOSE = 1002;
    /**
     * The width and height in pixels asked of the QR encoder.
     */
    private static final int QR_SIZE = 400;

    protected AppApplication application;

    /** The card that is drawn into the shared image. */
    public abstract View getImageView();

    /** Whether the card shows its text and QR code. */
    public boolean getShowFont() {
        // By default a card has no text layer, so it reports it as hidden.
        return false;
    }

    public void switchImageFont(boolean isFont) {
    }

    /** Refresh icons are hidden while the card is captured. */
    public void setRefreshIconVisibility(boolean show) {
    }

    public String getLinkText() {
        return "";
    }

    public Bitmap getLinkBitmap() {
        return null;
    }

    /** The images chosen through choosePhotoByDatas. */
    public void returnImage(List<MediaDataBean> paths) {
    }

    /**
     * Subclasses call this first in initView; application stays null until then, and the fragment
     * must already be attached to an activity.
     */
    protected void initParams() {
        application = (AppApplication) getActivity().getApplication();
    }

    /** Lets the user choose among datas (those with selected 1 come chosen), at most 9. */
    protected void choosePhotoByDatas(List<MediaDataBean> datas) {
        // MUTIL lets the user pick several items at once, up to 9. Activity.RESULT_OK is passed to
        // start together with the request code, and onActivityResult checks for the same pair.
        new ImagePicker.Builder()
                .pickType(ImagePickType.MUTIL)
                .maxNum(9)
                .displayer(new GlideImagePickerDisplayer())
                .datas(datas)
                .build()
                .start(this, REQUEST_CHOOSE, Activity.RESULT_OK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and cancelled picks are ignored; on success, the chosen items are read
        // from the "ImageBeans" extra.
        if (requestCode == REQUEST_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<MediaDataBean> chosen = data.getParcelableArrayListExtra("ImageBeans");
            returnImage(chosen);
        }
    }

    /** A QR code of content with logo (when given) in its middle. */
    public Bitmap createCode(String content, Bitmap logo, BarcodeFormat format) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H lets a QR code still be read with about 30% of it covered, which leaves room for
        // the logo drawn over its centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, QR_SIZE, QR_SIZE, hints);
        // The size is read back from the matrix rather than assumed to be QR_SIZE.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each set module becomes a black pixel and each clear one white, in row-major
                // order at index y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap code = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        code.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // With a 400-pixel matrix the logo's side is 80, and it is scaled into the square from
            // 160 to 240 on both axes.
            int side = width / 5;
            new Canvas(code).drawBitmap(logo, null,
                    new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2), null);
        }
        return code;
    }

    /** Shows the QR code of url with the company logo in view; made off the main thread. */
    protected void showCode(final ImageView view, final String url) {
        // The context is taken on the calling thread, before the worker starts.
        final Context context = getContext();
        // Glide's get() blocks, so both the logo load and the encoding run off the main thread;
        // only setImageBitmap is posted back to the view's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap logo = null;
                // If the logo cannot be loaded, logo stays null and the code is drawn without it.
                try {
                    logo = Glide.with(context).asBitmap().load(AppConfig.companyLogo).centerCrop().submit(150, 150).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An encoding failure only prints the stack trace and leaves the ImageView
                // unchanged.
                try {
                    final Bitmap code = createCode(url, logo, BarcodeFormat.QR_CODE);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(code);
                        }
                    });
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
