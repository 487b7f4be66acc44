/*
 * Frame layout that fills itself with an in-house app promotion while a Google Mobile Ads banner
 * loads, then swaps the banner in. The constructors read the XML attributes and, when a connection
 * exists, call initAdmob. initAdmob picks a size mode, draws the promotion through setBannerAT and
 * builds a hidden AdView, but nothing is requested until show() calls loadAd. The ad listener
 * clears the promotion on load and reports through ReadyListener. Layout choices read the static
 * MCNE.ratio, so MCNE.admob_init should run before this view is inflated; otherwise ratio is 0 and
 * the taller-screen branches are skipped.
 */
package com.next.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.next.bean.NE_AdsApps;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_Convester;
import com.next.funstion.NE_Fun_Internet;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;
import java.util.Random;

/**
 * Banner container that shows a custom app promotion until an Admob banner has loaded.
 */
public class BannerNE extends FrameLayout {
    private Context mContext;
    private AdView mAdView;
    private ReadyListener readyListener;
    /**
     * Size mode 1 to 8, mapped to an AdSize in initAdmob; any other value keeps AdSize.BANNER.
     * initAdmob may overwrite it with type2 or type3.
     */
    private int type = 1;
    /**
     * Optional alternate modes, where 0 means no alternate; they are read only by initAdmob's
     * random draw.
     */
    private int type2 = 0;
    private int type3 = 0;
    private int idApp = R.string.admob_banner_coll;
    /**
     * True while the promotion views are in this layout, so setBannerAT will not add a second
     * copy; cleared when the loaded ad replaces them.
     */
    private boolean isBannerATShowed = false;
    /**
     * When false, no promotion is drawn and the area stays empty until the ad loads.
     */
    private boolean customeBannerOnLoad = true;
    private int cbBackground = Color.WHITE;
    private int cbTextColor = Color.DKGRAY;

    /**
     * The constructors already call setBannerAT while this listener is still null, so onNEComplete
     * for that first draw never reaches a listener set here.
     */
    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public BannerNE(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initTypeArray(context, attrs);
    }

    public BannerNE(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initTypeArray(context, attrs);
    }

    /**
     * Reads the BannerNE attributes, using defaults that match the field initialisers, and
     * recycles the array. It builds the ad only when a connection is present; without one, mAdView
     * stays null and show() does nothing. Any exception is printed and stops setup at that point.
     */
    private void initTypeArray(Context context, AttributeSet attrs) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerNE);
            type = typedArray.getInteger(R.styleable.BannerNE_modeads, 1);
            type2 = typedArray.getInteger(R.styleable.BannerNE_modeads2, 0);
            type3 = typedArray.getInteger(R.styleable.BannerNE_modeads3, 0);
            idApp = typedArray.getResourceId(R.styleable.BannerNE_appId, R.string.admob_banner_coll);
            customeBannerOnLoad = typedArray.getBoolean(R.styleable.BannerNE_customeBannerOnLoad, true);
            cbBackground = typedArray.getColor(R.styleable.BannerNE_cbBackground, Color.WHITE);
            cbTextColor = typedArray.getColor(R.styleable.BannerNE_cbTextColor, Color.DKGRAY);
            typedArray.recycle();
            if (NE_Fun_Internet.hasConnection(mContext)) {
                initAdmob();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeAllofViews() {
        this.removeAllViews();
    }

    public void initAdmob() {
        // With only type2 set, type and type2 each have a 1 in 2 chance. With both set, type,
        // type2 and type3 each get 1 in 3. A type3 without a type2 matches neither branch, so type
        // is kept.
        if (type2 != 0 && type3 == 0) {
            Random rand = new Random();
            int randomNum = rand.nextInt(2);
            switch (randomNum) {
                case 0:
                    type = type2;
                    break;
                case 1:
                    break;
            }
        }
        if (type2 != 0 && type3 != 0) {
            Random rand = new Random();
            int randomNum = rand.nextInt(3);
            switch (randomNum) {
                case 0:
                    type = type2;
                    break;
                case 1:
                    type = type3;
                    break;
                case 2:
                    break;
            }
        }
        // choose right add type
        AdSize adSize = AdSize.BANNER;
        if (type == 2) {
            setBackgroundColor(Color.parseColor("#222222"));
            adSize = AdSize.FULL_BANNER;
        } else if (type == 3) {
            setBackgroundColor(Color.parseColor("#222222"));
            adSize = AdSize.LEADERBOARD;
        } else if (type == 4) {
            setBackgroundColor(Color.parseColor("#222222"));
            adSize = AdSize.BANNER;
        } else if (type == 5) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        } else if (type == 6) {
            adSize = AdSize.FLUID;
        } else if (type == 7) {
            adSize = AdSize.LARGE_BANNER;
        } else if (type == 8) {
            adSize = AdSize.SMART_BANNER;
        } else if (type == 1) {
            // Mode 1 adapts to the screen. A ratio of 1920/1080 ≈ 1.78 uses the fixed BANNER,
            // while 1280/800 = 1.6, or a ratio still at 0, gives SMART_BANNER.
            if (MCNE.ratio > 1.66) {
                adSize = AdSize.BANNER;
            } else {
                adSize = AdSize.SMART_BANNER;
            }
            setBackgroundColor(Color.parseColor("#222222"));
        }
        // The promotion is drawn before the AdView exists, so something shows while the ad request
        // runs.
        if (customeBannerOnLoad) setBannerAT();
        mAdView = new AdView(mContext);
        // idApp is a string resource id naming the ad unit, taken from the appId attribute.
        mAdView.setAdUnitId(getResources().getString(idApp));
        mAdView.setAdSize(adSize);
        LayoutParams viewParams = new LayoutParams
                (
                        LayoutParams.WRAP_CONTENT
                        , LayoutParams.WRAP_CONTENT
                );
        // Vertical margin grows with the screen size
        int margin = NE_Fun_Convester.getDP(mContext, 8f);
        Configuration configuration = getResources().getConfiguration();
        // Only LARGE and XLARGE raise the 8 dp margin, to 12 dp and 15 dp; small and normal
        // screens keep 8 dp.
        int screenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;//MASK=15
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                margin = NE_Fun_Convester.getDP(mContext, 12f);
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                margin = NE_Fun_Convester.getDP(mContext, 15f);
                break;
        }
        viewParams.gravity = Gravity.CENTER;
        // Ratio is higher than 1.66
        if (MCNE.ratio > 1.66) {
            viewParams.setMargins(0, margin, 0, margin);
        }
        // set margin
        mAdView.setLayoutParams(viewParams);
        // Kept hidden and detached until onAdLoaded adds it, so the promotion stays in view if the
        // load fails.
        mAdView.setVisibility(GONE);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                // Removing everything also detaches mAdView itself. Later loads call this again,
                // and adding a view that still has a parent throws.
                removeAllViews();
                // Modes 5 and 6 keep whatever background was set before, such as the promotion's
                // cbBackground.
                if (type == 1 || type == 2 || type == 3 || type == 4 || type == 7 || type == 8) {
                    setBackgroundColor(Color.parseColor("#222222"));
                }
                // Clearing the flag lets a later setBannerAT call draw the promotion again.
                isBannerATShowed = false;
                addView(mAdView);
                if (mAdView.getVisibility() != VISIBLE) {
                    mAdView.setVisibility(VISIBLE);
                }
                if (readyListener != null) {
                    readyListener.onShowComplete();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Only the listener is told; the promotion, if drawn, stays in place.
                Log.e("", "onAdFailedToLoad: " + i);
                if (readyListener != null) {
                    readyListener.onFail();
                }
            }
        });
    }

    /**
     * Builds the promotion from an app icon on the left, a two-line text column and an INSTALL
     * button on the right, all sized by screen class. It returns early when the promotion is
     * already shown or no app center exists, and again when the app list is null or empty. In that
     * last case the background colour has already been changed.
     */
    public void setBannerAT() {
        if ((isBannerATShowed) || (NE_Store_Common.appCenter == null))  return;
        setBackgroundColor(cbBackground);
        // Get size of Icon-App
        int width = NE_Fun_Convester.getDP(mContext, 50f);
        int leftMargin = NE_Fun_Convester.getDP(mContext, 15f);
        int topMargin = NE_Fun_Convester.getDP(mContext, 8f);
        int textSizeTv = 14;
        Configuration configuration = getResources().getConfiguration();
        int screenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;//MASK=15
        // Small and normal screens use a 50 dp icon and a 14 sp title. LARGE uses 70 dp and 18 sp,
        // and XLARGE uses 90 dp and 23 sp.
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                topMargin = NE_Fun_Convester.getDP(mContext, 12f);
                width = NE_Fun_Convester.getDP(mContext, 70f);
                textSizeTv = 18;
            }
            break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                topMargin = NE_Fun_Convester.getDP(mContext, 15f);
                width = NE_Fun_Convester.getDP(mContext, 90f);
                textSizeTv = 23;
            }
            break;
        }
        List<NE_AdsApps> listApps = NE_Store_Common.appCenter.getListAdsApp(mContext);
        if (listApps == null || listApps.size() == 0) return;
        Random rand = new Random();
        // One app is picked uniformly at random on each call.
        int randomNum = rand.nextInt(listApps.size());
        final NE_AdsApps app = listApps.get(randomNum);
        final ImageView icon = new ImageView(mContext);
        LayoutParams viewParams = new LayoutParams
                (
                        width
                        , width
                );
        viewParams.setMargins(leftMargin, topMargin, 0, topMargin);
        // On shorter screens the icon's vertical margins are dropped. Mode 7 then overrides both
        // cases with triple vertical margins for the taller LARGE_BANNER.
        if (MCNE.ratio > 1.66) {
            viewParams.setMargins(leftMargin, topMargin, 0, topMargin);
        } else {
            viewParams.setMargins(leftMargin, 0, 0, 0);
        }
        if (type == 7) {
            viewParams.setMargins(leftMargin, topMargin * 3, 0, topMargin * 3);
        }
        // set margin
        icon.setLayoutParams(viewParams);
        Picasso.with(mContext).load(app.getIconUrl()).placeholder(R.drawable.icon_load_android).into(icon);
        // Text column
        final LinearLayout ll = new LinearLayout(mContext);
        LayoutParams viewParamsll = new LayoutParams
                (
                        LayoutParams.MATCH_PARENT
                        , LayoutParams.WRAP_CONTENT
                        , Gravity.CENTER_VERTICAL
                );
        // The column sits right of the icon and stops before the button. On a normal screen, width
        // is 50 dp and leftMargin 15 dp, so the column has 80 dp on the left and 115 dp on the
        // right, clearing the 100 dp wide button.
        viewParamsll.setMargins(leftMargin * 2 + width, 0, width * 2 + leftMargin, 0);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(viewParamsll);
        // new title
        final TextView title = new TextView(mContext);
        LayoutParams viewParams2 = new LayoutParams
                (
                        LayoutParams.MATCH_PARENT
                        , LayoutParams.WRAP_CONTENT
                        , Gravity.CENTER_VERTICAL
                );
        title.setText(app.getName1());
        title.setLayoutParams(viewParams2);
        title.setTextSize(textSizeTv);
        title.setSingleLine(true);
        // new Discription
        TextView tv2 = new TextView(mContext);
        tv2.setText("★★★★★ | Best Choice | FREE");
        tv2.setLayoutParams(viewParams2);
        // The subtitle is 5 sp smaller than the title, so 9 sp on a normal screen.
        tv2.setTextSize(textSizeTv - 5);
        tv2.setSingleLine(true);
        // new Install Button
        TextView dls = new TextView(mContext);
        LayoutParams viewParams3 = new LayoutParams
                (
                        width * 2
                        , width
                        , Gravity.RIGHT | Gravity.CENTER_VERTICAL
                );
        dls.setGravity(Gravity.CENTER);
        dls.setText("INSTALL");
        Random rand2 = new Random();
        // One of four button backgrounds is chosen at random for each draw.
        int randomBackground = rand2.nextInt(4);
        switch (randomBackground) {
            case 0:
                dls.setBackgroundResource(R.drawable.ico_downloadads1);
                break;
            case 1:
                dls.setBackgroundResource(R.drawable.ico_downloadads2);
                break;
            case 2:
                dls.setBackgroundResource(R.drawable.ico_downloadads3);
                break;
            case 3:
                dls.setBackgroundResource(R.drawable.ico_downloadads4);
                break;
        }
        dls.setLayoutParams(viewParams3);
        dls.setTextSize(textSizeTv - 1);
        dls.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store listing for the chosen app through NE_Installer.
                new NE_Installer(mContext).goToAppGP(app.getPackageName(), app.getPackageId());
            }
        });
        ll.addView(title);
        ll.addView(tv2);
        addView(icon);
        addView(ll);
        addView(dls);
        title.setTextColor(cbTextColor);
        tv2.setTextColor(cbTextColor);
        dls.setTextColor(Color.WHITE);
        if (readyListener != null) readyListener.onNEComplete();
        // Set only after every view is added, so an early return above leaves the flag false and a
        // later call can try again.
        isBannerATShowed = true;
    }

    /**
     * Starts an ad request, and only this leads to onShowComplete or onFail. It does nothing when
     * no connection existed at construction.
     */
    public void show() {
        if (mAdView != null) {
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    public AdView getmAdView() {
        return mAdView;
    }

    /**
     * Callbacks for the display outcomes. onNEComplete can come before onShowComplete for the same
     * view, and onFail leaves any promotion showing.
     */
    public interface ReadyListener {
        /**
         * Custom app banner is shown
         */
        public void onNEComplete();

        /**
         * Admob banner has loaded and is shown
         */
        public void onShowComplete();

        /**
         * Admob banner failed to load
         */
        public void onFail();

    }
}
