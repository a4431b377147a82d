/*
 * Runs as an unbound started service that turns intent actions into playback calls on
 * MainActivity. onStartCommand matches the action against the three ACTION_ constants, and
 * unknown, empty or absent actions do nothing. Stop and destroy both reach the static
 * MainActivity.doSongOver, so destroying the service also ends the current song.
 */
package com.selralio.aarthi.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.selralio.aarthi.MainActivity;

@SuppressLint("NewApi")
public class MediaPlayerService extends Service {

	public static final String ACTION_PLAY = "com.selralio.aarthi.saibababhajan.ACTION_PLAY";
	public static final String ACTION_PAUSE = "com.selralio.aarthi.saibababhajan.ACTION_PAUSE";
	public static final String ACTION_STOP = "com.selralio.aarthi.saibababhajan.ACTION_STOP";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public MediaPlayerService() {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent can be null when the system restarts the service, so it is checked before the
		// action is read.
		if (intent != null) {
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action)) {
				if (action.equals(ACTION_PLAY)) {
					startPlay();
				} else if (action.equals(ACTION_PAUSE)) {
					pausePlay();
				} else if (action.equals(ACTION_STOP)) {
					stopPlay();
				}	
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void startPlay() {
	}

	private void pausePlay() {
		new MainActivity().doPlayOrPause();
	}

	private void stopPlay() {
		MainActivity.doSongOver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println(" this destroy is called");
		stopPlay();
	}

}
