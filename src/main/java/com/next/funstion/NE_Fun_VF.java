/*
 * Holds one ViewFlipper, set to a starting child in the constructor; previousView is the only
 * later switch.
 */
package com.next.funstion;

import android.app.Activity;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * Keeps the editor's bottom ViewFlipper: which child shows, and going back to an earlier child.
 */
public class NE_Fun_VF {

    private Activity mActivity;
    private ViewFlipper mFlipper;

    public NE_Fun_VF(Activity activity, ViewFlipper flipper, int child) {
        mActivity = activity;
        mFlipper = flipper;
        mFlipper.setDisplayedChild(child);
    }

    public int getDisplayChild() {
        return mFlipper.getDisplayedChild();
    }

    public void previousView(int child) {
        // slide_in_left with slide_out_right makes the new child enter from the left, the motion
        // of going back.
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.slide_in_left));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.slide_out_right));
        mFlipper.setDisplayedChild(child);
    }
}
