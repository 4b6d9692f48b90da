/*
 * Declares the MVP pieces of template sharing: listing a goods' templates (returned as raw text),
 * loading one template as a ProductCard, and logging a share. The Model declares no methods.
 */
package com.jp.mt.ui.template.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

/**
 * 模板分享: the goods' templates, a template's content and the share logs.
 */
public interface TemplateContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnTemplateList(String result);

        void returnTemplateData(ProductCard product);

        void returnSubmitOrderSingleResult(String url, String productType);

        void returnSubmitShareLogsResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void GetTemplateByGoodsId(Context context, int goodsId, int userId);

        public abstract void getTemplateRequest(Context context, int templateId, int userId);

        /**
         * Records one share with its goods, template and brand ids and its share type and mode
         * numbers; the reply reaches returnSubmitShareLogsResult as text.
         */
        public abstract void submitShareLogs(Context context, int userId, String title, int goodsId, int templateId,
                                             int brandId, int shareType, int shareMode);
    }
}
