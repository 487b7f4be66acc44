/*
 * Both helpers play scale_press on the tapped view and then show their dialog, built anew on each
 * tap.
 */
package com.next.funstion;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.next.collagelib.R;
import com.next.dialog.Dialog_NE_Review;
import com.next.dialog.Dialog_NE_Setting;

/**
 * Main screen helpers: the star line that leads to the rating dialog, and the settings dialog.
 */
public class NE_Fun_MainActivity {

    public static void initLineStar(final Activity activity) {
        // lineStar must be in the current layout, so this runs after setContentView; otherwise
        // findViewById gives null and setting the listener throws.
        View lineStar = activity.findViewById(R.id.lineStar);
        lineStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_press));
                new Dialog_NE_Review(activity).show();
            }
        });
    }

    public static void showMenu(Activity activity, View view, Dialog_NE_Setting.ReadyListener readyListener) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_press));
        new Dialog_NE_Setting(activity, readyListener).show();
    }
}
