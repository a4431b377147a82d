/*
 * Pauses and resumes a playing song through both call paths: the TelephonyManager listener, driven
 * by the shadow's call state, and the PHONE_STATE broadcasts. After each step the test checks
 * whether the song started from MainActivity is still playing. A ringing or off-hook state pauses
 * the song, and the end of an answered or outgoing call resumes it. A missed call, or a pause the
 * user made, leaves the song paused.
 */
package com.selralio.aarthi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;

/** Calls pause the playing song and play it again when they end. */
public class CallTest extends AppTest {

	private View main;

	private void startPlaying() {
		main = launchMain().getWindow().getDecorView();
		click(main, R.id.song2);
		assertTrue(MainActivity.mediaPlayer.isPlaying());
	}

	private void callState(int state) {
		// Setting the shadow's call state notifies the listeners registered with TelephonyManager,
		// and idling then runs whatever they post.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void callStateListenerPausesAndResumes() {
		// A call before any song has played does nothing.
		main = launchMain().getWindow().getDecorView();
		callState(TelephonyManager.CALL_STATE_RINGING);
		callState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(MainActivity.mediaPlayer.isPlaying());

		click(main, R.id.song2);
		callState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		callState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		callState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(MainActivity.mediaPlayer.isPlaying());

		// A song that the user paused stays paused.
		click(main, R.id.txtplay);
		callState(TelephonyManager.CALL_STATE_RINGING);
		callState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
	}

	private void broadcast(String state) {
		// Unlike callState, this reaches the app through a broadcast. Each sequence here ends on
		// idle, because PhonecallReceiver keeps its last state in a static field that resetApp
		// does not touch.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void incomingCallPausesAndItsEndPlaysAgain() {
		startPlaying();
		broadcast(TelephonyManager.EXTRA_STATE_RINGING);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		// Off-hook after ringing answers a call that has already started, so nothing new is
		// reported and the song stays paused.
		broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		broadcast(TelephonyManager.EXTRA_STATE_IDLE);
		assertTrue(MainActivity.mediaPlayer.isPlaying());
	}

	@Test
	public void missedOutgoingAndRepeatedStates() {
		startPlaying();
		// Missed: the ring pauses, and nothing follows.
		broadcast(TelephonyManager.EXTRA_STATE_RINGING);
		broadcast(TelephonyManager.EXTRA_STATE_IDLE);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		click(main, R.id.txtplay);
		assertTrue(MainActivity.mediaPlayer.isPlaying());

		// Outgoing, with a repeated off-hook that is reported once.
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550199"));
		// NEW_OUTGOING_CALL only stores the number; this off-hook, coming from idle, is what
		// starts the outgoing call.
		broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		// A state equal to the last one is dropped, so neither this repeat nor the second idle
		// below pauses or resumes anything.
		broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		broadcast(TelephonyManager.EXTRA_STATE_IDLE);
		assertTrue(MainActivity.mediaPlayer.isPlaying());
		broadcast(TelephonyManager.EXTRA_STATE_IDLE);
		assertTrue(MainActivity.mediaPlayer.isPlaying());
	}
}
