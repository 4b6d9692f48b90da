/*
 * Drives the main screen under Robolectric after logging in user 1. It checks that fl_body starts
 * on a GoodsFragment, and that tapping the me and goods tab views swaps which fragment is visible
 * and which tab is selected. It then checks that recreating the activity leaves exactly one
 * GoodsFragment in its fragment manager.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jp.mt.TestSupport;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.mt.enterprise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomTabsSwitchBetweenGoodsAndMe() {
        TestSupport.login(1);
        // setup() takes the activity through create, start and resume, so the first fragment
        // transaction has run before fl_body is queried.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment goods = fragments.findFragmentById(R.id.fl_body);
        assertTrue(goods instanceof GoodsFragment);
        assertTrue(goods.isVisible());

        TestSupport.click(main.findViewById(R.id.tv_main_me));
        Fragment me = fragments.findFragmentById(R.id.fl_body);
        assertTrue(me instanceof MeFragment);
        assertTrue(me.isVisible());
        // The goods fragment is hidden rather than replaced, which is why the same goods instance
        // is checked again after switching back.
        assertTrue(goods.isHidden());
        assertTrue(main.findViewById(R.id.tv_main_me).isSelected());
        assertFalse(main.findViewById(R.id.tv_main_goods).isSelected());

        TestSupport.click(main.findViewById(R.id.tv_main_goods));
        assertTrue(goods.isVisible());
        assertTrue(me.isHidden());
        assertTrue(main.findViewById(R.id.tv_main_goods).isSelected());

        // recreated (rotation), it shows the restored goods list rather than a second one
        fragments = controller.recreate().get().getSupportFragmentManager();
        // Counting GoodsFragments by type over getFragments catches a new one added next to the
        // restored one. The count must be exactly 1.
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof GoodsFragment).count());
    }
}
