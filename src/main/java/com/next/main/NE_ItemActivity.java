/*
 * Builds the editor's function menu and places picked style photos on the editing panel as movable
 * SuperPhoto views. initView fills listFuntions in display order before handing over to
 * super.initView; style entries go through checkActive, which either opens the shared
 * Dialog_NE_Frames picker through callDialog or first shows a reward setup dialog that can
 * activate the entry. Picking a photo in that picker calls addImageURLPHOTO2, which loads the
 * image with Picasso, and moves the photo to the front of listRecent, capped at 50. On a first
 * start a one-shot Timer opens the hair picker after 1.5 seconds, and onDestroy cancels it.
 */
package com.next.main;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.next.bean.NE_HL;
import com.next.bean.NE_Photo;
import com.next.bean.NE_Sms;
import com.next.data.NE_Mana_Border;
import com.next.data.NE_Mana_Enimo;
import com.next.data.NE_Mana_Sms;
import com.next.data.NE_Mana_Sticker;
import com.next.data.NE_Mana_Style;
import com.next.dialog.Dialog_NE_Frames;
import com.next.dialog.Dialog_NE_SMS;
import com.next.dialog.Dialog_NE_Setup_Rewand;
import com.next.dialog.Dialog_NE_SmsList;
import com.next.languagelib.R;
import com.next.view.SuperPhoto;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NE_ItemActivity extends NE_IItemActivity {
	Dialog_NE_SmsList dialogSmsList;
	Dialog_NE_Frames dialogFrames;
	Dialog_NE_SMS dialogMess;
	/**
	 * Target box in pixels for Picasso resizing; initView replaces the 300 default with three
	 * quarters of the screen width, e.g. 1080 gives 810.
	 */
	private int sizeSticker = 300;
	boolean isFirst = true;
	/**
	 * Set to false by the frames dialog's item listener whenever a photo is picked.
	 */
	boolean canBackToDialogFont = true;
	/**
	 * Stays null unless initView schedules the first-start hair picker, hence the null check in
	 * onDestroy.
	 */
	Timer timer;

	@Override
	public void initExtra() {
		// widthSticker is 2/5 of the screen width, e.g. 1080 gives 432, or 1/3 on extra-large
		// screens, e.g. 360; if reading the configuration throws, the 2/5 value stays.
		getExtraFillFrame();
		widthSticker = screen_w * 2 / 5;
		try {
			Configuration config = getResources().getConfiguration();
			// SCREENLAYOUT_SIZE_MASK isolates the size bits of screenLayout so they can be
			// compared with the XLARGE constant.
			if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				widthSticker = screen_w / 3;
			}
		} catch (Exception e) {
		}
		// Called last, so the base class runs after widthSticker has its final value.
		super.initExtra();
	}

	@Override
	protected void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public void initOnCreate() {
		super.initOnCreate();
	}

	@Override
	public void initView() {
		sizeSticker = screen_w * 3 / 4;
		// The flag defaults to true, so the hair picker opens only until the first time it is
		// shown; the UI-thread task then stores false.
		boolean isShow = preManager.getBoolean("KEY_SHOWFRAMES_START", true);
		if (isShow) {
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					// TimerTask.run executes on the Timer's own thread, so the dialog work is
					// posted to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callDialog(getString(R.string.Hair),
									NE_Mana_Style.listStyleToc());
							preManager.set("KEY_SHOWFRAMES_START", false);
						}
					});
				}
			};
			// The timer serves this single delay; onDestroy cancels it.
			timer = new Timer(false);
			timer.schedule(tt, 1500);
		}

		// listFuntions is shown in the order of these add calls; the entries made from a lone
		// menu_ drawable separate the style, tool, sticker and other runs.
		listFuntions.add(new NE_HL(com.next.nextblurlib.R.drawable.menu_styles));
		listFuntions.add(new NE_HL(getString(com.next.collagelib.R.string.Recent),
				com.next.collagelib.R.drawable.hl_recent,
				new NE_HL.ReadyListener() {
					@Override
					public void onItemClick(View view, int index, NE_HL button) {
					}

					@Override
					public void onClick(View view, NE_HL button) {
						// Recent is not gated by checkActive; a null or empty list only shows a
						// toast instead of opening the picker.
						if (listRecent == null || listRecent.size() == 0) {
							Toast.makeText(getBaseContext(),
									"List recent is empty.", Toast.LENGTH_LONG)
									.show();
						} else {
							callDialog(getString(com.next.collagelib.R.string.Recent),
									listRecent);
						}
					}
				}, this, true));
		listFuntions.add(new NE_HL(getString(R.string.Hair),
				com.next.nextblurlib.R.drawable.hl_toc, new NE_HL.ReadyListener() {

					@Override
					public void onItemClick(View view, int index, NE_HL button) {
					}

					@Override
					public void onClick(View view, NE_HL button) {
						// Each style entry passes its own label and photo list, so the shared
						// picker dialog shows whichever category was tapped.
						checkActive(getString(R.string.Hair),
								NE_Mana_Style.listStyleToc(), button);
					}
				}, this, true));
		listFuntions.add(new NE_HL(getString(R.string.Hat),
				com.next.nextblurlib.R.drawable.hl_hat, new NE_HL.ReadyListener() {

					@Override
					public void onItemClick(View view, int index, NE_HL button) {
					}

					@Override
					public void onClick(View view, NE_HL button) {
						checkActive(getString(R.string.Hat),
								NE_Mana_Style.listStyleMu(), button);
					}
				}, this, true));
		listFuntions.add(new NE_HL(getString(R.string.Glasses),
				com.next.nextblurlib.R.drawable.hl_glass, new NE_HL.ReadyListener() {

					@Override
					public void onItemClick(View view, int index, NE_HL button) {
					}

					@Override
					public void onClick(View view, NE_HL button) {
						checkActive(getString(R.string.Glasses),
								NE_Mana_Style.listStyleGlass(), button);
					}
				}, this, true));
		listFuntions.add(new NE_HL(getString(R.string.Beard),
				com.next.nextblurlib.R.drawable.hl_rau, new NE_HL.ReadyListener() {

					@Override
					public void onItemClick(View view, int index, NE_HL button) {
					}

					@Override
					public void onClick(View view, NE_HL button) {
						checkActive(getString(R.string.Beard),
								NE_Mana_Style.listStyleRau(), button);
					}
				}, this, true));
		listFuntions.add(new NE_HL(getString(R.string.Hand),
				com.next.nextblurlib.R.drawable.hl_hand, new NE_HL.ReadyListener() {

					@Override
					public void onItemClick(View view, int index, NE_HL button) {
					}

					@Override
					public void onClick(View view, NE_HL button) {
						checkActive(getString(R.string.Hand),
								NE_Mana_Style.listHand(), button);
					}
				}, this, true));
		listFuntions.add(new NE_HL(getString(R.string.Ear),
				com.next.nextblurlib.R.drawable.hl_ear, new NE_HL.ReadyListener() {

					@Override
					public void onItemClick(View view, int index, NE_HL button) {
					}

					@Override
					public void onClick(View view, NE_HL button) {
						checkActive(getString(R.string.Ear),
								NE_Mana_Style.listEar(), button);
					}
				}, this, true));
		listFuntions.add(new NE_HL(com.next.collagelib.R.drawable.menu_tool));
		initOverlay();
		initFunsPainting();
		listFuntions.add(new NE_HL(getString(com.next.collagelib.R.string.AddPhoto),
				com.next.collagelib.R.drawable.menu_addphoto, 5));
		listFuntions.add(new NE_HL(getString(com.next.collagelib.R.string.Text),
				com.next.collagelib.R.drawable.hl_sms, null, null, NE_Mana_Sms
						.listMessage()));
		// The border list is fetched once, when the menu is built, and passed into its entry.
		List<NE_Sms> listFrame = NE_Mana_Border.frameList();
		listFuntions.add(new NE_HL(getString(com.next.collagelib.R.string.Border),
				com.next.collagelib.R.drawable.menu_borderchange, listFrame, 7, new NE_HL.ReadyListener() {
					@Override
					public void onItemClick(View view, int index, NE_HL button) {
					}

					@Override
					public void onClick(View view, NE_HL button) {
					}
				}));
		// ******************END TOOL
		listFuntions
				.add(new NE_HL(com.next.nextblurlib.R.drawable.menu_sticker));
		listFuntions.add(new NE_HL(getString(R.string.Flower),
				com.next.nextblurlib.R.drawable.hl_fllower,
				NE_Mana_Sticker.listStickyFlower(), 10));
		listFuntions.add(new NE_HL("Valentine",
				com.next.nextblurlib.R.drawable.hl_valentin,
				NE_Mana_Sticker.listStickyValentine(), 10));
		listFuntions.add(new NE_HL(getString(R.string.Love),
				com.next.nextblurlib.R.drawable.hl_love2, NE_Mana_Sticker.listLoveAll(), 10));
		listFuntions.add(new NE_HL("Chat", com.next.nextblurlib.R.drawable.hl_chat,
				NE_Mana_Sticker.listStickerChat(), 10));
		listFuntions.add(new NE_HL("Feel", com.next.nextblurlib.R.drawable.hl_feel,
				NE_Mana_Sticker.listStickyBubblefeel(), 10));
		listFuntions.add(new NE_HL("Tag", com.next.nextblurlib.R.drawable.hl_tag,
				NE_Mana_Sticker.listStickyTag(), 10));
		listFuntions.add(new NE_HL(getString(R.string.Cute),
				com.next.nextblurlib.R.drawable.hl_cute, NE_Mana_Sticker.listStickyCute(), 10));
		listFuntions.add(new NE_HL(getString(R.string.Trace),
				com.next.nextblurlib.R.drawable.hl_trace,
				NE_Mana_Sticker.listStickyTrace(), 10));
		listFuntions.add(new NE_HL(getString(R.string.stuffedtoy),
				com.next.nextblurlib.R.drawable.hl_gaubong,
				NE_Mana_Sticker.listStickyGauBong(), 10, this, false));
		listFuntions.add(new NE_HL(getString(R.string.TrollFace),
				com.next.nextblurlib.R.drawable.hl_mene, NE_Mana_Enimo.listEnimoMeme(), 10, this, false));
		listFuntions.add(new NE_HL(getString(R.string.Smileys),
				com.next.nextblurlib.R.drawable.hl_smileyvang, NE_Mana_Enimo.listVangDen(),
				10, this, false));
		listFuntions.add(new NE_HL("Android Emoji",
				com.next.nextblurlib.R.drawable.hl_androidemoji,
				NE_Mana_Sticker.listStickyAndroidEmoji(), 10, this, false));
		listFuntions.add(new NE_HL("Emoji 1",
				com.next.nextblurlib.R.drawable.hl_emoji1, NE_Mana_Sticker.listStickyEmoji4(),
				10, this, false));
		listFuntions.add(new NE_HL("Emoji 2",
				com.next.nextblurlib.R.drawable.hl_emoji2, NE_Mana_Sticker.listStickyEmoji5(),
				10, this, false));
		listFuntions
				.add(new NE_HL("White Border",
						com.next.nextblurlib.R.drawable.hl_wborder,
						NE_Mana_Sticker.listStickyWhiteBorder(), 10, this, false));
		listFuntions.add(new NE_HL("XMas",
				com.next.nextblurlib.R.drawable.hl_noen, NE_Mana_Enimo.listNoenFull(), 10, this,
				false));
		listFuntions.add(new NE_HL(getString(R.string.Snowman),
				com.next.nextblurlib.R.drawable.hl_snowman,
				NE_Mana_Sticker.listStickySnownman(), 10, this, false));
		listFuntions.add(new NE_HL(getString(R.string.Animal),
				com.next.nextblurlib.R.drawable.hl_animal, NE_Mana_Enimo.listEnimoAnimal(), 10,
				this, false));
		listFuntions.add(new NE_HL(getString(R.string.Panda),
				com.next.nextblurlib.R.drawable.hl_panda, NE_Mana_Sticker.listStickyPanda(), 10,
				this, false));
		listFuntions.add(new NE_HL(getString(R.string.Tree),
				com.next.nextblurlib.R.drawable.hl_tree, NE_Mana_Sticker.listStickyTree(), 10,
				this, false));
		listFuntions.add(new NE_HL("Chibi", com.next.nextblurlib.R.drawable.hl_chibi,
				NE_Mana_Enimo.listEnimoChibi(), 10, this, false));
		listFuntions.add(new NE_HL("Halloween",
				com.next.nextblurlib.R.drawable.hl_halloween, NE_Mana_Enimo.listHalloFull(), 10,
				this, false));

		listFuntions.add(new NE_HL(com.next.nextblurlib.R.drawable.menu_other));
		listFuntions.add(new NE_HL(getString(R.string.Review),
				com.next.nextblurlib.R.drawable.hl_review, 3));
		listFuntions.add(new NE_HL(getString(R.string.MoreApp),
				com.next.nextblurlib.R.drawable.ico_more, 4));
		// Runs after every entry has been appended, so the base class receives the complete list.
		super.initView();
	}

	/**
	 * An active button opens the picker at once. Otherwise the single dialog_Setup is reused, but
	 * its listener is replaced on each call so it refers to this call's name, list and button.
	 * onRewand activates the button; when the dialog closes, the picker opens only if activation
	 * happened, and the menu adapter is refreshed so the entry's new state is redrawn.
	 */
	private void checkActive(String name, List<NE_Photo> list, NE_HL button) {
		if (button.isActive()) {
			callDialog(name, list);
		} else {
			if (dialog_Setup == null) {
				dialog_Setup = new Dialog_NE_Setup_Rewand(this);
			}
			dialog_Setup
					.setReadyListener(new Dialog_NE_Setup_Rewand.ReadyListener() {
						@Override
						public void onRewand() {
							button.setActive(getBaseContext(), true);
						}

						@Override
						public void onDialogClose() {
							if (button.isActive()) {
								callDialog(name, list);
								((NE_Adapter_HL1) hlFuntion.getAdapter())
										.notifyDataSetChanged();
							}
						}

						@Override
						public void onAdClose() {
						}
					});
			dialog_Setup.show();
			// The list is handed over only after show has been called.
			dialog_Setup.setList(list, null);
		}
	}

	/**
	 * One Dialog_NE_Frames is created lazily and shared by every category; later calls only swap
	 * its title and list through setList and show it again if it was dismissed.
	 */
	private void callDialog(String name, List<NE_Photo> list) {
		if (dialogFrames == null) {
			dialogFrames = new Dialog_NE_Frames(this, null,
					new Dialog_NE_Frames.ReadyListener() {
						@Override
						public void onItemClick(NE_Photo photo) {
							canBackToDialogFont = false;
							addImageURLPHOTO2(photo);
							// Recent photos are matched by thumbnail URL; the break removes only
							// the first match, so the same photo is not listed twice after the
							// insert at the front.
							for (int i = 0; i < listRecent.size(); i++) {
								if (listRecent.get(i).getUrlThuml()
										.equals(photo.getUrlThuml())) {
									listRecent.remove(i);
									break;
								}
							}
							listRecent.add(0, photo);
							int s = listRecent.size();
							// Trims the list back to 50 entries by removing index 50 repeatedly;
							// e.g. with 51 entries, s is 51, the loop runs once and 50 remain.
							if (listRecent.size() > 50) {
								for (int i = 50; i < s; i++) {
									listRecent.remove(50);
								}
							}
						}
					});

			// setDim and the first show run only on creation. Reuse goes through the isShowing
			// check below.
			dialogFrames.setDim(0);
			dialogFrames.show();
		}
		dialogFrames.setList(name, list);
		if (dialogFrames != null && !dialogFrames.isShowing())
			dialogFrames.show();
	}

	/**
	 * The view is added to listItem and the panel before the download starts, so the placeholder
	 * shows at once. Both failure paths take it out again: the Picasso callbacks after the
	 * thumbnail fallback also fails, and the catch blocks if setup throws or runs out of memory.
	 */
	public void addImageURLPHOTO2(final NE_Photo photo) {
		final SuperPhoto img = new SuperPhoto(getBaseContext());
		try {
			img.setScaleType(ImageView.ScaleType.MATRIX);
			// Touches are routed to this activity, which therefore has to act as the view's
			// OnTouchListener.
			img.setOnTouchListener(this);
			// The image matrix starts from the view's own scale factor, followed by a translation
			// to its focus point; the order of postScale and postTranslate means the offset is not
			// scaled.
			img.getmMatrix().postScale(img.getmScaleFactor(),
					img.getmScaleFactor());
			img.getmMatrix().postTranslate(img.getmFocusX(), img.getmFocusY());
			img.setImageMatrix(img.getmMatrix());
			// The view takes the frame's current pixel size when a frame exists, otherwise it
			// fills its parent.
			if (frame != null) {
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
						frame.getWidth(), frame.getHeight());
				img.setLayoutParams(viewParams);
			} else {
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				img.setLayoutParams(viewParams);
			}
			listItem.add(img);
			panel.addView(img);
			Picasso.with(getBaseContext())
					.load(photo.getUrlFull())
					.priority(Picasso.Priority.HIGH)
					.placeholder(com.next.womanhairstyles.R.drawable.progress_animation2)
					.resize(sizeSticker, sizeSticker).centerInside()
					.into(img, new Callback() {
						@Override
						public void onSuccess() {
							// On success the new view becomes currentImg, the layer list is
							// refreshed, and setIsSave(false) marks the picture as changed.
							currentImg = img;
							if (adapterLayer != null)
								adapterLayer.notifyDataSetChanged();
							img.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), com.next.muiltipicklib.R.anim.scale_in2));
							setIsSave(false);
						}

						// If the full-size image fails to load, the thumbnail URL is tried into
						// the same view. If that also fails, the empty view is taken out of
						// listItem and the panel.
						@Override
						public void onError() {
							Picasso.with(getBaseContext())
									.load(photo.getUrlThumlAT())
									.priority(Picasso.Priority.HIGH)
									.placeholder(com.next.womanhairstyles.R.drawable.progress_animation2)
									.resize(sizeSticker, sizeSticker)
									.centerInside().into(img, new Callback() {
												@Override
												public void onSuccess() {
													if (adapterLayer != null)
														adapterLayer.notifyDataSetChanged();
													img.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), com.next.muiltipicklib.R.anim.scale_in2));
													currentImg = img;
													if (adapterLayer != null)
														adapterLayer.notifyDataSetChanged();
													setIsSave(false);
												}

												@Override
												public void onError() {
													Toast.makeText(getBaseContext(), R.string.getphotofail,
															Toast.LENGTH_LONG).show();
													// Removing the view from both listItem and the panel
													// keeps the layer list and the visible panel in
													// step.
													listItem.remove(img);
													panel.removeView(img);
													if (adapterLayer != null)
														adapterLayer.notifyDataSetChanged();
												}
											});
						}
					});
		} catch (OutOfMemoryError e) {
			Toast.makeText(getBaseContext(), R.string.getphotofail,
					Toast.LENGTH_LONG).show();
			// img is assigned before the try block starts, so it is never null here.
			if (img != null) {
				listItem.remove(img);
				panel.removeView(img);
			}
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), R.string.getphotofail,
					Toast.LENGTH_LONG).show();
			if (img != null) {
				listItem.remove(img);
				panel.removeView(img);
			}
		}
	}
}
