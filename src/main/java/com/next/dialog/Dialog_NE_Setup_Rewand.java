/*
 * A dialog that asks the user to watch a rewarded video ad to unlock a feature, and can show a
 * grid of photo or SMS preview thumbnails. The constructor gets the rewarded-video instance for
 * the activity, registers a listener and starts loading an ad. The listener relabels the positive
 * button once the ad loads. When the reward is granted, it changes the message, hides the button
 * and reports through ReadyListener. Each show() resets item styling and the message, and reloads
 * the ad if none is ready. setList may be called before or after onCreate, and the adapter reads
 * the same listPhoto/listSMS fields.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.next.bean.NE_Photo;
import com.next.bean.NE_Sms;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class Dialog_NE_Setup_Rewand extends Dialog {

    /**
     * Host callbacks: onDialogClose when the negative button or cancel closes the dialog, onRewand
     * when the reward is granted, and onAdClose when the video ad is closed.
     */
    public interface ReadyListener {
        void onDialogClose();

        void onRewand();

        void onAdClose();
    }

    private List<NE_Photo> listPhoto;
    private ReadyListener readyListener;
    /**
     * Parsed with Color.parseColor as each grid cell's background; the default is a fully
     * transparent ARGB value. show() puts this default back, so a value from setBgItemColor set
     * before show() is replaced.
     */
    String bgItemColor = "#00000000";
    /**
     * Placeholder drawn while a thumbnail loads; like bgItemColor, show() resets it to the default
     * before the dialog appears.
     */
    int imgLoadResId = R.color.grey;
    private List<NE_Sms> listSMS;
    private GridView gridItem;
    private ObjectAdapter adapterObject;
    private Activity mActivity;
    /**
     * Its isLoaded() state drives the positive button: it decides the label, and whether a click
     * shows the ad or does nothing.
     */
    private RewardedVideoAd mRewardedVideoAd;

    public Dialog_NE_Setup_Rewand(Activity macti) {
        super(macti, R.style.DialogTheme);
        mActivity = macti;
        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(macti);
        // One listener for the dialog's lifetime; the callbacks below update views looked up by id
        // and forward events to readyListener when one is set.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // The label changes only if the ad still reports loaded when this callback runs.
                if (mRewardedVideoAd.isLoaded()) {
                    Button btnOk = (Button) findViewById(R.id.dialog_positive);
                    // The ad may finish loading before the dialog's content exists.
                    if (btnOk != null) {
                        btnOk.setText("Show Video Ad");
                        // Uppercased with Locale.US so the label matches the other buttons
                        // whatever the device language.
                        btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
                    }
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {


            }

            @Override
            public void onRewardedVideoAdClosed() {
                // readyListener is optional, so every callback to it is guarded.
                if (readyListener != null)
                    readyListener.onAdClose();
            }

            @Override
            public void onRewarded(final RewardItem rewardItem) {
                // A reward follows only from the positive button's click, which exists only after
                // onCreate, so the content views are present here.
                TextView tvwMess = (TextView) findViewById(R.id.tvwMess);
                tvwMess.setText(mActivity.getString(R.string.Thefeatureisunlocked) + " "
                        + mActivity.getString(R.string.Thankyou));
                Button btnOk = (Button) findViewById(R.id.dialog_positive);
                // Hiding the button stops a second view of the ad; the next show() makes it
                // visible again.
                btnOk.setVisibility(View.GONE);
                if (readyListener != null)
                    readyListener.onRewand();
            }


        });
        // Loading starts as soon as the dialog is built, so the ad can be ready by the time it is
        // shown.
        mRewardedVideoAd.loadAd(macti.getString(R.string.admob_rewand), new AdRequest.Builder().build());
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before init(), which looks up every button and the grid by
        // id.
        setContentView(R.layout.dialogne_setup_rewand);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        Button btnOk = (Button) findViewById(R.id.dialog_positive);
        Button btnNo = (Button) findViewById(R.id.dialog_negative);
        btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
        btnNo.setText(btnNo.getText().toString().toUpperCase(Locale.US));

        // While the ad is still loading, the button reads Loading; onRewardedVideoAdLoaded
        // replaces that text later.
        if (!mRewardedVideoAd.isLoaded()) {
            btnOk.setText(R.string.Loading);
            btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before the ad has loaded is ignored.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button calls dismiss, not cancel, so it reports onDialogClose
                // itself; cancel() reports it on the back key or an outside touch.
                dismiss();
                if (readyListener != null)
                    readyListener.onDialogClose();
            }
        });

        gridItem = (GridView) findViewById(R.id.lvItem);
        adapterObject = new ObjectAdapter();
        // The grid is shown only when at least one list was given before onCreate; otherwise it is
        // hidden.
        if (listPhoto != null || listSMS != null) {
            gridItem.setAdapter(adapterObject);
            if (gridItem != null && gridItem.getVisibility() != View.VISIBLE)
                gridItem.setVisibility(View.VISIBLE);
        } else {
            if (gridItem != null && gridItem.getVisibility() != View.GONE)
                gridItem.setVisibility(View.GONE);
        }
    }

    /**
     * Before onCreate the view lookups return null, so only the two fields are stored, and init()
     * uses them later. Afterwards the grid and image panel are switched to match the lists.
     */
    public void setList(List<NE_Photo> lPhoto, List<NE_Sms> lSMS) {
        LinearLayout panelImage = (LinearLayout) findViewById(R.id.panelImage);
        listPhoto = lPhoto;
        listSMS = lSMS;
        if (listPhoto != null || listSMS != null) {
            if (gridItem != null && gridItem.getVisibility() != View.VISIBLE)
                gridItem.setVisibility(View.VISIBLE);

            if (panelImage != null && gridItem.getVisibility() != View.GONE)
                panelImage.setVisibility(View.GONE);

            // Before init() has run there is no adapter yet, so one is made here.
            if (adapterObject == null)
                adapterObject = new ObjectAdapter();
            // Before onCreate there is no grid yet; init() attaches the adapter then.
            if (gridItem != null)
                gridItem.setAdapter(adapterObject);
            // Refreshes the cells from the new lists even when the same adapter object was already
            // attached.
            adapterObject.notifyDataSetChanged();
        } else {
            if (gridItem != null && gridItem.getVisibility() != View.GONE) {
                // Detaching the adapter means the grid no longer asks ObjectAdapter for a count
                // while both lists are null.
                gridItem.setAdapter(null);
                gridItem.setVisibility(View.GONE);
            }
            if (panelImage != null && gridItem.getVisibility() != View.VISIBLE)
                panelImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void cancel() {
        // Back key and outside touches (enabled in onCreate) arrive here, so the host hears
        // onDialogClose before the dialog closes.
        if (readyListener != null)
            readyListener.onDialogClose();
        super.cancel();
    }

    @Override
    public void show() {
        bgItemColor = "#00000000";
        imgLoadResId = R.color.grey;
        // super.show() runs onCreate on the first call, so the view lookups below only happen
        // after it.
        super.show();
        if (listPhoto != null || listSMS != null) {
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha0to100);
            // Fades the cells in, with each column and row starting 0.2 of the animation's
            // duration after the previous one.
            GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
            gridItem.setLayoutAnimation(controller);
        }
        ///Reward
        Button btnOk = (Button) findViewById(R.id.dialog_positive);
        btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
        btnOk.setVisibility(View.VISIBLE);
        // A ready ad is offered at once. Otherwise a new load request is sent on every show, and
        // onRewardedVideoAdLoaded relabels the button when it finishes.
        if (mRewardedVideoAd.isLoaded()) {
            btnOk.setText("Show Video Ad");
        } else {
            btnOk.setText(mActivity.getString(R.string.Loading));
            btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
            mRewardedVideoAd.loadAd(mActivity.getString(R.string.admob_rewand), new AdRequest.Builder().build());
        }
        TextView tvwMess = (TextView) findViewById(R.id.tvwMess);
        // Replaces the unlocked/thank-you text set by onRewarded with the prompt to watch the ad.
        tvwMess.setText(R.string.ViewAdToUnlock);
    }


    public void setBgItemColor(String bgItemColor) {
        this.bgItemColor = bgItemColor;
    }

    public void setImgLoadResId(int imgLoadResId) {
        this.imgLoadResId = imgLoadResId;
    }

    /**
     * Grid adapter over listPhoto or, when that is null, listSMS. Both cell dimensions come from
     * the same dimension resource, so photo cells are square.
     */
    public class ObjectAdapter extends BaseAdapter {
        int w_item = mActivity.getResources().getDimensionPixelOffset(R.dimen.wh_item_drewand);
        int h_item = mActivity.getResources().getDimensionPixelOffset(R.dimen.wh_item_drewand);

        @Override
        public int getCount() {
            // Photos win when both lists are set: with 3 photos and 5 SMS the grid has 3 cells,
            // all photos.
            return listPhoto != null ? listPhoto.size() : listSMS.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;

            // Holder pattern: a recycled view reuses its tagged ViewHolder instead of a new
            // findViewById lookup.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_dialog_rewand, parent, false);
                holder = new ViewHolder();
                assert view != null;
                holder.imageView = (ImageView) view.findViewById(R.id.img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Set on every bind because a recycled cell keeps the colour it had before.
            holder.imageView.setBackgroundColor(Color.parseColor(bgItemColor));
            final ViewHolder thumbHolder = holder;

            if (listPhoto != null) {
                final NE_Photo photo = listPhoto.get(position);
                // The photo's getUrlThuml image loads first at high priority. If it fails, the
                // error callback loads getUrlThumlAT into the same ImageView through the final
                // thumbHolder copy.
                Picasso.with(mActivity)
                        .load(photo.getUrlThuml())
                        .priority(Picasso.Priority.HIGH)
                        .error(R.drawable.bgimgloaderor2)
                        .placeholder(imgLoadResId)
                        .resize(w_item, h_item).centerInside()
                        .into(holder.imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                Picasso.with(mActivity)
                                        .load(photo.getUrlThumlAT())
                                        .error(R.drawable.bgimgloaderor2)
                                        .placeholder(imgLoadResId)
                                        .resize(w_item, h_item).centerInside()
                                        .into(thumbHolder.imageView, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                            }

                                            @Override
                                            public void onError() {
                                            }
                                        });
                            }
                        });
            } else {
                // SMS previews have no error drawable and no fallback, and are sized w_item by
                // w_item.
                NE_Sms sms = listSMS.get(position);
                Picasso.with(mActivity)
                        .load(sms.getPreview())
                        .placeholder(imgLoadResId)
                        .priority(Picasso.Priority.HIGH)
                        .resize(w_item, w_item)
                        .centerInside()
                        .into(holder.imageView);
            }
            return view;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }
}
