/*
 * Pauses or resumes playback around phone calls. Each of the four call-start and call-end hooks
 * from PhonecallReceiver builds a new MainActivity object and calls its doPlayOrPause, while
 * missed calls do nothing.
 */
package com.selralio.aarthi;

import android.content.Context;

import com.selralio.aarthi.service.PhonecallReceiver;

import java.util.Date;

public class CallReceiver extends PhonecallReceiver
{
 
    @Override
    protected void onIncomingCallStarted(Context ctx, String number, Date start) {
    	// Because this is a toggle and not a plain pause, the start and the end of one call undo
    	// each other.
    	new MainActivity().doPlayOrPause();
    	
    	
    }
    
    @Override
    protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
    	new MainActivity().doPlayOrPause();
    	
    }
    
    @Override
    protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
    	new MainActivity().doPlayOrPause();
    	
    }
    
    @Override
    protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
    	new MainActivity().doPlayOrPause();
    	
    	
    }
    
    @Override
    protected void onMissedCall(Context ctx, String number, Date start) {
    }
}
