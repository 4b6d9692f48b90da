/*
 * Checks that tapping one thumbnail in the share-image grid adapter opens the big-image pager with
 * the original path of every image in the list and the tapped index. Robolectric records the
 * started intent, so the test can read its extras instead of showing the pager.
 */
package com.jp.mt.ui.template.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.TestSupport;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.enterprise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareImageGridAdapterTest {

    @Test
    public void aTappedImageOpensAllOriginalsAtItsPosition() {
        // The root ends in a slash, so each expected URL is the root followed directly by a file
        // name, for example root + "b_big.jpg".
        String root = TestSupport.server().url() + "files/";
        List<ShareImage> images = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            ShareImage image = new ShareImage();
            image.setThumb_path(name + ".jpg");
            image.setOriginal_path(name + "_big.jpg");
            images.add(image);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareImageGridAdapter adapter = new ShareImageGridAdapter(activity, images, root);

        // Position 1 is the second image, "b". The expected extras are both originals in list
        // order plus position 1, so the pager gets the whole set but opens at the tapped item.
        adapter.getView(1, null, new GridView(activity)).findViewById(R.id.iv_image).performClick();
        // Robolectric returns null here when no activity was started, so a click that launches
        // nothing fails on the next line with a NullPointerException rather than an assertion
        // message.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImagePagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(root + "a_big.jpg", root + "b_big.jpg"), started.getStringArrayListExtra("imgurls"));
        assertEquals(1, started.getIntExtra("position", -1));
    }
}
