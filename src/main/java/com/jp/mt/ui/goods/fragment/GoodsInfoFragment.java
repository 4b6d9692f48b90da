/*
 * Shows one product's details inside GoodsActivity from a JSON string passed as the "productInfo"
 * argument, plus a grid of recommended products fetched from the server. initView records the
 * application, pads the top row below the status bar, installs a scroll listener and calls
 * setView. setView parses the argument, fills the views through setProductInfo (banner images or
 * video, income, comment preview, brand, live entry) and then starts the recommendation request
 * whose reply reaches setTuijianList. Scrolling shifts the banner for a parallax effect and
 * reports the offset to the host as a Uri through OnFragmentInteractionListener, which onAttach
 * requires.
 */
package com.jp.mt.ui.goods.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.bean.ProductComment;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.widgets.GlideImageLoader;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.lzy.widget.vertical.VerticalScrollView;
import com.mt.enterprise.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoFragment extends com.jaydenxiao.common.base.BaseFragment implements View.OnClickListener{
    /**
     * Thumbnail paths of the product images, rebuilt by setBanner each time it runs.
     */
    private List<String> images;
    @Bind(R.id.iv_brand_self)
    ImageView iv_brand_self;
    @Bind(R.id.iv_brand_image)
    ImageView iv_brand_image;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_vip)
    TextView tv_vip;
    @Bind(R.id.rv_tuijian)
    RecyclerView rv_tuijian;
    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Set by setProductInfo and read later by the brand and VIP clicks; it stays null if parsing
     * in setView failed.
     */
    private ProductInfo productInfo;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;

    private FrameLayout.LayoutParams mFrameLayoutParams;
    /**
     * Empty list handed to the recommendation adapter when it is built; results arrive later
     * through the adapter's setData.
     */
    private List<RecommendProduct> tj_datas = new ArrayList<>();
    private RecoomendListAdapter mRecoomendListAdapter;

    @Bind(R.id.tv_tips)
    TextView tv_tips;

    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    @Bind(R.id.tv_remind)
    TextView tv_remind;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_sales)
    TextView tv_sales;
    @Bind(R.id.tv_forward)
    TextView tv_forward;
    @Bind(R.id.tv_deliver_time)
    TextView tv_deliver_time;
    @Bind(R.id.tv_spce)
    TextView tv_spce;
    @Bind(R.id.tv_comment_content)
    TextView tv_comment_content;
    @Bind(R.id.tv_introduce)
    TextView tv_introduce;
    @Bind(R.id.tv_income_txt)
    TextView tv_income_txt;
    @Bind(R.id.iv_lock)
    ImageView iv_lock;
    @Bind(R.id.tv_income_dl)
    TextView tv_income_dl;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.ll_banner)
    LinearLayout ll_banner;
    @Bind(R.id.ll_live)
    LinearLayout ll_live;
    @Bind(R.id.tv_live_desc)
    TextView tv_live_desc;
    @Bind(R.id.iv_live)
    ImageView iv_live;
    @Bind(R.id.ll_remind)
    LinearLayout ll_remind;
    @Bind(R.id.tv_brand_name)
    TextView tv_brand_name;
    @Bind(R.id.tv_brand_goods)
    TextView tv_brand_goods;
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;

    /**
     * Taken from the host activity in initView before setView runs, because setView and onClick
     * read the user and app options from it.
     */
    private AppApplication application;

    /**
     * Despite the name this is the page's outer VerticalScrollView; its scroll offset drives the
     * banner parallax set up in initView.
     */
    @Bind(R.id.rv)
    VerticalScrollView mRecyclerView;

    private int real_height;

    private OnFragmentInteractionListener mListener;

    public GoodsInfoFragment() {

    }


    /**
     * 设置轮播图
     *
     * @param  info
     */
    private void setBanner(final ProductInfo info){
        images = new ArrayList<>();
        for(int i=0;i<info.getImg_list().size();i++) {
            images.add(info.getImg_list().get(i).getThumb_path());
        }
        banner.setImages(images).setImageLoader(new GlideImageLoader()).isAutoPlay(false).setBannerStyle(2);
        banner.start();

    }

    /**
     * setProductInfo
     *
     * @param  info
     */
    private void setProductInfo(final ProductInfo info){
        this.productInfo=info;
        tv_price.setText(""+productInfo.getPrice());
        // A positive income hides the lock icon and shows the amount; zero or negative keeps the
        // lock and hides both the amount and its label. The amount text is set either way.
        if(info.getIncome()>0){
            iv_lock.setVisibility(View.GONE);
        }else{
            tv_income_dl.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.GONE);
        }
        tv_income_dl.setText(""+productInfo.getIncome());
        tv_title.setText(productInfo.getTitle());
        tv_introduce.setText(productInfo.getIntroduce());
        // A null or empty reminder hides the whole reminder row instead of showing a blank line.
        if(productInfo.getRemind()==null || productInfo.getRemind().equals("")){
            ll_remind.setVisibility(View.GONE);
        }else{
            tv_remind.setText(productInfo.getRemind());
        }
        // The two spec strings are joined with no separator, e.g. red and XL show as redXL.
        tv_spce.setText(productInfo.getGoods_spce1()+productInfo.getGoods_spce2());
        tv_deliver_time.setText(productInfo.getDeliver_time());
        tv_forward.setText(""+productInfo.getForward());
        tv_sales.setText(""+productInfo.getSales());
        ProductComment comment=productInfo.getComment();
        // With no comments the preview block is hidden, but the count label below is still filled,
        // e.g. a count of 0 shows as （0）.
        if(comment.getComment_count()>0){
            tv_comment_content.setText(comment.getContent());
            tv_nick_name.setText(comment.getNick_name());
            ImageLoaderUtils.display(getContext(),iv_head,comment.getHeadimgurl());
        }else{
            ll_comment.setVisibility(View.GONE);
        }
        ImageLoaderUtils.display(getContext(),iv_brand_image,productInfo.getBrand_icon());
        tv_brand_name.setText(productInfo.getBrand_name());
        // The brand's goods count gets a fixed suffix, so 12 shows as 12件商品在售.
        tv_brand_goods.setText(productInfo.getBrand_goods()+"件商品在售");
        tv_comment_count.setText("（"+comment.getComment_count()+"）");
        // Share type V switches the media area to the video player; any other value shows the
        // image banner. Only one of the two containers is left visible.
        if(productInfo.getShare_type().equals("V")){
            ll_banner.setVisibility(View.GONE);
            ll_video.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> rb=com.bumptech.glide.Glide.with(getContext()).load(productInfo.getCover_img());
            // Both callbacks return false, so Glide still applies the loaded image or the failure
            // to the thumbnail itself; the listener adds no behaviour.
            rb.listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            rb.into(videoplayer.thumbImageView);
            // The player is prepared with the media URL in normal window mode and an empty title.
            videoplayer.setUp(productInfo.getMedia_url()
                    , JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");

        }else{
            ll_banner.setVisibility(View.VISIBLE);
            ll_video.setVisibility(View.GONE);
            setBanner(info);
        }




        // The live entry is shown and made clickable only when live_broadcast equals 1. Otherwise
        // ll_live keeps the visibility the layout gives it and has no listener.
        if(info.getLive_broadcast()==1){
            //直播
            ll_live.setVisibility(View.VISIBLE);
            tv_live_desc.setText(info.getLive_broadcast_desc());
            // The live drawable skips the memory cache but allows disk caching, and is center
            // cropped into iv_live.
            com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(R.drawable.live)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().skipMemoryCache(true).into(iv_live);
            ll_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current user id, the product's live room and goods ids and the
                    // company key. The user is read from application at click time; the ids come
                    // from the captured info.
                    com.jp.mt.e.LiveRoomHelper.openLiveRoom(getContext(), application.getUserInfo().getUserId(),info.getLive_room_id(),info.getGoods_id(),AppConfig.companyKey);
                }
            });
        }


    }

    /**
     * 加上填充距离
     **/
    private void setTopPaddingHeight() {
        ViewGroup.LayoutParams layoutParams =tv_tips.getLayoutParams();
        //设置高度
        GoodsActivity goodsActivity = (GoodsActivity) getActivity();
        layoutParams.height=GoodsActivity.dp2px(40f);
        tv_tips.setLayoutParams(layoutParams);
    }

    /**
     * 设置推荐列表
     **/
    private void setTuijianList(String result) {
        try{
            BaseResult<CommonList<RecommendProduct>> baseResult = JsonUtils.fromJson(result,
                    new TypeToken<BaseResult<CommonList<RecommendProduct>>>() {
                    }.getType());
            mRecoomendListAdapter.setData(baseResult.getData().getList());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        application=(AppApplication)getActivity().getApplication();

        int statusBarHeight=((GoodsActivity) getActivity()).getStatusBarHeight();
        int topPaddingHeight = GoodsActivity.dp2px(16);
        ll_top.setPadding(0, statusBarHeight, 0, 0);

        mRecyclerView.setScrollViewListener(new VerticalScrollView.ScrollViewListener(){
            @Override
            public void onScrollChanged(VerticalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollY = y;
                banner_height = banner.getHeight();
                // While the scroll offset is within the banner's height, the banner's top margin
                // is set to two thirds of the offset, e.g. scrollY 300 gives a margin of 200, so
                // the banner moves slower than the content. Past that height the last margin is
                // kept.
                if(scrollY<banner_height){
                    if(banner!=null){
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                        layoutParams.topMargin =(int) (scrollY/1.5);
                        Log.e("tag", "topMargin=" + scrollY/2+
                                "---banner_height:"+banner_height);
                        banner.setLayoutParams(layoutParams);
                    }
                }
                if (mListener != null) {
                    Uri uri = new Uri.Builder()
                            .scheme("scheme")
                            .fragment("DetailFragment")
                            .authority("authority")
                            .appendQueryParameter("rv_scrollY", ""+scrollY)
                            .appendQueryParameter("banner_height", ""+banner_height)
                            .build();

                    mListener.onFragmentInteraction(uri);
                }
            }
        });
        setView();

        //加上填充距离
        setTopPaddingHeight();

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Reads the product JSON from the arguments, wrapped as BaseResult<ProductInfo>. A parse or
     * fill failure is printed and setup continues, so the recommendation grid and request still
     * run. getArguments must be non-null, so the fragment has to be created with arguments.
     */
    private void setView() {
        String productJson = getArguments().getString("productInfo");

        try{
            BaseResult<ProductInfo> baseResult = JsonUtils.fromJson(productJson,
                    new TypeToken<BaseResult<ProductInfo>>() {
                    }.getType());
            ProductInfo p=baseResult.getData();
            setProductInfo(p);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The adapter is created before getTuijianGoods is called, so setTuijianList finds it when
        // the reply arrives.
        mRecoomendListAdapter = new RecoomendListAdapter(getContext(), tj_datas);
        rv_tuijian.setHasFixedSize(true);
        // Three-column vertical grid. Nested scrolling is off, so the grid does not dispatch
        // nested scrolls to its parents while it sits inside the page's scroll view.
        rv_tuijian.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
        rv_tuijian.setAdapter(mRecoomendListAdapter);
        rv_tuijian.setNestedScrollingEnabled(false);
        getTuijianGoods(getContext(),application.getUserInfo().getUserId());
        // Users above group 1 see a different label; onClick uses the same threshold to choose the
        // price panel over the VIP page.
        if(application.getUserInfo().getGroup_id()>1){
            tv_vip.setText("查看VIP价格");
        }
    }

    /**
     * 获取相关推荐的商品
     */
    public void getTuijianGoods(Context context, int userId) {
        com.jp.mt.a.HttpClient requester = com.jp.mt.a.HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key",AppConfig.companyKey);
        params.put("goods_id","0");
        params.put("userId",""+userId);
        params.put("pageIndex","1");
        requester.post(context, "GetLikeProductList", params, new com.jp.mt.a.ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String result, int tag) {
                setTuijianList(result);
            }
            @Override
            public void onFailure(int statusCode, String response, Throwable error) {

            }
            @Override
            public void onStart() {

            }
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Last scroll offset and banner height seen by the scroll listener, overwritten on every
     * scroll event.
     */
    private int scrollY;
    private int banner_height;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_info_fragment;
    }

    @OnClick({R.id.ll_new, R.id.ll_brand, R.id.tv_comment_more, R.id.tv_vip})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_new:
                // Opens WebActivity with the newcomer entry's URL and title, and passes the whole
                // entry along as JSON.
                String newcomerUrl=application.getAppOption().getNewcomer().getUrl();
                String newcomerJson = JsonUtils.toJson(application.getAppOption().getNewcomer());
                WebActivity.startAction(getActivity(),newcomerUrl,application.getAppOption().getNewcomer().getTitle(),false,newcomerJson);
                break;
            case R.id.ll_brand:
                // Builds a Brand from the product's brand fields, turning the id into a string by
                // concatenation, and hands it to BrandActivity as JSON.
                Brand brand=new Brand();
                brand.setBrand_id(""+productInfo.getBrand_id());
                brand.setBrand_name(productInfo.getBrand_name());
                brand.setLogo(productInfo.getBrand_icon());

                BrandActivity.startAction(getContext(),JsonUtils.toJson(brand));

                break;
            case R.id.tv_vip:
                // Above group 1 the price panel opens with this product's price URL. Other users
                // are sent to the VIP page given by application.getAppOption().
                if(application.getUserInfo().getGroup_id()>1){
                    GoodsActivity goodsActivity = (GoodsActivity) getActivity();
                    goodsActivity.showPricePanel(true, productInfo.getPrice_url());
                }else {
                    String vipUrl = application.getAppOption().getVip().getUrl();
                    String vipJson = JsonUtils.toJson(application.getAppOption().getVip());
                    WebActivity.startAction(getActivity(), vipUrl, application.getAppOption().getVip().getTitle(), false, vipJson);
                }
                break;
            case R.id.tv_comment_more:
                // Posts the SWITCH_GOODS_TAB event with "2" through the inherited mRxManager
                // instead of acting locally; the switch is carried out by whatever subscribes to
                // that event.
                mRxManager.post(com.jp.mt.app.AppConstants.SWITCH_GOODS_TAB, "2");
                break;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri built in the scroll listener, which carries rv_scrollY and
         * banner_height as query parameters.
         */
        void onFragmentInteraction(Uri uri);
    }
}
