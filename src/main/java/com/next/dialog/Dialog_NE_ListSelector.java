/*
 * Shows the caller's strings in a ListView and reports the tapped position. index_selected marks a
 * row as checked. It can be set before or after the dialog is created, because markSelected runs
 * both from onCreate and from setIndex_selected once the list view exists.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;

import java.util.List;

/**
 * Single-choice list of strings; a tap hands the index to the ReadyListener and closes the dialog.
 */
public class Dialog_NE_ListSelector extends Dialog {

    public interface ReadyListener {
        void onOk(int index);
    }

    private Activity mActivity;
    private List<String> listItem;
    private ReadyListener readyListener;
    private ListView lvItem;
    /**
     * -1 means no row is marked; a value of 0 or more is passed to the list as a position and is
     * not range-checked here.
     */
    private int index_selected = -1;

    public Dialog_NE_ListSelector(Activity activity, List<String> listItem, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme);
        mActivity = activity;
        this.listItem = listItem;
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_listselector);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);

        lvItem = (ListView) findViewById(R.id.lvItem);
        lvItem.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.item_listselector, listItem));
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index_selected = position;
                readyListener.onOk(position);
                dismiss();
            }
        });
        // Applies an index given before the dialog was shown, since setIndex_selected skipped
        // markSelected while lvItem was still null.
        markSelected();
    }

    public void setIndex_selected(int index_selected) {
        this.index_selected = index_selected;
        if (lvItem != null)
            markSelected();
    }

    private void markSelected() {
        if (index_selected < 0) {
            // A negative index clears earlier checks, and requestLayout makes the rows redraw
            // without them.
            lvItem.clearChoices();
            lvItem.requestLayout();
        } else {
            lvItem.setItemChecked(index_selected, true);
            // setSelection scrolls the list so the checked row is in view.
            lvItem.setSelection(index_selected);
        }
    }
}
