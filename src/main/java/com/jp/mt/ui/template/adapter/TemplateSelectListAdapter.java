/*
 * Lists TemplateMode entries in a RecyclerView, each showing its cover image and source title, and
 * keeps one selected position highlighted. Clicking an item's image records the position, rebinds
 * every row so the old highlight is cleared, and then tells the optional listener. setData swaps
 * the list and rebinds all rows but keeps the selected index.
 */
package com.jp.mt.ui.template.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.IViewHolder;
import com.bumptech.glide.Glide;
import com.jp.mt.ui.template.bean.TemplateMode;
import com.mt.enterprise.R;

import java.util.List;

public class TemplateSelectListAdapter extends RecyclerView.Adapter<TemplateSelectListAdapter.ViewHolder> {

	/**
	 * Starts at 0, so the first item is highlighted before any click; if setData brings fewer
	 * items, no row matches it.
	 */
	private int currentPostion=0;
	private List<TemplateMode> data;
	private RecyclerView parentRecycler;
	public TemplateSelectListAdapter(List<TemplateMode> data) {
		this.data = data;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		parentRecycler = recyclerView;
	}

	public void setData(List<TemplateMode> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public interface OnItemClickListener{
		/**
		 * Clicks from this adapter pass null for view and Holder, so only position carries
		 * information.
		 */
		void OnItemClick(View view, IViewHolder Holder, int position);
	}
	private OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener=onItemClickListener;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final TemplateMode mode = data.get(position);
		Glide.with(holder.itemView.getContext()).load(mode.getCover_img()).into(holder.imageView);
		// Both branches set the background because rows are recycled and would otherwise keep
		// another item's highlight.
		if(position==currentPostion){
			holder.fl_main.setBackgroundResource(R.drawable.border_corner_cover_peach_light);
		}else{
			holder.fl_main.setBackgroundResource(R.color.main_bg_gray);
		}
		holder.tv_source_title.setText(mode.getSource_title());
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the value captured at bind time; notifyDataSetChanged rebinds all
				// rows, refreshing both the highlight and these captured values.
				currentPostion=position;
				notifyDataSetChanged();
				if(onItemClickListener!=null){
					onItemClickListener.OnItemClick(null,null,position);
				}
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.template_select_item, parent, false);
		final ViewHolder vh = new ViewHolder(itemView);
		return vh;
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ImageView imageView;
		private FrameLayout fl_main;
		private TextView tv_source_title;
		private RecyclerView.LayoutParams params;

		public ViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.iv_image);
			fl_main=(FrameLayout)itemView.findViewById(R.id.fl_main);
			tv_source_title=(TextView)itemView.findViewById(R.id.tv_source_title);
		}

		@Override
		public void onClick(View v) {
		}

	}
}
