/*
 * Checks how NE_Photo builds its URLs from its two constructors. A single asset URI comes back
 * unchanged from all four getters. A file name plus folder is appended to the URL_BUCKET and
 * URL_AT bases, and each thumbnail getter equals its full counterpart.
 */
package com.next.bean;

import static org.junit.Assert.*;

import com.next.data.NE_Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NE_PhotoTest {

    @Test
    public void assetEntriesAnswerTheirUriHostedOnesBothHosts() throws Exception {
        String uri = "file:///android_asset/APhotoObjects/Ear/a1_zps9gapqulp.png";
        NE_Photo asset = new NE_Photo(uri);
        assertEquals(uri, asset.getUrlThuml());
        assertEquals(uri, asset.getUrlThumlAT());
        assertEquals(uri, asset.getUrlFull());
        assertEquals(uri, asset.getUrlFullAT());

        NE_Photo hosted = new NE_Photo("/a2_zpsp4qp56ci.png", "APhotoObjects/Ear");
        // The name's leading slash is the only separator between folder and file in the expected
        // URL, so the folder is expected to be joined to the name as given.
        assertEquals(NE_Common.URL_BUCKET + "APhotoObjects/Ear/a2_zpsp4qp56ci.png", hosted.getUrlFull());
        assertEquals(NE_Common.URL_AT + "APhotoObjects/Ear/a2_zpsp4qp56ci.png", hosted.getUrlFullAT());
        assertEquals(hosted.getUrlFull(), hosted.getUrlThuml());
        assertEquals(hosted.getUrlFullAT(), hosted.getUrlThumlAT());
        // Only containment of APP_TATTOOC in getUrl is checked, not the URL's exact form.
        assertTrue(new NE_Photo(NE_Common.APP_TATTOO, "PhotoObject/Tattoo").getUrl().contains(NE_Common.APP_TATTOOC));
    }
}
