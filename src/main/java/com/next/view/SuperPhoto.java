package com.next.view;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * One layer of the editor panel. It keeps the layer's transform: the matrix the editor draws it
 * with, the scale factor, the focus point (where the layer sits) and the rotation in degrees.
 */
public class SuperPhoto extends ImageView {

    private Matrix mMatrix = new Matrix();
    private float mScaleFactor = 1f;
    private float mRotationDegrees = 0f;
    private float mFocusX;
    private float mFocusY;

    /**
     * A new layer starts a quarter of the screen width in from the top left corner.
     */
    public SuperPhoto(Context context) {
        super(context);
        mFocusX = context.getResources().getDisplayMetrics().widthPixels / 4f;
        mFocusY = mFocusX;
    }

    public Matrix getmMatrix() {
        return mMatrix;
    }

    public float getmScaleFactor() {
        return mScaleFactor;
    }

    public void setmScaleFactor(float mScaleFactor) {
        this.mScaleFactor = mScaleFactor;
    }

    public float getmRotationDegrees() {
        return mRotationDegrees;
    }

    public void setmRotationDegrees(float mRotationDegrees) {
        this.mRotationDegrees = mRotationDegrees;
    }

    public float getmFocusX() {
        return mFocusX;
    }

    public void setmFocusX(float mFocusX) {
        this.mFocusX = mFocusX;
    }

    public float getmFocusY() {
        return mFocusY;
    }

    public void setmFocusY(float mFocusY) {
        this.mFocusY = mFocusY;
    }
}
