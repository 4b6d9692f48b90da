/*
 * Shows a goods card: initView reads the "product" argument and passes cover, title and price to
 * show. show loads the cover with Glide, sets both texts and draws the code of the goods' sale
 * URL. Subclasses reuse show with other fields but must set item first.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.enterprise.R;

/**
 * 小程序: the goods' card with the code of its mall page.
 */
public class TSMiniFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;

    /**
     * show reads the sale URL from this field, so it has to hold the card before show is called.
     */
    protected ProductCard item;

    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    protected void initView() {
        initParams();
        item = (ProductCard) getArguments().getSerializable("product");
        // The price line is the yuan sign followed directly by the price, with no space.
        show(item.getCover_img(), item.getTitle(), "￥" + item.getPrice());
    }

    protected void show(String image, String title, String desc) {
        Glide.with(getContext()).load(image).into(iv_image);
        tv_title.setText(title);
        tv_desc.setText(desc);
        showCode(iv_qrcode, item.getSale_url());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_mini_frament;
    }

    @Override
    public void initPresenter() {
    }
}
