package com.next.quick;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.next.collagelib.R;

/**
 * Popup of action items shown below an anchor view. The orientation is that of LinearLayout
 * (0 horizontal, 1 vertical). A tap hands the item's action id to the listener and closes the popup
 * unless the item is sticky.
 */
public class NE_QuickAction extends PopupWindow {

    public interface OnActionItemClickListener {
        void onItemClick(NE_QuickAction source, int pos, int actionId);
    }

    private LayoutInflater mInflater;
    private LinearLayout mTrack;
    private OnActionItemClickListener mListener;
    private int mCount = 0;

    public NE_QuickAction(Context context, int orientation) {
        super(context);
        mInflater = LayoutInflater.from(context);
        View root = mInflater.inflate(R.layout.popup_quickaction, null);
        mTrack = (LinearLayout) root.findViewById(R.id.tracks);
        mTrack.setOrientation(orientation);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addActionItem(final NE_ActionItem item) {
        View row = mInflater.inflate(R.layout.item_quickaction, mTrack, false);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.getIconRes());
        ((TextView) row.findViewById(R.id.name)).setText(item.getTitleRes());
        final int pos = mCount;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(NE_QuickAction.this, pos, item.getActionId());
                if (!item.isSticky())
                    dismiss();
            }
        });
        mTrack.addView(row);
        mCount++;
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
