/*
 * Shows the company's goods as an endless list and adds goods to the cart. initView binds the list
 * to an adapter over datas and loads page 1; later pages load when the user scrolls to the footer.
 * The footer's status acts as the lock: loadGoods sets it to LOADING before posting, and each
 * answer sets it back to GONE or, after an empty page, to THE_END. A good page is appended to
 * datas and moves mStartPage on by one. The list request and the static addShoppingCart share
 * params, which reads the application's user.
 */
package com.jp.mt.ui.main.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.viewholder.ClassifyProductListViewHolder;
import com.jp.mt.ui.main.viewholder.GoodsListViewHolder;
import com.jp.mt.ui.main.viewholder.IndexFlListViewHolder;
import com.jp.mt.ui.main.viewholder.MarketProductListViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods tab: the company's goods page by page (GetProductList), each row in the holder its
 * view_type names (2 floor, 3 market, 4 classify, else goods row); a row's add button puts that
 * goods in the member's cart (AddShoppingCart).
 */
public class GoodsFragment extends com.jaydenxiao.common.base.BaseFragment implements GoodsBarListener {
    @Bind(R.id.ll_title)
    LinearLayout ll_title;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.irc)
    IRecyclerView irc;

    /**
     * Every card loaded so far, page after page; GoodsListAdapter reads it directly and nothing
     * here clears it.
     */
    private final List<ProductCard> datas = new ArrayList<>();
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /** Next page to request. */
    private int mStartPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_fragment;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingTop(getContext(), ll_title);
        ImageLoaderUtils.display(getContext(), iv_logo, AppConfig.companyLogoIndex);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        irc.setAdapter(adapter);
        irc.setOnLoadMoreListener(new com.aspsine.irecyclerview.OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // Only a GONE footer may start a request: LOADING means one is already out and
                // THE_END means an empty page was seen, so scrolling neither doubles requests nor
                // asks past the end.
                if (irc.getStatus() == LoadMoreFooterView.Status.GONE) {
                    loadGoods();
                }
            }
        });
        // Page 1 is loaded at once; every later page comes through the listener above.
        loadGoods();
    }

    /**
     * Builds the fields both requests send: the company key and the user's id as a string. It is
     * static and takes an Activity so that addShoppingCart, which has no fragment, can use it; it
     * expects the application to hold a user.
     */
    private static RequestParams params(Activity activity) {
        RequestParams params = new RequestParams();
        params.put("key", AppConfig.companyKey);
        params.put("userId", "" + ((AppApplication) activity.getApplication()).getUserInfo().getUserId());
        return params;
    }

    private void loadGoods() {
        // Set before posting so that the load-more check stays closed until the answer comes back.
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        RequestParams params = params(getActivity());
        params.put("pageIndex", "" + mStartPage);
        HttpClient.getInstance(getContext()).post(getContext(), "GetProductList", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                BaseResult<CommonList<ProductCard>> result = JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<CommonList<ProductCard>>>() {
                        }.getType());
                // Any result code other than 1 is a refusal: the footer goes back to GONE so a
                // later scroll asks for the same page again, and the server's description is
                // shown.
                if (result.getResultCode() != 1) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    ((BaseActivity) getActivity()).showTopMsg(result.getResultDesc());
                    return;
                }
                List<ProductCard> list = result.getData().getList();
                datas.addAll(list);
                adapter.notifyDataSetChanged();
                // The page moves on only after a good answer. Example: once pages 1 and 2 have
                // loaded, mStartPage is 3; if page 3 then fails, it stays 3 and is asked for
                // again.
                mStartPage++;
                // an empty page ends the list
                irc.setLoadMoreStatus(list.isEmpty() ? LoadMoreFooterView.Status.THE_END : LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                // A failed request also reopens the footer and leaves mStartPage unchanged, so the
                // same page is retried on the next scroll.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                ((BaseActivity) getActivity()).showTopMsg(getString(R.string.common_load_error));
            }
        });
    }

    /**
     * The GoodsBarListener callback; the image view is not used, and only the goods id is passed
     * on.
     */
    @Override
    public void onAddShoppingCart(int goodsId, ImageView imageView) {
        addShoppingCart((BaseActivity) getActivity(), goodsId);
    }

    /** Puts a goods in the user's cart; the server's answer shows on the activity's top bar. */
    public static void addShoppingCart(final BaseActivity activity, int goodsId) {
        RequestParams params = params(activity);
        params.put("goods_id", "" + goodsId);
        HttpClient.getInstance(activity).post(activity, "AddShoppingCart", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                // The server's description is shown whatever the result code; nothing in the list
                // changes.
                BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
                activity.showTopMsg(result.getResultDesc());
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                activity.showTopMsg(activity.getString(R.string.common_load_error));
            }
        });
    }

    /**
     * Hands each card's view_type to RecyclerView as the view type, so rows are only recycled into
     * a holder of their own kind.
     */
    private class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            return datas.get(position).getView_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Example: view_type 3 makes a MarketProductListViewHolder, while 0, 1 or any value
            // not listed falls through to the plain goods row.
            switch (viewType) {
                case 2:
                    holder = IndexFlListViewHolder.create(getContext(), viewType, GoodsFragment.this, GoodsFragment.this);
                    break;
                case 3:
                    holder = MarketProductListViewHolder.create(getContext(), viewType, GoodsFragment.this);
                    break;
                case 4:
                    holder = ClassifyProductListViewHolder.create(getContext(), viewType, GoodsFragment.this);
                    break;
                default:
                    holder = GoodsListViewHolder.create(getContext(), viewType, GoodsFragment.this, GoodsFragment.this);
            }
            // the rows are inflated without a parent: full width
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProductCard item = datas.get(position);
            // Each view type maps to one holder class above, so testing the class picks the same
            // branch the type did; the last cast assumes every other holder is a goods row.
            if (holder instanceof IndexFlListViewHolder) {
                ((IndexFlListViewHolder) holder).setData(item, position, AppConfig.imageServerUrl);
            } else if (holder instanceof MarketProductListViewHolder) {
                ((MarketProductListViewHolder) holder).setData(item, position, AppConfig.imageServerUrl);
            } else if (holder instanceof ClassifyProductListViewHolder) {
                ((ClassifyProductListViewHolder) holder).setData(item, position, AppConfig.imageServerUrl);
            } else {
                ((GoodsListViewHolder) holder).setData(item, position, AppConfig.imageServerUrl);
            }
        }
    }
}
