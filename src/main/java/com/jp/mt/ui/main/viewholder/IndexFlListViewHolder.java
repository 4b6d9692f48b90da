/*
 * Binds one ProductCard to a row from index_fl_list_item that adds a sort label and a grid of up
 * to four thumbnails. create inflates the layout, and the constructor runs initView, which caches
 * the child views and builds one IndexFlGridAdapter for this holder. setData fills the texts and
 * badges, copies the thumbnail paths into a new list, attaches the grid adapter and resets it with
 * that list, and wires four click handlers to the card. The row, the grid cells and btn_mt open
 * screens directly, while btn_tc goes through the GoodsBarListener field, which
 * setOnItemClickListener can replace.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.adapter.IndexFlGridAdapter;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

public class IndexFlListViewHolder extends RecyclerView.ViewHolder {

    private ProductCard circleItem;
    private View itemView;
    private int type, position;
    /**
     * The grid and its adapter belong to this holder; the adapter is created once in initView and
     * attached again on each bind.
     */
    private NoScrollGridView gridview;
    private IndexFlGridAdapter mIndexFlGridAdapter;
    private String original_path = "", thumb_path = "";

    /**
     * Replaced by a fresh list on every bind, so the adapter is reset with a new list rather than
     * one that was changed in place.
     */
    private List<String> imageDatas = new ArrayList<>();

    private Context mContext;
    private AppApplication application;
    private GoodsFragment frament;
    private GoodsBarListener goodsBarListener;

    public ImageView iv_image, iv_lock, iv_zy;
    public TextView tv_title;
    public TextView tv_price;
    public TextView tv_income;
    public TextView tv_sales;
    public TextView tv_share,tv_sort_name,tv_income_txt;
    public TextView btn_mt;
    public TextView btn_tc;
    public LinearLayout ll_root;

    public IndexFlListViewHolder(View convertView, Context mContext, int type, GoodsFragment frament, GoodsBarListener goodsBarListener) {
        super(convertView);
        this.itemView = convertView;
        this.type = type;
        this.mContext = mContext;
        this.frament = frament;
        this.goodsBarListener = goodsBarListener;
        // The cast throws if the application context is not an AppApplication. initView must
        // follow the itemView and mContext assignments, because it reads both.
        application = (AppApplication) mContext.getApplicationContext();
        initView();
    }

    /**
     * Inflates index_fl_list_item with no parent and wraps it in a holder carrying the fragment
     * and listener.
     */
    public static IndexFlListViewHolder create(Context context, int type, GoodsFragment frament, GoodsBarListener goodsBarListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_fl_list_item, null);
        return new IndexFlListViewHolder(view, context, type, frament, goodsBarListener);
    }

    /**
     * Caches the child views so that rebinding does not search the tree again.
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
        tv_sort_name = (TextView) itemView.findViewById(R.id.tv_sort_name);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        gridview = (NoScrollGridView) itemView.findViewById(R.id.gridview);
        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        iv_zy = (ImageView) itemView.findViewById(R.id.iv_zy);
        tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);

        // One grid adapter per holder; setData only swaps its data.
        mIndexFlGridAdapter = new IndexFlGridAdapter(mContext);
    }

    /**
     * A null item returns before anything changes, so a recycled row keeps the previous card.
     * Badges are set in both branches, so no stale state carries over.
     */
    public void setData(final ProductCard item, int postion, String baseUrl) {
        if (item == null) {
            return;
        }
        // The cover value goes to ImageLoaderUtils unchanged; baseUrl is not applied here.
        ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        tv_sort_name.setText(item.getSort());
        tv_title.setText(item.getTitle());
        // Price and income appear as formatted numbers with no currency sign.
        tv_price.setText(FormatUtil.formatFloat(item.getPrice())+"");
        tv_income.setText(FormatUtil.formatFloat(item.getIncome())+"");
        // Income of zero or less hides the amount and label and shows iv_lock. For example, 0
        // shows the lock, while 1.5 shows the amount.
        if(item.getIncome()<=0){
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);

        }else{
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }
        // iv_zy appears only when getBrand_self() is above zero.
        if(item.getBrand_self()>0){
            iv_zy.setVisibility(View.VISIBLE);
        }else{
            iv_zy.setVisibility(View.GONE);
        }
        // Appending an empty string converts the numeric counts into text for setText.
        tv_sales.setText(item.getSales()+"");
        tv_share.setText(item.getForward()+"");
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Bound per card, so the tap opens TempletActivity with the ids of the card most
               // recently bound here.
               TempletActivity.startAction(mContext,item.getGoods_id(),item.getBrand_id());
            }
        });
        // The count is min(4, list size). For example, a card with 6 images gives thumbnails 0 to
        // 3, one with 2 gives 2, and an empty list gives an empty grid.
        imageDatas =  new ArrayList<>();
        //最多显示4张图
        int len = 4;
        if(item.getImg_list().size()<4){
            len = item.getImg_list().size();
        }
        for (int i = 0; i < len; i++) {
            imageDatas.add(item.getImg_list().get(i).getThumb_path());
        }
        // The adapter is attached before reset receives the new list of thumbnail paths.
        gridview.setAdapter(mIndexFlGridAdapter);
        mIndexFlGridAdapter.reset(imageDatas);

        //进入详情
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsActivity.startAction(mContext,item.getGoods_id());
            }
        });

        // Every grid cell opens the same goods detail as the row; the clicked position is not
        // read.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsActivity.startAction(mContext,item.getGoods_id());
            }
        });
        //添加商品
        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap a no-op. Otherwise the goods id and this row's
                // iv_image are passed on.
                if (goodsBarListener != null) {
                    goodsBarListener.onAddShoppingCart(item.getGoods_id(), iv_image);
                }
            }
        });

    }

    /**
     * Read at tap time by the btn_tc handler, so the replacement also reaches rows that are
     * already bound.
     */
    public void setOnItemClickListener(GoodsBarListener listener) {
        this.goodsBarListener = listener;
    }
}
