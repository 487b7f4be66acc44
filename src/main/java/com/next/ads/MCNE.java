/*
 * Holds static screen metrics that the banner layout reads, and starts the Mobile Ads SDK with the
 * app id from resources.
 */
package com.next.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.MobileAds;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_File;

public class MCNE {
    public static int screen_w = 0;
    public static int screen_h = 0;
    /**
     * Height divided by width, for example 1920 by 1080 gives about 1.78. It stays 0 until
     * admob_init sees a non-zero display size.
     */
    public static float ratio = 0;

    public static void init(Activity activity) {

    }

    public static void init(Activity activity, boolean showNativeAd) {

    }

    public static void admob_init(Activity activity) {
        String admob_app_id = "";
        // A missing admob_id resource is ignored and the id keeps its initial value.
        try {
            admob_app_id = activity.getString(R.string.admob_id);
        } catch (Exception e) {
        }
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screen_w = displayMetrics.widthPixels;
            screen_h = displayMetrics.heightPixels;
            if (screen_w != 0 && screen_h != 0) {
                ratio = (float) screen_h / screen_w;
            }
            MobileAds.initialize(activity, admob_app_id);
        } catch (Exception e) {
        }
        // Folder creation runs even when reading the metrics or starting the SDK failed, since
        // both exceptions are swallowed.
        NE_Fun_File.createDefaultFolder();
    }

}
