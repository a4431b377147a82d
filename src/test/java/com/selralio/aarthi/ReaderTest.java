/*
 * Covers the More tab's lists, the share and rate entries, opening a title in SaisatcharithraView
 * and returning from it, the reader's drawer, and swipes across the fragment container. Titles
 * open through startActivityForResult. The tests therefore capture the started intent, build the
 * reader from it, and feed its result back to MainActivity by hand, pausing and resuming the main
 * controller around that. The last two tests call getLoadUrl directly and check that every page it
 * names is in the assets.
 */
package com.selralio.aarthi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.selralio.aarthi.app.CustomPreferences;
import com.selralio.aarthi.app.SelraLio;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The More tab, the reader and the swipe between tabs. */
public class ReaderTest extends AppTest {

	private static final String STORE = "play.google.com/store/apps/details?id=com.selralio.aarthi";

	private IntentForResult started;
	private MainActivity activity;
	private View main;

	private void startOnMore() {
		activity = launchMain();
		main = activity.getWindow().getDecorView();
		click(main, R.id.layoutMore);
	}

	private static ListView list(View root, int id) {
		return (ListView) root.findViewById(id);
	}

	private static void tap(ListView list, int position) {
		// The item is clicked with no child view and with its position used as the id, which the
		// lists' item listeners accept.
		list.performItemClick(null, position, position);
	}

	@Test
	public void moreTabListsChaptersAndAarthisAndBackReturns() {
		startOnMore();
		assertEquals(View.VISIBLE, main.findViewById(R.id.moreList).getVisibility());
		assertEquals(4, list(main, R.id.moreListview).getCount());
		assertEquals("Sai Satcharitra", list(main, R.id.moreListview).getItemAtPosition(0));

		// Entry 0 swaps the More list for a second list of 48 chapters; entry 1 later fills that
		// same list with four aarthis.
		tap(list(main, R.id.moreListview), 0);
		assertEquals(View.GONE, main.findViewById(R.id.moreList).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.saicharithralist).getVisibility());
		assertEquals(48, list(main, R.id.saicharithramoreListview).getCount());
		click(main, R.id.imageback);
		assertEquals(View.VISIBLE, main.findViewById(R.id.moreList).getVisibility());

		tap(list(main, R.id.moreListview), 1);
		assertEquals(4, list(main, R.id.saicharithramoreListview).getCount());
		assertEquals("Shej Aarti", list(main, R.id.saicharithramoreListview).getItemAtPosition(3));
	}

	@Test
	public void shareAndRateStartTheirIntents() {
		startOnMore();
		tap(list(main, R.id.moreListview), 2);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

		tap(list(main, R.id.moreListview), 3);
		assertEquals(Uri.parse("market://details?id=com.selralio.aarthi"), shadowOf(activity).getNextStartedActivity().getData());

		// With no app for market: links, the web store page opens instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		// checkActivities makes starting an intent that no activity resolves throw. Only the web
		// page has a resolver registered here, so the market attempt fails and the web page is
		// started instead.
		Uri web = Uri.parse("http://" + STORE);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		tap(list(main, R.id.moreListview), 3);
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
	}

	private SaisatcharithraView openTitle(int more, int position) {
		// The More tab is clicked again because a reader's result can leave MainActivity on
		// another tab.
		click(main, R.id.layoutMore);
		tap(list(main, R.id.moreListview), more);
		tap(list(main, R.id.saicharithramoreListview), position);
		// Each title starts the reader for a result with REQUEST_TO_SHOW_MORE, the list position,
		// and a from flag that is true only for the chapter list.
		started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MainActivity.REQUEST_TO_SHOW_MORE, started.requestCode);
		assertEquals(position, started.intent.getIntExtra("position", -1));
		assertEquals(more == 0, started.intent.getBooleanExtra("from", false));
		return Robolectric.buildActivity(SaisatcharithraView.class, started.intent).setup().get();
	}

	private void assertShows(SaisatcharithraView reader, String page) throws Exception {
		assertEquals("file:///android_asset/" + page, shadowOf(reader.webview).getLastLoadedUrl());
		// Opening the asset checks that the page the reader loaded exists.
		reader.getAssets().open(page).close();
	}

	@Test
	public void titlesOpenTheirPageInTheReader() throws Exception {
		startOnMore();
		// Position 17 opens chapter 20, two past position + 1, because some entries before it
		// cover more than one chapter.
		assertShows(openTitle(0, 17), "shrisaisatcharitrachapter20.html");
		assertShows(openTitle(1, 2), "dhoopaarti.html");
	}

	/** Draws frames for a while, as the device does; the drawer slides only when drawn. */
	private static void frames(Activity activity) {
		View root = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// Sixty frames 16 ms apart give the drawer about 960 ms of drawing in which to finish its
		// slide.
		for (int i = 0; i < 60; i++) {
			idleFor(16);
			root.draw(canvas);
		}
	}

	@Test
	public void readerDrawerBackAndBottomBar() throws Exception {
		CustomPreferences.setisFirstLaunch(app, false);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		main = activity.getWindow().getDecorView();
		SaisatcharithraView reader = openTitle(0, 0);
		View page = reader.getWindow().getDecorView();
		// The indicator opens the drawer; the open check needs the frames drawn first.
		click(page, R.id.drawer_indicator);
		frames(reader);
		assertTrue(reader.drawer.isDrawerOpen(GravityCompat.START));
		// Menu item 15 loads chapter 16&17, the same page getLoadUrl gives for position 15, and
		// closes the drawer.
		tap(reader.sideMenuList, 15);
		frames(reader);
		assertShows(reader, "shrisaisatcharitrachapter16&17.html");
		assertFalse(reader.drawer.isDrawerVisible(GravityCompat.START));
		// Two taps, with frames drawn after each, open the drawer and then close it again.
		click(page, R.id.drawer_indicator);
		frames(reader);
		click(page, R.id.drawer_indicator);
		frames(reader);
		assertFalse(reader.drawer.isDrawerVisible(GravityCompat.START));

		// The back button finishes the reader with RESULT_OK.
		click(page, R.id.imageButton);
		assertTrue(reader.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());

		// Each bottom-bar tab finishes the reader with its code, and MainActivity shows that tab.
		int[] tabs = {R.id.layoutDhun, R.id.layoutMore, R.id.layoutArthi};
		// The i-th tab, result code and first title belong together; the null title marks More,
		// which has no song list.
		int[] results = {20001, 20000, 20002};
		String[] firstSong = {"Sai Ram Dhun", null, "Kakad Aarthi"};
		for (int i = 0; i < 3; i++) {
			reader = openTitle(1, 0);
			// MainActivity is paused while the reader is in front, and it receives the result
			// before it resumes, as happens on a real return.
			controller.pause();
			click(reader.getWindow().getDecorView(), tabs[i]);
			assertTrue(reader.isFinishing());
			assertEquals(results[i], shadowOf(reader).getResultCode());
			shadowOf(activity).receiveResult(started.intent, results[i], null);
			controller.resume();
			// Only the More result shows the More list; the other two show the song list with that
			// tab's first title.
			assertEquals(i == 1 ? View.VISIBLE : View.GONE, main.findViewById(R.id.moreList).getVisibility());
			if (firstSong[i] != null) {
				assertEquals(View.VISIBLE, main.findViewById(R.id.songlist).getVisibility());
				assertEquals(firstSong[i], text(main, R.id.song1));
			}
		}
	}

	private void fling(View view, float dx) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		// A 300-pixel horizontal move in 40 ms with no vertical change, split into two moves so
		// that a velocity can be measured.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400 + dx / 2, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 400 + dx, 300, 0));
	}

	@Test
	public void swipesMoveBetweenTabsAndStopAtTheEnds() {
		main = launchMain().getWindow().getDecorView();
		View frame = main.findViewById(R.id.fragment_container);
		// A rightward fling on the Aarthi tab leaves it there. Leftward flings go from Aarthi to
		// Dhun to More and stop at More, and rightward flings go back.
		fling(frame, 300);
		assertEquals("Kakad Aarthi", text(main, R.id.song1));
		fling(frame, -300);
		assertEquals("Sai Ram Dhun", text(main, R.id.song1));
		fling(frame, -300);
		assertEquals(View.VISIBLE, main.findViewById(R.id.moreList).getVisibility());
		fling(frame, -300);
		assertEquals(View.VISIBLE, main.findViewById(R.id.moreList).getVisibility());
		fling(frame, 300);
		assertEquals("Sai Ram Dhun", text(main, R.id.song1));
		assertEquals(View.VISIBLE, main.findViewById(R.id.songlist).getVisibility());
		fling(frame, 300);
		assertEquals("Kakad Aarthi", text(main, R.id.song1));
		assertTrue(SelraLio.isAarthi);
	}

	// getLoadUrl's mapping.

	@Test
	public void chapterPositionsDriftAfterTheDoubleChapters() {
		SaisatcharithraView reader = Robolectric.buildActivity(SaisatcharithraView.class).setup().get();
		String base = "file:///android_asset/shrisaisatcharitra";
		// Positions are zero-based: 0 and 14 open chapters 1 and 15, 15 opens the combined 16&17,
		// 17 opens 20, 40 opens 43&44, 41 opens 45, and 47 opens the epilogue.
		assertEquals(base + "chapter1.html", reader.getLoadUrl(true, 0));
		assertEquals(base + "chapter15.html", reader.getLoadUrl(true, 14));
		assertEquals(base + "chapter16&17.html", reader.getLoadUrl(true, 15));
		assertEquals(base + "chapter20.html", reader.getLoadUrl(true, 17));
		assertEquals(base + "chapter43&44.html", reader.getLoadUrl(true, 40));
		assertEquals(base + "chapter45.html", reader.getLoadUrl(true, 41));
		assertEquals(base + "epilogue.html", reader.getLoadUrl(true, 47));
		// With the first argument false, the positions index the four aarthi pages instead.
		assertEquals("file:///android_asset/kakadaarti.html", reader.getLoadUrl(false, 0));
		assertEquals("file:///android_asset/shejaarti.html", reader.getLoadUrl(false, 3));
		// Out-of-range positions (48 and -1 for chapters, 4 for aarthis) give an empty result.
		assertEquals("", reader.getLoadUrl(true, 48));
		assertEquals("", reader.getLoadUrl(true, -1));
		assertEquals("", reader.getLoadUrl(false, 4));
	}

	@Test
	public void everyMappedPageIsInTheAssets() throws Exception {
		SaisatcharithraView reader = Robolectric.buildActivity(SaisatcharithraView.class).setup().get();
		// Stripping the asset prefix turns each URL into an asset path, and opening that path
		// fails the test if the page is absent.
		for (int i = 0; i < 48; i++) {
			reader.getAssets().open(reader.getLoadUrl(true, i).substring("file:///android_asset/".length())).close();
		}
		for (int i = 0; i < 4; i++) {
			reader.getAssets().open(reader.getLoadUrl(false, i).substring("file:///android_asset/".length())).close();
		}
	}
}
