/*
 * Exercises NE_BlurActivity as reached from the main screen's Blur button through
 * MultiPickActivity. Saving writes a JPEG into getPathToSave and opens NE_ResuitActivity on it. A
 * 240x180 photo comes out 240x240, with the sharp photo centred over a blurred copy that fills the
 * bands. A one-colour photo keeps its colour at full strength. An unreadable path or an empty pick
 * finishes the screen with the getphotofail toast.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.GridView;
import android.widget.SeekBar;

import com.next.Fixtures;
import com.next.collagelib.R;
import com.next.data.NE_Common;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NE_BlurActivityTest {

    @Before
    public void setUp() {
        Fixtures.mediaStore();
        Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void assertNear(int pixel, int color) {
        // Passes when each RGB channel of pixel is within 11 of color's, which tolerates JPEG and
        // blur error. Alpha is ignored, and the failure message is the pixel in hex.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(color)) < 12
                && Math.abs(Color.green(pixel) - Color.green(color)) < 12 && Math.abs(Color.blue(pixel) - Color.blue(color)) < 12);
    }

    /** The next start of that screen, passing over others the app started meanwhile (the main screen's video ad). */
    static Intent started(Activity activity, Class<?> screen) {
        // Each getNextStartedActivity call removes an intent from the queue, so skipped intents
        // are gone. Asking twice for the same screen needs two starts.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            if (intent.getComponent().getClassName().equals(screen.getName()))
                return intent;
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** Blur button, then the first photo in the app's own picker (or OK with none): the blur screen started for it. */
    private NE_BlurActivity openBlur(boolean choose) {
        NE_MainActivity main = Robolectric.buildActivity(NE_MainActivity.class).setup().get();
        main.onBlurClick(main.findViewById(R.id.tvwBlur));
        Intent pick = started(main, MultiPickActivity.class);
        MultiPickActivity picker = Robolectric.buildActivity(MultiPickActivity.class, pick).setup().get();
        // choose taps grid item 0 with a null view. Otherwise OK is pressed with nothing picked.
        if (choose)
            ((GridView) picker.findViewById(R.id.gvPhoto)).performItemClick(null, 0, 0);
        else
            picker.onOkClick(null);
        // The picker's result is delivered to the main screen by hand, as if the picker had
        // finished, and main then starts the blur screen from it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return Robolectric.buildActivity(NE_BlurActivity.class, started(main, NE_BlurActivity.class)).setup().get();
    }

    /** Taps Save: the result screen opens on a new JPEG in the save folder; its pixels. */
    private Bitmap save(NE_BlurActivity blur) {
        blur.findViewById(R.id.btnSave).performClick();
        File file = new File(started(blur, NE_ResuitActivity.class).getData().getPath());
        // The result intent's data path is the saved file, which must sit directly in the save
        // folder.
        assertEquals(new File(NE_Common.getPathToSave(blur)), file.getParentFile());
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Test
    public void blurSavesThePhotoInASquareOverItsBlurredCopy() throws Exception {
        // 240x180, left half red, right half blue
        Uri uri = Fixtures.photo("halves", Color.RED);
        Bitmap halves = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(halves).drawRect(120, 0, 240, 180, blue);
        // Overwrites the fixture's file with the two-colour JPEG at quality 95, so the picked
        // entry decodes to this image.
        try (FileOutputStream out = new FileOutputStream(Fixtures.file(uri))) {
            halves.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        NE_BlurActivity blur = openBlur(true);
        Bitmap out = save(blur);
        // The square's side equals the photo's width here, leaving (240 - 180) / 2 = 30 rows of
        // band above and below the photo.
        assertEquals(240, out.getWidth());
        assertEquals(240, out.getHeight());
        // the photo, sharp, in the middle rows 30..209
        assertNear(out.getPixel(114, 120), Color.RED);
        assertNear(out.getPixel(126, 120), Color.BLUE);
        // the bands above and below: the same halves, blurred across the split
        for (int y : new int[] {10, 230}) {
            assertNear(out.getPixel(10, y), Color.RED);
            assertNear(out.getPixel(230, y), Color.BLUE);
            // At column 114 in the bands, the blur mixes in blue across the split. The pixel
            // therefore needs red over 100 and blue over 40 rather than pure red.
            int edge = out.getPixel(114, y);
            assertTrue(Integer.toHexString(edge), Color.red(edge) > 100 && Color.blue(edge) > 40);
        }

        blur.findViewById(R.id.btnBack).performClick();
        assertTrue(blur.isFinishing());
    }

    @Test
    public void blurOfOneColourStaysThatColourAndAnUnreadablePhotoOrEmptyPickCloses() throws Exception {
        int colour = 0xFF3366CC;
        Fixtures.photo("plain", colour);
        NE_BlurActivity blur = openBlur(true);
        SeekBar strength = (SeekBar) blur.findViewById(R.id.sbBlur);
        // Maximum strength is the hardest case for keeping a flat colour flat.
        strength.setProgress(strength.getMax());
        Bitmap out = save(blur);
        // Samples every sixth pixel in both directions across the whole saved square, bands
        // included.
        for (int y = 0; y < out.getHeight(); y += 6)
            for (int x = 0; x < out.getWidth(); x += 6)
                assertNear(out.getPixel(x, y), colour);

        // Two copies of a path with no file behind it, in the same two-element LISTPHOTO form the
        // gallery test passes with a real photo.
        Intent broken = new Intent().putExtra("LISTPHOTO", new String[] {"/sdcard/none.jpg", "/sdcard/none.jpg"});
        NE_BlurActivity none = Robolectric.buildActivity(NE_BlurActivity.class, broken).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.getphotofail), ShadowToast.getTextOfLatestToast());

        // Reset so the following toast check cannot pass on the previous toast.
        ShadowToast.reset();
        NE_BlurActivity empty = openBlur(false);
        assertTrue(empty.isFinishing());
        assertEquals(empty.getString(R.string.getphotofail), ShadowToast.getTextOfLatestToast());
    }
}
