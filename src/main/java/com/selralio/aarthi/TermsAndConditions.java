/*
 * Shows the bundled terms page in a zoomable WebView with Accept and Decline buttons. Accept
 * clears the first-launch flag in CustomPreferences, starts MainActivity and closes this screen.
 * Decline only closes the screen and leaves the flag as it was.
 */
package com.selralio.aarthi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.selralio.aarthi.app.CustomPreferences;

public class TermsAndConditions extends Activity {

	WebView webview;
	TextView txtAccept,txtDecline;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.terms);

		webview = (WebView) findViewById(R.id.webterms);

		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setDisplayZoomControls(true);

		webview.loadUrl("file:///android_asset/terms.html");


		txtDecline = (TextView) findViewById(R.id.txtDecline);
		txtAccept= (TextView) findViewById(R.id.txtAccept);

		txtDecline.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TermsAndConditions.this.finish();
			}
		});
		txtAccept.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is cleared before MainActivity starts. The finish below removes this
				// screen, so pressing Back from MainActivity does not return here.
				CustomPreferences.setisFirstLaunch(TermsAndConditions.this, false);
				startActivity( new Intent(TermsAndConditions.this,MainActivity.class));
				TermsAndConditions .this.finish();
			}
		});
	}
}
