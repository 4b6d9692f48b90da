/*
 * Shows a goods' link card: initView fills the text field with the title from the "product"
 * argument and loads the cover on a background thread. The decoded bitmap is kept for sharing and
 * then shown. The sharing code reads the card through the three getters: the frame as the image,
 * the field's current text, and the bitmap.
 */
package com.jp.mt.ui.template.frament;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.enterprise.R;

/**
 * 链接: the link card shared to WeChat, its picture and its (editable) text.
 */
public class TSLinkFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.et_link)
    EditText et_link;

    /**
     * Null until the background load succeeds, and it stays null if the load fails, so
     * getLinkBitmap can return null.
     */
    private Bitmap linkBitmap;

    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    public String getLinkText() {
        return et_link.getText().toString();
    }

    @Override
    public Bitmap getLinkBitmap() {
        return linkBitmap;
    }

    @Override
    protected void initView() {
        initParams();
        ProductCard item = (ProductCard) getArguments().getSerializable("product");
        et_link.setText(item.getTitle());
        final Context context = getContext();
        final String cover = item.getCover_img();
        final ImageView image = iv_image;
        // the card's picture is also kept as a bitmap for the share
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks until Glide has a 150 by 150 bitmap, which is why this runs off
                    // the main thread.
                    linkBitmap = Glide.with(context).asBitmap().load(cover).submit(150, 150).get();
                    // Views may only be touched on the main thread, so the bitmap is set through
                    // the image view's queue.
                    image.post(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(linkBitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_link_frament;
    }

    @Override
    public void initPresenter() {
    }
}
