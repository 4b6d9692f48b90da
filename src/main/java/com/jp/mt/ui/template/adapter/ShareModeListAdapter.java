/*
 * Shows a row of share-mode choices, each a title, a normal icon, a pressed icon and a mode code,
 * built by static factory methods for each content type, and highlights one chosen position. The
 * choice is kept in SharePrefs as a share type plus an index: each setter rebuilds the list, then
 * setStoreIndex restores the saved index only if the type matches and the index still fits.
 * setMode sends codes 1 to 4 to the image, video, link and images-link setters. A tap stores the
 * new index and passes the item's mode code to the listener, and activeClick sends the current
 * choice again.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.IViewHolder;
import com.jp.mt.c.SharePrefs;
import com.jp.mt.ui.template.bean.ShareMode;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

public class ShareModeListAdapter extends RecyclerView.Adapter<ShareModeListAdapter.ViewHolder> {

    /**
     * Starts as the image-mode list with no optional entries, four items, so the constructor's
     * setStoreIndex check compares against size 4 before any setter runs.
     */
    private List<ShareMode> data = getImageMode(0, 0);
    private Context context;
    /**
     * Position of the highlighted item; it falls back to 0 whenever the saved index is rejected.
     */
    private int selectIndex = 0;
    private int color_n = 0;
    private int color_p = 0;
    private RecyclerView parentRecycler;

    private ShareModeListAdapter.OnItemClickListener onItemClickListener;

    public ShareModeListAdapter(Context context) {
        this.context = context;
        // The unselected and selected title colors are looked up once here, and both fields stay 0
        // until then.
        color_n = context.getResources().getColor(R.color.gray_font_light);
        color_p = context.getResources().getColor(R.color.peach_font_light);
        // Share type 1 is the starting type, so a saved index stored under any other type is
        // dropped here and type 1 is written back.
        setStoreIndex(1);
    }

    public interface OnItemClickListener {
        /**
         * The holder argument is always null from this adapter, and view is null when the call
         * comes from activeClick; Mode is the item's mode code, not its position.
         */
        void OnItemClick(View view, IViewHolder holder, int position, int Mode);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;
    }

    /**
     * 设置全部分享模式
     */
    public void setAllMode(int showLive, int showMiniProgram) {
        // All-mode uses store type 1, the same type that setMode uses for image mode, so a saved
        // index carries between those two lists. For example, an index of 4 saved in all-mode, the
        // video entry with no live item, fails the size-4 check in image mode and resets to 0.
        setData(getAllMode(showLive, showMiniProgram));
        // setStoreIndex must run after setData because it checks the saved index against the size
        // of the new list.
        setStoreIndex(1);
        notifyDataSetChanged();
    }

    public void setData(List<ShareMode> data) {
        // Keeps the given list by reference; later changes to it by the caller show up in the
        // adapter.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 设置ImageMode分享模式
     */
    public void setImageMode(int storeIndex, int showLive, int showMiniProgram) {
        setData(getImageMode(showLive, showMiniProgram));
        setStoreIndex(storeIndex);
        notifyDataSetChanged();
    }

    /**
     * 设置ImagesLinkMode分享模式
     */
    public void setImagesLinkMode(int storeIndex, int showLive, int showMiniProgram) {
        setData(getImagesLinkMode(showLive, showMiniProgram));
        setStoreIndex(storeIndex);
        notifyDataSetChanged();
    }

    /**
     * 设置LinkMode分享模式
     */
    public void setLinkMode(int storeIndex, int showLive, int showMiniProgram) {
        setData(getLinkMode(showLive, showMiniProgram));
        setStoreIndex(storeIndex);
        notifyDataSetChanged();
    }

    /**
     * 设置分享模式
     */
    public void setMode(int mode, int showLive, int showMiniProgram) {
        // Any mode outside 1 to 4 matches no case, leaving the list, selection and stored type
        // unchanged.
        switch (mode) {
            case 1: {
                setImageMode(mode, showLive, showMiniProgram);
            }
            break;
            case 2: {
                setVideoMode(mode, showLive, showMiniProgram);
            }
            break;
            case 3: {
                setLinkMode(mode, showLive, showMiniProgram);
            }
            break;
            case 4: {
                setImagesLinkMode(mode, showLive, showMiniProgram);
            }
            break;
        }
    }

    public void setOnItemClickListener(ShareModeListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置VideoMode分享模式
     */
    public void setVideoMode(int storeIndex, int showLive, int showMiniProgram) {
        setData(getVideoMode(showLive, showMiniProgram));
        setStoreIndex(storeIndex);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ShareMode item = data.get(position);
        holder.tv_title.setText(item.getTitle());
        // Both branches set the icon, color and background, so a recycled holder never keeps the
        // previous item's highlight.
        if (position == selectIndex) {
            holder.imageView.setImageResource(item.getImage_p());
            holder.tv_title.setTextColor(color_p);
            holder.imageView.setBackgroundResource(R.drawable.bg_gray_corner);
        } else {
            holder.imageView.setImageResource(item.getImage_n());
            holder.tv_title.setTextColor(color_n);
            holder.imageView.setBackgroundResource(R.color.white);
        }
        // The captured position is correct at bind time; every change here triggers
        // notifyDataSetChanged, which rebinds and replaces these listeners.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before notifying so the rebind moves the highlight to
                // the tapped item.
                selectIndex = position;
                // The clicked position is handed to SharePrefs.setShareMode. setStoreIndex later reads
                // SharePrefs.getShareMode(context) as the candidate index.
                SharePrefs.setShareMode(context, position);
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, null, position, item.getMode());
                }
            }
        });
    }

    // Restores the saved selection only if it was stored for the same mode and still fits the data.
    private void setStoreIndex(int mode) {
        if (SharePrefs.getShareType(context) != mode) {
            selectIndex = 0;
        } else {
            // For example, with stored type 3 and index 2, setLinkMode(3, 0, 1) builds three items
            // and keeps 2, while setLinkMode(3, 0, 0) builds two and resets to 0.
            if (SharePrefs.getShareMode(context) < data.size()) {
                selectIndex = SharePrefs.getShareMode(context);
            } else {
                selectIndex = 0;
            }
        }
        // Written on every call, so the next setter compares against the type just applied.
        SharePrefs.setShareType(context, mode);
    }

    /**
     * Requires a non-empty list: data.get(selectIndex) throws when the list is empty.
     */
    public void activeClick(){
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(null, null, selectIndex, data.get(selectIndex).getMode());
        }
    }


    /**
     * ImageMode分享模式
     */
    public static List<ShareMode> getImageMode(int showLive, int showMiniProgram) {
        List<ShareMode> model = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Integer> imgs_n = new ArrayList<>();
        List<Integer> imgs_p = new ArrayList<>();
        List<Integer> mode = new ArrayList<>();
        if (showLive == 1) {
            titles.add("直播");
            imgs_n.add(R.drawable.icon_t_6_n);
            imgs_p.add(R.drawable.icon_t_6_p);
            mode.add(7);
        }
        titles.add("单图");
        titles.add("多图");
        titles.add("四宫格");
        titles.add("链接");
        imgs_n.add(R.drawable.icon_t_1_n);
        imgs_n.add(R.drawable.icon_t_mutil_n);
        imgs_n.add(R.drawable.icon_t_4_n);
        imgs_n.add(R.drawable.icon_t_link_n);
        imgs_p.add(R.drawable.icon_t_1_p);
        imgs_p.add(R.drawable.icon_t_mutil_p);
        imgs_p.add(R.drawable.icon_t_4_p);
        imgs_p.add(R.drawable.icon_t_link_p);
        mode.add(1);
        mode.add(2);
        mode.add(3);
        mode.add(5);
        if (showMiniProgram == 1) {
            titles.add("小程序");
            imgs_n.add(R.drawable.icon_t_5_n);
            imgs_p.add(R.drawable.icon_t_5_p);
            mode.add(6);
        }
        // The loop runs over mode.size() and reads the other lists by the same index, so all four
        // lists must stay the same length or get() throws.
        for (int i = 0; i < mode.size(); i++) {
            model.add(new ShareMode(titles.get(i), imgs_n.get(i), imgs_p.get(i), mode.get(i)));
        }
        return model;
    }



    /**
     * all分享模式
     */
    public static List<ShareMode> getAllMode(int showLive, int showMiniProgram) {
        List<ShareMode> model = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Integer> imgs_n = new ArrayList<>();
        List<Integer> imgs_p = new ArrayList<>();
        List<Integer> mode = new ArrayList<>();
        if (showLive == 1) {
            titles.add("直播");
            imgs_n.add(R.drawable.icon_t_6_n);
            imgs_p.add(R.drawable.icon_t_6_p);
            mode.add(7);
        }
        titles.add("单图");
        titles.add("多图");
        titles.add("四宫格");
        titles.add("视频");
        titles.add("链接");
        imgs_n.add(R.drawable.icon_t_1_n);
        imgs_n.add(R.drawable.icon_t_mutil_n);
        imgs_n.add(R.drawable.icon_t_4_n);
        imgs_n.add(R.drawable.icon_t_video_n);
        imgs_n.add(R.drawable.icon_t_link_n);
        imgs_p.add(R.drawable.icon_t_1_p);
        imgs_p.add(R.drawable.icon_t_mutil_p);
        imgs_p.add(R.drawable.icon_t_4_p);
        imgs_p.add(R.drawable.icon_t_video_p);
        imgs_p.add(R.drawable.icon_t_link_p);
        mode.add(1);
        mode.add(2);
        mode.add(3);
        mode.add(4);
        mode.add(5);
        if (showMiniProgram == 1) {
            titles.add("小程序");
            imgs_n.add(R.drawable.icon_t_5_n);
            imgs_p.add(R.drawable.icon_t_5_p);
            mode.add(6);
        }
        for (int i = 0; i < mode.size(); i++) {
            model.add(new ShareMode(titles.get(i), imgs_n.get(i), imgs_p.get(i), mode.get(i)));
        }
        return model;
    }

    /**
     * Video分享模式
     */
    public static List<ShareMode> getVideoMode(int showLive, int showMiniProgram) {
        List<ShareMode> model = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Integer> imgs_n = new ArrayList<>();
        List<Integer> imgs_p = new ArrayList<>();
        List<Integer> mode = new ArrayList<>();
        if (showLive == 1) {
            titles.add("直播");
            imgs_n.add(R.drawable.icon_t_6_n);
            imgs_p.add(R.drawable.icon_t_6_p);
            mode.add(7);
        }
        titles.add("视频");
        titles.add("单图");
        titles.add("链接");
        imgs_n.add(R.drawable.icon_t_video_n);
        imgs_n.add(R.drawable.icon_t_1_n);
        imgs_n.add(R.drawable.icon_t_link_n);
        imgs_p.add(R.drawable.icon_t_video_p);
        imgs_p.add(R.drawable.icon_t_1_p);
        imgs_p.add(R.drawable.icon_t_link_p);
        mode.add(4);
        mode.add(1);
        mode.add(5);
        if (showMiniProgram == 1) {
            titles.add("小程序");
            imgs_n.add(R.drawable.icon_t_5_n);
            imgs_p.add(R.drawable.icon_t_5_p);
            mode.add(6);
        }
        for (int i = 0; i < mode.size(); i++) {
            model.add(new ShareMode(titles.get(i), imgs_n.get(i), imgs_p.get(i), mode.get(i)));
        }
        return model;
    }

    /**
     * 链接分享模式
     */
    public static List<ShareMode> getLinkMode(int showLive, int showMiniProgram) {
        List<ShareMode> model = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Integer> imgs_n = new ArrayList<>();
        List<Integer> imgs_p = new ArrayList<>();
        List<Integer> mode = new ArrayList<>();
        if (showLive == 1) {
            titles.add("直播");
            imgs_n.add(R.drawable.icon_t_6_n);
            imgs_p.add(R.drawable.icon_t_6_p);
            mode.add(7);
        }
        titles.add("链接");
        titles.add("单图");
        imgs_n.add(R.drawable.icon_t_link_n);
        imgs_n.add(R.drawable.icon_t_1_n);
        imgs_p.add(R.drawable.icon_t_link_p);
        imgs_p.add(R.drawable.icon_t_1_p);
        mode.add(5);
        mode.add(1);
        if (showMiniProgram == 1) {
            titles.add("小程序");
            imgs_n.add(R.drawable.icon_t_5_n);
            imgs_p.add(R.drawable.icon_t_5_p);
            mode.add(6);
        }
        for (int i = 0; i < mode.size(); i++) {
            model.add(new ShareMode(titles.get(i), imgs_n.get(i), imgs_p.get(i), mode.get(i)));
        }
        return model;
    }

    /**
     * ImagesLinkMode分享模式
     */
    public static List<ShareMode> getImagesLinkMode(int showLive, int showMiniProgram) {
        List<ShareMode> model = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Integer> imgs_n = new ArrayList<>();
        List<Integer> imgs_p = new ArrayList<>();
        List<Integer> mode = new ArrayList<>();
        if (showLive == 1) {
            titles.add("直播");
            imgs_n.add(R.drawable.icon_t_6_n);
            imgs_p.add(R.drawable.icon_t_6_p);
            mode.add(7);
        }
        titles.add("多图");
        titles.add("链接");
        titles.add("小程序");
        imgs_n.add(R.drawable.icon_t_mutil_n);
        imgs_n.add(R.drawable.icon_t_link_n);
        imgs_n.add(R.drawable.icon_t_5_n);
        imgs_p.add(R.drawable.icon_t_mutil_p);
        imgs_p.add(R.drawable.icon_t_link_p);
        imgs_p.add(R.drawable.icon_t_5_p);
        mode.add(2);
        mode.add(5);
        mode.add(6);
        for (int i = 0; i < mode.size(); i++) {
            model.add(new ShareMode(titles.get(i), imgs_n.get(i), imgs_p.get(i), mode.get(i)));
        }
        return model;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView tv_title;
        private RecyclerView.LayoutParams params;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views come from share_mode_list_item, which onCreateViewHolder inflates.
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public ShareModeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the view itself while the
        // XML layout params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_mode_list_item, parent, false);
        return new ViewHolder(view);
    }
}
