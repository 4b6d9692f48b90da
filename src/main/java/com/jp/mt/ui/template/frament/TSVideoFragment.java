/*
 * Shows a product's video card. initView reads the ProductCard from the "product" argument, loads
 * its cover image through Glide into the video player's thumbnail, and sets the player up with the
 * product's media URL and title in normal window mode. getImageView returns fl_main as the view
 * that represents the card.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.enterprise.R;

/**
 * 视频
 */
public class TSVideoFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;

    private TempletActivity activity;
    private ProductCard item;

    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    protected void initView() {
       initParams();
        item = (ProductCard) getArguments().getSerializable("product");

        activity = (TempletActivity) getActivity();
        // An exception while setting up the cover or player is printed, and the player may be left
        // without a source.
        try {
                RequestBuilder<Drawable> coverRequest = Glide.with(getContext()).load(item.getCover_img());
                // Both callbacks return false, which tells Glide the event was not consumed, so it
                // still places the loaded image or error into the thumbnail as usual.
                coverRequest.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                });
                coverRequest.into(videoplayer .thumbImageView);
                // SCREEN_WINDOW_NORMAL sets the player up inline in its layout slot, not full
                // screen, with the product title as its caption.
                videoplayer.setUp(item.getMedia_url()
                        , JZVideoPlayer.SCREEN_WINDOW_NORMAL, item.getTitle());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_video_frament;
    }

    @Override
    public void initPresenter() {

    }

}
