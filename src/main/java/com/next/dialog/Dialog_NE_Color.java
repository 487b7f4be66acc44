/*
 * Shows a grid of sixteen fixed colours in a dialog and reports the choice through ReadyListener.
 * Tapping a cell calls onOk with that cell's colour and then dismisses the dialog. The close
 * button, the back key and a touch outside all cancel the dialog, which reaches onCancel through
 * the cancel listener. The grid keeps no state of its own: each cell is a plain View whose
 * background is the colour at its position.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;

/**
 * A palette of colours; a tap hands the colour to the ReadyListener, closing without a choice
 * calls onCancel.
 */
public class Dialog_NE_Color extends Dialog {

    public interface ReadyListener {
        void onOk(int color);

        void onCancel();
    }

    /**
     * Both the adapter and the click handler read this table, so a cell's position is also its
     * colour index.
     */
    static final int[] COLORS = {
            Color.WHITE, Color.BLACK, Color.GRAY, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, 0xFF009688,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA,
            0xFFE91E63, 0xFF795548, 0xFFFFC0CB, 0xFF3F51B5
    };

    private Activity mActivity;
    private ReadyListener readyListener;

    public Dialog_NE_Color(Activity activity, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme);
        mActivity = activity;
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_color);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                readyListener.onCancel();
            }
        });

        // Cell height in pixels, read once and captured by the adapter.
        final int h_item = mActivity.getResources().getDimensionPixelOffset(R.dimen.h_itemcolor);
        GridView gvColor = (GridView) findViewById(R.id.gvColor);
        gvColor.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return COLORS.length;
            }

            @Override
            public Object getItem(int position) {
                return COLORS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View vi = convertView;
                // A new cell is made only when the grid offers none to reuse; a reused cell
                // already has full width and h_item height and only needs its colour set again.
                if (vi == null) {
                    vi = new View(mActivity);
                    vi.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h_item));
                }
                vi.setBackgroundColor(COLORS[position]);
                return vi;
            }
        });
        gvColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dismiss does not fire the cancel listener, so a pick reports only onOk and never
                // onCancel.
                readyListener.onOk(COLORS[position]);
                dismiss();
            }
        });

        Button btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so closing goes through the same onCancel path
                // as the back key or a touch outside.
                cancel();
            }
        });
    }
}
