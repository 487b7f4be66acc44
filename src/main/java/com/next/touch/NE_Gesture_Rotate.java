package com.next.touch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the angle of the line between the first two pointers and reports how much it turned on
 * each move event.
 */
public class NE_Gesture_Rotate {

    public interface OnRotateGestureListener {
        boolean onRotate(NE_Gesture_Rotate detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        public SimpleOnRotateGestureListener() {
        }

        @Override
        public boolean onRotate(NE_Gesture_Rotate detector) {
            return false;
        }
    }

    private final OnRotateGestureListener mListener;
    private boolean mTracking = false;
    private float mPrevAngle;
    private float mDelta;

    public NE_Gesture_Rotate(Context context, OnRotateGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                mPrevAngle = angle(event);
                mTracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() < 2) break;
                float angle = angle(event);
                if (mTracking) {
                    mDelta = mPrevAngle - angle;
                    if (mDelta > 180) mDelta -= 360;
                    if (mDelta < -180) mDelta += 360;
                    mListener.onRotate(this);
                }
                mPrevAngle = angle;
                mTracking = true;
                break;
            default:
                mTracking = false;
                break;
        }
        return true;
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
    }

    /**
     * Degrees turned since the last event: the previous angle minus the current one, so a
     * clockwise turn on screen gives a negative value.
     */
    public float getRotationDegreesDelta() {
        return mDelta;
    }
}
