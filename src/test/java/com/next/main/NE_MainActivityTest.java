/*
 * Tests the start screen, whose two main buttons start a photo pick and pass the result on. The
 * pick's intent and request code depend on KEY_METHOD_SELECTPHOTO: MultiPickActivity with 170/171
 * by default, a chooser with 180/181, or a cropping picker with 190/191; pickFromCamera starts a
 * capture instead. The result becomes an intent for the editor or the blur screen. Each test
 * builds a fresh screen with `launch`, plays the started app by feeding a result back with
 * `answer`, and inspects what starts next. setUp places a red photo in the fixture media store, so
 * most checks end by asserting the delivered photo's middle is red. Further tests cover settings,
 * rating, the HD editor, the saved count, back and the video popup.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.Fixtures;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.dialog.Dialog_NE_ExitApp;
import com.next.dialog.Dialog_NE_Review;
import com.next.dialog.Dialog_NE_Setting;
import com.next.dialog.Dialog_NE_Video;
import com.next.funstion.NE_Fun_Pref;
import com.next.store.NE_Store_Common;
import com.next.stubs.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NE_MainActivityTest {
	/**
	 * The controller is kept so that a test can recreate the running screen.
	 */
	ActivityController<NE_MainActivity> controller;
	NE_MainActivity main;
	Uri photo;

	@Before
	public void setUp() throws Exception {
		NE_Store_Common.appCenter = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Fixtures.mediaStore();
		photo = Fixtures.photo("one", Color.RED);
	}

	private void launch() {
		controller = Robolectric.buildActivity(NE_MainActivity.class).setup();
		main = controller.get();
	}

	/**
	 * Needs main, so call it after launch. The value set is also the base request code its picks
	 * use.
	 */
	private void setMethod(int method) {
		new NE_Fun_Pref(main).set("KEY_METHOD_SELECTPHOTO", method);
	}

	private ShadowActivity.IntentForResult click(int id) {
		main.findViewById(id).performClick();
		return started();
	}

	private ShadowActivity.IntentForResult started() {
		// Takes the next activity started for result, then clears the started activities recorded
		// on the application so later checks see only what follows.
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main.getApplication()).clearNextStartedActivities();
		return started;
	}

	private Intent answer(ShadowActivity.IntentForResult pick, Intent result) {
		// Answers the request with RESULT_OK and this data, as the picking app would. Returns
		// whatever the screen starts in reply, or null.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, result);
		return shadowOf(main).getNextStartedActivity();
	}

	private static int centre(Bitmap bitmap) {
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** Colour of the middle of the photo file the editor was sent. */
	private static int editorPhoto(Intent edit) {
		assertEquals(NE_ItemActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(Intent.ACTION_SEND, edit.getAction());
		// Decodes the file named by the data uri's path, so the data must be a file uri.
		return centre(BitmapFactory.decodeFile(edit.getData().getPath()));
	}

	private static String[] blurPhotos(Intent blur) {
		assertEquals(NE_BlurActivity.class.getName(), blur.getComponent().getClassName());
		return blur.getStringArrayExtra("LISTPHOTO");
	}

	private static void assertRed(int color) {
		// On failure the message is the colour in hex. Red here means red channel above 200 and
		// green and blue both below 50.
		assertTrue(Integer.toHexString(color), Color.red(color) > 200 && Color.green(color) < 50 && Color.blue(color) < 50);
	}

	@Test
	public void startWithOwnPickerOpensTheEditorOnThePhoto() throws Exception {
		// A second, blue photo makes two entries. The picker lists newest first, so the red photo
		// from setUp sits at position 1.
		Fixtures.photo("two", Color.BLUE);
		Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		launch();
		ShadowActivity.IntentForResult pick = click(R.id.tvwMagic);
		assertEquals(170, pick.requestCode);
		assertEquals(MultiPickActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals("at.ACTION_PICK", pick.intent.getAction());
		assertEquals(1, pick.intent.getIntExtra("KEY_NUMBER_PHOTO", 0));
		// The picker is built from the very intent main started, and its result intent is then
		// handed back to main.
		MultiPickActivity picker = Robolectric.buildActivity(MultiPickActivity.class, pick.intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.gvPhoto);
		assertEquals(2, grid.getCount());
		// newest first: the red one is the second
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent edit = answer(pick, shadowOf(picker).getResultIntent());
		assertEquals(Uri.fromFile(Fixtures.file(photo)), edit.getData());

		NE_ItemActivity editor = Robolectric.buildActivity(NE_ItemActivity.class, edit).setup().get();
		// The editor loads asynchronously, so two seconds of settling plus another second of
		// looper time pass before the top layer must show the red photo.
		Fixtures.settle(2000);
		ViewGroup panel = (ViewGroup) editor.findViewById(R.id.panelc);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ImageView frame = (ImageView) panel.getChildAt(panel.getChildCount() - 1);
		assertTrue(frame.isShown());
		assertRed(centre(((BitmapDrawable) frame.getDrawable()).getBitmap()));
	}

	@Test
	public void blurWithOwnPickerOpensTheBlurScreenOnThePhoto() throws Exception {
		Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		launch();
		ShadowActivity.IntentForResult pick = click(R.id.tvwBlur);
		assertEquals(171, pick.requestCode);
		MultiPickActivity picker = Robolectric.buildActivity(MultiPickActivity.class, pick.intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.gvPhoto);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent blur = answer(pick, shadowOf(picker).getResultIntent());
		// The blur screen gets the single picked file in LISTPHOTO.
		assertArrayEquals(new String[] { Fixtures.file(photo).getPath() }, blurPhotos(blur));

		NE_BlurActivity screen = Robolectric.buildActivity(NE_BlurActivity.class, blur).setup().get();
		ImageView img = (ImageView) screen.findViewById(R.id.imgBlur);
		assertRed(centre(((BitmapDrawable) img.getDrawable()).getBitmap()));
	}

	@Test
	public void systemChooserResultIsResolvedToTheFile() throws Exception {
		Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		launch();
		setMethod(180);
		String path = Fixtures.file(photo).getPath();
		ShadowActivity.IntentForResult pick = click(R.id.tvwMagic);
		assertEquals(180, pick.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		Intent get = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		assertEquals("image/*", get.getType());
		Intent edit = answer(pick, new Intent().setData(photo));
		assertEquals("file://" + path, edit.getData().toString());
		assertRed(editorPhoto(edit));

		pick = click(R.id.tvwBlur);
		assertEquals(181, pick.requestCode);
		// For blur, the resolved path appears twice in LISTPHOTO.
		assertArrayEquals(new String[] { path, path }, blurPhotos(answer(pick, new Intent().setData(photo))));
	}

	@Test
	public void systemPickerCropsIntoTheTempFile() throws Exception {
		Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		launch();
		setMethod(190);
		// With method 190, both buttons start a cropping ACTION_PICK that writes to temp.jpg under
		// SDCARD_TEMP_FILE. The loop runs once per button, with codes 190 and 191.
		File temp = new File(NE_Common.SDCARD_TEMP_FILE, "temp.jpg");
		for (int addon = 0; addon < 2; addon++) {
			ShadowActivity.IntentForResult pick = click(addon == 0 ? R.id.tvwMagic : R.id.tvwBlur);
			assertEquals(190 + addon, pick.requestCode);
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			assertEquals("true", pick.intent.getStringExtra("crop"));
			Uri output = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			assertEquals(Uri.fromFile(temp), output);
			// the crop app writes the cropped photo there
			new File(output.getPath()).getParentFile().mkdirs();
			Files.copy(Fixtures.file(photo).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			// The answer has no data, so the screen takes the photo from the temp file it named
			// itself.
			Intent next = answer(pick, new Intent());
			if (addon == 0) {
				assertEquals(Uri.fromFile(temp), next.getData());
				assertRed(editorPhoto(next));
			} else {
				assertArrayEquals(new String[] { temp.getPath(), temp.getPath() }, blurPhotos(next));
			}
		}
	}

	@Test
	public void cameraAsksPermissionThenCapturesIntoTheTempFile() throws Exception {
		launch();
		// Without CAMERA granted, pickFromCamera asks for it first. Only the grant starts
		// ACTION_IMAGE_CAPTURE, writing to Android/temp/temp.jpg on external storage.
		main.pickFromCamera(main.findViewById(R.id.tvwMagic));
		ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, ask.requestedPermissions);
		Fixtures.grant(Manifest.permission.CAMERA);
		main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		ShadowActivity.IntentForResult capture = started();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		File output = Fixtures.file(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Android/temp/temp.jpg"), output);
		// the system recreates the main screen while the camera is open
		controller.recreate();
		main = controller.get();
		// the camera writes its picture there
		Files.copy(Fixtures.file(photo).toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Intent edit = answer(capture, null);
		assertEquals(Uri.fromFile(output), edit.getData());
		assertRed(editorPhoto(edit));
	}

	@Test
	public void cancelledPickAndDeniedPermissionLeaveTheMainScreen() throws Exception {
		launch();
		main.findViewById(R.id.tvwMagic).performClick();
		ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
		started();
		// an interrupted request answers with no results
		main.onRequestPermissionsResult(ask.requestCode, new String[0], new int[0]);
		// Neither the empty answer nor the denial may start anything.
		main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(main).getNextStartedActivity());

		Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Once granted, a cancelled pick starts nothing, keeps the screen open and leaves its
		// label as Start now.
		shadowOf(main).receiveResult(click(R.id.tvwMagic).intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
		assertEquals("Start now", ((TextView) main.findViewById(R.id.tvwMagic)).getText().toString());
	}

	@Test
	public void emptyPickSendsNoNewPhoto() throws Exception {
		Fixtures.mediaStore();
		Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		launch();
		ShadowActivity.IntentForResult pick = click(R.id.tvwMagic);
		MultiPickActivity picker = Robolectric.buildActivity(MultiPickActivity.class, pick.intent).setup().get();
		// Resetting the media store leaves the picker with no photos. OK then returns an empty
		// all_path array, and the intent main starts carries no data.
		assertTrue(picker.findViewById(R.id.tvwNoMedia).isShown());
		picker.onOkClick(null);
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(0, result.getStringArrayExtra("all_path").length);
		assertNull(answer(pick, result).getData());
	}

	@Test
	public void settingsChangePhotoSourceRowsAndLanguage() throws Exception {
		Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		launch();
		// Choosing method 180, dialog rows and Vietnamese, then OK, saves all three preferences.
		// It relabels the screen in Vietnamese at once, and the next pick uses code 180.
		main.showMenu(main.findViewById(R.id.tvwMagic));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof Dialog_NE_Setting);
		dialog.findViewById(R.id.rbMethod180).performClick();
		dialog.findViewById(R.id.cbDialogRow).performClick();
		dialog.findViewById(R.id.rbVietnamese).performClick();
		dialog.findViewById(R.id.btnOk).performClick();
		assertFalse(dialog.isShowing());
		NE_Fun_Pref pref = new NE_Fun_Pref(main);
		assertTrue(pref.getBoolean("KEY_DialogRow", false));
		assertEquals("vi", pref.getString("KEY_LANGUAGE", ""));
		assertEquals("Bắt đầu", ((TextView) main.findViewById(R.id.tvwMagic)).getText().toString());
		assertEquals("Làm mờ", ((TextView) main.findViewById(R.id.tvwBlur)).getText().toString());
		assertEquals("Ghép ảnh", ((TextView) main.findViewById(R.id.tvwCollage)).getText().toString());
		assertEquals("0 Ảnh đã lưu", ((TextView) main.findViewById(R.id.tvwPhotoSaved)).getText().toString());
		assertEquals(180, click(R.id.tvwMagic).requestCode);
	}

	@Test
	public void rateButtonAndStarsOpenTheReviewThatLeadsToTheStorePage() throws Exception {
		launch();
		// The star row and the rate button both open the review dialog, whose rate button leads to
		// the app's store page.
		for (boolean stars : new boolean[] { true, false }) {
			if (stars) {
				main.findViewById(R.id.lineStar).performClick();
			} else {
				main.onRateClick(main.findViewById(R.id.tvwMagic));
			}
			Dialog review = ShadowDialog.getLatestDialog();
			assertTrue(review instanceof Dialog_NE_Review);
			assertTrue(review.isShowing());
			review.findViewById(R.id.btnRate).performClick();
			Intent store = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=com.next.womanhairstyles", store.getData().toString());
		}
	}

	@Test
	public void freeEditorHandsThePhotoToTheHDEditorOrOffersIt() throws Exception {
		launch();
		String hd = NE_Common.getHDPhotoEditorPackage();
		// Without the HD editor installed, its store page opens. Once installed, a pick with code
		// 305 follows, and the photo's file path goes to the editor in the extra "patch".
		main.onEditorClick(main.findViewById(R.id.tvwMagic));
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=" + hd, store.getData().toString());

		PackageInfo info = new PackageInfo();
		info.packageName = hd;
		shadowOf(main.getPackageManager()).installPackage(info);
		main.onEditorClick(main.findViewById(R.id.tvwMagic));
		ShadowActivity.IntentForResult pick = started();
		assertEquals(305, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Intent send = answer(pick, new Intent().setData(photo));
		assertEquals("go.com.atsdev.hdphotoeditor", send.getAction());
		assertEquals(Fixtures.file(photo).getPath(), send.getStringExtra("patch"));
	}

	@Test
	public void savedPhotoCountAndBackToTheExitDialog() throws Exception {
		File dir = new File(NE_Common.getPathToSave(RuntimeEnvironment.getApplication()));
		dir.mkdirs();
		// Two empty files in the save directory make the count read 2.
		for (String name : new String[] { "a.jpg", "b.jpg" }) {
			new FileOutputStream(new File(dir, name)).close();
		}
		Fixtures.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		launch();
		assertEquals("2 Saved photos", ((TextView) main.findViewById(R.id.tvwPhotoSaved)).getText().toString());

		// Back is consumed and shows the exit dialog; only its positive button finishes the
		// screen.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof Dialog_NE_ExitApp);
		assertTrue(exit.isShowing());
		assertFalse(main.isFinishing());
		exit.findViewById(R.id.dialog_positive).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void videoPopupComesBackAfterThirtyLaunches() throws Exception {
		// The launch count starts at 29 with the popup flag off. The first launch raises it to 30
		// and starts nothing. The second wraps it to 1, sets the flag and starts Dialog_NE_Video
		// as an activity.
		ContentServer server = ContentServer.start();
		NE_Fun_Pref pref = new NE_Fun_Pref(RuntimeEnvironment.getApplication());
		pref.set("KEY_DIALOGVIDEOAD", false);
		pref.set("KEY_DIALOGVIDEOAD_COUNT", 29);
		for (int count : new int[] { 30, 1 }) {
			// Cleared before each launch, since a launch may set it.
			NE_Store_Common.appCenter = null;
			launch();
			Fixtures.settle(3000);
			assertEquals(count, pref.getInt("KEY_DIALOGVIDEOAD_COUNT", 0));
			assertEquals(count == 1, pref.getBoolean("KEY_DIALOGVIDEOAD", false));
			Intent video = shadowOf(main).getNextStartedActivity();
			assertEquals(count == 1, video != null && video.getComponent().getClassName().equals(Dialog_NE_Video.class.getName()));
		}
		server.stop();
	}
}
