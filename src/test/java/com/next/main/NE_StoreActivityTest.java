/*
 * Robolectric tests of the store screen as "More apps" opens it, against the feed served by
 * ContentServer. openStore starts the main screen, discards the video popup's intent, taps "More"
 * and reads every grid row through the adapter into names and hot, both in grid order, where hot
 * holds the rows whose view1 marker is visible. tap then clicks a row by its name and returns what
 * the store started. The tests cover which feed apps are listed and marked, store links against
 * direct APK downloads, a store that loads the feed itself, a feed slower than the cancel timer,
 * and the list seen with a Vietnamese SIM.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.next.Fixtures;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.store.NE_Store_Common;
import com.next.stubs.ContentServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store screen ("More apps") as the main screen opens it, and the feed rules it shows. */
@RunWith(RobolectricTestRunner.class)
public class NE_StoreActivityTest {
	private NE_MainActivity main;
	private NE_StoreActivity store;
	private GridView grid;
	/**
	 * Filled only by openStore; JUnit makes a new test object for each test, so the lists start
	 * empty every time.
	 */
	private final List<String> names = new ArrayList<>();
	private final List<String> hot = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		NE_Store_Common.appCenter = null;
		// Every test begins with the feed server running.
		ContentServer.start();
	}

	/** Starts the app, waits past the video popup's pick, taps "More apps" and reads the list. */
	private void openStore() throws Exception {
		// Three seconds lets the video popup's intent fire first; clearing the started activities
		// then leaves the store as the next one.
		main = NE_MainPromoTest.start(3000);
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.btnMore).performClick();
		store = Robolectric.buildActivity(NE_StoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Fixtures.settle(300);
		grid = (GridView) store.findViewById(R.id.lvItem);
		for (int i = 0; i < grid.getCount(); i++) {
			// A null convertView makes the adapter build a new row each time, so the list does not
			// rely on views being recycled.
			View item = grid.getAdapter().getView(i, null, grid);
			names.add(((TextView) item.findViewById(R.id.name)).getText().toString());
			if (item.findViewById(R.id.view1).getVisibility() == View.VISIBLE)
				hot.add(names.get(i));
		}
	}

	private Intent tap(String name) {
		// A name that is not listed gives -1, and the getView call then fails; the row's position
		// is passed as both position and id.
		int i = names.indexOf(name);
		grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
		// Null means the click started no activity.
		return shadowOf(store).getNextStartedActivity();
	}

	@Test
	public void listsUninstalledFeedAppsWithHotOnesAndOpensOrDownloadsThem() throws Exception {
		NE_MainPromoTest.install("com.example.notes");
		openStore();
		assertEquals(View.GONE, store.findViewById(R.id.progressBar1).getVisibility());
		// chess is disabled, notes installed, quiz and music only for users in Vietnam
		assertEquals(Arrays.asList("Sample Puzzle", "Sample Runner", "Sample Weather"), names);
		assertEquals(Arrays.asList("Sample Puzzle", "Sample Weather"), hot);
		// Weather opens its store page, while runner starts nothing and queues a direct download
		// instead.
		assertEquals("market://details?id=com.example.weather", tap("Sample Weather").getDataString());
		assertNull(tap("Sample Runner"));
		DownloadManager dm = (DownloadManager) store.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		DownloadManager.Request request = shadowOf(dm).getRequest(0);
		assertEquals("http://127.0.0.1:18089/apk/runner.apk", shadowOf(request).getUri().toString());
		// The download goes to Android/files under external storage, named after the APK.
		assertEquals(Environment.getExternalStorageDirectory() + "/Android/files/runner.apk",
				shadowOf(request).getDestination().getPath());
	}

	@Test
	public void openedBeforeTheFeedArrivesItLoadsTheFeedItself() throws Exception {
		// Built without the intent from the main screen, the store fetches the feed on its own and
		// shows six rows.
		store = Robolectric.buildActivity(NE_StoreActivity.class).setup().get();
		Fixtures.settle(1000);
		assertEquals(View.GONE, store.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(6, ((GridView) store.findViewById(R.id.lvItem)).getCount());
	}

	@Test
	public void aFeedSlowerThanTheCancelTimerIsStillListed() throws Exception {
		String url = NE_Common.URL_APPCENTER;
		try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			NE_Common.URL_APPCENTER = "http://127.0.0.1:" + slow.getLocalPort() + "/appcenter.json";
			store = Robolectric.buildActivity(NE_StoreActivity.class).setup().get();
			// The test serves the feed by hand: it accepts the store's request and reads header
			// lines until the blank line that ends them.
			try (Socket request = slow.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream(), StandardCharsets.US_ASCII));
				while (!in.readLine().isEmpty()) {
				}
				// the cancel timer runs out before the feed arrives
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
				byte[] feed = Files.readAllBytes(Paths.get("stubs", "www", "appcenter.json"));
				OutputStream out = request.getOutputStream();
				// An HTTP/1.0 response with Content-Length carries the whole feed; closing the
				// socket at the end of the block finishes it.
				out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + feed.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.write(feed);
				out.flush();
			}
		} finally {
			// Restored in finally so the port of the closed socket cannot leak into other tests.
			NE_Common.URL_APPCENTER = url;
		}
		// Even though the timer ran out first, the late feed still fills the list and hides the
		// progress bar.
		Fixtures.settle(1000);
		assertEquals(View.GONE, store.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(6, ((GridView) store.findViewById(R.id.lvItem)).getCount());
	}

	@Test
	public void inVietnamPriority3And4AppsAreListedAsPriority1And2() throws Exception {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// A SIM country of "vn" is what lets the Vietnam-only apps into the list.
		shadowOf(tm).setSimCountryIso("vn");
		openStore();
		assertEquals(Arrays.asList("Sample Puzzle", "Sample Notes", "Sample Runner", "Sample Weather", "Sample Quiz",
				"Sample Music"), names);
		// In Vietnam, Music also carries the hot mark.
		assertEquals(Arrays.asList("Sample Puzzle", "Sample Weather", "Sample Music"), hot);
		assertEquals("market://details?id=com.example.quiz", tap("Sample Quiz").getDataString());
	}
}
