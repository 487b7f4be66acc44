/*
 * Opens NE_ItemActivity on a SEND intent carrying a fixture photo and taps its function list by
 * visible label. The header row opens nothing. A locked sticker pack, drawn at 0.4 alpha, opens
 * Dialog_NE_Setup_Rewand, and an unlock through a rewarded ad filled for the test persists into a
 * new editor. A hair style picked in one editor appears under Recent in the next.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.next.Fixtures;
import com.next.collagelib.R;
import com.next.data.NE_Mana_Sticker;
import com.next.data.NE_Mana_Style;
import com.next.dialog.Dialog_NE_Frames;
import com.next.dialog.Dialog_NE_Setup_Rewand;
import com.next.dialog.Dialog_NE_Sticker;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The editor's function list (HListView listFuntion), as the user taps through it. */
@RunWith(RobolectricTestRunner.class)
public class EditorMenuTest {
    private Intent edit;

    @Before
    public void setUp() throws Exception {
        Fixtures.mediaStore();
        Uri photo = Fixtures.photo("face", Color.RED);
        Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first-launch Hair dialog opens by itself on a timer; these tests open it by tapping.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("KEY_SHOWFRAMES_START", false).commit();
        // Each open() reuses this intent: ACTION_SEND with the photo's file URI as data.
        edit = new Intent(Intent.ACTION_SEND).setData(Uri.fromFile(Fixtures.file(photo)));
    }

    private ActivityController<NE_ItemActivity> open() throws Exception {
        // Builds the editor through setup(), then settles for 300 before any entry is looked up,
        // so work posted during creation has a chance to finish.
        ActivityController<NE_ItemActivity> controller = Robolectric.buildActivity(NE_ItemActivity.class, edit).setup();
        Fixtures.settle(300);
        return controller;
    }

    /** The row of the function list showing the entry named name (null: the first row, a header). */
    private View entry(NE_ItemActivity editor, String name) {
        ViewGroup list = (ViewGroup) editor.findViewById(R.id.listFuntion);
        // Two levels of nesting: the list's first child holds a container whose first child is the
        // row of entries. Every lookup depends on this layout.
        ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        if (name == null) {
            return row.getChildAt(0);
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView label = (TextView) row.getChildAt(i).findViewById(R.id.name);
            // Only visible labels are matched, so the header, whose name view is GONE, can be
            // reached only by passing null.
            if (label.getVisibility() == View.VISIBLE && name.equals(label.getText().toString())) {
                return row.getChildAt(i);
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private Dialog tap(NE_ItemActivity editor, String name) throws Exception {
        // performClick must return true, meaning a click listener handled the tap. The latest
        // dialog may be an older one if the tap opened nothing, so callers compare counts or
        // identity.
        assertTrue(entry(editor, name).performClick());
        Fixtures.settle(100);
        return ShadowDialog.getLatestDialog();
    }

    private static int gridCount(Dialog dialog) {
        return ((GridView) dialog.findViewById(R.id.lvItem)).getAdapter().getCount();
    }

    private static String positive(Dialog dialog) {
        return ((Button) dialog.findViewById(R.id.dialog_positive)).getText().toString();
    }

    @Test
    public void headerDoesNothingLockedPackAsksForReward() throws Exception {
        NE_ItemActivity editor = open().get();
        assertEquals(View.GONE, entry(editor, null).findViewById(R.id.name).getVisibility());
        // Comparing the number of shown dialogs before and after the tap proves the header tap
        // opened no dialog and started no activity.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(editor, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(editor).getNextStartedActivity());

        View locked = entry(editor, "Android Emoji");
        // 0.4 alpha marks a locked pack and 1 marks an unlocked one, as the unlock test checks
        // later.
        assertEquals(0.4f, locked.getAlpha(), 0.01f);
        Dialog reward = tap(editor, "Android Emoji");
        assertTrue(reward instanceof Dialog_NE_Setup_Rewand);
        assertTrue(reward.isShowing());
        assertEquals(NE_Mana_Sticker.listStickyAndroidEmoji().size(), gridCount(reward));
        // With no ad filled, the positive button still reads the Loading string compared in upper
        // case, and tapping it leaves that label unchanged.
        Fixtures.settle(500);
        String loading = editor.getString(R.string.Loading).toUpperCase(Locale.US);
        assertEquals(loading, positive(reward));
        reward.findViewById(R.id.dialog_positive).performClick();
        Fixtures.settle(200);
        assertEquals(loading, positive(reward));
        reward.findViewById(R.id.dialog_negative).performClick();
        Fixtures.settle(100);
        // Dismissing with the negative button opens no sticker dialog, since the reward dialog
        // stays the latest, and the pack stays locked.
        assertFalse(reward.isShowing());
        assertSame(reward, ShadowDialog.getLatestDialog());
        assertEquals(0.4f, entry(editor, "Android Emoji").getAlpha(), 0.01f);
        // tapping it again asks again
        assertSame(reward, tap(editor, "Android Emoji"));
        assertTrue(reward.isShowing());
    }

    @Test
    public void pickedHairStyleIsInRecentAfterPauseAndNewEditor() throws Exception {
        ActivityController<NE_ItemActivity> first = open();
        NE_ItemActivity editor = first.get();
        Dialog hair = tap(editor, editor.getString(R.string.Hair));
        GridView grid = (GridView) hair.findViewById(R.id.lvItem);
        // Position 2 of the Hair grid corresponds to listStyleToc().get(2), which the second
        // editor later compares by full URL.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Fixtures.settle(300);
        assertFalse(hair.isShowing());
        // The recent list must outlive the first editor's pause, stop and destroy for the new
        // instance to find it.
        first.pause().stop().destroy();

        NE_ItemActivity again = open().get();
        Dialog recent = tap(again, again.getString(R.string.Recent));
        assertTrue(recent instanceof Dialog_NE_Frames);
        assertTrue(recent.isShowing());
        // Recent holds exactly the one picked style. listRecent is read straight from the activity
        // field.
        assertEquals(1, gridCount(recent));
        assertEquals(NE_Mana_Style.listStyleToc().get(2).getUrlFull(), again.listRecent.get(0).getUrlFull());
    }

    @Test
    public void packUnlockedByRewardStaysUnlockedInANewEditor() throws Exception {
        ActivityController<NE_ItemActivity> first = open();
        NE_ItemActivity editor = first.get();
        Dialog reward = tap(editor, "Android Emoji");
        Fixtures.settle(200);
        // After fillForTest on the rewarded ad instance, the positive button offers the video
        // instead of Loading.
        MobileAds.getRewardedVideoAdInstance(editor).fillForTest();
        assertEquals("SHOW VIDEO AD", positive(reward));
        reward.findViewById(R.id.dialog_positive).performClick();
        Fixtures.settle(100);
        // Here the tap grants the reward at once: the message begins with the unlocked text and
        // the positive button is hidden.
        assertTrue(((TextView) reward.findViewById(R.id.tvwMess)).getText().toString()
                .startsWith(editor.getString(R.string.Thefeatureisunlocked)));
        assertEquals(View.GONE, reward.findViewById(R.id.dialog_positive).getVisibility());
        reward.findViewById(R.id.dialog_negative).performClick();
        Fixtures.settle(100);
        // Closing after an unlock opens the pack's Dialog_NE_Sticker rather than just dismissing.
        Dialog stickers = ShadowDialog.getLatestDialog();
        assertTrue(stickers instanceof Dialog_NE_Sticker);
        assertTrue(stickers.isShowing());
        assertEquals(1f, entry(editor, "Android Emoji").getAlpha(), 0.01f);
        first.pause().stop().destroy();

        NE_ItemActivity again = open().get();
        // The unlock applies to that pack only. Emoji 1 is still drawn locked in the new editor.
        assertEquals(1f, entry(again, "Android Emoji").getAlpha(), 0.01f);
        assertEquals(0.4f, entry(again, "Emoji 1").getAlpha(), 0.01f);
        Dialog opened = tap(again, "Android Emoji");
        assertTrue(opened instanceof Dialog_NE_Sticker);
        assertTrue(opened.isShowing());
    }
}
