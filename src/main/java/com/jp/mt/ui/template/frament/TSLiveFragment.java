package com.jp.mt.ui.template.frament;

import com.jp.mt.ui.template.bean.ProductCard;

/**
 * 直播间: the goods' live room card (its cover and description) with the code of its page.
 */
public class TSLiveFragment extends TSMiniFragment {

    @Override
    protected void initView() {
        initParams();
        item = (ProductCard) getArguments().getSerializable("product");
        show(item.getLive_cover_image(), item.getLive_broadcast_desc(), item.getTitle());
    }
}
