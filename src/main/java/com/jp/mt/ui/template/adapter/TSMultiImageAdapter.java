/*
 * Shows ShareImage items as square image cells sized to a quarter of the screen width, loading
 * each thumbnail through Glide from root plus its thumb path. getView reuses rows through a
 * tag-held ViewHolderContent, then sizes and loads the image; cells take no click action. setList
 * swaps the list without notifyDataSetChanged, so callers must refresh afterwards.
 */
package com.jp.mt.ui.template.adapter;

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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.enterprise.R;

import java.util.ArrayList;

/**
 * 多图展示模版
 */
public class TSMultiImageAdapter extends BaseAdapter {
	/**
	 * Replaced by the caller's list in the constructor, so the two share it; a null list makes
	 * getCount throw NullPointerException.
	 */
	private java.util.List<ShareImage> list = new ArrayList<ShareImage>();
	private Context context;
	private String root="";
	/**
	 * The 300 default is always overwritten by the only constructor.
	 */
	private int imageWidth=300;
	public TSMultiImageAdapter(Context context, java.util.List<ShareImage> list, String root){
		this.context = context;
		this.root=root;
		this.list=list;
		// The cast truncates: a SCREEN_WIDTH of 1080 gives 270, used for both width and height.
		imageWidth=(int) (AppConstants.SCREEN_WIDTH*0.25);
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
		return position;
	}


	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolderContent holder = null;
		if (view == null) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.ts_multi_image_item, null);

			holder = new ViewHolderContent();

			holder.iv_image=(ImageView)view.findViewById(R.id.iv_image);
			view.setTag(holder);
		} else {
			holder = (ViewHolderContent) view
					.getTag();
		}
		ShareImage image = list.get(position);
		// Requires iv_image's parent in ts_multi_image_item to be a LinearLayout, otherwise this
		// cast throws ClassCastException.
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)holder.iv_image.getLayoutParams();
		layoutParams.width=imageWidth;
		layoutParams.height=imageWidth;
		holder.iv_image.setLayoutParams(layoutParams);
		final ProgressBar loading=new ProgressBar(context);
		// DiskCacheStrategy.ALL caches both the source data and the resized result;
		// thumbnail(0.1f) below shows a tenth-size copy until the full image loads.
		RequestBuilder requestBuilder=Glide.with(context).load(root+image.getThumb_path()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_empty_picture);
		requestBuilder.thumbnail(0.1f);
		// Returning false leaves setting the image or error drawable on the target to Glide.
		requestBuilder.listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				loading.setVisibility(View.GONE);
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				loading.setVisibility(View.GONE);
				return false;
			}
		});
		requestBuilder.into(holder.iv_image);
		holder.iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return view;
	}
	public void setList(ArrayList<ShareImage> clist){
		this.list=clist;
	}
	public class ViewHolderContent {
		private ImageView iv_image;
	}
}
