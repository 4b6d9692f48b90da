/*
 * Binds one ProductCard to a row inflated from market_product_list_item. The static create method
 * inflates the layout, and the constructor stores the context and GoodsBarListener and caches the
 * child views through initView. The adapter calls setData for each shown card: it fills the title,
 * the ￥ price and income, and the counts, toggles the lock and two badges from numeric fields, and
 * attaches three click handlers closed over that card. The listener can be swapped through
 * setOnItemClickListener, and btn_tc reads it only when tapped.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.enterprise.R;

public class MarketProductListViewHolder extends RecyclerView.ViewHolder {

    private ProductCard circleItem;
    private View itemView;
    private int type, position;
    private String original_path = "", thumb_path = "";
    private Context mContext;
    private AppApplication application;
    private GoodsBarListener goodsBarListener;

    public ImageView iv_image, iv_lock, iv_zy, iv_fft;
    public TextView tv_title;
    public TextView tv_price;
    public TextView tv_income;
    public TextView tv_sales;
    public TextView tv_share,tv_income_txt;
    public TextView btn_mt;
    public TextView btn_tc;
    public LinearLayout ll_root;

    /**
     * The cast needs an AppApplication as the application context and throws a ClassCastException
     * otherwise. initView runs last because it searches the stored itemView.
     */
    public MarketProductListViewHolder(View convertView, Context mContext, int type, GoodsBarListener goodsBarListener) {
        super(convertView);
        this.itemView = convertView;
        this.type = type;
        this.mContext = mContext;
        this.goodsBarListener = goodsBarListener;
        application = (AppApplication) mContext.getApplicationContext();
        initView();
    }

    /**
     * Builds a holder from a context, type and listener by inflating the row layout with no
     * parent.
     */
    public static MarketProductListViewHolder create(Context context, int type, GoodsBarListener goodsBarListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.market_product_list_item, null);
        return new MarketProductListViewHolder(view, context, type, goodsBarListener);
    }

    /**
     * Looks up the child views once so that each rebind reuses them.
     */
    private void initView() {
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_income = (TextView) itemView.findViewById(R.id.tv_income);
        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        tv_share = (TextView) itemView.findViewById(R.id.tv_share);
        btn_mt = (TextView) itemView.findViewById(R.id.btn_mt);
        btn_tc = (TextView) itemView.findViewById(R.id.btn_tc);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        iv_zy = (ImageView) itemView.findViewById(R.id.iv_zy);
        iv_fft = (ImageView) itemView.findViewById(R.id.iv_fft);
        tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);
    }

    /**
     * Returns early on a null item, leaving the recycled row's old content in place. Otherwise
     * every badge is set in both branches, so no visibility from a previous card remains.
     */
    public void setData(final ProductCard item, int postion, String baseUrl) {
        if (item == null) {
            return;
        }
        // The cover value is loaded unchanged; baseUrl is not applied in this holder.
        ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        tv_title.setText(item.getTitle());
        // Price and income each show ￥ followed by the FormatUtil.formatFloat value.
        tv_price.setText("￥"+FormatUtil.formatFloat(item.getPrice()));
        // The empty-string concatenation turns the numeric counts into text for setText.
        tv_sales.setText(""+item.getSales());
        tv_share.setText(""+item.getForward());
        tv_income.setText("￥"+FormatUtil.formatFloat(item.getIncome()));
        // Income at or below zero hides the amount and its label and shows iv_lock. For example, 0
        // shows the lock, while 4.8 shows "￥" plus the formatted amount.
        if(item.getIncome()<=0){
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);

        }else{
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }
        // iv_zy is visible only for a positive getBrand_self(), and iv_fft only for a positive
        // getPay_mt().
        if(item.getBrand_self()>0){
            iv_zy.setVisibility(View.VISIBLE);
        }else{
            iv_zy.setVisibility(View.GONE);
        }
        if(item.getPay_mt()>0){
            iv_fft.setVisibility(View.VISIBLE);
        }else{
            iv_fft.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a tap opens TempletActivity with the goods
        // and brand ids of the current card.
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               TempletActivity.startAction(mContext,item.getGoods_id(),item.getBrand_id());
            }
        });
        //进入详情
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bound card's goods id is handed to the detail screen.
                GoodsActivity.startAction(mContext,item.getGoods_id());
            }
        });
        // Adds the goods through the listener supplied with the row; with none set, the tap does nothing.
        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsBarListener != null) {
                    // iv_image goes along with the goods id, so the listener receives this row's
                    // image view.
                    goodsBarListener.onAddShoppingCart(item.getGoods_id(), iv_image);
                }
            }
        });
    }

    /**
     * Since the btn_tc handler reads the field when tapped, rows that are already bound use the
     * new listener without a rebind.
     */
    public void setOnItemClickListener(GoodsBarListener listener) {
        this.goodsBarListener = listener;
    }
}
