/*
 * Shows a promoted app's icon in the activity's imgIcon view on a random one in three calls to
 * load, and makes it open or download that app when tapped. The icon image is fetched with
 * Picasso; only after it arrives does a delayed task reveal it and hide btnMore. resume replays a
 * bounce on the icon when it is visible.
 */
package com.next.ads;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.next.bean.NE_AdsApps;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_Dls_Control;
import com.next.main.NE_StoreActivity;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Main;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class IconApp {

    public static  void load(final Activity mActivity, NE_Store_Main objAppMain) {
        Random rand = new Random();
        // nextInt(3) gives 0, 1 or 2, so the icon is offered on about a third of calls; a null
        // store object also skips it.
        int r = rand.nextInt(3);
        if (r == 0 && objAppMain!=null) {
            List<NE_AdsApps> listApp = objAppMain.getListIconInApp(mActivity);
            if (listApp != null && listApp.size() != 0) {
                // Only the first entry of the list is used.
                final NE_AdsApps app = listApp.get(0);
                if (app != null) {
                    final ImageView icon = (ImageView) mActivity.findViewById(R.id.imgIcon);
                    if (icon != null) {
                        Picasso.with(mActivity)
                                .load(app.getIconUrl())
                                .fade(200)
                                .into(icon
                                        , new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                // Reveals the icon 1800 ms after the image arrives;
                                                // onError leaves the view as it was.
                                                icon.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (icon != null) {
                                                            icon.setVisibility(View.VISIBLE);
                                                            icon.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.show_success));
                                                        }
                                                        Button btnMore = (Button) mActivity.findViewById(R.id.btnMore);
                                                        if (btnMore != null) {
                                                            btnMore.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }, 1800);
                                            }

                                            @Override
                                            public void onError() {

                                            }
                                        });

                        icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                icon.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.scale_press));
                                // A package id containing .apk is handed to NE_Fun_Dls_Control as
                                // a download into the Android/files folder of external storage,
                                // along with the store activity's class name. Any other id opens
                                // the store page.
                                if (app.getPackageId().contains(".apk")) {// Is an apk download
                                    String folderPath = Environment.getExternalStorageDirectory() + "/Android/files/";
                                    new NE_Fun_Dls_Control().startDownload(mActivity, app.getPackageId(), folderPath,NE_StoreActivity.class.getCanonicalName());
                                } else {
                                    new NE_Installer(mActivity).goToAppGP(app.getPackageName(), app.getPackageId());
                                }

                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Bounces the icon 1200 ms after the call, but only if it is already visible at that moment.
     */
    public static void resume(Activity mActivity) {
        final ImageView icon = (ImageView) mActivity.findViewById(R.id.imgIcon);
        if (icon != null && icon.getVisibility() == View.VISIBLE) {
            icon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    icon.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.scale_bounce));
                }
            }, 1200);
        }
    }

}
