/*
 * Shows ShareImage items as square image cells in a list-style view, loading each thumbnail
 * through Glide from root plus its thumb path. getView reuses rows through a tag-held
 * ViewHolderContent, sizes the image to imageWidth, wires the click callback and applies
 * showRefreshIcon. replaceImage and setRefreshIconVisibility change that state and call
 * notifyDataSetChanged so visible cells rebind. setList does not notify, so callers must refresh
 * after it.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.enterprise.R;

import java.util.ArrayList;

/**
 * 四张图展示模版
 */
public class TSFourImageAdapter extends BaseAdapter {
	/**
	 * The constructor stores the caller's list itself, so adapter and caller share one list; a
	 * null list makes getCount throw NullPointerException.
	 */
	private java.util.List<ShareImage> list = new ArrayList<ShareImage>();
	private Context context;
	private String root="";
	/**
	 * Pixel size used for both width and height, so cells are square; it is 288, or 463 when the
	 * constructor gets isBig.
	 */
	private int imageWidth=288;
	private boolean showRefreshIcon=true;
	public TSFourImageAdapter(Context context, java.util.List<ShareImage> list, String root,boolean isBig){
		this.context = context;
		this.root=root;
		this.list=list;
		if(isBig){
			imageWidth=463;
		}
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
	public View getView(final int position, View view, final ViewGroup viewGroup) {
		ViewHolderContent holder = null;
		if (view == null) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.ts_four_image_item, null);

			holder = new ViewHolderContent();

			holder.iv_image=(ImageView)view.findViewById(R.id.iv_image);
			holder.iv_refresh=(ImageView)view.findViewById(R.id.iv_refresh);
			view.setTag(holder);
		} else {
			holder = (ViewHolderContent) view
					.getTag();
		}

		ShareImage image = list.get(position);
		// The cast assumes iv_image's parent in ts_four_image_item is a FrameLayout; any other
		// parent type throws ClassCastException here.
		FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) holder.iv_image.getLayoutParams();
		layoutParams.width=imageWidth;
		layoutParams.height=imageWidth;
		holder.iv_image.setLayoutParams(layoutParams);
		final ProgressBar loading=new ProgressBar(context);
		// The URL is plain concatenation, so root "img/" and thumb path "a.jpg" load "img/a.jpg";
		// the placeholder shows until a result arrives.
		RequestBuilder requestBuilder= Glide.with(context).load(root+image.getThumb_path()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_empty_picture);
		requestBuilder.thumbnail(0.1f);
		// Both callbacks return false, which lets Glide still set the result or error drawable on
		// the target itself.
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
		// A new listener is set on every bind so a recycled view reports its current position, not
		// the one it was created for.
		holder.iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onItemClickListener!=null){
					onItemClickListener.OnItemClick(position);
				}
			}
		});
		// Both branches are needed because a recycled view keeps the previous item's visibility.
		if(showRefreshIcon) {
			holder.iv_refresh.setVisibility(View.VISIBLE);
		}else{
			holder.iv_refresh.setVisibility(View.GONE);
		}
		return view;
	}
	/**
	 * Indices at or past the end are ignored, while a negative one reaches list.set and throws
	 * IndexOutOfBoundsException. The new item uses path for both thumb and original, and getView
	 * still prefixes root to it.
	 */
	public void replaceImage(String path,int index){
		if(index>=list.size()){
			return;
		}
		ShareImage image=new ShareImage();
		image.setThumb_path(path);
		image.setOriginal_path(path);
		list.set(index,image);
		notifyDataSetChanged();
	}
	public void setList(ArrayList<ShareImage> clist){
		this.list=clist;
	}
	public class ViewHolderContent {
		private ImageView iv_image;
		private ImageView iv_refresh;
	}
	public interface OnItemClickListener{
		void OnItemClick(int position);
	}
	private TSFourImageAdapter.OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(TSFourImageAdapter.OnItemClickListener onItemClickListener){
		this.onItemClickListener=onItemClickListener;
	}

    public void setRefreshIconVisibility(boolean show) {
		this.showRefreshIcon=show;
		notifyDataSetChanged();
    }
}
