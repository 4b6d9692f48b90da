/*
 * Lists the logged-in user's favourite templates: initView sets up a vertical list with an inline
 * adapter, then posts GetFavoriteList with the company key and user id. A reply with result code 1
 * replaces the list and refreshes the adapter. Any other code leaves the list as it was, and a
 * failed request shows a load-error toast. Each row's holder kind follows the item's view type.
 */
package com.jp.mt.ui.template.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.viewholder.TemplateFavoriteListViewHolder;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite templates, from the server.
 */
public class TemplateFavoriteListFrament extends BaseFragment {
    @Bind(R.id.rv_favorite)
    RecyclerView rv_favorite;
    /**
     * Replaced whole on a successful reply rather than filled; the adapter reads this field on
     * every call, so it sees the new list.
     */
    private List<ProductCard> list = new ArrayList<>();
    private final RecyclerView.Adapter<TemplateFavoriteListViewHolder> adapter = new RecyclerView.Adapter<TemplateFavoriteListViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            // The item's own view type picks which holder create builds for its row.
            return list.get(position).getView_type();
        }

        @Override
        public TemplateFavoriteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder gets this fragment as well as the activity; its row is then forced to
            // full width and wrap-content height.
            TemplateFavoriteListViewHolder holder = TemplateFavoriteListViewHolder.create(getActivity(), viewType, TemplateFavoriteListFrament.this);
            ((RecyclerView.ViewHolder) holder).itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(TemplateFavoriteListViewHolder holder, int position) {
            // The image server URL is handed to the holder together with each item and its
            // position.
            holder.setData(list.get(position), position, AppConfig.imageServerUrl);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.template_favorite_list_frament;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        rv_favorite.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_favorite.setAdapter(adapter);

        RequestParams params = new RequestParams();
        params.put("key", AppConfig.companyKey);
        // Needs a logged-in user: the id comes from the application's user info and is sent as a
        // decimal string.
        params.put("userId", "" + ((AppApplication) getActivity().getApplication()).getUserInfo().getUserId());
        HttpClient.getInstance(getActivity()).post(getActivity(), "GetFavoriteList", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                BaseResult<CommonList<ProductCard>> result = JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<CommonList<ProductCard>>>() {
                        }.getType());
                if (result.getResultCode() == 1) {
                    list = result.getData().getList();
                    // A full refresh, since the old and new lists are different objects.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                Toast.makeText(getActivity(), R.string.common_load_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
