/*
 * Robolectric tests that drive the main screen against the local ContentServer, which serves the
 * promotion feed named by NE_Common.URL_APPCENTER. Each test clears the static
 * NE_Store_Common.appCenter and starts the server in setUp, so every test loads its own feed. Some
 * tests point the URL at another feed file or at a port that never answers, and tearDown puts the
 * URL back. The helpers build the activity and let background work run, mark feed packages as
 * installed through the shadow package manager, and read the three promotion frames. A tap is
 * checked through the data string of the next activity the screen started.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.next.Fixtures;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.dialog.Dialog_NE_ExitApp;
import com.next.dialog.Dialog_NE_Update;
import com.next.dialog.Dialog_NE_Video;
import com.next.funstion.NE_Fun_Pref;
import com.next.store.NE_Store_Common;
import com.next.stubs.ContentServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The promoted apps on the main screen, its exit dialog, the video popup and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class NE_MainPromoTest {
	/**
	 * FRAMES and NAMES are parallel: index i in both arrays is the same promotion slot, and
	 * frameNames depends on that pairing.
	 */
	static final int[] FRAMES = { R.id.adsframes1, R.id.adsframes2, R.id.adsframes3 };
	static final int[] NAMES = { R.id.name1, R.id.name2, R.id.name3 };
	/**
	 * Captured when the test object is built, before any test changes the static URL, so tearDown
	 * can restore it; without this a swapped feed would carry over to later tests in the same
	 * process.
	 */
	private final String feed = NE_Common.URL_APPCENTER;

	@Before
	public void setUp() throws Exception {
		// Drops the feed a previous test loaded into the static field, so this test's screen must
		// fetch the feed again.
		NE_Store_Common.appCenter = null;
		ContentServer.start();
	}

	@After
	public void tearDown() {
		NE_Common.URL_APPCENTER = feed;
	}

	/**
	 * Builds and sets up a fresh main screen, then passes millis to Fixtures.settle before
	 * returning, so each caller chooses how long the screen has to receive the feed.
	 */
	static NE_MainActivity start(long millis) throws InterruptedException {
		NE_MainActivity main = Robolectric.buildActivity(NE_MainActivity.class).setup().get();
		Fixtures.settle(millis);
		return main;
	}

	/**
	 * Registering a PackageInfo with the shadow package manager makes the app see that package as
	 * installed, which takes the matching feed app out of promotion.
	 */
	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The store page a tap on a promoted app of stubs/www/appcenter.json opens. */
	static String storePage(String name) {
		return name.equals("Sample Runner") ? "http://127.0.0.1:18089/apk/runner.apk"
				: "market://details?id=com.example." + name.substring(7).toLowerCase(Locale.US);
	}

	/** The names of the three frames, each of which must be showing. */
	static Set<String> frameNames(View root) {
		Set<String> names = new HashSet<>();
		// Each frame must be VISIBLE before its name is read, so a hidden frame fails the test
		// here rather than returning a stale label.
		for (int i = 0; i < 3; i++) {
			assertEquals(View.VISIBLE, root.findViewById(FRAMES[i]).getVisibility());
			names.add(((TextView) root.findViewById(NAMES[i])).getText().toString());
		}
		// Duplicates collapse in the set, so a caller's size check of 3 proves that three
		// different apps are shown.
		return names;
	}

	@Test
	public void framesShowThreeUninstalledFeedAppsAndOpenTheirStorePages() throws Exception {
		// With notes installed it must not appear in any frame.
		install("com.example.notes");
		NE_MainActivity main = start(1000);
		View root = main.getWindow().getDecorView();
		assertEquals(View.VISIBLE, main.findViewById(R.id.tvwTitle).getVisibility());
		Set<String> names = frameNames(root);
		assertEquals(3, names.size());
		// notes is installed; quiz (priority 3) and music (4) are only for users in Vietnam
		for (String name : names)
			assertTrue(name, name.startsWith("Sample ") && !name.matches(".*(Notes|Quiz|Music)"));
		// Tapping the first frame must start an activity whose data is the store page of the app
		// named in that frame.
		main.findViewById(R.id.adsframes1).performClick();
		assertEquals(storePage(((TextView) main.findViewById(R.id.name1)).getText().toString()),
				shadowOf(main).getNextStartedActivity().getDataString());
		// The default feed offers no newer version, so no dialog at all should have been shown.
		assertNull("the feed's version of this app is not newer", ShadowDialog.getLatestDialog());
	}

	@Test
	public void feedWithoutAdsFillsTheFramesWithTheEditorEntry() throws Exception {
		// Same server, other file: this feed has no ads entries.
		NE_Common.URL_APPCENTER = feed.replace("appcenter.json", "feeds/noads.json");
		NE_MainActivity main = start(1000);
		for (String name : frameNames(main.getWindow().getDecorView()))
			assertEquals("HD Photo Editor", name);
		main.findViewById(R.id.adsframes2).performClick();
		assertEquals("market://details?id=go.com.atsdev.hdphotoeditor", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutTheFeedTheFramesHideAndTheScreenStaysUsable() throws Exception {
		// refused: the load ends at once with no feed
		ContentServer.start().stop();
		// A refused connection fails at once, so a short settle is enough.
		NE_MainActivity main = start(500);
		assertEquals(View.GONE, main.findViewById(R.id.tvwTitle).getVisibility());
		for (int frame : FRAMES)
			assertEquals(View.GONE, main.findViewById(frame).getVisibility());
		// Even with no feed, "More" still starts the store screen.
		main.findViewById(R.id.btnMore).performClick();
		Intent more = shadowOf(main).getNextStartedActivity();
		// The store is built from the exact intent the main screen started; with no feed it shows
		// no rows and hides its progress bar.
		NE_StoreActivity store = Robolectric.buildActivity(NE_StoreActivity.class, more).setup().get();
		Fixtures.settle(500);
		assertEquals(View.GONE, store.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(0, ((GridView) store.findViewById(R.id.lvItem)).getCount());

		// silent: the 5 s cancel timer gives up before the 3 s read timeout returns
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The socket is bound with a backlog of 1 but never accepted or answered, so the
			// request hangs until a timer or timeout ends it.
			NE_Common.URL_APPCENTER = "http://127.0.0.1:" + silent.getLocalPort() + "/appcenter.json";
			main = Robolectric.buildActivity(NE_MainActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			Fixtures.settle(3500);
		}
		// After both the timer and the read have given up, the frames stay hidden and "More" still
		// opens the store.
		assertEquals(View.GONE, main.findViewById(R.id.adsframes1).getVisibility());
		main.findViewById(R.id.btnMore).performClick();
		assertEquals(NE_StoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyShowsTheExitDialogWithFeedAppsAndCancelStaysInTheApp() throws Exception {
		// three feed apps left uninstalled: puzzle, runner, weather
		install("com.example.notes");
		install("com.example.chess");
		NE_MainActivity main = start(1000);
		// A back key-down sent straight to the activity must bring up the exit dialog instead of
		// closing the screen.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof Dialog_NE_ExitApp);
		assertTrue(exit.isShowing());
		// The exit dialog has frames with the same ids as the main screen, so frameNames reads
		// them from the dialog's own window.
		Set<String> names = frameNames(exit.getWindow().getDecorView());
		assertEquals(3, names.size());
		for (String name : names)
			assertTrue(name, name.startsWith("Sample "));
		exit.findViewById(R.id.adsframes3).performClick();
		assertEquals(storePage(((TextView) exit.findViewById(R.id.name3)).getText().toString()),
				shadowOf(main).getNextStartedActivity().getDataString());

		// The negative button dismisses the dialog and leaves the activity running.
		exit.findViewById(R.id.dialog_negative).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());

		// one app left: one frame
		install("com.example.puzzle");
		install("com.example.runner");
		// A new main screen is built after the extra installs; with only weather left, the exit
		// dialog shows one frame and hides the other two.
		main = start(500);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exit = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, exit.findViewById(R.id.adsframes1).getVisibility());
		assertEquals("Sample Weather", ((TextView) exit.findViewById(R.id.name1)).getText().toString());
		assertEquals(View.GONE, exit.findViewById(R.id.adsframes2).getVisibility());
		assertEquals(View.GONE, exit.findViewById(R.id.adsframes3).getVisibility());
	}

	@Test
	public void videoPopupOpensTwoSecondsAfterStartAndCanBeTurnedOff() throws Exception {
		NE_MainActivity main = start(1000);
		// After the first second no popup has started yet.
		assertNull(shadowOf(main).getNextStartedActivity());
		Fixtures.settle(2000);
		Intent popup = shadowOf(main).getNextStartedActivity();
		assertEquals(Dialog_NE_Video.class.getName(), popup.getComponent().getClassName());

		// The video popup is an activity of its own, built from the intent the main screen
		// started.
		Activity video = Robolectric.buildActivity(Dialog_NE_Video.class, popup).setup().get();
		// puzzle is the one promoted app with a popup video (quiz's is only for users in Vietnam)
		assertEquals("Sample Puzzle", ((TextView) video.findViewById(R.id.adVideoName)).getText().toString());
		// Without a YouTube service the player view is hidden, but the name and install button
		// still work.
		assertEquals("no YouTube service here", View.GONE, video.findViewById(R.id.youtube_player).getVisibility());
		video.findViewById(R.id.adVideoBtn).performClick();
		assertEquals("market://details?id=com.example.puzzle", shadowOf(video).getNextStartedActivity().getDataString());
		// "Never show" finishes the popup and stores false under KEY_DIALOGVIDEOAD; the default of
		// true in the read below means a false result proves the value was written.
		video.findViewById(R.id.btnVideoNeverShow).performClick();
		assertTrue(video.isFinishing());
		assertFalse(new NE_Fun_Pref(video).getBoolean("KEY_DIALOGVIDEOAD", true));
	}

	@Test
	public void newerVersionInTheFeedOffersAnUpdateThatOpensTheStorePage() throws Exception {
		// This feed lists a newer version of this app's own package.
		NE_Common.URL_APPCENTER = feed.replace("appcenter.json", "feeds/update.json");
		NE_MainActivity main = start(1000);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update instanceof Dialog_NE_Update);
		assertTrue(update.isShowing());
		// Accepting the offer opens the store page of this app's package; the settle lets any
		// posted work run before the started intent is read.
		update.findViewById(R.id.button1).performClick();
		Fixtures.settle(500);
		assertEquals("market://details?id=com.next.womanhairstyles", shadowOf(main).getNextStartedActivity().getDataString());
	}
}
