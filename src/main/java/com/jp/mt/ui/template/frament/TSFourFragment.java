/*
 * Shows a four-cell share card for one goods: the first four of its images in a grid, plus its
 * title, price and a QR code of its sale url in a layer that switchImageFont shows or hides.
 * fl_main is the view captured for sharing. When the goods has more than four images, tapping a
 * cell replaces that cell's image with the next one in turn, cycling through all of them.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.adapter.TSFourImageAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 四宫格: four of the goods' images; a tap on one swaps in the next image of the goods.
 */
public class TSFourFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.ll_image_font)
    LinearLayout ll_image_font;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;

    private ProductCard item;
    private TSFourImageAdapter adapter;
    /**
     * The index of the next image to swap in. It starts at 4 because images 0 to 3 are already
     * shown, and it grows with each swap.
     */
    private int next = 4;

    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    public boolean getShowFont() {
        return ll_image_font != null && ll_image_font.getVisibility() == View.VISIBLE;
    }

    @Override
    public void switchImageFont(boolean isFont) {
        if (ll_image_font != null) {
            ll_image_font.setVisibility(isFont ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setRefreshIconVisibility(boolean show) {
        // adapter is created in initView, so this must not be called before the view is set up.
        adapter.setRefreshIconVisibility(show);
    }

    @Override
    protected void initView() {
        initParams();
        item = (ProductCard) getArguments().getSerializable("product");
        final List<ShareImage> images = item.getImg_list() == null ? new ArrayList<ShareImage>() : item.getImg_list();
        // The first four images are copied so the adapter's list is separate from the goods' list;
        // a goods with fewer than four images shows only the ones it has.
        List<ShareImage> four = new ArrayList<>(images.subList(0, Math.min(4, images.size())));
        // The last argument is true when AppConstants.SCREEN_WIDTH is at least 1080.
        adapter = new TSFourImageAdapter(getContext(), four, "", AppConstants.SCREEN_WIDTH >= 1080);
        adapter.setOnItemClickListener(new TSFourImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (images.size() > 4) {
                    // The modulo wraps around: with 6 images, successive taps show indices 4, 5,
                    // 0, 1 and so on.
                    adapter.replaceImage(images.get(next % images.size()).getOriginal_path(), position);
                    next++;
                }
            }
        });
        gridView.setAdapter(adapter);
        tv_title.setText(item.getTitle());
        tv_price.setText("￥" + item.getPrice());
        // The QR code is built on a background thread, so iv_qrcode fills in later than the other
        // views.
        showCode(iv_qrcode, item.getSale_url());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_four_frament;
    }

    @Override
    public void initPresenter() {
    }
}
