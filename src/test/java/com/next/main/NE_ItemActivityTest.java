/*
 * Drives the photo editor the way a user would, with Robolectric. Each test opens it on a solid
 * blue photo, taps entries of the function list, and picks from the grid of the dialog each entry
 * opens. It then checks the layer list, the ImageViews stacked in the panel and the rendered
 * picture. All helpers read views from the activity kept in `ed`, so `open` must run before any of
 * them. The editor posts delayed work, so every action is followed by `settle`, which moves the
 * looper clock and wall time forward together. Colour checks go through `near`, which accepts
 * colours within a tolerance instead of demanding exact equality.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.next.Fixtures;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.data.NE_Mana_Sticker;
import com.next.data.NE_Mana_Style;
import com.next.dialog.Dialog_NE_Confirm;
import com.next.dialog.Dialog_NE_Frames;
import com.next.dialog.Dialog_NE_PickImage;
import com.next.dialog.Dialog_NE_SMS;
import com.next.funstion.NE_Fun_Pref;
import com.next.store.NE_Store_Common;
import com.next.stubs.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NE_ItemActivityTest {
    private NE_ItemActivity ed;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        NE_Common.isLoadFromBucket = true;
        NE_Store_Common.appCenter = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Opens the editor on a blue photo as NE_MainActivity does. */
    private void open(boolean firstLaunch) throws Exception {
        open(firstLaunch, false);
    }

    /** shared: the photo comes as another app shares it, a content uri in EXTRA_STREAM. */
    private void open(boolean firstLaunch, boolean shared) throws Exception {
        // The media store, the blue photo and both storage permissions are in place before the
        // activity exists, so its start-up finds the permissions already granted.
        Fixtures.mediaStore();
        Uri photo = Fixtures.photo("base", Color.BLUE);
        Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Only a non-first launch presets KEY_SHOWFRAMES_START to false. Left unset, the editor
        // opens its frames dialog on start and clears the flag itself, as
        // hairOpensOnFirstLaunchAndAPickAddsASticker checks.
        if (!firstLaunch)
            new NE_Fun_Pref(RuntimeEnvironment.getApplication()).set("KEY_SHOWFRAMES_START", false);
        // Two forms of ACTION_SEND carry the same photo. The shared form has type image/jpeg and
        // the content uri in EXTRA_STREAM; the other puts a file uri of the photo's file in the
        // intent data.
        Intent send = shared ? new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photo)
                : new Intent(Intent.ACTION_SEND, Uri.fromFile(Fixtures.file(photo)));
        // setClass makes the implicit send intent explicit for NE_ItemActivity. setup() takes it
        // through create, start and resume, and the 1500 ms settle lets its posted loading finish.
        ed = Robolectric.buildActivity(NE_ItemActivity.class, send
                .setClass(RuntimeEnvironment.getApplication(), NE_ItemActivity.class)).setup().get();
        settle(1500);
    }

    /** Fixtures.settle with the looper clock moving on: the editor posts delayed work. */
    private static void settle(long ms) throws InterruptedException {
        // Works in 50 ms slices. Each slice idles the main looper 50 ms ahead, running whatever
        // falls due, then sleeps 50 ms of wall time. For example, settle(300) makes six rounds and
        // advances both clocks by 300 ms.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Taps the entry of the function list with this label. */
    private void tap(int label) throws Exception {
        // The list's first child holds a row of entries. Each entry is matched by the text of its
        // R.id.name view against the label's string, so only labels actually shown in that row can
        // be tapped.
        ViewGroup hl = (ViewGroup) ed.findViewById(R.id.listFuntion);
        ViewGroup row = (ViewGroup) ((ViewGroup) hl.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (ed.getString(label).contentEquals(((TextView) row.getChildAt(i).findViewById(R.id.name)).getText())) {
                row.getChildAt(i).performClick();
                settle(300);
                return;
            }
        }
        // Fails loudly when no entry carries the label, instead of letting the test go on with
        // nothing tapped.
        fail("no entry " + ed.getString(label));
    }

    /**
     * Reads the grid of whichever dialog showed last, so it is valid only while the picking dialog
     * is still the latest one.
     */
    private GridView grid() { return (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.lvItem); }

    private void pick(int pos) throws Exception {
        // A fresh view is built for the position and clicked with position and id both equal to
        // pos. The 800 ms settle lets the picked image load into its new layer.
        grid().performItemClick(grid().getAdapter().getView(pos, null, grid()), pos, pos);
        settle(800);
    }

    /** Picks a sticker: the new top layer shows the cell's image. */
    private void pickSticker(int pos) throws Exception {
        // The cell's middle colour is read before the pick, since the pick can close the dialog
        // that owns the grid. Afterwards the new top layer's middle must be near that colour.
        int shown = mid(cell(pos));
        pick(pos);
        assertTrue(near(mid(bitmap(top())), shown));
    }

    /** The grid cell's image as shown. */
    private Bitmap cell(int pos) throws Exception {
        // The adapter may fill the ImageView after getView returns, hence the settle before its
        // bitmap is read.
        View v = grid().getAdapter().getView(pos, null, grid());
        settle(500);
        return bitmap((ImageView) v.findViewById(R.id.img));
    }

    private ListView layers() { return (ListView) ed.findViewById(R.id.lv); }

    /**
     * Turns an adapter position into a child index, because the ListView only has children for
     * rows on screen. The result is null for a position that is off screen.
     */
    private View row(int pos) { return layers().getChildAt(pos - layers().getFirstVisiblePosition()); }

    private boolean isCurrent(int pos) {
        // The current layer is marked by its drag handle's background. The check compares the
        // resource that background was created from with R.drawable.ico_hand_pes.
        return shadowOf(row(pos).findViewById(R.id.drag_handle).getBackground()).getCreatedFromResId() == R.drawable.ico_hand_pes;
    }

    /** Taps an item of the layer's menu: 0 rotate, 1 flip vertical, 2 flip horizontal, 3 delete. */
    private void menu(int layer, int item) throws Exception {
        // The edit button opens a popup window whose R.id.tracks group holds the items in the
        // order given above.
        row(layer).findViewById(R.id.btnEdit).performClick();
        View items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) items.findViewById(R.id.tracks)).getChildAt(item).performClick();
        settle(300);
    }

    private ViewGroup panel() { return (ViewGroup) ed.findViewById(R.id.panelc); }

    /**
     * Layers are the panel's children in drawing order, so the last child is the topmost layer.
     */
    private ImageView top() { return (ImageView) panel().getChildAt(panel().getChildCount() - 1); }

    /**
     * Throws ClassCastException when the drawable is not a BitmapDrawable, and
     * NullPointerException when there is none.
     */
    private static Bitmap bitmap(ImageView v) { return ((BitmapDrawable) v.getDrawable()).getBitmap(); }

    /** The picture as the user sees it (and as Save draws it). */
    private Bitmap picture() {
        // Renders the main panel into a new ARGB bitmap of its laid-out size. Before layout the
        // width or height is 0 and createBitmap throws.
        View main = ed.findViewById(R.id.mainpanelc);
        Bitmap b = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);
        main.draw(new Canvas(b));
        return b;
    }

    private static int mid(Bitmap b) { return b.getPixel(b.getWidth() / 2, b.getHeight() / 2); }

    private static boolean near(int c, int color) {
        // Matches only pixels that are mostly opaque (alpha above 200) and whose summed channel
        // distance is under 50. For example, rgb(220,40,45) against rgb(216,43,43) gives 4+3+2=9,
        // which matches.
        return Color.alpha(c) > 200 && Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color))
                + Math.abs(Color.blue(c) - Color.blue(color)) < 50;
    }

    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (near(b.getPixel(x, y), color))
                    n++;
        return n;
    }

    /** Sends a touch event to v, one (x, y) pair a finger. */
    private static void touch(View v, int action, float... xy) {
        // Pointers get ids 0..n-1 in pair order. An odd trailing coordinate is dropped by the
        // integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
            pc[i].pressure = 1;
        }
        // Down time and event time are both now. Pressure 1 and the touchscreen source make each
        // pointer look like a finger.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** Add Photo; the picker's crop writes a photo green on the left, red on the right. */
    private void addPhoto() throws Exception {
        // The editor starts ACTION_PICK with an EXTRA_OUTPUT uri. The test plays the picker and
        // its crop by writing a 240x180 JPEG to that path and answering RESULT_OK.
        tap(R.string.AddPhoto);
        ShadowActivity.IntentForResult pick = shadowOf(ed).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Bitmap b = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Canvas c = new Canvas(b);
        // The clip limits drawColor to the left 120 columns, leaving the rest red.
        c.clipRect(0, 0, 120, 180);
        c.drawColor(Color.GREEN);
        Uri out = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, f);
        }
        shadowOf(ed).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        settle(1000);
        // The returned photo is offered in a Dialog_NE_PickImage, and its positive button adds it
        // as a layer. addPhotoAddsASecondPhoto shows it arrives at half size, 120x90.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof Dialog_NE_PickImage);
        d.findViewById(R.id.dialog_positive).performClick();
        settle(300);
    }

    /** Taps Save, then the confirm dialog's button (0: no dialog expected); the file shown by the result screen. */
    private File save(int button) throws Exception {
        // A second save asks through Dialog_NE_Confirm whether to replace the earlier file. Both
        // button texts are compared upper-cased, as the dialog shows them.
        ed.findViewById(R.id.btnSave).performClick();
        settle(200);
        if (button != 0) {
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d instanceof Dialog_NE_Confirm);
            assertEquals(ed.getString(R.string.Replace).toUpperCase(Locale.US), text(d, R.id.dialog_positive));
            assertEquals(ed.getString(R.string.Savetonewphoto).toUpperCase(Locale.US), text(d, R.id.dialog_negative));
            d.findViewById(button).performClick();
        }
        // The long settle covers writing the JPEG. The result screen is then started with
        // ACTION_SEND, and the returned File is taken from the path of its data uri.
        settle(2500);
        Intent result = shadowOf(ed).getNextStartedActivity();
        assertEquals(NE_ResuitActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, result.getAction());
        return new File(result.getData().getPath());
    }

    private static String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

    private Dialog back() throws Exception {
        // Sends only a key-down. The return value is the latest dialog, which may be an older one
        // if back showed none.
        ed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(200);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void photoOpensAsTheBase() throws Exception {
        // Both intent forms are tried in one test; each must give exactly one layer, a blue
        // picture and no dialog showing.
        for (boolean shared : new boolean[] { false, true }) {
            open(false, shared);
            assertEquals(1, layers().getCount());
            assertTrue(near(mid(picture()), Color.BLUE));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void hairOpensOnFirstLaunchAndAPickAddsASticker() throws Exception {
        open(true);
        settle(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof Dialog_NE_Frames && d.isShowing());
        assertEquals(NE_Mana_Style.listStyleToc().size(), grid().getCount());
        // The frames dialog has already turned the first-launch flag off by itself, so it will not
        // open again on the next start.
        assertFalse(new NE_Fun_Pref(ed).getBoolean("KEY_SHOWFRAMES_START", true));
        pickSticker(0);
        assertFalse(d.isShowing());
        assertEquals(2, layers().getCount());
    }

    @Test
    public void categoriesOpenTheirGridsAndPicksAddStickers() throws Exception {
        open(false);
        tap(R.string.Recent);
        // Nothing has been picked yet, so Recent shows a toast instead of a grid.
        assertEquals("List recent is empty.", ShadowToast.getTextOfLatestToast());
        int[] names = {R.string.Hat, R.string.Glasses, R.string.Beard, R.string.Hand, R.string.Ear};
        int[] sizes = {NE_Mana_Style.listStyleMu().size(), NE_Mana_Style.listStyleGlass().size(),
                NE_Mana_Style.listStyleRau().size(), NE_Mana_Style.listHand().size(), NE_Mana_Style.listEar().size()};
        for (int i = 0; i < names.length; i++) {
            tap(names[i]);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(sizes[i], grid().getCount());
        }
        pickSticker(sizes[4] - 1); // hosted
        tap(R.string.Hat);
        pickSticker(0); // asset
        assertEquals(3, layers().getCount());
        tap(R.string.Recent);
        // Recent now holds exactly the two stickers picked above, and picking one of them adds a
        // fourth layer.
        assertEquals(2, grid().getCount());
        pickSticker(1);
        assertEquals(4, layers().getCount());
    }

    @Test
    public void freeStickerPackAddsASticker() throws Exception {
        open(false);
        tap(R.string.Flower);
        assertEquals(NE_Mana_Sticker.listStickyFlower().size(), grid().getCount());
        pickSticker(1);
        assertEquals(2, layers().getCount());
    }

    @Test
    public void textAddsABubbleWithTheText() throws Exception {
        open(false);
        tap(R.string.Text);
        Dialog list = ShadowDialog.getLatestDialog();
        // Position 2 of the text list gives black text, checked below by counting black pixels in
        // the new layer.
        pick(2); // black text
        Dialog sms = ShadowDialog.getLatestDialog();
        assertTrue(sms instanceof Dialog_NE_SMS);
        ((EditText) sms.findViewById(R.id.tvw)).setText("Hello hair");
        sms.findViewById(R.id.dialog_positive).performClick();
        settle(300);
        // Confirming the text closes both the text dialog and the list that opened it.
        assertFalse(sms.isShowing() || list.isShowing());
        assertEquals(2, layers().getCount());
        assertTrue(count(bitmap(top()), Color.BLACK) > 20);
    }

    @Test
    public void borderAndEffectChangeThePicture() throws Exception {
        open(false);
        tap(R.string.Border);
        pick(1);
        assertTrue(near(picture().getPixel(1, 1), Color.rgb(216, 43, 43)));
        tap(R.string.Effect);
        pick(1);
        assertFalse(near(mid(picture()), Color.BLUE));
        // An effect brings up the alpha seek bar. At progress 0 the picture's middle is blue
        // again, as if no effect were applied.
        SeekBar alpha = (SeekBar) ed.findViewById(R.id.sbAlPha);
        assertEquals(View.VISIBLE, alpha.getVisibility());
        alpha.setProgress(0);
        assertTrue(near(mid(picture()), Color.BLUE));
        tap(R.string.Effect);
        // Effect item 0 hides both the seek bar and the overlay panel.
        pick(0);
        assertEquals(View.GONE, alpha.getVisibility());
        assertEquals(View.GONE, ed.findViewById(R.id.overlaypanel).getVisibility());
    }

    @Test
    public void paintAddsTheDrawing() throws Exception {
        open(false);
        tap(R.string.paint);
        Dialog paint = ShadowDialog.getLatestDialog();
        // Save stays hidden while the paint dialog is open and comes back after its positive
        // button.
        assertEquals(View.GONE, ed.findViewById(R.id.btnSave).getVisibility());
        View canvas = ((ViewGroup) paint.findViewById(R.id.panelPaint)).getChildAt(0);
        // A single horizontal stroke through the middle runs from the left edge to the right edge.
        // The result is counted as red pixels in the picture.
        float y = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, 0, y);
        touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() / 2f, y);
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth(), y);
        paint.findViewById(R.id.dialog_positive).performClick();
        settle(300);
        assertEquals(View.VISIBLE, ed.findViewById(R.id.btnSave).getVisibility());
        assertEquals(2, layers().getCount());
        assertTrue(count(picture(), Color.RED) > 50);
    }

    @Test
    public void addPhotoAddsASecondPhoto() throws Exception {
        open(false);
        addPhoto();
        assertEquals(2, layers().getCount());
        Bitmap b = bitmap(top());
        // The 240x180 photo is added at half size, 120x90. Green x=10 lies in its left half and
        // red x=110 in its right.
        assertEquals(120, b.getWidth());
        assertTrue(near(b.getPixel(10, 45), Color.GREEN) && near(b.getPixel(110, 45), Color.RED));
    }

    @Test
    public void layerMovesScalesAndRotatesByTouch() throws Exception {
        open(false);
        tap(R.string.Hat);
        pick(0);
        ImageView layer = top();
        float[] m0 = new float[9], m = new float[9];
        // One finger pressed at (60,100) and moved to (110,130) must translate the image matrix by
        // exactly (50,30).
        touch(layer, MotionEvent.ACTION_DOWN, 60, 100);
        layer.getImageMatrix().getValues(m0);
        touch(layer, MotionEvent.ACTION_MOVE, 110, 130);
        layer.getImageMatrix().getValues(m);
        assertEquals(50, m[Matrix.MTRANS_X] - m0[Matrix.MTRANS_X], 0.01);
        assertEquals(30, m[Matrix.MTRANS_Y] - m0[Matrix.MTRANS_Y], 0.01);
        // The index of the finger that changed goes into the action's pointer-index bits, so these
        // actions refer to pointer 1.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(layer, MotionEvent.ACTION_POINTER_DOWN | second, 110, 130, 310, 130);
        // The second finger moves from (310,130) to (410,280) while the first stays. The gap grows
        // from 200 to about 335 (x1.68), and the line between them turns about 26.6 degrees.
        for (int i = 1; i <= 10; i++)
            touch(layer, MotionEvent.ACTION_MOVE, 110, 130, 310 + 10 * i, 130 + 15 * i);
        touch(layer, MotionEvent.ACTION_POINTER_UP | second, 110, 130, 410, 280);
        touch(layer, MotionEvent.ACTION_UP, 110, 130);
        layer.getImageMatrix().getValues(m);
        // The scale is the length of the matrix's first column and the angle its atan2, so the
        // thresholds of 1.2 and 20 degrees leave room below 1.68 and 26.6.
        assertTrue(Math.hypot(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y]) > 1.2);
        assertTrue(Math.abs(Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]))) > 20);
    }

    @Test
    public void layerMenuFlipsRotatesAndDeletes() throws Exception {
        open(false);
        addPhoto();
        // Flip horizontal swaps the halves. Rotating then makes the bitmap 90 wide with the red
        // half on top at (45,10), and a vertical flip brings green there.
        menu(1, 2);
        Bitmap b = bitmap(top());
        assertTrue(near(b.getPixel(10, 45), Color.RED) && near(b.getPixel(110, 45), Color.GREEN));
        menu(1, 0);
        b = bitmap(top());
        assertEquals(90, b.getWidth());
        assertTrue(near(b.getPixel(45, 10), Color.RED));
        menu(1, 1);
        assertTrue(near(bitmap(top()).getPixel(45, 10), Color.GREEN));
        View photo = top();
        // Delete must remove both the list row and the layer's ImageView from the panel.
        menu(1, 3);
        assertEquals(1, layers().getCount());
        assertEquals(-1, panel().indexOfChild(photo));
    }

    @Test
    public void hideToggleHidesTheLayerList() throws Exception {
        open(false);
        View toggle = ed.findViewById(R.id.btnhidelayer);
        toggle.performClick();
        assertEquals(View.GONE, layers().getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, layers().getVisibility());
    }

    @Test
    public void saveWritesAJpegAndOpensTheResult() throws Exception {
        open(false);
        // With nothing saved before, no confirm dialog is expected. After a save, back finishes
        // the editor without asking.
        File saved = save(0);
        assertEquals(new File(NE_Common.getPathToSave(ed)), saved.getParentFile());
        assertTrue(near(mid(BitmapFactory.decodeFile(saved.getPath())), Color.BLUE));
        back();
        assertTrue(ed.isFinishing());
    }

    @Test
    public void backWithUnsavedWorkAsks() throws Exception {
        open(false);
        tap(R.string.Hair);
        pick(0);
        Dialog d = back();
        // Unsaved work makes back ask first. Its positive button, Keep editing, leaves the editor
        // open.
        assertEquals(ed.getString(R.string.Keepediting).toUpperCase(Locale.US), text(d, R.id.dialog_positive));
        d.findViewById(R.id.dialog_positive).performClick();
        assertFalse(ed.isFinishing());
        save(0);
        // A change after the save counts as unsaved again, so back asks once more. The negative
        // button closes the editor.
        menu(1, 0); // rotate, after the save
        d = back();
        assertTrue(d.isShowing());
        d.findViewById(R.id.dialog_negative).performClick();
        assertTrue(ed.isFinishing());
    }

    @Test
    public void saveAgainReplacesOrSavesUnderANewName() throws Exception {
        open(false);
        File first = save(0);
        long size = first.length();
        tap(R.string.Flower);
        pick(0);
        // Replace rewrites the same file, whose length changes with the added flower. Save to new
        // photo writes a second file beside it, and both remain.
        assertEquals(first, save(R.id.dialog_positive));
        assertNotEquals(size, first.length());
        File other = save(R.id.dialog_negative);
        assertNotEquals(first, other);
        assertTrue(first.exists() && other.exists());
    }

    @Test
    public void reorderKeepsLayerListAndPanelInStep() throws Exception {
        open(false);
        tap(R.string.Hat);
        pick(0);
        tap(R.string.Hat);
        pick(1);
        // After each move, panel child i must show the same image as list row i, compared by
        // middle colour.
        int[][] moves = {{2, 1}, {2, 0}, {0, 2}, {1, 2}, {1, 0}};
        for (int[] mv : moves) {
            ((DragSortListView) layers()).moveItem(mv[0], mv[1]);
            settle(300);
            List<ImageView> drawn = new ArrayList<>();
            // Panel children without a drawable are skipped, leaving exactly the three layers.
            for (int i = 0; i < panel().getChildCount(); i++)
                if (((ImageView) panel().getChildAt(i)).getDrawable() != null)
                    drawn.add((ImageView) panel().getChildAt(i));
            assertEquals(3, drawn.size());
            for (int i = 0; i < 3; i++)
                assertEquals(mid(bitmap(drawn.get(i))), mid(bitmap((ImageView) row(i).findViewById(R.id.img))));
        }
    }

    @Test
    public void deletePicksTheNextCurrentLayer() throws Exception {
        open(false);
        // Three hats on the photo make four layers, and the newest, at position 3, is current.
        for (int i = 0; i < 3; i++) {
            tap(R.string.Hat);
            pick(i);
        }
        assertTrue(isCurrent(3));
        // Tapping a row's image makes that layer current.
        row(2).findViewById(R.id.img).performClick();
        settle(200);
        assertTrue(isCurrent(2) && !isCurrent(3));
        // Deleting current layer 2 of four leaves the layer now at 2 current. Deleting it again,
        // now the last row, moves current to 1. Deleting 0 leaves that layer, now at 0, current.
        menu(2, 3);
        assertEquals(3, layers().getCount());
        assertTrue(isCurrent(2));
        menu(2, 3);
        assertTrue(isCurrent(1));
        menu(0, 3);
        assertTrue(isCurrent(0));
    }

    @Test
    public void recentListIsDeduplicatedAndCappedAt50() throws Exception {
        // The recent list is read from a serialized ArrayList in the file named by
        // getRecentFileName under Android/data. Writing 49 Hat entries first leaves room for
        // exactly one more.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data");
        dir.mkdirs();
        try (ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(
                new File(dir, NE_Common.getRecentFileName(RuntimeEnvironment.getApplication()))))) {
            o.writeObject(new ArrayList<>(NE_Mana_Style.listStyleMu().subList(0, 49)));
        }
        open(false);
        tap(R.string.Hat);
        // Hat item 10 is already among the 49, so picking it moves it to the front without adding
        // an entry, and the count stays 49.
        Bitmap picked = cell(10);
        pick(10);
        tap(R.string.Recent);
        assertEquals(49, grid().getCount());
        assertTrue(picked.sameAs(cell(0)));
        // Two new Hair picks would make 51 distinct entries, but the list is capped at 50, with
        // the latest pick first.
        for (int i = 0; i < 2; i++) {
            tap(R.string.Hair);
            picked = cell(i);
            pick(i);
        }
        tap(R.string.Recent);
        assertEquals(50, grid().getCount());
        assertTrue(picked.sameAs(cell(0)));
    }
}
