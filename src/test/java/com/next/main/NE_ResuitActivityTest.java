/*
 * Robolectric tests of the result screen shown after a photo is saved. A plain host Activity saves
 * a bitmap through NE_Fun_ItemActivity.saveToSdCard, NE_Fun_ResuitActivity.start launches the
 * screen from that host, and the test builds NE_ResuitActivity from the intent the host's shadow
 * recorded. Buttons are found by their visible label by walking the view tree, and intents the
 * screen starts are read back from its shadow, with chooser intents unwrapped to the real target.
 * Shared files are read back through the app's FileProvider to prove the content uri points at the
 * saved JPEG. A last test checks that only paths inside the save folder can be shared or deleted.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.Fixtures;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.dialog.Dialog_NE_Confirm;
import com.next.dialog.Dialog_NE_DetailFile;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_ResuitActivity;
import com.next.store.NE_Store_Common;
import com.next.stubs.ContentServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NE_ResuitActivityTest {
    /**
     * A bare Activity that saves the photo and launches the result screen; its shadow records the
     * intent the screen is built from.
     */
    private Activity editor;
    /**
     * The file openSaved wrote, kept for the existence, size and path checks.
     */
    private File saved;
    /**
     * Set only by the promotions test; tearDown stops it when set.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        NE_Store_Common.appCenter = null;
        // The support FileProvider keeps the roots it parsed in a static cache for the process, as
        // a device's external storage never moves; Robolectric gives each test a storage folder of
        // its own, so the roots cached by an earlier test would be another test's folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible before it can be read
        // and cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // A new host per test, so no started intent from a previous test is left in its shadow.
        editor = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Saves a red 240x180 photo as the editor does and opens the result screen on it. */
    private NE_ResuitActivity openSaved() {
        // A 240x180 bitmap gives a 4:3 ratio that the preview and details checks rely on.
        Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Uri uri = new NE_Fun_ItemActivity().saveToSdCard(editor, NE_Common.getPathToSave(editor),
                NE_Common.getPathShort(editor), "photo1.jpg", bitmap, null);
        // The returned uri's path is the file on storage, used both to open the screen and to
        // check the file later.
        saved = new File(uri.getPath());
        return open(uri.getPath());
    }

    private NE_ResuitActivity open(String path) {
        // The screen is built from the exact intent start put on the host, so its extras are the
        // ones the real launch passes.
        NE_Fun_ResuitActivity.start(editor, path);
        return Robolectric.buildActivity(NE_ResuitActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    /** Taps the button labelled with the string res, as the user does. */
    private static void tap(Activity activity, int label) {
        // A label with no matching Button gives null from find, and the click then fails with a
        // NullPointerException.
        find(activity.getWindow().getDecorView(), activity.getString(label)).performClick();
    }

    /**
     * Depth-first search that returns the first Button whose text equals the label; views that are
     * not Buttons never match, even with the same text, and null means no match anywhere in the
     * tree.
     */
    private static View find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Object owner, int id) {
        // owner must be an Activity or a Dialog; anything else fails the cast.
        View v = owner instanceof Activity ? ((Activity) owner).findViewById(id) : ((Dialog) owner).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The intent the chooser the screen started offers. */
    private static Intent chosen(Activity activity, String action) {
        // Consumes the next started intent, which must be a chooser carrying the real intent under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    /** A uri of the app's FileProvider that reads back the saved photo. */
    private void assertProviderUri(Uri uri) throws Exception {
        assertEquals("content", uri.getScheme());
        assertEquals("com.next.womanhairstyles.provider", uri.getAuthority());
        // Decoding through the content resolver proves the provider resolves the uri to the saved
        // file: a wrong root or file would give no 240x180 image.
        try (InputStream in = editor.getContentResolver().openInputStream(uri)) {
            Bitmap read = BitmapFactory.decodeStream(in);
            assertEquals(240, read.getWidth());
            assertEquals(180, read.getHeight());
        }
    }

    @Test
    public void showsThePreviewNameAndFolder() throws Exception {
        NE_ResuitActivity result = openSaved();
        // Gives the preview time to load before it is read.
        Fixtures.settle(500);
        assertEquals("photo1.jpg", text(result, R.id.tvwName));
        assertEquals(new File(NE_Common.getPathToSave(editor)).getPath() + "/", text(result, R.id.tvwPath));
        Bitmap preview = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.img1)).getDrawable()).getBitmap();
        // The preview is scaled to a third of the display height with the photo's ratio kept: a
        // height of 600 gives a width of 600 * 240 / 180 = 800, and the delta of 1 allows for
        // rounding.
        int h = result.getResources().getDisplayMetrics().heightPixels / 3;
        assertEquals(h, preview.getHeight());
        assertEquals(h * 240 / 180, preview.getWidth(), 1);
        // The centre pixel is compared with margins because JPEG compression does not keep pure
        // red exactly.
        int pixel = preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16);
    }

    @Test
    public void shareSendsTheJpegThroughTheProvider() throws Exception {
        NE_ResuitActivity result = openSaved();
        tap(result, R.string.Share);
        Intent send = chosen(result, Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        // The read grant is what lets the receiving app open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertProviderUri(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsAttachesTheJpegThroughTheProvider() throws Exception {
        NE_ResuitActivity result = openSaved();
        tap(result, R.string.SetAs);
        Intent attach = chosen(result, Intent.ACTION_ATTACH_DATA);
        assertEquals("image/jpeg", attach.getType());
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertProviderUri(attach.getData());
    }

    @Test
    public void deleteAsksThenRemovesTheFile() {
        NE_ResuitActivity result = openSaved();
        tap(result, R.string.Delete);
        Dialog_NE_Confirm confirm = (Dialog_NE_Confirm) ShadowDialog.getLatestDialog();
        // The confirm dialog must show the delete question before anything is removed.
        assertEquals(result.getString(R.string.confirmdelete), text(confirm, R.id.tvwMess));
        assertTrue(saved.exists());
        // Only the positive button deletes; before it the file must still exist.
        confirm.findViewById(R.id.dialog_positive).performClick();
        assertFalse(saved.exists());
        assertEquals(View.VISIBLE, visibility(result, R.id.img_deleted));
        // After a delete the button shows the success text and is no longer clickable, so a second
        // delete cannot be started.
        Button delete = (Button) result.findViewById(R.id.Button03);
        assertEquals(result.getString(R.string.delsucc), delete.getText().toString());
        assertFalse(delete.isClickable());
    }

    @Test
    public void detailsShowTheFileFacts() {
        NE_ResuitActivity result = openSaved();
        tap(result, R.string.Details);
        Dialog_NE_DetailFile details = (Dialog_NE_DetailFile) ShadowDialog.getLatestDialog();
        assertEquals("photo1.jpg", text(details, R.id.tvwName));
        // The folder shown is the parent directory of the saved file.
        assertEquals(saved.getParent(), text(details, R.id.tvwFolder));
        assertEquals(Formatter.formatFileSize(result, saved.length()), text(details, R.id.tvwSize));
        // The resolution is written as width " x " height.
        assertEquals("240 x 180", text(details, R.id.tvwResolution));
        // The date format is not fixed, so only its presence is checked.
        assertFalse(text(details, R.id.tvwDate).isEmpty());
    }

    @Test
    public void pathLineToggles() {
        NE_ResuitActivity result = openSaved();
        // The path line starts hidden and each ShowPath tap flips it.
        assertEquals(View.GONE, visibility(result, R.id.textView2));
        tap(result, R.string.ShowPath);
        assertEquals(View.VISIBLE, visibility(result, R.id.textView2));
        assertEquals(result.getString(R.string.saveto) + " " + saved.getPath(), text(result, R.id.textView2));
        tap(result, R.string.ShowPath);
        assertEquals(View.GONE, visibility(result, R.id.textView2));
    }

    @Test
    public void openFolderShowsTheSaveFolder() {
        NE_ResuitActivity result = openSaved();
        tap(result, R.string.OpenFolder);
        Intent view = chosen(result, Intent.ACTION_VIEW);
        // The folder is passed as the save path parsed as a uri, with the type "resource/folder".
        assertEquals(Uri.parse(NE_Common.getPathToSave(editor)), view.getData());
        assertEquals("resource/folder", view.getType());
    }

    @Test
    public void editorOpensTheHdEditorOrItsStorePage() {
        NE_ResuitActivity result = openSaved();
        tap(result, R.string.Editor);
        // With the HD editor missing, the button opens its store page.
        assertEquals(Uri.parse("market://details?id=go.com.atsdev.hdphotoeditor"),
                shadowOf(result).getNextStartedActivity().getData());

        PackageInfo hd = new PackageInfo();
        hd.packageName = "go.com.atsdev.hdphotoeditor";
        // Once the package is installed, the same button starts it directly, with an action equal
        // to the package name and the file path in the "patch" extra.
        shadowOf(result.getPackageManager()).installPackage(hd);
        tap(result, R.string.Editor);
        Intent edit = shadowOf(result).getNextStartedActivity();
        assertEquals("go.com.atsdev.hdphotoeditor", edit.getAction());
        assertEquals("go.com.atsdev.hdphotoeditor", edit.getPackage());
        assertEquals(saved.getPath(), edit.getStringExtra("patch"));
    }

    @Test
    public void backCloses() {
        NE_ResuitActivity result = openSaved();
        tap(result, R.string.Back);
        assertTrue(result.isFinishing());
    }

    @Test
    public void ratingOpensTheStorePage() {
        NE_ResuitActivity result = openSaved();
        Uri page = Uri.parse("market://details?id=com.next.womanhairstyles");
        result.findViewById(R.id.s4).performClick();
        assertEquals(page, shadowOf(result).getNextStartedActivity().getData());
    }

    @Test
    public void promotionsFillFromTheFeedOrHide() throws Exception {
        // Opened while no feed is loaded: every promotion frame and the video panel are hidden,
        // and the banner falls back to the editor's name.
        NE_ResuitActivity plain = openSaved();
        for (int id : new int[] {R.id.adsframes1, R.id.adsframes2, R.id.adsframes3, R.id.adVideoPanel}) {
            assertEquals(View.GONE, visibility(plain, id));
        }
        assertEquals(NE_Common.getHDPhotoEditorName(), text(plain, R.id.bannerName));

        server = ContentServer.start();
        // The feed is fetched through the host and must load before the second screen opens, so
        // that screen can fill its promotions.
        assertNotNull(new NE_Store_Common().getMenuAppCenter(editor));
        NE_ResuitActivity result = open(saved.getPath());
        // A short settle lets the screen fill its frames.
        Fixtures.settle(300);
        List<String> feed = Arrays.asList("Sample Puzzle", "Sample Notes", "Sample Runner", "Sample Weather", "Sample Chess");
        for (int id : new int[] {R.id.bannerPanel, R.id.adsframes1, R.id.adsframes2, R.id.adsframes3}) {
            assertEquals(View.VISIBLE, visibility(result, id));
        }
        for (int id : new int[] {R.id.bannerName, R.id.name1, R.id.name2, R.id.name3}) {
            assertTrue(text(result, id), feed.contains(text(result, id)));
        }
        // The first frame's button opens a store page that contains the lower-cased app name after
        // its first 7 characters ("Sample ").
        result.findViewById(R.id.btn1).performClick();
        assertTrue(shadowOf(result).getNextStartedActivity().getDataString()
                .contains(text(result, R.id.name1).substring(7).toLowerCase(Locale.US)));
        // the player can't initialise here: the panel still shows the app and its install button
        assertEquals(View.VISIBLE, visibility(result, R.id.adVideoPanel));
        assertEquals(View.VISIBLE, visibility(result, R.id.youtube_player));
        String video = text(result, R.id.adVideoName);
        assertTrue(video, Arrays.asList("Sample Puzzle", "Sample Notes").contains(video));
        // The install button of the video panel opens the store page of the app shown in that
        // panel.
        result.findViewById(R.id.adVideoBtn).performClick();
        assertEquals("market://details?id=com.example." + video.substring(7).toLowerCase(Locale.US),
                shadowOf(result).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlyFilesInTheSaveFolderAreSharedOrDeleted() throws Exception {
        // Paths are built from the save folder as a string, so the "../" one resolves one level
        // above it.
        String base = NE_Common.getPathToSave(editor);
        // Two paths that must be refused: one that climbs out of the save folder with "..", and
        // one in another folder under Pictures.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        File outside = new File(pictures, "x.jpg");
        File sibling = new File(pictures, "WomanHairstyles2/x.jpg");
        File nested = new File(base, "sub/y.jpg");
        File folder = new File(base);
        sibling.getParentFile().mkdirs();
        folder.mkdirs();
        // Both files exist, so the "file not found" toast shows that the path was refused, not
        // that the file was missing.
        outside.createNewFile();
        sibling.createNewFile();
        for (String path : new String[] {base + "../x.jpg", sibling.getPath()}) {
            NE_ResuitActivity result = open(path);
            tap(result, R.string.Share);
            assertNull(path, shadowOf(result).getNextStartedActivity());
            assertEquals("Sorry! file not found.", ShadowToast.getTextOfLatestToast());
            tap(result, R.string.Delete);
            // Confirming the delete must report the delete error and leave the file in place.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
            assertEquals(result.getString(R.string.deleror), ShadowToast.getTextOfLatestToast());
        }
        assertTrue(outside.exists() && sibling.exists());

        // Both the save folder itself and a file in a subfolder of it count as inside, and each is
        // deleted.
        for (File inside : new File[] {folder, nested}) {
            inside.getParentFile().mkdirs();
            inside.createNewFile();
            NE_ResuitActivity result = open(inside.getPath());
            tap(result, R.string.Delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
            assertFalse(inside.getPath(), inside.exists());
        }
    }
}
