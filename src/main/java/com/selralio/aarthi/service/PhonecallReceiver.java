package com.selralio.aarthi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Follows the call state across PHONE_STATE broadcasts and reports each change once. A new
 * receiver is made for every broadcast, so the state is kept in static fields. The number of an
 * outgoing call comes from NEW_OUTGOING_CALL, which arrives before its off-hook state.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

	private static int lastState = TelephonyManager.CALL_STATE_IDLE;
	private static Date callStartTime;
	private static boolean isIncoming;
	private static String savedNumber;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			savedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			return;
		}
		String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		int state = TelephonyManager.CALL_STATE_IDLE;
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
			state = TelephonyManager.CALL_STATE_RINGING;
		} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
			state = TelephonyManager.CALL_STATE_OFFHOOK;
		}
		onCallStateChanged(context, state, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
	}

	private void onCallStateChanged(Context context, int state, String number) {
		if (state == lastState) {
			return;
		}
		if (state == TelephonyManager.CALL_STATE_RINGING) {
			isIncoming = true;
			callStartTime = new Date();
			savedNumber = number;
			onIncomingCallStarted(context, number, callStartTime);
		} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
			// Off-hook after ringing answers the incoming call, which has already started.
			if (lastState != TelephonyManager.CALL_STATE_RINGING) {
				isIncoming = false;
				callStartTime = new Date();
				onOutgoingCallStarted(context, savedNumber, callStartTime);
			}
		} else if (lastState == TelephonyManager.CALL_STATE_RINGING) {
			onMissedCall(context, savedNumber, callStartTime);
		} else if (isIncoming) {
			onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
		} else {
			onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
		}
		lastState = state;
	}

	protected abstract void onIncomingCallStarted(Context ctx, String number, Date start);

	protected abstract void onOutgoingCallStarted(Context ctx, String number, Date start);

	protected abstract void onIncomingCallEnded(Context ctx, String number, Date start, Date end);

	protected abstract void onOutgoingCallEnded(Context ctx, String number, Date start, Date end);

	protected abstract void onMissedCall(Context ctx, String number, Date start);
}
