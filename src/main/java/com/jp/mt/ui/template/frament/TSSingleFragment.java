/*
 * Renders a single-image product card with title, price, QR description, the cover image in two
 * places, the user's avatar and nickname, a company logo, and a QR code for the product's sale
 * URL. initView fills the views from the ProductCard in the "product" argument and from the
 * application's user info. It then builds the QR code on a worker thread and posts the bitmap back
 * to the view. switchImageFont shows either ll_image_font or ll_image and hides the other, and
 * getShowFont reports whether the first one is visible. getImageView returns fl_main as the whole
 * card.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.b.AppConfig;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.enterprise.R;

/**
 * 单图片
 */
public class TSSingleFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_intro)
    EditText tv_intro;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.iv_image_single)
    ImageView iv_image_single;
    @Bind(R.id.ll_image_font)
    LinearLayout ll_image_font;
    @Bind(R.id.ll_image)
    LinearLayout ll_image;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.iv_login)
    ImageView iv_login;

    private TempletActivity activity;
    private ProductCard item;


    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    public boolean getShowFont() {
        // Before binding or after unbind the field is null, which is reported as false.
        if (ll_image_font==null) return false;
        return ll_image_font.getVisibility()==View.VISIBLE;
    }

    @Override
    protected void initView() {
        initParams();
        item = (ProductCard) getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();
        // An exception at any step skips the remaining steps, including the QR thread, and is only
        // printed.
        try {
            tv_intro.setText(item.getQrcode_desc());
            tv_title.setText(item.getTitle());
            tv_price.setText("￥"+item.getPrice());
            // The login logo is loaded only when a logo address is configured.
            if(!AppConfig.companyLogoLogin.equals("")){
                ImageLoaderUtils.displayNoDafault(getContext(),iv_login,AppConfig.companyLogoLogin);
            }
            Glide.with(getContext()).load(item.getCover_img()).into(iv_image);
            Glide.with(getContext()).load(item.getCover_img()).into(iv_image_single);
            // The avatar address is built from the user id. For example, user id 42 gives
            // imageServerUrl followed by "head42.mt".
            Glide.with(getContext()).load(AppConfig.imageServerUrl+"head"+application.getUserInfo().getUserId()+".mt").into(iv_head);
            tv_nick_name.setText(application.getUserInfo().getNick_name());
            // The sale URL is copied into a final local variable so the anonymous worker thread
            // can read it.
            final String  url =item.getSale_url();
            // Glide's submit().get() blocks until the image arrives, so the logo load and QR
            // generation run off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 需要转变为bitmap对象
                        Bitmap logo = null;
                        try {
                            logo = Glide.with(getContext())
                                    .asBitmap()
                                    .load(AppConfig.companyLogo)
                                    .centerCrop()
                                    .submit(150,150)
                                    .get();
                        } catch (Exception e) {
                            // A failed logo load leaves logo null, and the QR code is still
                            // generated.
                            e.printStackTrace();
                        }
                        // The 150×150 center-cropped logo bitmap, or null when it fails to load,
                        // is passed to createCode together with the sale URL, as a QR code.
                        final Bitmap code = createCode(url, logo,BarcodeFormat.QR_CODE);
                        final ImageView qrcode = iv_qrcode;
                        // setImageBitmap must run on the UI thread, so the finished bitmap is
                        // posted to the view's queue.
                        qrcode.post(new Runnable() {
                            @Override
                            public void run() {
                                qrcode.setImageBitmap(code);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void switchImageFont(boolean isFont) {
        // The base class handles the switch first, then this fragment changes the visibility of
        // its own two layouts.
        super.switchImageFont(isFont);

        // The guard skips the switch when the views are not bound.
        if (ll_image!=null&&ll_image_font!=null){
        if (isFont){
            ll_image_font.setVisibility(View.VISIBLE);
            ll_image.setVisibility(View.GONE);
        }else {
            ll_image.setVisibility(View.VISIBLE);
            ll_image_font.setVisibility(View.GONE);
        }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_single_frament;
    }

    @Override
    public void initPresenter() {

    }

}
