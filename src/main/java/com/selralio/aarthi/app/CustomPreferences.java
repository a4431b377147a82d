/*
 * Reads and writes one boolean flag in the private "sbapref" SharedPreferences file, and the
 * setter and getter share the same file name and key.
 */
package com.selralio.aarthi.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores app preferences such as the first-launch flag.
 * 
 */
public class CustomPreferences {

	public static void setisFirstLaunch(Context context, boolean isFirstLaunch) {
		SharedPreferences sharedPref = context.getSharedPreferences(
				"sbapref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("isFirstLaunch", isFirstLaunch);
		// commit writes to disk synchronously before returning, and its success result is ignored.
		editor.commit();
	}

	public static boolean isFirstLaunch(Context context) {
		SharedPreferences sharedPref = context.getSharedPreferences(
				"sbapref", Context.MODE_PRIVATE);
		// Defaults to true when the key was never written, so a fresh install counts as a first
		// launch until the flag is set to false.
		return sharedPref.getBoolean(
				"isFirstLaunch", true);
	}
}
