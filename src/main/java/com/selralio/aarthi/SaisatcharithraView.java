/*
 * Shows one HTML page from the app's assets in a zoomable WebView, with a side drawer that lists
 * either the Sai Satcharitra chapters or the four aartis, chosen by the boolean "from" extra. The
 * "position" extra picks the first page to show. Tapping a drawer row loads another page through
 * the same getLoadUrl mapping and closes the drawer. The drawer's slide offset drives the
 * DrawerArrowDrawable on the indicator icon. The back icon and the three bottom-bar items finish
 * the activity with result codes for the caller.
 */
package com.selralio.aarthi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selralio.aarthi.adapter.SatcharithraListAdapter;
import com.selralio.aarthi.app.DrawerArrowDrawable;

@SuppressLint("NewApi")
public class SaisatcharithraView extends Activity implements OnClickListener{
	WebView webview;
	ListView sideMenuList;
	ImageView drawerIndicator,imageback;
	DrawerLayout drawer;
	DrawerArrowDrawable drawerArrowDrawable;
	TextView txtAarthi,txtDhun,txtMore;
	LinearLayout layoutAarthi,layoutDhun,layoutMore;
	/**
	 * Latest drawer slide offset, from 0 when closed to 1 when fully open, passed to the arrow
	 * drawable as its morph parameter.
	 */
	private float offset;
	/**
	 * Set only when the offset reaches either end, so it keeps its last value while the drawer is
	 * between them.
	 */
	private boolean flipped;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because the framework rejects window features
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.saicharithraview);
		
		drawerIndicator = (ImageView) findViewById(R.id.drawer_indicator);
		
		imageback = (ImageView) findViewById(R.id.imageButton);
		sideMenuList = (ListView) findViewById(R.id.listView1);
		
		webview = (WebView) findViewById(R.id.webcontent);
		
		webview.getSettings().setSupportZoom(true); 
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setDisplayZoomControls(true);
		
		// Declared final because the drawer row listener below captures it. A missing extra
		// defaults to false, which selects the aarti list.
		final boolean issaicharithra = getIntent().getBooleanExtra("from", false);
		// A missing position defaults to 0, the first page of the chosen list.
		int position = getIntent().getIntExtra("position", 0);
		webview.loadUrl(getLoadUrl(issaicharithra, position));
		
		// Row N of the drawer loads the page getLoadUrl returns for position N, so the order of
		// each string array has to follow the branches there.
		if(issaicharithra)
			sideMenuList.setAdapter(new SatcharithraListAdapter(this, R.layout.read_list_item, getResources().getStringArray(R.array.saicharithraarray)));
		else
			sideMenuList.setAdapter(new SatcharithraListAdapter(this, R.layout.read_list_item, getResources().getStringArray(R.array.aarthiarray)));
		
		// The back icon finishes with RESULT_OK and not with one of the bottom-bar codes used in
		// onClick.
		imageback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		
		drawerArrowDrawable = new DrawerArrowDrawable(getResources());
		drawerArrowDrawable.setStrokeColor(getResources().getColor(android.R.color.white));
		drawerIndicator.setImageDrawable(drawerArrowDrawable);

		
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Each slide event updates the arrow's morph parameter, but the flip state changes only
		// near the fully open or fully closed ends.
		drawer.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				offset = slideOffset;

				// Sometimes slideOffset ends up so close to but not quite 1 or 0.
				if (slideOffset >= .995) {
					flipped = true;
					drawerArrowDrawable.setFlip(flipped);
				} else if (slideOffset <= .005) {
					flipped = false;
					drawerArrowDrawable.setFlip(flipped);
				}

				drawerArrowDrawable.setParameter(offset);
			}
		});
		
		// isDrawerVisible is also true while the drawer is only partly open, so a tap in mid-slide
		// closes it.
		drawerIndicator.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(drawer.isDrawerVisible(GravityCompat.START))
					drawer.closeDrawer(GravityCompat.START);
				else
					drawer.openDrawer(GravityCompat.START);
			}
		});
		
		sideMenuList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int listposition,
					long id) {
				// Uses the list type fixed at launch and the tapped row's index, then closes every
				// open drawer.
				webview.loadUrl(getLoadUrl(issaicharithra, listposition));
				drawer.closeDrawers();
			}
		});
		
		
		// The three layouts receive the clicks, not the text views, and this activity's onClick
		// tells them apart by view id.
		txtAarthi = (TextView) findViewById(R.id.txtArthi);
		txtDhun = (TextView) findViewById(R.id.txtDhun);
		txtMore = (TextView) findViewById(R.id.txtMore);
		layoutAarthi = (LinearLayout) findViewById(R.id.layoutArthi);
		layoutDhun = (LinearLayout) findViewById(R.id.layoutDhun);
		layoutMore = (LinearLayout) findViewById(R.id.layoutMore);
		
		layoutAarthi.setOnClickListener(this);
		layoutDhun.setOnClickListener(this);
		layoutMore.setOnClickListener(this);
		
	}


	@Override
	public void onClick(View v) {
		// Each bottom-bar item finishes with its own result code, which MainActivity's
		// onActivityResult tells apart.
		switch (v.getId()) {
		case R.id.layoutArthi:
			setResult(MainActivity.REQUEST_TO_SHOW_AARTHI);
			finish();
			break;
		case R.id.layoutDhun:
			setResult(MainActivity.REQUEST_TO_SHOW_DHUN);
			finish();
			break;
		case R.id.layoutMore:
			setResult(MainActivity.REQUEST_TO_SHOW_MORE);
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Maps a list index to an asset URL. In the chapter list, positions 0 to 14 load chapters 1 to
	 * 15. Position 15 loads the combined chapters 16&17, so later positions run ahead of the
	 * chapter number: position 16 loads 18&19 and position 17 loads chapter 20. Position 40 loads
	 * the combined 43&44, so position 41 loads chapter 45, and position 47 loads the epilogue.
	 */
	public String getLoadUrl(final boolean issaicharithra, int position)
	{
		if(issaicharithra){
			if(position == 0)
				return "file:///android_asset/shrisaisatcharitrachapter1.html";
			else if(position == 1)
				return "file:///android_asset/shrisaisatcharitrachapter2.html";
			else if(position == 2)
				return "file:///android_asset/shrisaisatcharitrachapter3.html";
			else if(position == 3)
				return "file:///android_asset/shrisaisatcharitrachapter4.html";
			else if(position == 4)
				return "file:///android_asset/shrisaisatcharitrachapter5.html";
			else if(position == 5)
				return "file:///android_asset/shrisaisatcharitrachapter6.html";
			else if(position == 6)
				return "file:///android_asset/shrisaisatcharitrachapter7.html";
			else if(position == 7)
				return "file:///android_asset/shrisaisatcharitrachapter8.html";
			else if(position == 8)
				return "file:///android_asset/shrisaisatcharitrachapter9.html";
			else if(position == 9)
				return "file:///android_asset/shrisaisatcharitrachapter10.html";
			else if(position == 10)
				return "file:///android_asset/shrisaisatcharitrachapter11.html";
			else if(position == 11)
				return "file:///android_asset/shrisaisatcharitrachapter12.html";
			else if(position == 12)
				return "file:///android_asset/shrisaisatcharitrachapter13.html";
			else if(position == 13)
				return "file:///android_asset/shrisaisatcharitrachapter14.html";
			else if(position == 14)
				return "file:///android_asset/shrisaisatcharitrachapter15.html";
			else if(position == 15)
				return "file:///android_asset/shrisaisatcharitrachapter16&17.html";
			else if(position == 16)
				return "file:///android_asset/shrisaisatcharitrachapter18&19.html";
			else if(position == 17)
				return "file:///android_asset/shrisaisatcharitrachapter20.html";
			else if(position == 18)
				return "file:///android_asset/shrisaisatcharitrachapter21.html";
			else if(position == 19)
				return "file:///android_asset/shrisaisatcharitrachapter22.html";
			else if(position == 20)
				return "file:///android_asset/shrisaisatcharitrachapter23.html";
			else if(position == 21)
				return "file:///android_asset/shrisaisatcharitrachapter24.html";
			else if(position == 22)
				return "file:///android_asset/shrisaisatcharitrachapter25.html";
			else if(position == 23)
				return "file:///android_asset/shrisaisatcharitrachapter26.html";
			else if(position == 24)
				return "file:///android_asset/shrisaisatcharitrachapter27.html";
			else if(position == 25)
				return "file:///android_asset/shrisaisatcharitrachapter28.html";
			else if(position == 26)
				return "file:///android_asset/shrisaisatcharitrachapter29.html";
			else if(position == 27)
				return "file:///android_asset/shrisaisatcharitrachapter30.html";
			else if(position == 28)
				return "file:///android_asset/shrisaisatcharitrachapter31.html";
			else if(position == 29)
				return "file:///android_asset/shrisaisatcharitrachapter32.html";
			else if(position == 30)
				return "file:///android_asset/shrisaisatcharitrachapter33.html";
			else if(position == 31)
				return "file:///android_asset/shrisaisatcharitrachapter34.html";
			else if(position == 32)
				return "file:///android_asset/shrisaisatcharitrachapter35.html";
			else if(position == 33)
				return "file:///android_asset/shrisaisatcharitrachapter36.html";
			else if(position == 34)
				return "file:///android_asset/shrisaisatcharitrachapter37.html";
			else if(position == 35)
				return "file:///android_asset/shrisaisatcharitrachapter38.html";
			else if(position == 36)
				return "file:///android_asset/shrisaisatcharitrachapter39.html";
			else if(position == 37)
				return "file:///android_asset/shrisaisatcharitrachapter40.html";
			else if(position == 38)
				return "file:///android_asset/shrisaisatcharitrachapter41.html";
			else if(position == 39)
				return "file:///android_asset/shrisaisatcharitrachapter42.html";
			else if(position == 40)
				return "file:///android_asset/shrisaisatcharitrachapter43&44.html";
			else if(position == 41)
				return "file:///android_asset/shrisaisatcharitrachapter45.html";
			else if(position == 42)
				return "file:///android_asset/shrisaisatcharitrachapter46.html";
			else if(position == 43)
				return "file:///android_asset/shrisaisatcharitrachapter47.html";
			else if(position == 44)
				return "file:///android_asset/shrisaisatcharitrachapter48.html";
			else if(position == 45)
				return "file:///android_asset/shrisaisatcharitrachapter49.html";
			else if(position == 46)
				return "file:///android_asset/shrisaisatcharitrachapter50.html";
			else if(position == 47)
				return "file:///android_asset/shrisaisatcharitraepilogue.html";
		}else{
			// The aarti list has four pages, at positions 0 to 3.
			if(position == 0)
				return "file:///android_asset/kakadaarti.html";
			else if(position == 1)
				return "file:///android_asset/madhyanaarti.html";
			else if(position == 2)
				return "file:///android_asset/dhoopaarti.html";
			else if(position == 3)
				return "file:///android_asset/shejaarti.html";
		}
		// Any position outside the chosen branch's range, including a negative one, falls through
		// to here, and the caller passes this empty string to loadUrl.
		return "";
	}
	

}
