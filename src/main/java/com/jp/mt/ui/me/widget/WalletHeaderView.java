/*
 * A vertical, horizontally centred LinearLayout that inflates me_wallet_header into itself and
 * looks up its avatar, name, balance and deposit views once in the constructor. setData then fills
 * those views and can be called again to refresh them.
 */
package com.jp.mt.ui.me.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.mt.enterprise.R;

/**
 * Head of the wallet list: the user's avatar and name, balance and deposit.
 */
public class WalletHeaderView extends LinearLayout {
    private final ImageView ivHead;
    private final TextView tvName, tvAmount, tvDeposit;

    public WalletHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflating with this view as the root attaches the layout's views as children, which is
        // why findViewById on this view finds them on the next lines.
        inflate(context, R.layout.me_wallet_header, this);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvDeposit = (TextView) findViewById(R.id.tv_deposit);
    }

    /**
     * The deposit is formatted into the wallet_deposit string rather than shown bare; the avatar
     * is loaded as a round image through ImageLoaderUtils.
     */
    public void setData(String amount, String depositAmount, String nickName, String headImgUrl) {
        tvAmount.setText(amount);
        tvDeposit.setText(getContext().getString(R.string.wallet_deposit, depositAmount));
        tvName.setText(nickName);
        ImageLoaderUtils.displayRound(getContext(), ivHead, headImgUrl);
    }
}
