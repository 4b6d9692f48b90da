/*
 * Shows a product card's images in a grid and lets the user pick them again. initView reads the
 * ProductCard from the "product" argument, turns every image into a picker entry, and preselects
 * the first nine, which also fill the grid's list. Tapping the choose button re-marks the picker
 * entries against the grid's current list and passes them to choosePhotoByDatas. returnImage then
 * replaces the grid's list with the picked images, refreshes the adapter and hands the list to
 * TempletActivity through setListDownloadImage.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.adapter.TSMultiImageAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图片
 */
public class TSMultiFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.tv_choose_image)
    ImageView iv_choose_image;

    private TempletActivity activity;
    private ProductCard item;

    private TSMultiImageAdapter adapter;
    /**
     * datas holds one picker entry per product image. list holds the images currently shown in the
     * grid, and the adapter is built from it.
     */
    private List<MediaDataBean> datas=new ArrayList<>();
    private ArrayList<ShareImage> list=new ArrayList<>();

    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    protected void initView() {
       initParams();
        item = (ProductCard) getArguments().getSerializable("product");


        // For example, with 12 images datas gets entries temp0 to temp11. Entries 0 to 8 are
        // marked selected and added to list, and entries 9 to 11 stay unselected.
        for (int i=0;i<item.getImg_list().size();i++){
            MediaDataBean bean = new MediaDataBean();
            bean.setThumbnailPath(item.getImg_list().get(i).getThumb_path());
            bean.setMediaPath(item.getImg_list().get(i).getOriginal_path());
            bean.setImageId("temp"+i);
            if (i<9){
                list.add(item.getImg_list().get(i));
                bean.setSelected(1);
            }
            datas.add(bean);
        }

        activity = (TempletActivity) getActivity();
        adapter=new TSMultiImageAdapter(getContext(), list,"");
        gridView.setAdapter(adapter);
        iv_choose_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each flag is rebuilt by matching the entry's media path against the original
                // paths in list. When list is empty, the existing flags are left unchanged.
                if (list.size()>0){
                    for (int i=0;i<datas.size();i++){
                        datas.get(i).setSelected(0);
                        for (int n=0;n<list.size();n++){
                            if (datas.get(i).getMediaPath().equals(list.get(n).getOriginal_path())){
                                datas.get(i).setSelected(1);
                            }
                        }

                    }
                }
                choosePhotoByDatas(datas);
            }
        });
    }


    @Override
    public void returnImage(List<MediaDataBean> paths) {
        // A null or empty pick result leaves the grid and the activity's list untouched.
        if(paths!=null&&paths.size()>0){
            paths.get(0).getMediaPath();
            // The picked images fully replace the previous contents rather than being appended to
            // them.
            list.clear();
            for(int i=0;i<paths.size();i++){
                ShareImage image = new ShareImage();
                image.setOriginal_path(paths.get(i).getMediaPath());
                image.setThumb_path(paths.get(i).getThumbnailPath());
                list.add(image);
            }
            adapter.setList(list);
            adapter.notifyDataSetChanged();
            ((TempletActivity) getActivity()).setListDownloadImage(list);

        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.ts_multi_frament;
    }

    @Override
    public void initPresenter() {
    }

}
