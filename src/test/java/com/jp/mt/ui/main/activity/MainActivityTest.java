package com.jp.mt.ui.main.activity;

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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomTabsSwitchBetweenGoodsAndMe() {
        TestSupport.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment goods = fragments.findFragmentById(R.id.fl_body);
        assertTrue(goods instanceof GoodsFragment);
        assertTrue(goods.isVisible());

        TestSupport.click(main.findViewById(R.id.tv_main_me));
        Fragment me = fragments.findFragmentById(R.id.fl_body);
        assertTrue(me instanceof MeFragment);
        assertTrue(me.isVisible());
        assertTrue(goods.isHidden());
        assertTrue(main.findViewById(R.id.tv_main_me).isSelected());
        assertFalse(main.findViewById(R.id.tv_main_goods).isSelected());

        TestSupport.click(main.findViewById(R.id.tv_main_goods));
        assertTrue(goods.isVisible());
        assertTrue(me.isHidden());
        assertTrue(main.findViewById(R.id.tv_main_goods).isSelected());
    }
}
