/*
 * Exercises MtDatabaseHelper's product QR code records and download records against the
 * application's database. isProductQrCodeChanged compares the given fields with the row stored for
 * a data id. getFilePathByDataId and getDownloadPath read back the saved file paths.
 */
package com.jp.mt.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MtDatabaseHelperTest {
    private final MtDatabaseHelper db = new MtDatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void productQrCodeIsUnchangedOnlyForTheSameFields() {
        // No row is saved yet for id "9", so the check reports a change.
        assertTrue(db.isProductQrCodeChanged("9", "Tea", 9.9f, 7, "http://s/9"));
        db.saveProductQrCode("9", "Tea", 9.9f, 7, "/qr/9.jpg", "http://s/9");

        assertFalse(db.isProductQrCodeChanged("9", "Tea", 9.9f, 7, "http://s/9"));
        // Each of these four calls alters one field (the title, the price 9.9 to 10, the int 7 to
        // 8, the URL), and each change alone makes the check report a change.
        assertTrue(db.isProductQrCodeChanged("9", "Tea 2", 9.9f, 7, "http://s/9"));
        assertTrue(db.isProductQrCodeChanged("9", "Tea", 10f, 7, "http://s/9"));
        assertTrue(db.isProductQrCodeChanged("9", "Tea", 9.9f, 8, "http://s/9"));
        assertTrue(db.isProductQrCodeChanged("9", "Tea", 9.9f, 7, "http://s/10"));
        assertEquals("/qr/9.jpg", db.getFilePathByDataId("9"));

        // an empty stored title or url counts as unchanged
        db.saveProductQrCode("9", null, 12f, 7, "/qr/9b.jpg", null);
        // The price 12 and the int 7 match the stored row, and only the title and URL differ,
        // which are ignored when stored empty.
        assertFalse(db.isProductQrCodeChanged("9", "Any", 12f, 7, "http://any"));
    }

    @Test
    public void downloadPathIsFoundByLink() {
        db.saveDownload("9", "http://s/v.mp4", "/d/v1.mp4");
        // A second save for the same link is accepted, and the lookup returns the later path
        // /d/v2.mp4.
        db.saveDownload("9", "http://s/v.mp4", "/d/v2.mp4");

        assertEquals("/d/v2.mp4", db.getDownloadPath("http://s/v.mp4"));
        // An unknown link gives an empty string, not null.
        assertEquals("", db.getDownloadPath("http://s/other.mp4"));
    }
}
