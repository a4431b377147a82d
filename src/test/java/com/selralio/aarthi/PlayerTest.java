/*
 * Drives playback through MainActivity's views with a shadowed MediaPlayer. It covers tapping a
 * song in either tab, play-all with its counter, play/pause/stop, seeking, the notification's
 * service actions, recreation from a saved bundle, landscape backgrounds and the back key.
 * Completions are triggered by idling the main looper for SONG_MS, the length every song gets from
 * AppTest. Each check reads the player's data source, the visible views and the title in the
 * posted notification.
 */
package com.selralio.aarthi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.selralio.aarthi.app.CustomPreferences;
import com.selralio.aarthi.app.SelraLio;
import com.selralio.aarthi.service.MediaPlayerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The player's jobs, driven through MainActivity's views. */
public class PlayerTest extends AppTest {

	/**
	 * The same four views hold either the Aarthi titles or the Dhun titles, depending on the tab
	 * shown.
	 */
	private static final int[] SONGS = {R.id.song1, R.id.song2, R.id.song3, R.id.song4};

	private View main;

	private void start() {
		main = launchMain().getWindow().getDecorView();
	}

	private void assertPlays(int rawId, String title) {
		// A playing song hides the list, shows the player widget, and puts one title in both the
		// widget and the notification.
		assertEquals(song(rawId), player().getDataSource());
		assertTrue(MainActivity.mediaPlayer.isPlaying());
		assertEquals(View.GONE, main.findViewById(R.id.songlist).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.playwidget).getVisibility());
		assertEquals(title, text(main, R.id.textsongName));
		assertEquals(title, notifiedTitle());
	}

	@Test
	public void aarthiSongsPlayTheirOwnResource() {
		start();
		int[] raw = {R.raw.selralio_kakad_aarti_lite, R.raw.madhyan_arthi_lite, R.raw.shirdi_selralio_dhoop_aarti_lite, R.raw.sheji_arthi_lite};
		// A shown title is the song's name followed by its set in brackets.
		String[] titles = {"Kakad Aarthi (Aarthi)", "Madhyan Aarthi (Aarthi)", "Dhoop Aarthi (Aarthi)", "Shej Aarthi (Aarthi)"};
		for (int i = 0; i < 4; i++) {
			click(main, SONGS[i]);
			assertPlays(raw[i], titles[i]);
			assertTrue(SelraLio.isAarthiPlaying);
		}
	}

	@Test
	public void dhunTabShowsAndPlaysTheDhunSongs() {
		start();
		click(main, R.id.layoutDhun);
		String[] names = {"Sai Ram Dhun", "108 Namavali", "Reham Nazar Karo", "Reham Nazar Karna"};
		int[] raw = {R.raw.hey_sai_ram_sai_dhun_lite, R.raw.sai_ki_108_namavali_lite, R.raw.reham_nazar_karo_lite, R.raw.sai_reham_nazar_karna_lite};
		// The Dhun tab reuses the four song views with new labels, and each plays its own raw file
		// with isAarthiPlaying off.
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], text(main, SONGS[i]));
		}
		for (int i = 0; i < 4; i++) {
			click(main, SONGS[i]);
			assertPlays(raw[i], names[i] + " (Dhun)");
			assertFalse(SelraLio.isAarthiPlaying);
		}
	}

	@Test
	public void playAllAdvancesAtEachCompletionAndStopsAfterTheFourth() {
		start();
		click(main, R.id.txtplayall);
		assertEquals(View.VISIBLE, main.findViewById(R.id.txtnext).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.txtprev).getVisibility());
		// Viewing the other tab leaves play-all in the set it started in.
		click(main, R.id.layoutDhun);
		int[] raw = {R.raw.selralio_kakad_aarti_lite, R.raw.madhyan_arthi_lite, R.raw.shirdi_selralio_dhoop_aarti_lite, R.raw.sheji_arthi_lite};
		for (int i = 0; i < 4; i++) {
			// The counter reads position over four, counting from one; idling SONG_MS runs the
			// song to its end, and its completion starts the next song.
			assertEquals((i + 1) + "/4", text(main, R.id.textsongremaining));
			assertEquals(song(raw[i]), player().getDataSource());
			assertTrue(MainActivity.mediaPlayer.isPlaying());
			idleFor(SONG_MS);
		}
		// Without loop, the fourth completion stops play-all and leaves the last song's title
		// showing.
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		assertEquals("Shej Aarthi (Aarthi)", text(main, R.id.textsongName));
		assertEquals("Shej Aarthi (Aarthi)", notifiedTitle());
	}

	@Test
	public void playPauseTogglesAndStopRewinds() {
		start();
		click(main, R.id.song2);
		// Pausing at 5000 ms removes the notification; playing again keeps the same source and
		// posts the title back.
		idleFor(5000);
		click(main, R.id.txtplay);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		assertFalse(SelraLio.isSongPlaying);
		assertNull(notification());

		click(main, R.id.txtplay);
		assertTrue(MainActivity.mediaPlayer.isPlaying());
		assertEquals(song(R.raw.madhyan_arthi_lite), player().getDataSource());
		assertEquals("Madhyan Aarthi (Aarthi)", notifiedTitle());

		// Stop rewinds the player to 0 rather than dropping it, returns to the song list and
		// removes the notification.
		click(main, R.id.txtstop);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		assertEquals(0, MainActivity.mediaPlayer.getCurrentPosition());
		assertEquals(View.VISIBLE, main.findViewById(R.id.songlist).getVisibility());
		assertNull(notification());
	}

	@Test
	public void userDragSeeksAndTheUpdaterShowsElapsedTime() {
		start();
		click(main, R.id.song1);
		SeekBar bar = (SeekBar) main.findViewById(R.id.seekBar1);
		// A user drag (fromUser true) to 125300 seeks the player. The 100 ms idle moves the
		// position to 125400 and lets the updater run, which shows 125.4 s as 02:05 and sets the
		// bar to the position. The bar's maximum equals the 200000 ms duration.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 125300, true);
		idleFor(100);
		assertEquals(125400, MainActivity.mediaPlayer.getCurrentPosition());
		assertEquals("02:05", text(main, R.id.textsongduration));
		assertEquals(MainActivity.mediaPlayer.getCurrentPosition(), bar.getProgress());
		assertEquals(SONG_MS, bar.getMax());
	}

	private void startService(int requestCode, String action) throws Exception {
		Intent intent = new Intent(app, MediaPlayerService.class).setAction(action);
		// FLAG_NO_CREATE returns only a PendingIntent the app has already registered for this
		// request code and intent, so sending it proves that registration exists; the service
		// intent it starts is then run through a built service.
		PendingIntent.getService(app, requestCode, intent, PendingIntent.FLAG_NO_CREATE).send();
		Intent started = shadowOf((Application) app).getNextStartedService();
		Robolectric.buildService(MediaPlayerService.class, started).create().startCommand(0, 1);
	}

	@Test
	public void notificationButtonsStopAndPauseThroughTheService() throws Exception {
		start();
		click(main, R.id.song3);
		// The pause action stops playback and takes the notification down, just as the play button
		// does.
		startService(10002, MediaPlayerService.ACTION_PAUSE);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		assertNull(notification());

		click(main, R.id.txtplay);
		idleFor(3000);
		startService(10001, MediaPlayerService.ACTION_STOP);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		assertEquals(0, MainActivity.mediaPlayer.getCurrentPosition());
		assertEquals(View.VISIBLE, main.findViewById(R.id.songlist).getVisibility());

		click(main, R.id.song3);
		// Creating and destroying a separate service instance is enough to stop playback and clear
		// isSongPlaying.
		Robolectric.buildService(MediaPlayerService.class).create().destroy();
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		assertFalse(SelraLio.isSongPlaying);
	}

	@Test
	public void recreateKeepsTheTabAndThePlayer() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		CustomPreferences.setisFirstLaunch(app, false);
		main = controller.setup().get().getWindow().getDecorView();
		click(main, R.id.layoutDhun);
		click(main, R.id.txtplayall);
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved).pause().stop().destroy();
		// These statics are set to the opposite of the saved ones, so the checks below prove that
		// the bundle restored them.
		SelraLio.isAarthi = true;
		SelraLio.isAarthiPlaying = true;
		SelraLio.isPlayAllTapped = false;

		// The lifecycle steps are split so the statics can be checked right after
		// restoreInstanceState and before resume.
		controller = Robolectric.buildActivity(MainActivity.class).create(saved).start().restoreInstanceState(saved);
		assertFalse(SelraLio.isAarthi);
		assertFalse(SelraLio.isAarthiPlaying);
		assertTrue(SelraLio.isPlayAllTapped);
		main = controller.postCreate(saved).resume().visible().get().getWindow().getDecorView();
		assertEquals(View.VISIBLE, main.findViewById(R.id.playwidget).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.txtnext).getVisibility());
		assertEquals("Sai Ram Dhun", text(main, R.id.song1));
		assertEquals("Sai Ram Dhun (Dhun)", notifiedTitle());

		click(main, R.id.txtstop);
		controller.pause().stop().destroy();
		// The bundle was taken during play-all, yet after a stop the recreated activity shows the
		// song list, still on the Dhun tab.
		main = Robolectric.buildActivity(MainActivity.class).setup(saved).get().getWindow().getDecorView();
		assertEquals(View.VISIBLE, main.findViewById(R.id.songlist).getVisibility());
		assertEquals("Sai Ram Dhun", text(main, R.id.song1));
	}

	private static int background(View root, int id) {
		// getCreatedFromResId gives the drawable resource the background was loaded from, so the
		// tests compare resource ids.
		return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeTabsUseTheLandscapeBackgrounds() {
		start();
		click(main, R.id.layoutArthi);
		// In landscape the Aarthi and More tabs use their _l drawables, while Dhun uses dhu_bg.
		assertEquals(R.drawable.aarthi_bg_l, background(main, R.id.fragment_container));
		click(main, R.id.layoutDhun);
		assertEquals(R.drawable.dhu_bg, background(main, R.id.fragment_container));
		click(main, R.id.layoutMore);
		assertEquals(R.drawable.more_bg2_l, background(main, R.id.fragment_container));
	}

	@Test
	public void backMovesTheTaskToTheBackAndPlaybackGoesOn() {
		MainActivity activity = launchMain();
		click(activity.getWindow().getDecorView(), R.id.song4);
		// Back moves the task behind others instead of finishing the activity, so the player keeps
		// going.
		activity.onBackPressed();
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertTrue(MainActivity.mediaPlayer.isPlaying());
	}

	// The rules the jobs rest on.

	@Test
	public void completionFollowsPlayAllAndLoop() {
		start();
		// Play all with loop wraps from the fourth song to the first.
		click(main, R.id.textloop);
		// The loop button's background is loop when loop is on and loop_hover when it is off.
		assertEquals(R.drawable.loop, background(main, R.id.textloop));
		click(main, R.id.txtplayall);
		for (int i = 0; i < 3; i++) {
			idleFor(SONG_MS);
		}
		assertEquals("4/4", text(main, R.id.textsongremaining));
		// Three completions reach 4/4; with loop on, the fourth completion wraps to song 1 and
		// keeps playing.
		idleFor(SONG_MS);
		assertEquals("1/4", text(main, R.id.textsongremaining));
		assertEquals(song(R.raw.selralio_kakad_aarti_lite), player().getDataSource());
		assertTrue(MainActivity.mediaPlayer.isPlaying());

		// Loop alone repeats the current song.
		click(main, R.id.song3);
		idleFor(SONG_MS);
		assertEquals("3/4", text(main, R.id.textsongremaining));
		assertEquals(song(R.raw.shirdi_selralio_dhoop_aarti_lite), player().getDataSource());
		assertTrue(MainActivity.mediaPlayer.isPlaying());

		// Neither: the song ends and the play button shows play.
		click(main, R.id.textloop);
		assertEquals(R.drawable.loop_hover, background(main, R.id.textloop));
		// With neither mode on, the completion stops the player and the play button goes back to
		// its play drawable.
		idleFor(SONG_MS);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, background(main, R.id.txtplay));
	}

	@Test
	public void nextWrapsAtTheFourthAndPreviousRestartsTheFirst() {
		start();
		click(main, R.id.txtplayall);
		idleFor(4000);
		// Previous on the first song, 4000 ms in, restarts that song at 0 instead of wrapping to
		// the last.
		click(main, R.id.txtprev);
		assertEquals("1/4", text(main, R.id.textsongremaining));
		assertEquals(0, MainActivity.mediaPlayer.getCurrentPosition());
		for (int i = 0; i < 3; i++) {
			click(main, R.id.txtnext);
		}
		assertEquals(song(R.raw.sheji_arthi_lite), player().getDataSource());
		click(main, R.id.txtprev);
		assertEquals("3/4", text(main, R.id.textsongremaining));
		click(main, R.id.txtnext);
		click(main, R.id.txtnext);
		// From the fourth song, next wraps to the first: 3/4, then 4/4, then 1/4.
		assertEquals("1/4", text(main, R.id.textsongremaining));
		assertEquals(song(R.raw.selralio_kakad_aarti_lite), player().getDataSource());
	}

	@Test
	public void elapsedTimePadsMinutesAndSeconds() {
		start();
		click(main, R.id.song1);
		idleFor(9000);
		assertEquals("00:09", text(main, R.id.textsongduration));
		// Elapsed time shows minutes and seconds with two digits each: 9000 ms gives 00:09, and
		// 9000 + 61000 = 70000 ms gives 01:10.
		idleFor(61000);
		assertEquals("01:10", text(main, R.id.textsongduration));
	}
}
