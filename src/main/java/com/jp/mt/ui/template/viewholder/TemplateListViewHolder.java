/*
 * Builds and binds one row of a product list: a brand or title header, expandable text, a price
 * and income area, a media body chosen by type, and an optional live-stream bar. create inflates
 * the row; the constructor records type, showLogo and the listener, then initView fills the
 * ViewStub with a video body (type 2), a link card (type 3) or an image grid (any other value).
 * setData reads a ProductCard, sets both outcomes of most visibility choices so a recycled row
 * does not keep the last item's state, and reattaches every click handler. The handlers open the
 * brand page, template screen, goods page, web page, full-screen video, image pager or live room.
 */
package com.jp.mt.ui.template.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.RequestBuilder;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.b.AppConfig;
import com.jp.mt.e.LiveRoomHelper;
import com.jp.mt.e.StringCrypto;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.zone.widget.ExpandableTextView;
import com.jp.mt.ui.zone.widget.GridImageView;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateListViewHolder extends RecyclerView.ViewHolder {
    public ImageView  headIv;          // 头像
    public ImageView iv_play;
    public TextView nameTv;
    public ExpandableTextView contentTv;
    public TextView btn_mt;
    public TextView tv_tui_desc;
    public TextView tv_sales;
    public TextView tv_share;
    public TextView snsBtn;
    public TextView btn_tc;
    public TextView tv_income;
    public TextView tv_income_txt;
    public TextView tv_price;
    public TextView tv_sales_font;
    public ImageView iv_set_icon;
    public ImageView iv_lock;
    public LinearLayout ll_tuijian;
    public LinearLayout ll_price;
    public LinearLayout ll_sales;
    private Context mContext;
    private int position;//Item位置
    private ProductCard circleItem;
    private int type;                   //2-视频  3-链接  其他-多图
    public ImageView iv_image;                // 视频封面
    public LinearLayout ll_url;
    public ImageView iv_url_image;              // 链接封面
    public TextView tv_url_title;               // 标题
    public GridImageView multiImageView;       // 多图
    /**
     * original_path and thumb_path are scratch fields that the image loop in setData overwrites
     * for each entry.
     */
    private String original_path = "";
    private String thumb_path = "";
    public JZVideoPlayerStandard videoplayer;
    public ImageView iv_live;
    private View itemView;
    /**
     * The value 1 shows the brand icon and name in the header; any other value hides the icon and
     * shows the item title instead.
     */
    private int showLogo = 0;
    public LinearLayout ll_live;
    public TextView tv_live_desc;
    /**
     * The live-room click reads this field at click time and only checks it for null.
     */
    private GoodsBarListener onItemClickListener;
    private AppApplication application;

    public TemplateListViewHolder(View itemView, Context context, int type, int showLogo, GoodsBarListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.showLogo = showLogo;
        this.onItemClickListener = onItemClickListener;
        // The cast requires the application class to be AppApplication, otherwise it throws
        // ClassCastException.
        application =(AppApplication)mContext.getApplicationContext();
        initView();
    }

    /**
     * @param type 2-视频  3-链接  其他-多图
     */
    public static TemplateListViewHolder create(Context context, int type, int showLogo, GoodsBarListener onItemClickListener) {

        // The row is inflated with a null parent, so its root layout_ attributes are ignored.
        return new TemplateListViewHolder(LayoutInflater.from(context).inflate(R.layout.template_list_item, null), context, type, showLogo, onItemClickListener);
    }

    private void initView() {


        // A ViewStub can be inflated only once, so initView must run only once for each item view.
        ViewStub linkOrImgViewStub = (ViewStub) itemView.findViewById(R.id.linkOrImgViewStub);//链接或多图模块

        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_income = (TextView) itemView.findViewById(R.id.tv_income);
        btn_mt = (TextView) itemView.findViewById(R.id.btn_mt);
        contentTv = (ExpandableTextView) itemView.findViewById(R.id.contentTv);
        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        tv_share = (TextView) itemView.findViewById(R.id.tv_share);
        snsBtn = (TextView) itemView.findViewById(R.id.commentBtn);
        tv_sales_font = (TextView) itemView.findViewById(R.id.tv_sales_font);
        btn_tc = (TextView) itemView.findViewById(R.id.btn_tc);
        tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);
        tv_tui_desc = (TextView) itemView.findViewById(R.id.tv_tui_desc);
        iv_set_icon = (ImageView) itemView.findViewById(R.id.iv_set_icon);
        ll_tuijian = (LinearLayout) itemView.findViewById(R.id.ll_tuijian);
        ll_price = (LinearLayout) itemView.findViewById(R.id.ll_price);
        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        tv_live_desc = (TextView) itemView.findViewById(R.id.tv_live_desc);
        ll_live = (LinearLayout) itemView.findViewById(R.id.ll_live);
        ll_sales = (LinearLayout) itemView.findViewById(R.id.ll_sales);
        iv_live = (ImageView) itemView.findViewById(R.id.iv_live);

        switch (type)
        {
            case 2:

                linkOrImgViewStub.setLayoutResource(R.layout.item_video_image_list);
                linkOrImgViewStub.inflate();
                // These views exist only inside the inflated body, so they stay null for the other
                // types, and setData must use the same type.
                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
                break;
            case 3:
                linkOrImgViewStub.setLayoutResource(R.layout.item_url_list);
                linkOrImgViewStub.inflate();
                iv_url_image = (ImageView) itemView.findViewById(R.id.iv_url_image);
                tv_url_title = (TextView) itemView.findViewById(R.id.tv_url_title);
                ll_url = (LinearLayout) itemView.findViewById(R.id.ll_url);
                break;
                default:
                    linkOrImgViewStub.setLayoutResource(R.layout.item_circle_viewstub_imgbody);
                    linkOrImgViewStub.inflate();
                    GridImageView multiImagView = (GridImageView) itemView.findViewById(R.id.multiImagView);
                    // If the grid layout has no such view, multiImageView stays null.
                    if (multiImagView != null) {
                        multiImageView = multiImagView;
                    }
                    break;
        }


    }

    /**
     * A null item leaves the row as it was. url is a prefix joined to relative image paths by
     * plain concatenation.
     */
    public void setData( final ProductCard item, int position, final String url) {

        if(item == null)
        {
            return;
        }
        if(showLogo == 1)
        {
            headIv.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRound(mContext, headIv, item.getBrand_icon());
            nameTv.setText(item.getBrand_name());
            headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The header click turns the card's brand fields into a Brand, with the id
                    // converted to a String, and passes it to BrandActivity as JSON.
                    Brand brand = new Brand();
                    brand.setBrand_id(""+item.getBrand_id());
                    brand.setBrand_name(item.getBrand_name());
                    brand.setLogo(item.getBrand_icon());
                    BrandActivity.startAction(mContext,JsonUtils.toJson(brand));
                }
            });
        }else
        {
            headIv.setVisibility(View.GONE);
            nameTv.setText(item.getTitle());
        }




        // Literal backslash-n sequences in the text become real line breaks. The row position goes
        // to the expandable view along with the text.
        contentTv.setText(item.getMt_doc().replace("\\n", "\n"),position);
        // TYPE_A items show sales, price, income and the commission button. Other items hide them;
        // ll_price becomes INVISIBLE so it keeps its space, while the rest become GONE.
        if(item.getType().equals(AppConstants.TYPE_A) )
        {
            tv_sales.setText("" + item.getSales());
            tv_sales.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            tv_income.setVisibility(View.VISIBLE);

            tv_price.setText("" + FormatUtil.formatFloat(item.getPrice()));
            tv_income.setText("" + FormatUtil.formatFloat(item.getIncome()));
            ll_price.setVisibility(View.VISIBLE);
            tv_sales_font.setVisibility(View.VISIBLE);
            btn_tc.setVisibility(View.VISIBLE);


        }else
        {
            tv_sales.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);

            ll_price.setVisibility(View.INVISIBLE);
            tv_sales_font.setVisibility(View.GONE);
            btn_tc.setVisibility(View.GONE);
        }

        // This check runs after the type branch, so it decides tv_income's final visibility. For
        // example, a TYPE_A item with income 0 hides the income and shows the lock, while a
        // non-TYPE_A item with income 5 shows tv_income again.
        if(item.getIncome() <= 0)
        {
            tv_income.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }else
        {
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);

        }

        tv_share.setText("" + item.getForward());

        // Both views start hidden and are shown below only for non-empty values.
        tv_tui_desc.setVisibility(View.GONE);
        iv_set_icon.setVisibility(View.GONE);

        // An empty icon address means there is no recommendation icon.
        if(!item.getMt_icon().equals("")) {
            ImageLoaderUtils.display(mContext, iv_set_icon, item.getMt_icon());
            iv_set_icon.setVisibility(View.VISIBLE);
        }else
        {
            iv_set_icon.setVisibility(View.GONE);
        }
        if(!item.getMt_desc().equals(""))
        {
            tv_tui_desc.setText(item.getMt_desc());
            tv_tui_desc.setVisibility(View.VISIBLE);
        }else
        {
            tv_tui_desc.setVisibility(View.GONE);
        }

        // This depends on the two checks above having already run: the recommendation bar is shown
        // when either its icon or its text is visible.
        if(iv_set_icon.getVisibility() == View.VISIBLE || tv_tui_desc.getVisibility() == View.VISIBLE)
        {
            ll_tuijian.setVisibility(View.VISIBLE);
        }else
        {
            ll_tuijian.setVisibility(View.GONE);
        }

        final List<ShareImage> img_list =item.getImg_list();
        final  List<String> list = new ArrayList<>();
        final List<String> big_photos = new ArrayList<>();
        if(img_list != null && img_list.size() > 0) {
            for(int i=0;i<img_list.size();i++)
            {

                thumb_path= img_list.get(i).getThumb_path();
                if(thumb_path.indexOf("http://") == -1 && thumb_path.indexOf("https://") == -1)
                {
                    thumb_path = url+thumb_path;
                }
                original_path = img_list.get(i).getOriginal_path();
                if(original_path.indexOf("http://") == -1 && original_path.indexOf("https://") == -1)
                {
                    original_path = url+original_path;
                }

                list.add(thumb_path);
                big_photos.add(original_path);

            }
        }

        // setOnClickListener replaces any earlier handler, so each bind points the button at the
        // current item's goods and brand ids.
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());

            }
        });


        // A text click on a TYPE_A item reads the user id from the application and opens the goods
        // page; otherwise type 3 opens the media address in a web page, and any other case does
        // nothing.
        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getType().equals(AppConstants.TYPE_A)){
                    int userId = application.getUserInfo().getUserId();
                    String mtcode = item.getGoods_id()+"|"+userId;
                    try {
                        mtcode =  StringCrypto.encrypt(mtcode, "GBK", "CHANGEME");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String urlmtopen = "http://www.shop.example/app/productinfo.aspx?t="+mtcode+"&u="+userId;
                    GoodsActivity.startAction(mContext, item.getGoods_id() );
                }else if(type==3)
                {
                    WebActivity.startAction(mContext, item.getMedia_url(), "", false, "");
                }
            }
        });
        // This must match the type used in initView, because each case uses only the fields its
        // body created.
        switch (type)
        {
            case 2://视频
                // The play icon opens the media address in a full-screen player with an empty
                // title.
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击播放视频
                        JZVideoPlayer.startFullscreen(mContext, JZVideoPlayerStandard.class, item.getMedia_url(), "");
                    }
                });
                if (list.size() > 0) {

                    // Glide loads the first thumbnail, caches it on disk under every strategy,
                    // center-crops it, and shows a placeholder until it arrives.
                    RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(mContext)
                            .load(list.get(0))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.ic_empty_picture);
                    // The transition is set on the same builder before into, so the cover fades in
                    // when it loads.
                    requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                    requestBuilder.into(iv_image);

                }
                break;
            case 3://链接

                if (list.size() > 0) {
                    ImageLoaderUtils.display(mContext, iv_url_image, list.get(0));
                }
                // The link title is shown even when there is no cover image.
                tv_url_title.setText(item.getTitle());

                // Tapping the link card opens the media address in a web page.
                ll_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.startAction(mContext, item.getMedia_url(), "", false, "");
                    }
                });


                break;
                default://多图
                    if (list.size() > 0) {
                        // The width comes from AppConstants.SCREEN_WIDTH and the height wraps the grid
                        // content.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppConstants.SCREEN_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
                        multiImageView.setLayoutParams(layoutParams);
                        multiImageView.setVisibility(View.VISIBLE);
                        multiImageView.setList(list);
                        multiImageView.setOnItemClickListener(new GridImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The Context must be an Activity or this cast throws
                                // ClassCastException. position indexes big_photos, which is in the
                                // same order as list.
                                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, big_photos, position);
                            }
                        });
                    } else {
                        // With no images, the grid is hidden so the row has no empty space.
                        multiImageView.setVisibility(View.GONE);
                    }
                    break;
        }



        // The commission button opens the goods page. It is only visible for TYPE_A items.
        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsActivity.startAction(mContext, item.getGoods_id() );
            }
        });




        // A value of 1 replaces the sales row with the live row, showing the broadcast description
        // and a live badge loaded without the memory cache; any other value restores the sales
        // row.
        if(item.getLive_broadcast() == 1)
        {
            ll_sales.setVisibility(View.GONE);
            ll_live.setVisibility(View.VISIBLE);

            tv_live_desc.setText(item.getLive_broadcast_desc());
            com.bumptech.glide.Glide.with(mContext)
                    .load(R.drawable.live)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().skipMemoryCache(true).into(iv_live);

            ll_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The live room opens only while a listener is set. It receives the user
                        // id, the room id, the goods id and the company key.
                        LiveRoomHelper.openLiveRoom(mContext,application.getUserInfo().getUserId(),item.getLive_room_id(),item.getGoods_id(),AppConfig.companyKey);

                    }

                }
            });
        }else
        {
            ll_sales.setVisibility(View.VISIBLE);
            ll_live.setVisibility(View.GONE);
        }
    }

    /**
     * Because the live-row handler reads this field when clicked, setting it here also affects
     * handlers attached earlier.
     */
    public void setOnItemClickListener(GoodsBarListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
