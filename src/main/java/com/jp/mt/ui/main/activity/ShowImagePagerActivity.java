/*
 * Full-screen viewer that pages through a list of image URLs passed in the starting intent, with a
 * row of indicators that follows the selected page and a floating menu of actions.
 * startImagePagerActivity packs the URLs, start page, goods id, item id and status into the
 * intent. initView reads them back, builds the pager and indicators, and shows or hides buttons
 * based on that data and the logged-in user. Button taps go through onClick to sharing, to the
 * goods screen, or to the DeleteShow and SetShowStatus requests, whose success replies update the
 * screen and post a list-changed event.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.ViewPagerFixed;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.e.ImagesShareManager;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

import uk.co.senab.photoview.PhotoView;

public class ShowImagePagerActivity extends BaseActivity {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    @Bind(R.id.menu_red)
    FloatingActionMenu menu;
    @Bind(R.id.fab_goods)
    FloatingActionButton fab_goods;
    @Bind(R.id.fab_del)
    FloatingActionButton fab_del;
    @Bind(R.id.fab_up)
    FloatingActionButton fab_up;

    /**
     * Set only in initView from the intent; onClick reads its size, so it must not be used before
     * initView has run.
     */
    private ArrayList<String> imgUrls;

    private LinearLayout guideGroup;
    /**
     * Indicator views in page order; index i is marked selected exactly when page i is current.
     */
    private List<View> guideViewList = new ArrayList<>();
    private ImagesShareManager mShareManager;

    /**
     * Stays 0 when the intent has no goodsId, and any value of 0 or less hides the goods button.
     */
    private int goodsId=0;

    /**
     * Id sent with both the delete request and the status request.
     */
    private int id=0;
    /**
     * Status as last read from the intent or confirmed by the server; 0 selects the down icon, and
     * every other value selects the up icon.
     */
    private int status=0;

    private AppApplication application;

    private int userId=0;

    @Override
    public int getLayoutId() {
        return R.layout.show_image_pager_act;
    }


    @Override
    public void initPresenter() {

    }


    /**
     * Adds one indicator per URL and selects the one at currentPage; a null or empty list adds
     * nothing and leaves guideViewList as it was. Sizes come from dimension resources, and every
     * indicator, the first included, gets a 10-pixel left margin.
     */
    private void addGuideView(LinearLayout guideGroup, int currentPage, ArrayList<String> imgUrls) {
        if (null != imgUrls && imgUrls.size() > 0) {
            guideViewList.clear();
            for (int i = 0; i < imgUrls.size(); i++) {
                View view = new View(this);
                view.setBackgroundResource(R.drawable.selector_guide_bg);
                view.setSelected(i == currentPage);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.gudieview_width),
                        getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
                layoutParams.setMargins(10, 0, 0, 0);
                guideGroup.addView(view, layoutParams);
                guideViewList.add(view);
            }
        }
    }

    /**
     * Example: five URLs with position 2 open on the third image, with the third indicator
     * selected.
     */
    public static void startImagePagerActivity(Activity context,
                                               List<String> imgUrls, int position,int goodsId,int id,int status) {
        Intent intent = new Intent(context, ShowImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<String>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        context.startActivity(intent);
        // Called right after startActivity so the fade applies to this transition.
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    public void initView() {
        SetTranslanteBar();
        application=(AppApplication)getApplication();
        userId=application.getUserInfo().getUserId();

        ViewPagerFixed pager = (ViewPagerFixed) findViewById(R.id.pager);
        guideGroup = (LinearLayout) findViewById(R.id.guideGroup);
        // Defaults to the first page when no position was passed.
        int pagerPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);


        ImageAdapter adapter = new ImageAdapter(this);
        adapter.setDatas(imgUrls);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 3 marks indicator 3 and clears all the others; while
                // guideViewList is still empty, the loop does nothing.
                for (int i = 0; i < guideViewList.size(); i++) {
                    guideViewList.get(i).setSelected(i == position);
                }
            }
        });
        // The page is set before the indicators exist, so the start page's indicator is marked
        // through addGuideView's currentPage argument rather than through onPageSelected.
        pager.setCurrentItem(pagerPosition);
        addGuideView(guideGroup, pagerPosition, imgUrls);
        // menu and the fab fields must already be filled by the view binder at this point; false
        // opens the menu without animation.
        menu.open(false);
		mShareManager = new ImagesShareManager(this);
        goodsId=getIntent().getIntExtra("goodsId",0);
        if(goodsId<=0){
            fab_goods.setVisibility(View.GONE);
        }


        id=getIntent().getIntExtra("id",0);
        // A missing status becomes -1, which setStatus treats like any nonzero value, showing the
        // up icon.
        status=getIntent().getIntExtra("status",-1);
        // Only a user whose super_user flag is 1 has the delete and status buttons made visible
        // here; for other users they keep the visibility set in the layout.
        if(application.getUserInfo().getSuper_user()==1){
            fab_del.setVisibility(View.VISIBLE);
            fab_up.setVisibility(View.VISIBLE);
        }
        setStatus();
    }


    /**
     * Keeps the status button's icon and label in step with the status field; called once at start
     * and again after each status change the server confirms.
     */
    private void setStatus(){
        if(status==0){
            fab_up.setImageResource(R.drawable.icon_show_down);
            fab_up.setLabelText("下架");
        }else{
            fab_up.setImageResource(R.drawable.icon_show_up);
            fab_up.setLabelText("上架");
        }
    }


    /**
     * Creates one zoomable page per URL; each page's root view also serves as the key object the
     * pager tracks for that page.
     */
    private class ImageAdapter extends PagerAdapter {

        private List<String> datas = new ArrayList<>();

        private Context context;
        private LayoutInflater inflater;

        ImageAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // datas starts as an empty list and setDatas ignores null, so a missing URL list gives
            // zero pages instead of an error.
            return null == datas ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself, so plain equality is enough to
            // match a page to its view.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no adapter state, so pages are rebuilt from datas.
            return null;
        }


        public void setDatas(List<String> datas) {
            if (null != datas) {
                this.datas = datas;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching so it can be added at index 0 below; the spinner cast
            // further down needs this layout's root to be a FrameLayout.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, container, false);
            if (imageLayout != null) {
                PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
                // A tap on the image closes the viewer.
                imageView.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }

                    // PhotoView 1.2.4 has no outside-tap callback
                    public void onOutsidePhotoTap() {
                    }
                });
                // A centered progress spinner sits over the image, and the Glide listener hides it
                // once loading ends, whether it succeeds or fails.
                final ProgressBar spinner = new ProgressBar(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                spinner.setLayoutParams(params);
                ((FrameLayout) imageLayout).addView(spinner);
                String imageUrl = datas.get(position);
                spinner.setVisibility(View.VISIBLE);
                // Caches all data on disk and shows the empty-picture drawable until the image
                // arrives.
                RequestBuilder request = com.bumptech.glide.Glide.with(context)
                        .load(imageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_empty_picture);
                // Asks Glide for a thumbnail at one tenth of full size to show while the full
                // image loads.
                request.thumbnail(0.1f);
                request.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                                boolean isFirstResource) {
                        spinner.setVisibility(View.GONE);
                        // Returning false lets Glide go on to update the target itself; this
                        // listener only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        spinner.setVisibility(View.GONE);
                        return false;
                    }
                });
                request.into(imageView);
                container.addView(imageLayout, 0);
            }

            return imageLayout;
        }
    }


    /**
     * Handles all five action buttons. The share list is rebuilt from every URL on each tap, even
     * for buttons that do not use it.
     */
    @OnClick({R.id.fab_goods, R.id.fab_dowload, R.id.fab_share, R.id.fab_del, R.id.fab_up})
    public void onClick(View view) {
        List<ShareImage> mImages=new ArrayList<>();
        if (imgUrls.size()>0){
            for(int i=0;i<imgUrls.size();i++){
                ShareImage image = new ShareImage();
                image.setOriginal_path(imgUrls.get(i));
                mImages.add(image);
            }
        }
        switch (view.getId()){
            case R.id.fab_goods:
                GoodsActivity.startAction(mContext,goodsId);
                break;
            case R.id.fab_share:
                // Share and download pass the same empty text and image list and differ only in
                // the last argument, 1 or 0.
                mShareManager.share("",mImages,1);
                break;
            case R.id.fab_dowload:
                mShareManager.share("",mImages,0);
                break;

            case R.id.fab_del:
                comfirmDelete();
                break;

            case R.id.fab_up:
                // Example: status 0 sends 2, while 2 or -1 sends 0. The local status changes only
                // after the server confirms.
                int newStatus=0;
                if(status==0){
                    newStatus=2;
                }
                setShowStatus(mContext,userId,id,newStatus);
                break;
        }

    }

    /**
     * Asks for confirmation first; both actions hide the dialog, but only the delete action sends
     * the request.
     */
    public void comfirmDelete() {

        LemonHelloInfo dialog = net.lemonsoft.lemonhello.LemonHello.getInformationHello("确定要删除吗？", null);
        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloView, LemonHelloInfo info, LemonHelloAction button) {
                helloView.hide();
            }
        })});

        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("删除", Color.RED, new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloView, LemonHelloInfo info, LemonHelloAction button) {
                helloView.hide();
                deleteShow(mContext,userId,id);
            }
        })});
        dialog.show(mContext);

    }

    /**
     * Posts the company key, user id and item id as strings to DeleteShow. A result code other
     * than 1, or a reply that cannot be parsed, shows a failure message.
     */
    public void deleteShow(Context mContext,int userId,int id) {
        HttpClient mhttpManger;
        RequestParams params;
        mhttpManger=HttpClient.getInstance(mContext);
        params=new RequestParams();
        params.put("key", com.jp.mt.b.AppConfig.companyKey);
        params.put("userId",""+userId);
        params.put("id",""+id);
        mhttpManger.post(mContext,"DeleteShow", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content,int tag) {
                try {
                    BaseResult result=JsonUtils.fromJson(content, BaseResult.class);
                    // Result code 1 means success. The event is posted before finishing so
                    // listeners can refresh.
                    if(result.getResultCode()==1){
                        mRxManager.post(com.jp.mt.app.AppConstants.SHOW_LIST_CHANGED,"");
                        finish();
                    }else{
                        showTopMsg("删除失败！");
                    }
                }catch (Exception e){
                    showTopMsg("删除失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable throwable) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }
        });


    }






    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is created in initView, so it can still be null if the activity is destroyed
        // before that.
        if (mShareManager != null){
            mShareManager.cancel();
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the viewer with the same fade used to open it; returning true stops the
        // default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * The status parameter hides the field of the same name, so the reply handler writes the field
     * through ShowImagePagerActivity.this.
     */
    public void setShowStatus(Context mContext,int userId,int id,int status) {
        HttpClient mhttpManger;
        RequestParams params;
        mhttpManger=HttpClient.getInstance(mContext);
        params=new RequestParams();
        params.put("key", com.jp.mt.b.AppConfig.companyKey);
        params.put("userId",""+userId);
        params.put("id",""+id);
        params.put("status",""+status);
        mhttpManger.post(mContext,"SetShowStatus", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content,int tag) {
                try {
                    BaseResult result=JsonUtils.fromJson(content, BaseResult.class);
                    if(result.getResultCode()==1){
                        // The status confirmed is the one this request sent, so a second tap before
                        // the first reply still ends on the server's status.
                        ShowImagePagerActivity.this.status=status;
                        setStatus();
                        // Posted after the button is updated; unlike a deletion, the viewer stays
                        // open after a status change.
                        mRxManager.post(com.jp.mt.app.AppConstants.SHOW_LIST_CHANGED,"");
                    }else{
                        showTopMsg("设置状态失败！");
                    }
                }catch (Exception e){
                    showTopMsg("设置状态失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable throwable) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }
        });


    }

}
