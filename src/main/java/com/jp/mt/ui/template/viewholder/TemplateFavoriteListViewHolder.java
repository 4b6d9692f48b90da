/*
 * Builds and fills one row of a favorites list in a RecyclerView. create inflates the shared row
 * layout, and the constructor stores the view type before initView swaps the ViewStub for one of
 * three bodies: a video cover for type 2, a link card for type 3, or an image grid for any other
 * value. setData then writes the brand icon, name and text, turns each image's thumb path into a
 * full address, and hands the result to whichever body was inflated. The body is fixed when the
 * holder is built, so a holder can only bind items of the type it was created with.
 */
package com.jp.mt.ui.template.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.zone.widget.MultiImageView;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateFavoriteListViewHolder extends RecyclerView.ViewHolder {
    public ImageView  headIv;          // 头像
    public ImageView iv_play;
    public TextView nameTv;
    public TextView contentTv;
    public TextView urlTipTv;
    public TextView deleteBtn;
    public TextView snsBtn;
    public TextView tv_sales;
    public TextView tv_mt;
    public TextView tv_sy;
    public ImageView iv_favorite;
    public TextView tv_favorite;
    public TextView tv_favorite_mark;
    public TextView tvAddressOrDistance;//地址或距离
    private Context mContext;
    private int position;//Item位置
    private ProductCard circleItem;
    private int type;                   //2-视频  3-链接  其他-多图
    public ImageView iv_image;                // 视频封面
    public TextView tv_icon_dl;
    public TextView tv_icon_mt;
    public TextView tv_to_dl;
    public LinearLayout ll_url;
    public ImageView iv_url_image;              // 链接封面
    public TextView tv_url_title;               // 标题
    public MultiImageView multiImageView;       // 多图
    /**
     * This scratch field is overwritten with each image's thumb path inside setData, and
     * afterwards it holds the last path.
     */
    private String original_path = "";
    private String thumb_path = "";
    private View itemView;
    private TemplateFavoriteListFrament frament ;
    private AppApplication application;

    public TemplateFavoriteListViewHolder(View itemView, Context context, int type, TemplateFavoriteListFrament frament) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.frament = frament ;
        // The cast requires the application class to be AppApplication; any other class throws
        // ClassCastException here.
        application =(AppApplication)mContext.getApplicationContext();
        initView();
    }

    /**
     * @param viewType 2-视频  3-链接  其他-多图
     */
    public static TemplateFavoriteListViewHolder create(Context context, int viewType, TemplateFavoriteListFrament frament) {

        // The row is inflated with a null parent, so its root layout_ attributes are ignored.
        // viewType then picks the body in initView.
        return new TemplateFavoriteListViewHolder(LayoutInflater.from(context).inflate(R.layout.template_favorite_list_item, null), context, viewType,frament);
    }

    private void initView() {


        // The stub is replaced by one of three layouts below. A ViewStub can be inflated only
        // once, so initView must run only once per item view.
        ViewStub linkOrImgViewStub = (ViewStub) itemView.findViewById(R.id.linkOrImgViewStub);//链接或多图模块

        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        contentTv = (TextView) itemView.findViewById(R.id.contentTv);
        urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        tvAddressOrDistance = (TextView) itemView.findViewById(R.id.tv_address_or_distance);
        deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
        tv_icon_dl = (TextView) itemView.findViewById(R.id.tv_icon_dl);
        tv_icon_mt = (TextView) itemView.findViewById(R.id.tv_icon_mt);
        snsBtn = (TextView) itemView.findViewById(R.id.commentBtn);
        tv_mt = (TextView) itemView.findViewById(R.id.tv_mt);
        iv_favorite = (ImageView) itemView.findViewById(R.id.iv_favorite);
        tv_favorite = (TextView) itemView.findViewById(R.id.tv_favorite);
        tv_favorite_mark = (TextView) itemView.findViewById(R.id.tv_favorite_mark);
        tv_to_dl = (TextView) itemView.findViewById(R.id.tv_to_dl);
        tv_sy = (TextView) itemView.findViewById(R.id.tv_sy);


        switch (type)
        {
            case 2:

                linkOrImgViewStub.setLayoutResource(R.layout.item_video_image_list);
                linkOrImgViewStub.inflate();
                // These views exist only after the stub is inflated, so they are looked up here,
                // and they stay null for the other types.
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
                // If the inflated layout has no such view, multiImageView keeps its null value.
                MultiImageView multiImagView = (MultiImageView) itemView.findViewById(R.id.multiImagView);
                if (multiImagView != null) {
                    multiImageView = multiImagView;
                }
                break;
        }


    }

    public void setData(final ProductCard item, int position, final String url) {
        ImageLoaderUtils.displayRound(mContext, headIv, item.getBrand_icon());
        nameTv.setText(item.getBrand_name());
        // Each two-character backslash-n sequence in the text becomes a real line break.
        contentTv.setText(item.getMt_doc().replace("\\n", "\n"));
        List<String> list = new ArrayList<>();
        // A null image list leaves list empty, and the switch below handles that case per type.
        if (item.getImg_list() != null) {
            for (ShareImage image : item.getImg_list()) {
                thumb_path = image.getThumb_path();
                list.add(thumb_path.startsWith("http://") || thumb_path.startsWith("https://") ? thumb_path : url + thumb_path);
            }
        }
        switch (type) {
            case 2:
                // Only the first image is used as the video cover. With no images, setData does
                // not touch the cover.
                if (list.size() > 0) {
                    ImageLoaderUtils.display(mContext, iv_image, list.get(0));
                }
                break;
            case 3:
                if (list.size() > 0) {
                    ImageLoaderUtils.display(mContext, iv_url_image, list.get(0));
                }
                // The link title is set even when there is no image.
                tv_url_title.setText(item.getTitle());
                break;
            default:
                // The grid receives the full list, which may be empty.
                multiImageView.setList(list);
                break;
        }
    }
}
