/*
 * Shows a saved image handed over as the data URI of an ACTION_SEND intent. It previews the image
 * at a third of the screen height with its name and folder, and offers delete, share, set-as,
 * edit, details and open-folder actions. Around the image it fills promotional slots: a banner,
 * three app frames and a YouTube video card. Candidate apps come from NE_Store_Common.appCenter,
 * with an HD photo editor entry from NE_Common as the fallback. onCreate must call getExtra before
 * init, because mImageUri is the state they and the click handlers share; delete, share and set-as
 * first pass it through isInSaveFolder.
 */
package com.next.main;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.next.ads.BannerNE;
import com.next.bean.NE_AdsApps;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.dialog.Dialog_NE_Confirm;
import com.next.dialog.Dialog_NE_DetailFile;
import com.next.funstion.NE_Fun_Edior;
import com.next.funstion.NE_Fun_File;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_Random;
import com.next.funstion.NE_Fun_Setting;
import com.next.funstion.NE_Fun_visiableView;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class NE_ResuitActivity extends YouTubeBaseActivity {
	ImageView		img;
	/**
	 * Set only by getExtra from the launching intent's data; it stays null when the intent action
	 * is not ACTION_SEND, and init then shows no preview.
	 */
	Uri				mImageUri;
	/**
	 * Set to true only by the banner's onShowComplete callback; loadCAD reads it to decide whether
	 * to also fill the fallback banner slot.
	 */
	boolean			isAdmobLoaded		= false;
	YouTubePlayer.OnInitializedListener		onInitializedListener;
	YouTubePlayerView youTubePlayerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NE_Fun_Setting.setFullScreen(this);
		NE_Fun_Setting.setStatusBarColor(this, "#272a33");
		
		setContentView(R.layout.activity_resuilt);
		// These stay hidden; fillAds() shows each ad slot it fills.
		NE_Fun_visiableView.set(this, R.id.bannerPanel,View.GONE);
		NE_Fun_visiableView.set(this, R.id.tvwTitle,View.GONE);
		NE_Fun_visiableView.set(this, R.id.adsframes1,View.GONE);
		NE_Fun_visiableView.set(this, R.id.adsframes2,View.GONE);
		NE_Fun_visiableView.set(this, R.id.adsframes3,View.GONE);
		// getExtra must run before init, which reads mImageUri. loadCAD runs before showBanner
		// registers its callback, so isAdmobLoaded is still false there and the fallback banner
		// panel gets filled. onShowComplete hides it again if the real banner appears.
		getExtra();
		init();
		loadCAD();
		initReview();
		showBanner();
		initVideoAd();
	}

	/**
	 * Picks one not-installed app that has a result video, plays that video in the embedded player
	 * and shows the app's icon, name and a button to its store page. With no app center, or no
	 * candidate after filtering, the whole adVideoPanel is hidden instead.
	 */
	private void initVideoAd() {
		/***Video ads*/
		if(NE_Store_Common.appCenter!=null){
			// danh sach ads app
			final List<NE_AdsApps> listFull = NE_Store_Common.appCenter.getListAdsAppFull(this);
			List<NE_AdsApps> listAd2= new ArrayList<>();
			
			// An app stays a candidate only if it has a non-empty result video id and is not
			// installed on this device.
			for(NE_AdsApps iApp : listFull){
				if (iApp.getYoutubeResuilt() == null
						|| iApp.getYoutubeResuilt().equals("")
						|| iApp.getYoutubePopup().equals("null") ) continue;
					boolean isInstalled = NE_Installer.isInstalled(this, iApp.getPackageName());
					if(!isInstalled) listAd2.add(iApp);
			}
			
			if(listAd2.size()==0){
				NE_Fun_visiableView.set(this, R.id.adVideoPanel,View.GONE);
				return;
			}
			// Uniform pick: with three candidates nextInt(3) returns 0, 1 or 2, each with equal
			// chance.
			Random k= new Random();
			final NE_AdsApps app= listAd2.get(k.nextInt(listAd2.size()));
			
			youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);

			// The listener captures the chosen app, so the video loaded on success belongs to the
			// app whose icon and name are shown below. Exceptions while loading or playing are
			// caught and dropped, leaving the card without playback.
			onInitializedListener = new YouTubePlayer.OnInitializedListener() {

			        @Override
			        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
	
			        	try{
			        		youTubePlayer.loadVideo(app.getYoutubeResuilt());
			        		youTubePlayer.setFullscreen(false);
			        		youTubePlayer.setShowFullscreenButton(false);// hidden button full screen
			        		youTubePlayer.play();
			        	}catch(Exception e){}
			        }

			        @Override
			        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {


			        }
			};
			// Catching IllegalStateException from initialize lets the rest of the card (caption,
			// icon, button) still be set up.
			try{
			       youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", onInitializedListener); // Initializing video player with developer key
			}catch(IllegalStateException e){

			}
			// set title video ad
			TextView tvwDes = (TextView) findViewById(R.id.adVideoDes);
			Random r= new Random();
			switch(r.nextInt(5)){
				case 0: tvwDes.setText("Google play editor choice");
					break;
				case 1: tvwDes.setText("Game of the year");
					break;
				case 2: tvwDes.setText("Recommend for you");
					break;
				case 3: tvwDes.setText("Your friends also play");
					break;
				case 4: tvwDes.setText("Free for today");
					break;
				default: tvwDes.setText("Game of the year");
				break;
			}
			ImageView img = (ImageView) findViewById(R.id.adVideoImg);
			TextView name = (TextView) findViewById(R.id.adVideoName);
			Button btn= (Button)findViewById(R.id.adVideoBtn);
			
			// nextInt(4) gives 0 to 3, one value for each of the four download-button backgrounds.
			switch(r.nextInt(4)){
				case 0: btn.setBackgroundResource(R.drawable.ico_downloadads1);
					break;
				case 1: btn.setBackgroundResource(R.drawable.ico_downloadads2);
					break;
				case 2: btn.setBackgroundResource(R.drawable.ico_downloadads3);
					break;
				case 3: btn.setBackgroundResource(R.drawable.ico_downloadads4);
					break;
			}
			
			if (img!=null){
				Picasso.with(this).load(app.getIconUrl()).priority(Picasso.Priority.LOW).placeholder(R.drawable.icon_load_android).into(img);
			}

			if (name!=null) name.setText(app.getName1());
			if(btn!=null){
				// Locale.US makes the upper-casing independent of the device language, so letters
				// such as i keep the same capital form under every locale.
				btn.setText(btn.getText().toString().toUpperCase(Locale.US));
				btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new NE_Installer(NE_ResuitActivity.this)	.goToAppGP(app.getPackageName(), app.getPackageId());;
					}
				});
			}
		}else NE_Fun_visiableView.set(this, R.id.adVideoPanel,View.GONE);
	}

	/**
	 * Hooks the BannerNE view so that once it reports a shown ad, it becomes visible, the fallback
	 * bannerPanel is hidden and the banner's title appears. Nothing happens if the view is missing
	 * from the layout.
	 */
	private void showBanner() {
		final BannerNE banner = (BannerNE) findViewById(R.id.bannerView);
		if(banner!=null){
			banner.setReadyListener(new BannerNE.ReadyListener() {
				
				@Override
				public void onShowComplete() {
					banner.setVisibility(View.VISIBLE);
					// Recorded for loadCAD, which skips the fallback banner slot when this is
					// already true.
					isAdmobLoaded = true;
					NE_Fun_visiableView.set(NE_ResuitActivity.this, R.id.bannerPanel,View.GONE);
					NE_Fun_visiableView.set(NE_ResuitActivity.this, R.id.bannerAdsTitle,View.VISIBLE);
				}
				
				@Override
				public void onNEComplete() {

				}
				@Override
				public void onFail() {
					
				}
			});
			
			// show banner
			 banner.show();
		}
	}

	/**
	 * Fills the rating prompt with the app name and sends both rating buttons to this app's store
	 * detail page; s5 also plays a repeating scale animation.
	 */
	private void initReview() {
		Button s4 = (Button) findViewById(R.id.s4);
		Button s5 = (Button) findViewById(R.id.s5);

		TextView tvwContent = (TextView) findViewById(R.id.tvwContentRate);
		if (tvwContent != null) {
			// ratecontent is used as a format pattern, with app_name as its one argument.
			String str = String.format(getResources().getString(R.string.ratecontent),
							getString(R.string.app_name));
			tvwContent.setText(str);
		}

		View.OnClickListener ok = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NE_Store_Common.gotoDetailApp(NE_ResuitActivity.this);
			}
		};
		if (s5 != null) {
			s5.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.scale_out_repeat));
			s5.setOnClickListener(ok);
		}
		if (s4 != null)
			s4.setOnClickListener(ok);
	}

	/**
	 * Reads the image URI only for ACTION_SEND intents and only from getData, not from an extra;
	 * any other action leaves mImageUri null.
	 */
	private void getExtra() {
		Intent intent = getIntent();
		String action = intent.getAction();
		if (action!=null && action.equals(Intent.ACTION_SEND)) {
        		mImageUri = intent.getData();
        }
	}

	/**
	 * Fills up to four slots in order: the fallback banner (unless isAdmobLoaded), then frames one
	 * to three. Each gets a random app from appCenter's list, chosen through indices from
	 * NE_Fun_Random. Without an app center only the banner slot is filled, using the HD editor
	 * fallback. A non-null but empty list fills nothing, so the frames stay hidden.
	 */
	private void loadCAD() {
		// load App install store vao cac frame ads
		if (NE_Store_Common.appCenter != null) {
			List<NE_AdsApps> list = NE_Store_Common.appCenter.getListNoRandom(this);
			if (list != null && list.size() > 0) {
				// At most five indices are requested; a list of three entries gives count 3.
				int count = 5;
				if (list.size() <= count) count = list.size();

				// i walks through lint as slots are filled. If three indices come back and the
				// banner is filled, the banner uses lint[0] and frames one and two use lint[1] and
				// lint[2]. Frame three's lint.get(3) then throws IndexOutOfBoundsException, so
				// that frame gets the null fallback.
				List<Integer> lint = NE_Fun_Random.getRandomNotDuplicate(count, list.size());
				int i = 0;
				if (!isAdmobLoaded) {
					try {
						fillAds(R.id.bannerPanel, R.id.bannerIcon, R.id.bannerName, R.id.btnCTad, list.get(lint.get(i)));
						TextView tvwDes = (TextView) findViewById(R.id.bannerDes);
						if (tvwDes!=null){
							Random r= new Random();
							switch(r.nextInt(5)){
								case 0: tvwDes.setText("Google play editor choice");
									break;
								case 1: tvwDes.setText("Game of the year");
									break;
								case 2: tvwDes.setText("Recommend for you");
									break;
								case 3: tvwDes.setText("Your friends also play");
									break;
								case 4: tvwDes.setText("Free for today");
									break;
								default: tvwDes.setText("Game of the year");
								break;
							}
						}
						Button btn= (Button) findViewById(R.id.btnCTad);
						Random r= new Random();
						switch(r.nextInt(4)){
							case 0: btn.setBackgroundResource(R.drawable.ico_downloadads1);
								break;
							case 1: btn.setBackgroundResource(R.drawable.ico_downloadads2);
								break;
							case 2: btn.setBackgroundResource(R.drawable.ico_downloadads3);
								break;
							case 3: btn.setBackgroundResource(R.drawable.ico_downloadads4);
								break;
						}
					} catch (NoSuchFieldError e) {

					} catch (IndexOutOfBoundsException e) {
						// Running out of indices still shows the slot, filled through fillAds with
						// a null app, which promotes the HD photo editor.
						fillAds(R.id.bannerPanel, R.id.bannerIcon, R.id.bannerName, R.id.btnCTad, null);
					} catch (Exception e) {

					}
					// Advanced even if the banner fill failed, so frame one moves on to the next
					// index.
					i++;
				}
				try {
					fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1, R.id.btn1, list.get(lint.get(i)));
					// Incremented only after a successful fill; a failed fill leaves i unchanged,
					// so the next frame tries the same index.
					i++;
				} catch (NoSuchFieldError e) {

				} catch (IndexOutOfBoundsException e) {
					fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1, R.id.btn1, null);
				} catch (Exception e) {
				}

				try {
					fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2, R.id.btn2, list.get(lint.get(i)));
					i++;
				} catch (NoSuchFieldError e) {
				} catch (IndexOutOfBoundsException e) {
					fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2, R.id.btn2, null);
				} catch (Exception e) {
				}

				try {
					fillAds(R.id.adsframes3, R.id.imgad3, R.id.name3, R.id.btn3, list.get(lint.get(i)));
					i++;
				} catch (NoSuchFieldError e) {
				} catch (IndexOutOfBoundsException e) {
					fillAds(R.id.adsframes3, R.id.imgad3, R.id.name3, R.id.btn3, null);
				} catch (Exception e) {
				}
			}
		} else {
			// No app center at all: the banner slot still shows, promoting the HD photo editor
			// through fillAds with a null app.
			try {
				fillAds(R.id.bannerPanel, R.id.bannerIcon, R.id.bannerName, R.id.btnCTad, null);
				TextView tvwDes = (TextView) findViewById(R.id.bannerDes);
				if (tvwDes!=null){
					Random r= new Random();
					switch(r.nextInt(5)){
						case 0: tvwDes.setText("Google play editor choice");
							break;
						case 1: tvwDes.setText("Game of the year");
							break;
						case 2: tvwDes.setText("Recommend for you");
							break;
						case 3: tvwDes.setText("Your friends also play");
							break;
						case 4: tvwDes.setText("Free for today");
							break;
						default: tvwDes.setText("Game of the year");
						break;
					}
				}
				Button btn= (Button) findViewById(R.id.btnCTad);
				Random r= new Random();
				switch(r.nextInt(4)){
					case 0: btn.setBackgroundResource(R.drawable.ico_downloadads1);
						break;
					case 1: btn.setBackgroundResource(R.drawable.ico_downloadads2);
						break;
					case 2: btn.setBackgroundResource(R.drawable.ico_downloadads3);
						break;
					case 3: btn.setBackgroundResource(R.drawable.ico_downloadads4);
						break;
				}
			} catch (NoSuchFieldError e) {

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes Picasso requests tagged with this activity, pairing with the pause in onPause.
		Picasso.with(this).resumeTag(this);
	}

	@Override
	protected void onPause() {
		Picasso.with(this).pauseTag(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Shows one ad slot and binds it to an app. All four views must be found, otherwise nothing
	 * changes and the slot keeps its earlier visibility. A null app turns the slot into a link to
	 * the HD photo editor, using its name and passing its package for both store arguments.
	 */
	private void fillAds(int idadsframes, int idimg, 
						int idname, int idbtn, final NE_AdsApps app) {
		boolean isValid = false;
		View btnOK = findViewById(idbtn);
		ImageView img = (ImageView) findViewById(idimg);
		TextView name = (TextView) findViewById(idname);
		ViewGroup adsframes = (ViewGroup) findViewById(idadsframes);
		if (btnOK != null && img != null && name != null && adsframes != null) {
			isValid = true;
		}
		if (isValid) {
			NE_Fun_ItemActivity.setVisiableView(adsframes, View.VISIBLE);
			if (app != null) {
				if (img != null) {
					Picasso.with(this).load(app.getIconUrl()).priority(Picasso.Priority.LOW).placeholder(R.drawable.icon_load_android).into(img);

				}
				if (name != null)
					name.setText(app.getName1());
				if (btnOK != null) {
					btnOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
				            // Start the animation
							view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_press));
							// Opens the app's store page through NE_Installer, using its package
							// name and id.
							new NE_Installer(NE_ResuitActivity.this)	.goToAppGP(app.getPackageName(), app.getPackageId());
						}
					});
				}
			} else {
				if (name != null)
					name.setText(NE_Common.getHDPhotoEditorName());
				if (btnOK != null) {
					btnOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Start the animation
							view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_press));
							new NE_Installer(NE_ResuitActivity.this)
									.goToAppGP(NE_Common.getHDPhotoEditorPackage(), NE_Common.getHDPhotoEditorPackage());
						}
					});
				}
			}
		}
	}

	/**
	 * Measures the image to size the preview, lets Picasso load and resize it asynchronously, and
	 * shows the file name, its folder with a trailing slash and the upper-cased success label.
	 */
	private void init() {
		img = (ImageView) findViewById(R.id.img1);
		if (mImageUri != null) {
			try {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int w_scale = 0, h_scale = 0;

				ContentResolver cr = getContentResolver();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so a
				// large photo is measured without decoding it.
				options.inJustDecodeBounds = true;

				InputStream is = cr.openInputStream(mImageUri);
				BitmapFactory.decodeStream(is, null, options);
				is.close();
				int imageHeight = options.outHeight;
				int imageWidth = options.outWidth;

				// Height is fixed to a third of the screen and width keeps the aspect ratio. A
				// 1920 px tall screen gives 640, and a 3000 by 4000 image then gets 640 / 4000 *
				// 3000 = 480 px of width.
				h_scale = dm.heightPixels / 3;
				float wTemp = ((float)h_scale / imageHeight) * imageWidth;
				w_scale = (int) (wTemp);
				// skipMemoryCache means this bitmap is neither read from nor stored in Picasso's
				// memory cache.
				Picasso.with(getBaseContext()).load(mImageUri)
						.skipMemoryCache()
						.noFade()
						.error(R.drawable.bgimgloaderor)
						.placeholder(R.color.bgmenu3)
						.resize(w_scale, h_scale)
						.into(img);


			} catch (IOException e) {
				e.printStackTrace();
			}

			// Name and folder come from the URI path alone, so they are shown even when measuring
			// the image failed above.
			File f = new File(mImageUri.getPath());
			if (f != null) {
				TextView tvwName = (TextView) findViewById(R.id.tvwName);
				TextView tvwPath = (TextView) findViewById(R.id.tvwPath);

				TextView tvwSucc = (TextView) findViewById(R.id.tvwSucc);
				tvwSucc.setText(tvwSucc.getText().toString().toUpperCase(Locale.US));
				tvwName.setText(f.getName());
				tvwPath.setText(f.getParent() + "/");
			}

		}
	}

	/**
	 * Asks for confirmation, then deletes the image only if it lies inside the save folder. The
	 * media scanner is told about the path whether or not the delete succeeded.
	 */
	public void onDeleteClick(View v) {
		Dialog_NE_Confirm dlgConfirm = new Dialog_NE_Confirm(this,
				new Dialog_NE_Confirm.ReadyListener() {

					@Override
					public void onRememberChecked(boolean check) {

					}

					@Override
					public void onOkProgress() {

					}

					@Override
					public void onOkDone() {
						if (mImageUri != null) {
							// && short-circuits, so deleteFile is not called for a path outside
							// the save folder.
							boolean isDel = isInSaveFolder(mImageUri) && NE_Fun_File.deleteFile(mImageUri.getPath());
							NE_Fun_File.scanFile(NE_ResuitActivity.this, mImageUri.getPath());

							// On success the deleted overlay appears, and the delete button shows
							// the success text and stops accepting clicks.
							if (isDel) {
								ImageView img = (ImageView) findViewById(R.id.img_deleted);

								NE_Fun_ItemActivity.setVisiableView(img, View.VISIBLE);
								
								Button btn= (Button) findViewById(R.id.Button03);
								btn.setText(R.string.delsucc);
								btn.setClickable(false);
								
								Toast.makeText(getBaseContext(), R.string.delsucc, Toast.LENGTH_LONG).show();
							} else
								Toast.makeText(getBaseContext(), R.string.deleror, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onNo() {

					}

					@Override
					public void onClose() {

					}

					@Override
					public void onCancel() {

					}
				});
		dlgConfirm.setContent(R.string.confirmdelete);
		dlgConfirm.setTitle(R.string.Delete);
		dlgConfirm.setShowClose(false);
		dlgConfirm.setNameBtnOk(R.string.Yes);
		dlgConfirm.setNameBtnNo(R.string.No);
		dlgConfirm.show();
	}

	/**
	 * Offers the image to apps that accept ACTION_ATTACH_DATA through a FileProvider content URI
	 * with temporary read permission. A path outside the save folder becomes a
	 * FileNotFoundException, whose message, the path, is shown as a toast.
	 */
	public void onWallpaperClick(final View view) {
        // Start the animation
        view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_press));

		try{
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			if (!isInSaveFolder(mImageUri)) throw new FileNotFoundException(mImageUri.getPath());
			File f = new File(mImageUri.getPath());
			// getUriForFile uses the authority built from the package name and throws
			// IllegalArgumentException for a file outside its configured paths; that lands in the
			// generic catch and is shown as a toast.
			intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName()+".provider", f), "image/jpeg");
			intent.putExtra("mimeType", "image/jpeg");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(intent,"Set as:"));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Activity Not Found Exception",Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
			Toast.makeText(getBaseContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Toggles the save-path line: a line that is not visible is filled and shown, and a visible
	 * one is hidden. The text collapses "//" into "/", so "/sdcard//Pics/a.jpg" shows as
	 * "/sdcard/Pics/a.jpg".
	 */
	public void onShowPathClick(final View view) {
		// Start the animation
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_press));
		TextView tvwpath = (TextView)findViewById(R.id.textView2);
		if(tvwpath.getVisibility()!= View.VISIBLE){
			tvwpath.setText(getString(R.string.saveto)+" "+(mImageUri.getPath().replace("//", "/")));
			NE_Fun_ItemActivity.setVisiableView(tvwpath, View.VISIBLE);
		}else if(tvwpath.getVisibility()!= View.GONE){
			NE_Fun_ItemActivity.setVisiableView(tvwpath, View.GONE);
		}
	}
	
	/**
	 * Opens the image in the HD photo editor when that package is installed; otherwise it hands
	 * the path and the pressed button to NE_Fun_Edior.submitEditor.
	 */
	public void onEditorClick(final View view) {
        // Start the animation
        view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_press));
		if(NE_Installer.isInstalled(this, NE_Common.getHDPhotoEditorPackage())){
			NE_Fun_Edior.gotoEditor(this, NE_Common.getHDPhotoEditorPackage(), NE_Common.getHDPhotoEditorName(), mImageUri.getPath());
		}else{
			NE_Fun_Edior.submitEditor(this, (Button)view , mImageUri.getPath(),null);
		}
	}

	public void onBackClick(final View view) {
		// Start the animation
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_press));
		finish();
	}

	/**
	 * Shares the image as JPEG through a FileProvider URI with read permission. A null URI or a
	 * file outside the save folder gets a "file not found" toast instead.
	 */
	public void onShareClick(final View view) {
		// Start the animation
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_press));
		try {
			if (mImageUri != null && isInSaveFolder(mImageUri)) {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_SUBJECT, "Share from \"" + getString(R.string.app_name) + "\"");
				i.putExtra(Intent.EXTRA_TEXT, "");

				i.setType("image/jpeg");
				File f= new File(mImageUri.getPath());
				i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName()+".provider", f));
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(i, getString(R.string.Share)));
			} else
				Toast.makeText(getBaseContext(), "Sorry! file not found.", Toast.LENGTH_LONG).show();
		}catch(NullPointerException e){
			Toast.makeText(getBaseContext(),"Cannot share! Null Pointer Exception.", Toast.LENGTH_LONG).show();

		} catch (Exception ex) {
			Toast.makeText(getBaseContext(), "Cannot share! " + ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * True only when the canonical path of uri equals the save folder or lies under it. Canonical
	 * paths resolve ".." and symbolic links. With base "/sdcard/Pics", "/sdcard/Pics/../x.jpg"
	 * becomes "/sdcard/x.jpg" and fails.
	 */
	private boolean isInSaveFolder(Uri uri) {
		String base = NE_Common.getPathToSave(getBaseContext());
		if (uri == null || uri.getPath() == null || base == null) return false;
		try {
			String basePath = new File(base).getCanonicalPath();
			String path = new File(uri.getPath()).getCanonicalPath();
			// The trailing separator stops sibling folders from matching by prefix:
			// "/sdcard/Pics2/a.jpg" does not start with "/sdcard/Pics/".
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return path.equals(basePath) || path.startsWith(prefix);
		} catch (IOException e) {
			// A failure to canonicalise either path counts as outside the folder.
			return false;
		}
	}

	public void onDetailClick(final View view) {
		// Start the animation
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_press));
		// Opens the detail dialog for the file at the image path.
		File f = new File(mImageUri.getPath());
		new Dialog_NE_DetailFile(this, f).show();
	}


	public void onOpenFileClick(final View view) {
		// Start the animation
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_press));
		// Toasts the image's folder, then asks for an app to view the save folder, passed as a
		// parsed URI with the "resource/folder" type.
		File f = new File(mImageUri.getPath());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(NE_Common.getPathToSave(getBaseContext()));
		Toast.makeText(getBaseContext(), f.getParent(), Toast.LENGTH_LONG).show();

		intent.setDataAndType(uri, "resource/folder");
		startActivity(Intent.createChooser(intent, "Open folder"));
	}
}
