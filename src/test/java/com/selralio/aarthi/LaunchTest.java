/*
 * Launches the activity the manifest names as launcher, with the first-launch flag at its default,
 * and follows it to TermsAndConditions. Accepting clears the flag and opens MainActivity on the
 * Aarthi tab. Declining keeps the flag, so the terms return on the next launch.
 */
package com.selralio.aarthi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selralio.aarthi.app.CustomPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the manifest's launcher, the terms on a first launch, then the Aarthi tab. */
public class LaunchTest extends AppTest {

	private Activity launchFromManifest() throws Exception {
		// The launcher is read from the manifest rather than named here, so a change to the
		// manifest's launcher is covered too.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// On a first launch MainActivity finishes in onCreate, after which Android neither starts
		// nor resumes it, but destroys it.
		return Robolectric.buildActivity(launcher, launch).create().destroy().get();
	}

	private TermsAndConditions termsStartedBy(Activity main) {
		// On a first launch the launcher must have started TermsAndConditions and be finishing;
		// the terms activity is then built from that same intent.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(TermsAndConditions.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
		return Robolectric.buildActivity(TermsAndConditions.class, next).setup().get();
	}

	@Test
	public void firstLaunchShowsTermsAndAcceptOpensTheAarthiTab() throws Exception {
		TermsAndConditions terms = termsStartedBy(launchFromManifest());
		assertEquals("file:///android_asset/terms.html", shadowOf(terms.webview).getLastLoadedUrl());

		// Accepting must both clear the first-launch flag and start MainActivity, which is then
		// built from the intent the terms screen sent.
		terms.findViewById(R.id.txtAccept).performClick();
		assertFalse(CustomPreferences.isFirstLaunch(app));
		Intent next = shadowOf(terms).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(terms.isFinishing());

		View main = Robolectric.buildActivity(MainActivity.class, next).setup().get().getWindow().getDecorView();
		assertEquals("Kakad Aarthi", text(main, R.id.song1));
		assertEquals("Madhyan Aarthi", text(main, R.id.song2));
		assertEquals("Dhoop Aarthi", text(main, R.id.song3));
		assertEquals("Shej Aarthi", text(main, R.id.song4));
		assertEquals(View.VISIBLE, main.findViewById(R.id.songlist).getVisibility());
	}

	@Test
	public void declineLeavesTheFlagSoTheNextLaunchShowsTheTermsAgain() throws Exception {
		TermsAndConditions terms = termsStartedBy(launchFromManifest());
		terms.findViewById(R.id.txtDecline).performClick();
		assertTrue(terms.isFinishing());
		assertTrue(CustomPreferences.isFirstLaunch(app));
		// Returning without an assertion error proves that the second launch went to the terms
		// again.
		termsStartedBy(launchFromManifest());
	}
}
