/*
 * Walks the grid collage screen from the main screen's Grid button. Three photos are picked for
 * four cells, and a caption is styled through colour, font, bold, alignment and shadow. A sticker
 * is added, and the saved square is checked by sampling each quadrant, the centre and the bottom
 * band. A second test shows that the chosen caption size, stored under KEY_CAPTION_SIZE, and the
 * typed text reappear in a new grid screen. It also shows that cancelling the pick finishes the
 * screen.
 */
package com.next.main;

import static org.junit.Assert.*;
import static com.next.main.NE_BlurActivityTest.assertNear;
import static com.next.main.NE_BlurActivityTest.started;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.next.Fixtures;
import com.next.collagelib.R;
import com.next.dialog.Dialog_NE_Caption;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NE_GridFrameActivityTest {

    @Before
    public void setUp() {
        Fixtures.mediaStore();
        Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void tap(AdapterView<?> list, int position) {
        // Clicks with a real view from the adapter, passing the position as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Grid button: the grid screen it starts. */
    private NE_GridFrameActivity openGrid() {
        NE_MainActivity main = Robolectric.buildActivity(NE_MainActivity.class).setup().get();
        main.onGridClick(main.findViewById(R.id.tvwCollage));
        return Robolectric.buildActivity(NE_GridFrameActivity.class, started(main, NE_GridFrameActivity.class)).setup().get();
    }

    @Test
    public void gridOfPickedPhotosWithCaptionAndStickerIsSaved() throws Exception {
        Fixtures.photo("blue", Color.BLUE);
        Fixtures.photo("green", Color.GREEN);
        Fixtures.photo("yellow", Color.YELLOW);
        NE_GridFrameActivity grid = openGrid();
        // The grid screen starts the picker on its own, and that queued intent is used to build
        // the picker.
        Intent pick = started(grid, MultiPickActivity.class);
        MultiPickActivity picker = Robolectric.buildActivity(MultiPickActivity.class, pick).setup().get();
        AdapterView<?> photos = (AdapterView<?>) picker.findViewById(R.id.gvPhoto);
        // listed newest first: yellow, green, blue; three photos for four cells
        tap(photos, 2);
        // Tapping positions 2, 1, 0 picks blue, green, yellow in that order, which is the order
        // checked in the saved image's cells.
        tap(photos, 1);
        tap(photos, 0);
        picker.onOkClick(null);
        shadowOf(grid).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        grid.findViewById(R.id.btnCaption).performClick();
        Dialog caption = ShadowDialog.getLatestDialog();
        EditText edt = (EditText) caption.findViewById(R.id.tvw);
        edt.setText("Hello grid");
        caption.findViewById(R.id.btnColor).performClick();
        AdapterView<?> palette = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gvColor);
        // Swatch 1's colour is read from its background drawable rather than hard-coded, and the
        // caption's text colour must equal it later.
        int black = ((ColorDrawable) palette.getAdapter().getView(1, null, palette).getBackground()).getColor();
        // the dialog is near the screen's width, not its title's; the swatches sit on grey, so white shows
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(palette.getRootView().getWidth() * 10 > grid.getWindow().getDecorView().getWidth() * 9);
        assertNotEquals(Color.WHITE, ((ColorDrawable) palette.getBackground()).getColor());
        tap(palette, 1);
        caption.findViewById(R.id.btnF).performClick();
        // Font position 0 is chosen, and the caption's typeface must then be the same object as
        // the edit text's.
        tap((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.lvItem), 0);
        caption.findViewById(R.id.btnB).performClick();
        caption.findViewById(R.id.btnRight).performClick();
        ((CheckBox) caption.findViewById(R.id.tbShadow)).setChecked(true);
        caption.findViewById(R.id.btnOk).performClick();
        TextView tvwCaption = (TextView) grid.findViewById(R.id.tvwCaption);
        assertEquals("Hello grid", tvwCaption.getText().toString());
        assertEquals(black, tvwCaption.getCurrentTextColor());
        assertSame(edt.getTypeface(), tvwCaption.getTypeface());
        assertTrue(tvwCaption.getTypeface().isBold());
        // Right alignment replaces the horizontal gravity while the caption keeps vertical
        // centring.
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, tvwCaption.getGravity());
        assertTrue(tvwCaption.getShadowRadius() > 0);

        grid.findViewById(R.id.btnSticker).performClick();
        tap((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.lvItem), 0);
        // Sticker position 0 is picked, then time is advanced before saving so the pixels read are
        // the sticker's settled ones.
        Fixtures.settle(1000);
        // the sticker's fade-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        grid.findViewById(R.id.btnSave).performClick();
        Intent result = started(grid, NE_ResuitActivity.class);
        assertEquals(new File(com.next.data.NE_Common.getPathToSave(grid)), new File(result.getData().getPath()).getParentFile());
        Bitmap out = BitmapFactory.decodeFile(result.getData().getPath());
        // The output is square, so its width serves both axes. Samples at s/4 and 3s/4 are the
        // centres of a 2x2 layout's cells; for example, s = 800 gives 200 and 600.
        int size = out.getWidth();
        assertNear(out.getPixel(size / 4, size / 4), Color.BLUE);
        assertNear(out.getPixel(size * 3 / 4, size / 4), Color.GREEN);
        // the odd last photo takes its whole row
        assertNear(out.getPixel(size / 4, size * 3 / 4), Color.YELLOW);
        assertNear(out.getPixel(size * 3 / 4, size * 3 / 4), Color.YELLOW);
        int sticker = out.getPixel(size / 2, size / 2);
        // The centre must be strongly red: red over 180, green and blue under 100.
        assertTrue(Integer.toHexString(sticker), Color.red(sticker) > 180 && Color.green(sticker) < 100 && Color.blue(sticker) < 100);
        // black caption text at the bottom right only
        boolean left = false, right = false;
        // Scans the bottom 40 rows, 8 pixels in from each side, for pixels with red under 60.
        // Yellow fills that row and has full red, so such pixels count as caption text, and each
        // one records which half it lies in.
        for (int y = size - 40; y < size; y++)
            for (int x = 8; x < size - 8; x++)
                if (Color.red(out.getPixel(x, y)) < 60) {
                    left |= x < size / 2;
                    right |= x >= size / 2;
                }
        assertTrue(right);
        assertFalse(left);
    }

    @Test
    public void captionSizeIsKeptForTheNextCaptionAndACancelledPickClosesTheGrid() throws Exception {
        NE_GridFrameActivity grid = openGrid();
        grid.findViewById(R.id.btnCaption).performClick();
        Dialog caption = ShadowDialog.getLatestDialog();
        Button size = (Button) caption.findViewById(R.id.btnFSize);
        size.performClick();
        ListView sizes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvItem);
        // Position 7 of the size list is 45. It appears on the button and is written under
        // KEY_CAPTION_SIZE before OK is ever pressed.
        tap(sizes, 7);
        assertEquals(grid.getString(R.string.FontSize) + ": 45", size.getText().toString());
        assertEquals(45, PreferenceManager.getDefaultSharedPreferences(grid).getInt(Dialog_NE_Caption.KEY_CAPTION_SIZE, 0));
        ((EditText) caption.findViewById(R.id.tvw)).setText("kept");
        // Closed without OK, yet the size and the typed text must still carry over.
        caption.findViewById(R.id.btnClose).performClick();

        // A cancelled pick with null data finishes the grid screen.
        shadowOf(grid).receiveResult(started(grid, MultiPickActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(grid.isFinishing());

        NE_GridFrameActivity again = openGrid();
        again.findViewById(R.id.btnCaption).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals(grid.getString(R.string.FontSize) + ": 45", ((Button) next.findViewById(R.id.btnFSize)).getText().toString());
        EditText edt = (EditText) next.findViewById(R.id.tvw);
        assertEquals("kept", edt.getText().toString());
        // The new dialog's edit text is sized 45 in its own units, and the text typed before
        // closing is still there.
        assertEquals(45f, edt.getTextSize(), 0.01f);
        next.findViewById(R.id.btnFSize).performClick();
        sizes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvItem);
        // The size list reopens with 45 as its checked item.
        assertEquals("45", sizes.getItemAtPosition(sizes.getCheckedItemPosition()));
    }
}
