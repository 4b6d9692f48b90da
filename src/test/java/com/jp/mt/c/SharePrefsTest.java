package com.jp.mt.c;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePrefsTest {

    @Test
    public void settingsStayApartAndUnsetReadsZero() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, SharePrefs.getShareMode(context));

        SharePrefs.setShareMode(context, 3);
        SharePrefs.setPyqNotice(context, 1);

        assertEquals(3, SharePrefs.getShareMode(context));
        assertEquals(0, SharePrefs.getShareType(context));
        assertEquals(1, SharePrefs.getPyqNotice(context));
        // a new helper reads the same stored file, as after a restart
        assertEquals(3, SharePrefs.getInt(SharePrefs.shareModeKey, context.getApplicationContext()));
    }
}
