/*
 * A dialog that asks whether to leave the app and fills the space below the question with up to
 * three promoted apps and a banner. With a ReadyListener both buttons simply report to it; without
 * one, OK finishes the activity and No closes the dialog. On creation, the promo frames and their
 * title are hidden first, and then fillAds shows each frame that receives an entry from a shuffled
 * app list. A banner is shown as well, and the view flipper switches to it once it has loaded.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.next.ads.BannerNE;
import com.next.bean.NE_AdsApps;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.funstion.NE_Fun_DialogManager;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_visiableView;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Dialog_NE_ExitApp extends Dialog {


    public interface ReadyListener {

        void onOk();

        void onNo();
    }

    private ReadyListener readyListener;
    private Activity mActivity;

    /**
     * This constructor applies DialogTheme and leaves readyListener null, so the buttons fall back
     * to finishing the activity or dismissing.
     */
    public Dialog_NE_ExitApp(Activity mActivity) {
        super(mActivity, R.style.DialogTheme);
        this.mActivity = mActivity;


    }

    /**
     * This constructor uses the default dialog theme; the listener then handles both buttons, and
     * the dialog does not dismiss itself.
     */
    public Dialog_NE_ExitApp(Activity mActivity,ReadyListener readyListener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.readyListener=readyListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_exitapp);
        NE_Fun_DialogManager.screenBrightness(this);
        init();
        initAds();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Either button may be missing from the layout; a missing one is simply left unwired.
     */
    private void init() {
        Button btnOk = (Button) findViewById(R.id.dialog_positive);
        Button btnNo = (Button) findViewById(R.id.dialog_negative);

        if (btnOk != null) {
            btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (readyListener == null)
                        mActivity.finish();
                    else
                        readyListener.onOk();

                }
            });
        }

        if (btnNo != null) {
            btnNo.setText(btnNo.getText().toString().toUpperCase(Locale.US));
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (readyListener == null)
                        dismiss();
                    else
                        readyListener.onNo();
                }
            });
        }
    }

    /**
     * Everything is hidden first so that only frames that actually receive an entry become
     * visible; for example, two apps show frames 1 and 2, while frame 3 and its title rules stay
     * as set here.
     */
    private void loadCAD() {
        NE_Fun_visiableView.set(this, R.id.tvwTitle, View.GONE);
        NE_Fun_visiableView.set(this, R.id.adsframes1, View.GONE);

        NE_Fun_visiableView.set(this, R.id.adsframes2, View.GONE);
        NE_Fun_visiableView.set(this, R.id.adsframes3, View.GONE);
        if (NE_Store_Common.appCenter != null) {
            List<NE_AdsApps> listItem = NE_Store_Common.appCenter.getListNoRandom(mActivity);
            if (listItem != null && listItem.size() > 0) {
                // The list is shuffled so the three shown entries vary between openings.
                Collections.shuffle(listItem);
                try {
                    // The catch guards against the list shrinking between the size check and
                    // get().
                    if (listItem.size() > 0)
                        fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1, listItem.get(0));

                    if (listItem.size() > 1)
                        fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2, listItem.get(1));

                    if (listItem.size() > 2)
                        fillAds(R.id.adsframes3, R.id.imgad3, R.id.name3, listItem.get(2));

                } catch (IndexOutOfBoundsException ignored) {

                }

            }
        }
    }

    /**
     * Fills one promo frame with an app's icon and name and makes the whole frame open that app's
     * store page when clicked; the frame, and the shared title, are only shown when the icon and
     * name views exist.
     */
    private void fillAds(int idadspanel, int idimg, int idname, final NE_AdsApps app) {
        LinearLayout adspanel = (LinearLayout) findViewById(idadspanel);

        if (adspanel != null) {
            ImageView img = (ImageView) findViewById(idimg);
            TextView name = (TextView) findViewById(idname);
            // The background image and overlay are single views shared by all frames, so each
            // filled frame loads into them again.
            ImageView bgimgad1 = (ImageView) findViewById(R.id.bgimgad1);
            View bgoverlay = findViewById(R.id.bgoverlay);
            if (name != null && img != null) {
                NE_Fun_ItemActivity.setVisiableView(adspanel, View.VISIBLE);
                NE_Fun_visiableView.set(this, R.id.tvwTitle, View.VISIBLE);

                // A null app falls back to the HD Photo Editor entry. That entry uses the same
                // package string for both goToAppGP arguments.
                if (app != null) {
                    if (img != null)
                        Picasso.with(mActivity).load(app.getIconUrl()).priority(Picasso.Priority.LOW).placeholder(R.drawable.gifticon).into(img);

                    if (bgimgad1 != null) {
                        Picasso.with(mActivity).load(app.getIconUrl()).priority(Picasso.Priority.LOW).placeholder(R.drawable.bgads).into(bgimgad1);
                    }
                    if (bgoverlay != null)
                        bgoverlay.setVisibility(View.VISIBLE);
                    if (name != null) {
                        name.setText(app.getName1());
                    }

                    if (adspanel != null) {
                        adspanel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                 new NE_Installer(mActivity).goToAppGP(app.getPackageName(), app.getPackageId());
                            }
                        });
                    }
                } else {
                    if (img != null)
                        img.setImageResource(R.drawable.gifticon);
                    if (bgimgad1 != null) {
                        Picasso.with(mActivity).load(R.drawable.bgads).priority(Picasso.Priority.LOW).placeholder(R.color.grey).into(bgimgad1);
                    }
                    if (name != null)
                        name.setText(NE_Common.getHDPhotoEditorName());
                    if (bgoverlay != null)
                        bgoverlay.setVisibility(View.GONE);
                    if (adspanel != null) {
                        adspanel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new NE_Installer(mActivity).goToAppGP(NE_Common.getHDPhotoEditorPackage(), NE_Common.getHDPhotoEditorPackage());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Being public, a later call runs loadCAD again and re-registers the banner listener.
     */
    public void initAds() {
        loadCAD();
        BannerNE bannerView = (BannerNE) findViewById(R.id.bannerView);
        if (bannerView != null) {
            bannerView.setReadyListener(new BannerNE.ReadyListener() {
                @Override
                public void onNEComplete() {

                }

                @Override
                public void onShowComplete() {
                    ViewFlipper vfAd = (ViewFlipper) findViewById(R.id.vfAd);
                    // Child 1 of the flipper is shown once the banner reports that it is
                    // displayed; fail and complete callbacks leave the flipper unchanged.
                    vfAd.setDisplayedChild(1);
                }

                @Override
                public void onFail() {

                }
            });
            bannerView.show();
        }
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        super.show();
    }


}
