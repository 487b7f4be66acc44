/*
 * The main home screen, which sets up ads and promo panels and routes each button to a photo
 * picker, the camera or another screen. onCreate prepares the window and banner, then starts an
 * asynchronous store check. Both of its callbacks fill three promo panels, and a ready result can
 * also open a video dialog after a 2-second timer. The editor and blur buttons check storage
 * permission, then launch a picker whose request code is a base (170 multi-pick, 180 system
 * chooser, 190 crop) plus an addon (0 editor, 1 blur). onActivityResult reads those codes to pick
 * the next screen. mImageCaptureUri is shared by the camera launch, the pick results and the saved
 * state. The saved-photo count on the gallery button is refreshed on resume, after permission
 * grants and after a language change.
 */
package com.next.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.next.ads.BannerNE;
import com.next.ads.IconApp;
import com.next.ads.MCNE;
import com.next.bean.NE_AdsApps;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.dialog.Dialog_NE_ExitApp;
import com.next.dialog.Dialog_NE_Review;
import com.next.dialog.Dialog_NE_Setting;
import com.next.dialog.Dialog_NE_Video;
import com.next.funstion.NE_Fun_Edior;
import com.next.funstion.NE_Fun_File;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_Language;
import com.next.funstion.NE_Fun_MainActivity;
import com.next.funstion.NE_Fun_Pref;
import com.next.funstion.NE_Fun_Random;
import com.next.funstion.NE_Fun_Setting;
import com.next.funstion.NE_Fun_visiableView;
import com.next.store.NE_CheckUpdate;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;
import com.next.store.NE_Store_Main;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.sjava.advancedasynctask.AdvancedAsyncTask;
import net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer;

public class NE_MainActivity extends Activity {
	/**
	 * Request codes matched in onActivityResult. They must stay clear of the 170/180/190 bases
	 * plus addon 0 or 1 that pickFromFile uses, and of 305.
	 */
	public static final int PICK_FROM_CAMERA = 11;
	public static final int PICK_FROM_FILE = 22;
	public static final int Crop = 111111;
	private Uri mImageCaptureUri;
	/**
	 * Preference helper created in onCreate and used there for the video-dialog flag and counter.
	 */
	NE_Fun_Pref pref;
	/**
	 * Built on the first back press and reused after that, so repeated presses show the same
	 * dialog.
	 */
	Dialog_NE_ExitApp dialogExit;
	/**
	 * Assigned only when the store check reports ready; onDestroy cancels it so a pending task
	 * cannot start a dialog afterwards.
	 */
	Timer timer;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The uri is restored before anything else, so a camera result that arrives after
		// recreation still finds it.
		if (savedInstanceState != null)
			mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
		MCNE.init(this);
		NE_Fun_Setting.setFullScreen(this);
		// Runs before setContentView so whatever it changes is already in place when the layout
		// inflates.
		NE_Fun_Language.changeLanguage(this);
		NE_Fun_Setting.setStatusBarColor(this, ContextCompat.getColor(getBaseContext(), R.color.menubar));
		setContentView(R.layout.activity_main);
		MCNE.admob_init(this);
		pref = new NE_Fun_Pref(this);

		// Re-enable the video ad dialog after 30 launches
		if (pref.getBoolean("KEY_DIALOGVIDEOAD", true) == false) {
			// The counter advances only while the dialog is switched off. Launches that read 0 to
			// 29 each add one. The launch that reads 30 turns the flag back on and stores 1, and
			// counting stops while the flag is on.
			int count = pref.getInt("KEY_DIALOGVIDEOAD_COUNT", 0);
			if (count >= 30) {
				pref.set("KEY_DIALOGVIDEOAD", true);
				count = 0;
			}
			count++;
			pref.set("KEY_DIALOGVIDEOAD_COUNT", count);
		}
		showBanner();
		NE_Fun_MainActivity.initLineStar(this);
		// Runs the check on the shared AdvancedAsyncTask pool with a 5000 ms cancel timer. Both
		// callbacks call loadCAD, so the panels are settled on timeout too; a null objAppMain
		// leaves them hidden.
		new NE_CheckUpdate(NE_MainActivity.this, new NE_CheckUpdate.ReadyListener() {

			@Override
			public void onTimeOutOrCancel(final NE_Store_Main objAppMain) {
				loadCAD(objAppMain);
			}

			@Override
			public void onReady(final NE_Store_Main objAppMain) {
				//There is a store
				loadCAD(objAppMain);
				// Only the ready path loads the icon ad and schedules the video dialog.
				IconApp.load(NE_MainActivity.this, objAppMain);
				TimerTask tt = new TimerTask() {
					@Override
					public void run() {
						// TimerTask runs on the timer's background thread, so the list read and
						// startActivity are moved to the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								List<NE_AdsApps> list = objAppMain.getListAdsAppFull(NE_MainActivity.this);
								for (NE_AdsApps item : list) {
									// A popup value counts only when it is non-null, non-empty and
									// not the literal text "null".
									if (item.getYoutubePopup() != null  && item.getYoutubePopup().equals("") == false&& item.getYoutubePopup().equals("null") == false) {
										// The flag is read again at fire time rather than from the
										// pref field, so its current stored value decides.
										if (new NE_Fun_Pref(getBaseContext()).getBoolean("KEY_DIALOGVIDEOAD", true)==true) {
											boolean isInstalled = NE_Installer.isInstalled(NE_MainActivity.this, item.getPackageName());
											// The dialog opens for the first listed app with a
											// popup that is not installed. The break stops the
											// loop, so at most one dialog opens per launch.
											if (isInstalled == false) {
												Intent myIntent = new Intent(NE_MainActivity.this, Dialog_NE_Video.class);
												startActivity(myIntent);
												break;
											}
										}
									}
								}
							}
						});
					}
				};
				// The 2000 ms delay lets the main screen appear before any video dialog opens;
				// onDestroy cancels the timer.
				timer = new Timer(false);
				timer.schedule(tt, 2000);
			}
		}, new AdvancedAsyncTaskCancelTimer(5000, 5000)).executeOnExecutor(AdvancedAsyncTask.getThreadPoolExecutor(), "");
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		// Refreshes the icon ad and the saved-photo count. On Android M and later the count is
		// read only once storage permission is held, because it lists a folder on external
		// storage.
		super.onResume();
		IconApp.resume(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasWriteExternalPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Gallery();
			}
		} else {
			haveGrand_Gallery();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Opens the store screen directly, the same target as onRecomandClick but without the press
	 * animation.
	 */
	public void onMaketClick(final View view) {
		Intent myIntent = new Intent(this, NE_StoreActivity.class);
		startActivity(myIntent);
	}

	/**
	 * Shows the banner only if its view is in the layout; once the banner has shown, the vfAd
	 * flipper switches to child 1.
	 */
	private void showBanner() {
		BannerNE banner = (BannerNE) findViewById(com.next.womanhairstyles.R.id.bannerView);
		if (banner != null) {
			banner.setReadyListener(new BannerNE.ReadyListener() {

				@Override
				public void onShowComplete() {
					ViewFlipper vf = (ViewFlipper) findViewById(com.next.nextblurlib.R.id.vfAd);
					vf.setDisplayedChild(1);
				}

				@Override
				public void onNEComplete() {

				}

				@Override
				public void onFail() {

				}
			});
			banner.show();
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the crop flow's temp.jpg and stops any pending video-dialog task before the
		// activity goes away.
		NE_Fun_File.deleteFile(NE_Common.SDCARD_TEMP_FILE + "temp.jpg");
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	/**
	 * Keeps the camera's output uri, so a result that arrives after the system recreated this
	 * screen still reaches the editor.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
	}

	/**
	 * Hides the title and all three panels first, so with a null objAppMain nothing stays visible.
	 * fillAds makes a panel and the title visible again only when it actually fills it.
	 */
	private void loadCAD(final NE_Store_Main objAppMain) {
		NE_Fun_visiableView.set(this, com.next.nextblurlib.R.id.tvwTitle, View.GONE);
		NE_Fun_visiableView.set(this, com.next.nextblurlib.R.id.adsframes1, View.GONE);
		NE_Fun_visiableView.set(this, com.next.nextblurlib.R.id.adsframes2, View.GONE);
		NE_Fun_visiableView.set(this, com.next.nextblurlib.R.id.adsframes3, View.GONE);
		if (objAppMain != null) {
			List<NE_AdsApps> listItem = objAppMain.getListNoRandom(this);
			if (listItem != null && listItem.size() > 0) {
				// Asks for four distinct indexes into the list; only the first three are read, one
				// per panel.
				List<Integer> lran = NE_Fun_Random.getRandomNotDuplicate(4, listItem.size());
				// Each panel has its own try, so a failure falls back to the default promo for
				// that panel alone. If lran has fewer than three entries, for example, List.get
				// throws IndexOutOfBoundsException and only the panels past its end get the
				// default.
				try {
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1, listItem.get(lran.get(0)));
				} catch (NoSuchFieldError e) {
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1, null);
				} catch (IndexOutOfBoundsException e) {
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1, null);
				} catch (Exception e) {
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1, null);
				}
				try {
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2, listItem.get(lran.get(1)));
				} catch (NoSuchFieldError e) {
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2, null);
				} catch (IndexOutOfBoundsException e) {
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2, null);
				} catch (Exception e) {
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2, null);
				}
				try {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3, listItem.get(lran.get(2)));
				} catch (NoSuchFieldError e) {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3, null);
				} catch (IndexOutOfBoundsException e) {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3, null);
				} catch (Exception e) {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3, null);
				}
			} else {
				// An empty list gives all three panels the default promo, in the order 3, 1, 2.
				try {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3, null);
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1, null);
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2, null);
				} catch (NoSuchFieldError e) {

				}
			}
		}
	}

	/**
	 * Does nothing unless the panel, image and name views all exist. A non-null app shows its icon
	 * and name and opens its store page on click. A null app shows the built-in icon and the name
	 * and package from NE_Common.
	 */
	private void fillAds(int idadspanel, int idimg, int idname, final NE_AdsApps app) {
		LinearLayout adspanel = (LinearLayout) findViewById(idadspanel);
		if (adspanel != null) {
			ImageView img = (ImageView) findViewById(idimg);
			TextView name = (TextView) findViewById(idname);
			ImageView bgimgad1 = (ImageView) findViewById(com.next.nextblurlib.R.id.bgimgad1);
			View bgoverlay = findViewById(com.next.nextblurlib.R.id.bgoverlay);
			if (name != null && img != null) {
				NE_Fun_ItemActivity.setVisiableView(adspanel, View.VISIBLE);
				// Undoes the GONE that loadCAD set on the title, so the title shows once any panel
				// is filled.
				NE_Fun_visiableView.set(this, com.next.nextblurlib.R.id.tvwTitle, View.VISIBLE);
				if (app != null) {
					if (img != null) {
						Picasso.with(this)
								.load(app.getIconUrl())
								.priority(Picasso.Priority.LOW)
								.placeholder(com.next.nextblurlib.R.drawable.gifticon)
								.into(img);
					}
					// bgimgad1 is one view shared by every call. Picasso replaces an earlier
					// request for the same target, so the last panel filled sets the background:
					// panel 3 in the normal path, panel 2 in the empty-list path.
					if (bgimgad1 != null) {
						Picasso.with(this)
								.load(app.getIconUrl())
								.priority(Picasso.Priority.LOW)
								.placeholder(com.next.nextblurlib.R.drawable.bgads)
								.into(bgimgad1);
					}
					if (name != null) {
						name.setText(app.getName1());
					}
					if(bgoverlay!=null){
						// The overlay shows only over a real app icon; the default path below
						// hides it.
						bgoverlay.setVisibility(View.VISIBLE);
					}
					if (adspanel != null) {
						adspanel.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								new NE_Installer(NE_MainActivity.this).goToAppGP(app.getPackageName(), app.getPackageId());
							}
						});
					}
				} else {
					if (img != null) {
						img.setImageResource(com.next.nextblurlib.R.drawable.gifticon);
					}
					if (bgimgad1 != null) {
						Picasso.with(this)
								.load(com.next.nextblurlib.R.drawable.bgads)
								.priority(Picasso.Priority.LOW)
								.placeholder(com.next.nextblurlib.R.color.grey)
								.into(bgimgad1);
					}
					if(bgoverlay!=null){
						bgoverlay.setVisibility(View.GONE);
					}
					if (name != null) {
						name.setText(NE_Common.getHDPhotoEditorName());
					}
					if (adspanel != null) {
						adspanel.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The package name is passed for both arguments here, where the
								// app path passes package name and package id.
								new NE_Installer(NE_MainActivity.this).goToAppGP(NE_Common.getHDPhotoEditorPackage(), NE_Common.getHDPhotoEditorPackage());
							}
						});
					}
				}
			}
		}
	}


	public void onRateClick(final View view) {
		// The same scale_press animation runs on each button click before its action.
		Animation resize = AnimationUtils.loadAnimation(getBaseContext(), com.next.muiltipicklib.R.anim.scale_press);
		view.startAnimation(resize);
		new Dialog_NE_Review(NE_MainActivity.this).show();
	}

	/**
	 * The editor flow: a storage permission check, then pickFromFile with addon 0.
	 */
	public void onStartClick(final View view) {
		Animation resize = AnimationUtils.loadAnimation(getBaseContext(), com.next.muiltipicklib.R.anim.scale_press);
		view.startAnimation(resize);
		onCheckPermission();
	}

	/**
	 * The blur flow: the same check, then addon 1, so the picker's result code ends in 1.
	 */
	public void onBlurClick(final View view) {
		Animation resize = AnimationUtils.loadAnimation(getBaseContext(), com.next.muiltipicklib.R.anim.scale_press);
		view.startAnimation(resize);
		onCheckPermission_Blur();
	}

	public void pickFromFile(final View view, final int addon) {
		// The stored method chooses the picker, and 170 is the default. Only 180 and 190 have
		// their own branches; any other value uses MultiPickActivity.
		int method = new NE_Fun_Pref(getBaseContext()).getInt("KEY_METHOD_SELECTPHOTO", 170);
		if (method==180) {
			try {
				Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
				getIntent.setType("image/*");
				Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pickIntent.setType("image/*");
				Intent chooserIntent = Intent.createChooser(getIntent, "Select a photo");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { pickIntent });
				// The request code is 180 plus addon, so a blur pick through the chooser returns
				// as 181.
				startActivityForResult(chooserIntent, addon + 180);
			} catch (ActivityNotFoundException e) {
				Intent i = new Intent(NE_MainActivity.this, MultiPickActivity.class);
				i.setAction("at.ACTION_PICK");
				i.putExtra("KEY_NUMBER_PHOTO", 1);
				startActivityForResult(i, addon + 170);
				// The fallback stores 170 plus addon, which is 171 for blur. Neither value is 180
				// or 190, so later picks go straight to MultiPickActivity.
				new NE_Fun_Pref(getBaseContext()).set("KEY_METHOD_SELECTPHOTO", addon + 170);
			}catch (IllegalStateException e) {
				Intent i = new Intent(NE_MainActivity.this, MultiPickActivity.class);
				i.setAction("at.ACTION_PICK");
				i.putExtra("KEY_NUMBER_PHOTO", 1);
				startActivityForResult(i, addon + 170);
				new NE_Fun_Pref(getBaseContext()).set("KEY_METHOD_SELECTPHOTO", addon + 170);
			}
		} else {
			if (method==190) {
				Intent intentCrop = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intentCrop.setType("image/*");
				intentCrop.putExtra("crop", "true");
				// The old temp.jpg is deleted first, so a cancelled crop cannot hand on an image
				// from an earlier pick. Request codes 190 and 191 read this same file.
				NE_Fun_File.deleteFile(NE_Common.SDCARD_TEMP_FILE + "temp.jpg");
				File file = new File(NE_Common.SDCARD_TEMP_FILE);
				// mkdir makes only the last folder level. An IOException from createNewFile is
				// swallowed and the crop still starts with this file uri.
				file.mkdir();
				try {
					file = new File(NE_Common.SDCARD_TEMP_FILE, "temp.jpg");
					file.createNewFile();
				} catch (IOException e) {
				}
				// The cropped image is written to temp.jpg; results 190 and 191 read that file
				// instead of the returned data.
				intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
				// The request code is 190 plus addon: 190 opens the item editor and 191 opens
				// blur.
				startActivityForResult(intentCrop,addon+190);
			} else {
				Intent i = new Intent(NE_MainActivity.this, MultiPickActivity.class);
				i.setAction("at.ACTION_PICK");
				i.putExtra("KEY_NUMBER_PHOTO", 1);
				// A single-photo MultiPickActivity pick, returned as 170 or 171.
				startActivityForResult(i, addon + 170);
			}
		}
	}

	@SuppressLint("NewApi")
	public void onCheckPermission() {
		// Below Android M, permissions are granted at install, so the pick starts at once.
		// Otherwise request code 1 makes onRequestPermissionsResult start it after a grant.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasWriteExternalPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED) {
				haveGrand();
			} else {
				ActivityCompat.requestPermissions(NE_MainActivity.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
			}
		} else {
			haveGrand();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is checked, because each request asks for a single
		// permission. An interrupted request has no results and grants nothing.
		if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			haveGrand();
		}

		if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			haveGrand_Camera();
		}

		if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			haveGrand_Gallery();
			// Reruns the store check only when no store data is held yet; this reload fills the
			// panels but skips the icon ad and video dialog.
			if (NE_Store_Common.appCenter == null) {
				new NE_CheckUpdate(NE_MainActivity.this, new NE_CheckUpdate.ReadyListener() {

					@Override
					public void onTimeOutOrCancel(final NE_Store_Main objAppMain) {
						loadCAD(objAppMain);
					}

					@Override
					public void onReady(final NE_Store_Main objAppMain) {
						//There is a store
						loadCAD(objAppMain);
					}
				}, new AdvancedAsyncTaskCancelTimer(5000, 5000)).executeOnExecutor(AdvancedAsyncTask.getThreadPoolExecutor(), "");
			}
		}

		if (requestCode == 5 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			haveGrand_Blur();
		}
	}

	private void haveGrand_Blur() {
		pickFromFile(null, 1);
	}

	private void haveGrand() {
		pickFromFile(null, 0);
	}

	/**
	 * The view argument is not read; the camera flow goes through its own permission check with
	 * request code 2.
	 */
	public void pickFromCamera(final View view) {
		onCheckPermission_Camera();
	}

	@SuppressLint("NewApi")
	public void onCheckPermission_Blur() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasWriteExternalPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Blur();
			} else {
				// Request code 5 brings the grant back to haveGrand_Blur.
				ActivityCompat.requestPermissions(NE_MainActivity.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 5);
			}
		} else {
			haveGrand_Blur();
		}
	}

	@SuppressLint("NewApi")
	public void onCheckPermission_Camera() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
			if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Camera();
			} else {
				ActivityCompat.requestPermissions(NE_MainActivity.this, new String[] { Manifest.permission.CAMERA }, 2);
			}
		} else {
			haveGrand_Camera();
		}
	}

	/**
	 * Builds Android/temp/temp.jpg under external storage and stores its uri before launching. The
	 * camera writes to EXTRA_OUTPUT, and the PICK_FROM_CAMERA result reads this field rather than
	 * the returned data.
	 */
	private void haveGrand_Camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File dir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "Android" + File.separator);
		dir.mkdirs();
		File dir2 = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "Android" + File.separator + "temp" + File.separator);
		dir2.mkdirs();
		mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Android" + File.separator + "temp" + File.separator + "temp.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
		try {
			intent.putExtra("return-data", true);
			startActivityForResult(intent, PICK_FROM_CAMERA);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and shows the exit dialog instead of finishing the activity; all other
		// keys keep their default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if(dialogExit==null){
				dialogExit= new Dialog_NE_ExitApp(NE_MainActivity.this);
			}
			dialogExit.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	public void onRecomandClick(final View view) {
		Animation resize = AnimationUtils.loadAnimation(getBaseContext(), com.next.muiltipicklib.R.anim.scale_press);
		view.startAnimation(resize);
		Intent myIntent = new Intent(NE_MainActivity.this, NE_StoreActivity.class);
		startActivity(myIntent);
	}

	public void onGridClick(final View view) {
		Animation resize = AnimationUtils.loadAnimation(getBaseContext(), com.next.muiltipicklib.R.anim.scale_press);
		view.startAnimation(resize);
		Intent myIntent = new Intent(NE_MainActivity.this, NE_GridFrameActivity.class);
		startActivity(myIntent);
	}

	public void onEditorClick(final View view) {
		// The editor button hands straight to NE_Fun_Edior with no press animation.
		NE_Fun_Edior.freeEditor(this, view, null);
	}

	public void onGalleryClick(final View view) {
		Animation resize = AnimationUtils.loadAnimation(getBaseContext(), com.next.muiltipicklib.R.anim.scale_press);
		view.startAnimation(resize);
		Intent myIntent = new Intent(NE_MainActivity.this, NE_GalleryActivity.class);
		startActivity(myIntent);

	}

	public void showMenu(View view) {
		// Only language changes need work here: three labels and the gallery count are set again,
		// so the new strings show without recreating the screen. A NullPointerException from a
		// missing view is swallowed.
		NE_Fun_MainActivity.showMenu(this, view, new Dialog_NE_Setting.ReadyListener() {

			@Override
			public void onOk() {
			}

			@Override
			public void onChangeLanguage() {
				try {
					TextView tvwBlur = (TextView) findViewById(R.id.tvwBlur);
					tvwBlur.setText(R.string.Blur);
					TextView tvwStartNow = (TextView) findViewById(R.id.tvwMagic);
					tvwStartNow.setText(R.string.StartNow);
					TextView tvwCollage = (TextView) findViewById(R.id.tvwCollage);
					tvwCollage.setText(R.string.Grid);
					haveGrand_Gallery();
				} catch (NullPointerException e) {

				}
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only OK results go on: a cancel or any other custom result code is dropped.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request codes are a base plus addon (170/171 multi-pick, 180/181 chooser, 190/191 crop),
		// plus the fixed constants and 305.
		switch (requestCode) {
		// Request code 171 is the blur flow through MultiPickActivity (base 170 plus addon 1).
		case 171:
			if (data != null) {
				Intent intentBlur = new Intent(NE_MainActivity.this, NE_BlurActivity.class);
				intentBlur.putExtra("LISTPHOTO", data.getStringArrayExtra("all_path"));
				startActivity(intentBlur);
			}
			break;
		case 170:
			if (data != null) {
				String[] all_path = data.getStringArrayExtra("all_path");
				if (all_path.length > 0) {
					mImageCaptureUri = Uri.parse("file://" + all_path[0]);
				}
				Intent myIntent3 = new Intent(NE_MainActivity.this, NE_ItemActivity.class);
				myIntent3.setAction(Intent.ACTION_SEND);
				myIntent3.setData(mImageCaptureUri);
				startActivity(myIntent3);
			}
			break;
		case Crop:
			// Reads temp.jpg only while external storage is mounted; otherwise only the toast
			// appears.
			Toast.makeText(getBaseContext(), "Croped", Toast.LENGTH_LONG).show();
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(NE_Common.SDCARD_TEMP_FILE + "temp.jpg");
				Intent myIntent = new Intent(NE_MainActivity.this, NE_ItemActivity.class);
				myIntent.setAction(Intent.ACTION_SEND);
				myIntent.setData(Uri.fromFile(file));
				startActivity(myIntent);
			}
			break;
		case 190:
			// Opens the file the crop wrote through EXTRA_OUTPUT, not anything in data.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(NE_Common.SDCARD_TEMP_FILE + "temp.jpg");
				Intent myIntent = new Intent(NE_MainActivity.this, NE_ItemActivity.class);
				myIntent.setAction(Intent.ACTION_SEND);
				myIntent.setData(Uri.fromFile(file));
				startActivity(myIntent);
			}
			break;
		case 191:
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(NE_Common.SDCARD_TEMP_FILE + "temp.jpg");
				Intent intentBlur = new Intent(NE_MainActivity.this, NE_BlurActivity.class);
				// The blur screen receives the same path twice in a two-element array, as in case
				// 181.
				intentBlur.putExtra("LISTPHOTO", new String[] { file.getPath(), file.getPath() });
				startActivity(intentBlur);
			}
			break;
		case PICK_FROM_CAMERA:
		case PICK_FROM_FILE:
			// The camera result keeps the output uri set before capture
			if (requestCode == PICK_FROM_FILE && data != null) {
				mImageCaptureUri = data.getData();
			}
			Intent myIntent = new Intent(NE_MainActivity.this, NE_ItemActivity.class);
			myIntent.setAction(Intent.ACTION_SEND);
			myIntent.setData(mImageCaptureUri);
			startActivity(myIntent);
			break;
		case 180:
			if (data != null) {
				mImageCaptureUri = data.getData();
			}
			// Resolves the uri to a file path; when that yields null or empty, it falls back to
			// the stream-based helper.
			String patch = NE_Fun_File.getPathFromURI(this, mImageCaptureUri);
			if(patch==null||patch.equals("")){
				patch = new NE_Fun_File().getPathFromInputStreamUri(NE_MainActivity.this, mImageCaptureUri);
			}
			mImageCaptureUri = Uri.parse("file://" + patch);
			if (mImageCaptureUri != null) {
				Intent myIntent3 = new Intent(NE_MainActivity.this, NE_ItemActivity.class);
				myIntent3.setAction(Intent.ACTION_SEND);
				myIntent3.setData(mImageCaptureUri);
				startActivity(myIntent3);
			}
			break;
		case 181:
			if (data != null) {
				mImageCaptureUri = data.getData();
			}
			// The blur result resolves its path the same way as 180, but only when a uri is held.
			if (mImageCaptureUri != null) {
				
				String patchb = NE_Fun_File.getPathFromURI(this, mImageCaptureUri);
				if(patchb==null||patchb.equals("")){
					patchb = new NE_Fun_File().getPathFromInputStreamUri(NE_MainActivity.this, mImageCaptureUri);
				}
				Intent intentBlur = new Intent(NE_MainActivity.this, NE_BlurActivity.class);
				intentBlur.putExtra("LISTPHOTO", new String[] { patchb, patchb });
				startActivity(intentBlur);
			}
			break;
		case 305:
			if (data != null) {
				mImageCaptureUri = data.getData();
			}
			try {
				// Hands the resolved path to another app through an implicit intent with a custom
				// action; with no matching handler, a toast shows.
				Intent myIntent5 = new Intent("go.com.atsdev.hdphotoeditor");
				String patchhd = NE_Fun_File.getPathFromURI(this, mImageCaptureUri);
				if(patchhd==null||patchhd.equals("")){
					patchhd = new NE_Fun_File().getPathFromInputStreamUri(NE_MainActivity.this, mImageCaptureUri);
				}
				myIntent5.putExtra("patch",patchhd);
				startActivity(myIntent5);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getBaseContext(), "ActivityNotFoundException", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/**
	 * Counts the entries in the save folder, creating the folder first if it is missing. A null
	 * listing shows 0, and twelve entries show "12 " followed by the gallery string.
	 */
	private void haveGrand_Gallery() {
		File file = new File(NE_Common.getPathToSave(getBaseContext()));
		file.mkdir();
		File[] list = file.listFiles();
		Button tvwPhotoSaved = (Button) findViewById(R.id.tvwPhotoSaved);
		String gall=getString(R.string.gallerystr);
		if (list != null && list.length > 0) {
			tvwPhotoSaved.setText(list.length + " " +gall);
		} else {
			tvwPhotoSaved.setText("0"+ " "+gall);
		}
	}

}
