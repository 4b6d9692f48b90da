/*
 * Backs a grid of ShareImage thumbnails: each cell loads root plus the image's thumb path through
 * Glide, square-sized from AppConstants.SCREEN_WIDTH, with a placeholder and a 10% thumbnail pass.
 * Tapping a cell builds URLs of root plus original path for every image and opens
 * BigImagePagerActivity at the tapped position. The list reference is shared with the caller and
 * can be swapped with setList, which does not notify the view.
 */
package com.jp.mt.ui.template.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

public class ShareImageGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty initializer is replaced by the constructor argument, and getCount calls size() on
     * it, so a null list passed in fails on the first count.
     */
    private List<ShareImage> list = new ArrayList<>();
    /**
     * Joined to each path by plain string concatenation, so any separator between root and path
     * must already be in one of them.
     */
    private String root;
    private int imageWidth = 300;

    public ShareImageGridAdapter(Context context, List<ShareImage> images, String root) {
        this.context = context;
        this.root=root;
        this.list = images;
        // Cells are square at 30% of AppConstants.SCREEN_WIDTH, truncated to int; for example 1080 gives 324.
        imageWidth = (int) (AppConstants.SCREEN_WIDTH * 0.3);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and do not stay with an image
        // when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolderContent holder;
        // Standard convertView reuse: a new row is inflated and its holder stored as the tag only
        // when there is no view to recycle.
        if (view == null) {
            // Inflating with a null parent drops the root element's XML layout params; the
            // ImageView's own params from its parent inside the layout are kept.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.template_gv_item, null);
            holder = new ViewHolderContent();
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolderContent) view.getTag();
        }
        final ShareImage info = list.get(position);
        // The cast requires iv_image's parent in template_gv_item to be a LinearLayout. Width and
        // height both get imageWidth, for example 324 on a 1080-wide screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv_image.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth;
        holder.iv_image.setLayoutParams(layoutParams);
        final ProgressBar loading=new ProgressBar(context);
        RequestBuilder request = Glide.with(context).load(root+info.getThumb_path()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_empty_picture);
        // Requests a copy at 10% of the target size to show while the full image loads.
        request.thumbnail(0.1f);
        request.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loading.setVisibility(View.GONE);
                // Returning false in both callbacks lets Glide go on with its default handling,
                // setting the resource or the error and placeholder drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                loading.setVisibility(View.GONE);
                return false;
            }
        });
        request.into(holder.iv_image);
        // The listener is set again on every bind so the captured position matches the cell's
        // current item, not the one the recycled view last showed.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> imgs = new ArrayList<String>();
                // The URL list is rebuilt from the current list on each tap, so it always mirrors
                // the data at click time.
                for (int j = 0; j < list.size(); j++) {
                    imgs.add(root+list.get(j).getOriginal_path());
                }
                // The cast requires the Context given to the constructor to be an Activity.
                BigImagePagerActivity.startImagePagerActivity((Activity) context, imgs, position);
            }
        });
        return view;
    }


    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void setList(ArrayList<ShareImage> list) {
        this.list = list;
    }
    public class ViewHolderContent {
        private ImageView iv_image;
    }
}
