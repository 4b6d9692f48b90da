/*
 * Home screen with two bottom tabs, the goods list and the member's page, backed by the tabs
 * array. initView wires each tab view to showTab, swaps in any fragments the manager restored
 * under tags "tab0" and "tab1", and then shows tab 0. showTab adds a fragment the first time its
 * tab is chosen and afterwards only shows or hides it, so each fragment keeps its state while
 * hidden.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.mt.enterprise.R;

/**
 * The home screen: bottom tabs for the goods list and the member's page; a tab's fragment is
 * added the first time it is chosen.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order must match tabViews in initView: 0 is goods, 1 is me. Fresh instances are made on
     * every creation and replaced by restored ones when present.
     */
    private final Fragment[] tabs = {new GoodsFragment(), new MeFragment()};
    private View[] tabViews;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.main_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarDarkFont(this, true);
        tabViews = new View[]{findViewById(R.id.tv_main_goods), findViewById(R.id.tv_main_me)};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            // after a recreation, the fragments the manager restored serve the tabs
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                // Without this swap, a recreated activity would add a second fragment on top of
                // the one the manager restored.
                tabs[i] = restored;
            }
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Selection, show and hide all happen in one transaction, so only the chosen fragment is
        // visible once it commits.
        for (int i = 0; i < tabs.length; i++) {
            tabViews[i].setSelected(i == index);
            if (i == index) {
                if (tabs[i].isAdded()) {
                    transaction.show(tabs[i]);
                } else {
                    // The tag "tab" + i is what initView looks up after a recreation.
                    transaction.add(R.id.fl_body, tabs[i], "tab" + i);
                }
            } else if (tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commit();
    }
}
