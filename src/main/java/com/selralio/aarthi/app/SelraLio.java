package com.selralio.aarthi.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.selralio.aarthi.domain.SaveState;

/**
 * The app-wide playback and tab state. The notification manager is set when the app starts, so
 * MainActivity.pause() can cancel the notification before any song has played.
 */
public class SelraLio extends Application {

	public static SaveState saveState = new SaveState();
	public static boolean isAarthi = true;
	public static boolean isAarthiPlaying = false;
	public static boolean isPlayAllTapped = false;
	public static boolean isInLoop = false;
	public static boolean isSongPlaying = false;
	public static NotificationManager mNotifiManager;
	public static Notification mNotification;

	@Override
	public void onCreate() {
		super.onCreate();
		mNotifiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}
}
