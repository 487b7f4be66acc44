package com.next.touch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus point (the mean of the pointers on screen) and reports how far it moved on
 * each move event.
 */
public class NE_Gesture_Move {

    public interface OnMoveGestureListener {
        boolean onMove(NE_Gesture_Move detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        public SimpleOnMoveGestureListener() {
        }

        @Override
        public boolean onMove(NE_Gesture_Move detector) {
            return false;
        }
    }

    private final OnMoveGestureListener mListener;
    private final PointF mFocusDelta = new PointF();
    private PointF mPrevFocus;

    public NE_Gesture_Move(Context context, OnMoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                mPrevFocus = focus(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mPrevFocus = focus(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                PointF f = focus(event, -1);
                if (mPrevFocus != null) {
                    mFocusDelta.set(f.x - mPrevFocus.x, f.y - mPrevFocus.y);
                    mListener.onMove(this);
                }
                mPrevFocus = f;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPrevFocus = null;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Mean position of the pointers, leaving out the pointer at skipIndex (the one going up).
     */
    private static PointF focus(MotionEvent event, int skipIndex) {
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) continue;
            x += event.getX(i);
            y += event.getY(i);
            n++;
        }
        return new PointF(x / n, y / n);
    }

    public PointF getFocusDelta() {
        return mFocusDelta;
    }
}
