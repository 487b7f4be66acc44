/*
 * Opens NE_GalleryActivity from the main screen's gallery button. With nothing saved it shows
 * tvwNoPhoto and an empty grid. While the gallery is paused, one file is saved each through
 * NE_Fun_ItemActivity.saveToSdCard, the blur screen and the grid screen. After resume, the grid
 * must list all three newest first by last-modified time, and tapping one opens NE_ResuitActivity
 * on that file.
 */
package com.next.main;

import static org.junit.Assert.*;
import static com.next.main.NE_BlurActivityTest.started;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import com.next.Fixtures;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.funstion.NE_Fun_ItemActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NE_GalleryActivityTest {

    /** Taps the screen's Save: the saved file the result screen is opened on. */
    private static File saveOn(Activity screen) {
        // Works for any screen whose Save button is btnSave and which starts NE_ResuitActivity
        // with the file as data. Any queued starts before that one are consumed.
        screen.findViewById(R.id.btnSave).performClick();
        return new File(started(screen, NE_ResuitActivity.class).getData().getPath());
    }

    @Test
    public void galleryListsTheSavedPhotosNewestFirst() throws Exception {
        Fixtures.mediaStore();
        Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String photo = Fixtures.file(Fixtures.photo("red", Color.RED)).getPath();
        NE_MainActivity main = Robolectric.buildActivity(NE_MainActivity.class).setup().get();
        main.onGalleryClick(main.findViewById(R.id.tvwPhotoSaved));
        ActivityController<NE_GalleryActivity> controller = Robolectric.buildActivity(NE_GalleryActivity.class,
                started(main, NE_GalleryActivity.class)).setup();
        NE_GalleryActivity gallery = controller.get();
        GridView grid = (GridView) gallery.findViewById(R.id.gvPhoto);
        assertEquals(0, grid.getCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.tvwNoPhoto).getVisibility());
        // The gallery stays paused while files are saved, so the later resume has to pick them up.
        controller.pause();

        // the editor's save, then the blur screen's, then the grid screen's
        Bitmap edited = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // saveToSdCard is called on a newly constructed NE_Fun_ItemActivity with the gallery as
        // context, a generated file name and null as the last argument. Its returned path names
        // the file.
        File editor = new File(new NE_Fun_ItemActivity().saveToSdCard(gallery, NE_Common.getPathToSave(gallery),
                NE_Common.getPathShort(gallery), NE_Fun_ItemActivity.getfileName(), edited, null).getPath());
        Intent toBlur = new Intent().putExtra("LISTPHOTO", new String[] {photo, photo});
        File blur = saveOn(Robolectric.buildActivity(NE_BlurActivity.class, toBlur).setup().get());
        NE_GridFrameActivity gridScreen = Robolectric.buildActivity(NE_GridFrameActivity.class).setup().get();
        Intent picked = new Intent().putExtra("all_path", new String[] {photo});
        // The grid screen starts MultiPickActivity itself, and an all_path array with one photo is
        // delivered as the picker's result without building the picker.
        shadowOf(gridScreen).receiveResult(started(gridScreen, MultiPickActivity.class), Activity.RESULT_OK, picked);
        File collage = saveOn(gridScreen);
        // Setting modification times 20 and 10 seconds apart fixes the expected order, collage
        // then blur then editor, however quickly the saves ran.
        long now = System.currentTimeMillis();
        editor.setLastModified(now - 20000);
        blur.setLastModified(now - 10000);
        collage.setLastModified(now);

        controller.resume();
        assertEquals(View.GONE, gallery.findViewById(R.id.tvwNoPhoto).getVisibility());
        assertEquals(3, grid.getCount());
        // Grid items are File objects, compared to the saved files by equality.
        assertEquals(collage, grid.getItemAtPosition(0));
        assertEquals(blur, grid.getItemAtPosition(1));
        assertEquals(editor, grid.getItemAtPosition(2));

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // Position 1 holds the blur file, so the result screen must open on it.
        assertEquals(blur.getPath(), started(gallery, NE_ResuitActivity.class).getData().getPath());

        gallery.findViewById(R.id.btnBack).performClick();
        assertTrue(gallery.isFinishing());
    }
}
