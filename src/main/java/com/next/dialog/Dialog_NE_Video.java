/*
 * Runs as an Activity built on YouTubeBaseActivity and finishes at once, before any layout is set,
 * when getVideoApp finds no suitable app. Otherwise it plays that app's video in a
 * YouTubePlayerView and shows the app's icon (loaded with Picasso), its name and three buttons.
 * Install calls NE_Installer.goToAppGP, close finishes the activity, and the third button stores
 * KEY_DIALOGVIDEOAD as false before finishing. The chosen app is a final local captured by the
 * player and install listeners, so both act on the same entry.
 */
package com.next.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.next.bean.NE_AdsApps;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_Pref;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * Popup (an Activity with a dialog theme) playing the promo video of the first promoted app that
 * has one and is not installed, with its icon, name and an install button.
 */
public class Dialog_NE_Video extends YouTubeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup runs before setContentView, so nothing is inflated when there is nothing to
        // play.
        final NE_AdsApps app = getVideoApp();
        if (app == null) {
            finish();
            return;
        }
        // requestWindowFeature must come before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogne_video);

        final YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                youTubePlayer.loadVideo(app.getYoutubePopup());
                youTubePlayer.play();
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // When the player fails to start, only the video area is hidden; the icon, name
                // and buttons stay usable.
                youTubePlayerView.setVisibility(View.GONE);
            }
        });

        ImageView img = (ImageView) findViewById(R.id.adVideoImg);
        // The placeholder shows until the icon URL has loaded.
        Picasso.with(this).load(app.getIconUrl()).placeholder(R.drawable.icon_load_android).into(img);
        TextView name = (TextView) findViewById(R.id.adVideoName);
        name.setText(app.getName1());

        findViewById(R.id.adVideoBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new NE_Installer(Dialog_NE_Video.this).goToAppGP(app.getPackageName(), app.getPackageId());
            }
        });
        findViewById(R.id.btnVideoClose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnVideoNeverShow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new NE_Fun_Pref(Dialog_NE_Video.this).set("KEY_DIALOGVIDEOAD", false);
                finish();
            }
        });
    }

    /**
     * The same pick as NE_MainActivity makes before starting this popup.
     */
    private NE_AdsApps getVideoApp() {
        // With appCenter unset there is nothing to choose from, and onCreate finishes.
        if (NE_Store_Common.appCenter == null)
            return null;
        List<NE_AdsApps> list = NE_Store_Common.appCenter.getListAdsAppFull(this);
        if (list == null)
            return null;
        // Takes the first entry in list order whose popup id is not null, not empty and not the
        // text "null", and whose package is not installed; later matches are ignored.
        for (NE_AdsApps item : list) {
            if (item.getYoutubePopup() != null && !item.getYoutubePopup().equals("") && !item.getYoutubePopup().equals("null")
                    && !NE_Installer.isInstalled(this, item.getPackageName()))
                return item;
        }
        return null;
    }
}
