/*
 * Drives the grid picker dialogs on a bare Robolectric activity. Dialog_NE_Frames is shown, filled
 * by setList, then given slots. Tapping a slot's ToggleButton swaps the grid to that slot's list
 * and leaves the other slot unchecked. The rate and more-app slots start activities instead.
 * Dialog_NE_Setup_Rewand must show a list that was set before show().
 */
package com.next.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.next.bean.NE_Photo;
import com.next.collagelib.R;
import com.next.data.NE_Mana_Style;
import com.next.main.NE_StoreActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grid pickers' lists and tabs, as their callers hand them lists. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static int count(android.app.Dialog d) {
        // Item count of the dialog's lvItem grid, read through its adapter.
        return ((GridView) d.findViewById(R.id.lvItem)).getAdapter().getCount();
    }

    private static ToggleButton slot(android.app.Dialog d, int i) {
        // The ToggleButton tb inside the i-th child of slottab. The tests rely on slots being
        // indexed in the order they were added: Hair 0, Hat 1, rate 2, more-app 3.
        return (ToggleButton) ((ViewGroup) d.findViewById(R.id.slottab)).getChildAt(i).findViewById(R.id.tb);
    }

    private int started() {
        // Drains the activity's queue of started intents and returns how many there were, so the
        // next call counts only starts made after this one.
        int n = 0;
        while (shadowOf(activity).getNextStartedActivity() != null)
            n++;
        return n;
    }

    @Test
    public void framesTabsKeepEachListAndSlotsOpenOnce() {
        List<NE_Photo> hair = NE_Mana_Style.listStyleToc(), hat = NE_Mana_Style.listStyleMu();
        // A copy taken before the dialog sees the list, so the last check proves that switching
        // tabs back and forth left hair's contents unchanged.
        List<NE_Photo> given = new ArrayList<>(hair);
        Dialog_NE_Frames d = new Dialog_NE_Frames(activity, hair, new Dialog_NE_Frames.ReadyListener() {
            @Override
            public void onItemClick(NE_Photo item) {
            }
        });
        d.show();
        d.setList("Hair", hair);
        assertEquals(given.size(), count(d));
        d.addSlot1("Hair", R.drawable.ico_review, hair);
        d.addSlot1("Hat", R.drawable.ico_more, hat);
        slot(d, 1).performClick();
        assertEquals(hat.size(), count(d));
        assertFalse(slot(d, 0).isChecked());
        slot(d, 0).performClick();
        assertEquals(given.size(), count(d));
        assertEquals(given, hair);

        d.addSlotRate();
        d.addSlotMoreApp();
        // Clears any intents queued so far, so the following count holds only what the rate slot
        // starts.
        started();
        slot(d, 2).performClick();
        assertEquals(1, started());
        slot(d, 3).performClick();
        // The more-app slot starts NE_StoreActivity, and the count of zero after it shows nothing
        // else was started.
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(NE_StoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(0, started());
    }

    @Test
    public void rewardDialogShowsAListGivenBeforeItOpens() {
        Dialog_NE_Setup_Rewand d = new Dialog_NE_Setup_Rewand(activity);
        // The list is handed over before show(), with null as the second argument, and must still
        // be visible and complete once the dialog opens.
        d.setList(NE_Mana_Style.listStyleMu(), null);
        d.show();
        assertEquals(View.VISIBLE, d.findViewById(R.id.lvItem).getVisibility());
        assertEquals(NE_Mana_Style.listStyleMu().size(), count(d));
    }
}
