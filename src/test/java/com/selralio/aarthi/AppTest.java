/*
 * Resets the app's statics before each test and provides the helpers the other tests share:
 * launching MainActivity, clicking with the main looper drained, and reading the player's shadow
 * and the posted notification. The shadowed MediaPlayer gets each song's length from the provider
 * set here. song() rebuilds the same data-source key the transform gives a raw resource, so a test
 * can check which raw song is loaded.
 */
package com.selralio.aarthi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.selralio.aarthi.app.CustomPreferences;
import com.selralio.aarthi.app.SelraLio;
import com.selralio.aarthi.domain.SaveState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Resets the app's static state, which outlives each test, and stands in for the device's
 * decoder: every song lasts SONG_MS.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final int SONG_MS = 200000;

	Context app;

	@Before
	public void resetApp() {
		app = RuntimeEnvironment.getApplication();
		// These values match the ones SelraLio declares, so each test starts as a freshly started
		// app would.
		MainActivity.mediaPlayer = null;
		MainActivity.currentSong = 0;
		SelraLio.saveState = new SaveState();
		SelraLio.isAarthi = true;
		SelraLio.isAarthiPlaying = false;
		SelraLio.isPlayAllTapped = false;
		SelraLio.isInLoop = false;
		SelraLio.isSongPlaying = false;
		// Every song lasts SONG_MS with no preparation delay, so idleFor(SONG_MS) plays one song
		// to its end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(SONG_MS, 0));
		// A raw song is told apart by where it starts in the resource package.
		DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
	}

	DataSource song(int rawId) {
		return DataSource.toDataSource("raw@" + app.getResources().openRawResourceFd(rawId).getStartOffset());
	}

	static ShadowMediaPlayer player() {
		return shadowOf(MainActivity.mediaPlayer);
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	Notification notification() {
		// Returns null when nothing is posted under id 10000; the tests rely on this after a pause
		// or stop.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10000);
	}

	String notifiedTitle() {
		return text(notification().contentView.apply(app, new FrameLayout(app)), R.id.textsongNamein);
	}

	MainActivity launchMain() {
		// Clearing the first-launch flag keeps MainActivity from handing off to the terms screen,
		// as it does in LaunchTest.
		CustomPreferences.setisFirstLaunch(app, false);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void click(View activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}
}
