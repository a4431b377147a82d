/*
 * Drives the main screen: three tabs, two holding four bundled tracks each and a third with lists,
 * share and rate, switched by tap or swipe, over one MediaPlayer that outlives the activity.
 * Player, ticker handler and views live in static fields so the static helpers and the newest
 * instance in owner can reach them, while SelraLio holds shared flags, the saved tab and the
 * notification manager. Song taps and play-all go through changeSong into Play, which starts
 * playback and posts the UpdateSongTime ticker and a notification with stop and pause buttons. The
 * completion and phone-state listeners advance, repeat, pause or resume playback.
 */
package com.selralio.aarthi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.selralio.aarthi.adapter.CustomListAdapter;
import com.selralio.aarthi.adapter.SatcharithraListAdapter;
import com.selralio.aarthi.app.CustomPreferences;
import com.selralio.aarthi.app.OnSwipeTouchListener;
import com.selralio.aarthi.app.SelraLio;
import com.selralio.aarthi.service.MediaPlayerService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends Activity implements OnClickListener {

	/**
	 * The two request codes differ, so the stop and pause buttons of the notification each keep
	 * their own PendingIntent.
	 */
	private static final int REQUEST_CODE_STOP = 10001;
	private static final int REQUEST_CODE_PAUSE = 10002;

	/**
	 * Static so it survives activity recreation; onCreate builds it only while it is still null,
	 * and onDestroy leaves it alone, so a recreated activity keeps the same player and whatever it
	 * is playing.
	 */
	public static MediaPlayer mediaPlayer;
	/**
	 * Created on the thread that loads this class, so UpdateSongTime runs on that thread and may
	 * touch views.
	 */
	private static Handler myHandler = new Handler();
	public static boolean isListVisible = false;
	/**
	 * Playback position and track length in milliseconds, as read from the player; the seek bar
	 * uses them directly as progress and max.
	 */
	public static double startTime = 0;
	public static double finalTime = 0;
	/**
	 * Stays 0 until the first Play, which then sets the seek bar max once and flips it to 1; later
	 * ticks of UpdateSongTime keep the max current.
	 */
	public static int oneTimeOnly = 0;
	/**
	 * Set true when playback is started and false on pause or stop.
	 */
	public static boolean isPlaying = false;
	public static int currentPosition = 0;
	/**
	 * Index 0 to 3 of the track within the playing set; next, prev, the completion listener and
	 * the notification title all read it.
	 */
	public static int currentSong = 0;

	// Updates the elapsed time label and the seek bar every 100 ms
	private static Runnable UpdateSongTime = new Runnable() {
		@Override
		@SuppressLint("NewApi")
		public void run() {
			startTime = mediaPlayer.getCurrentPosition();
			// Builds mm:ss with a leading zero on one-digit parts, e.g. 65000 ms gives 1 minute
			// and 65 - 60 = 5 seconds, shown as "01:05"; 100 minutes or more print three digits.
			txtSongDuration.setText(String.valueOf(new StringBuilder()
					.append(String.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) startTime)).length() == 1 ? "0" + TimeUnit.MILLISECONDS.toMinutes((long) startTime) : TimeUnit.MILLISECONDS
							.toMinutes((long) startTime)).append(":")
					.append(String.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))).length() == 1 ? "0"
							+ (TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))) : (TimeUnit.MILLISECONDS
							.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))))));

			// The max is reset on each tick because changeSong can load a track of a different
			// length.
			seekbar.setMax((int) finalTime);
			seekbar.setProgress((int) startTime);
			// Re-posts itself, so the loop keeps going while paused and ends only when doSongOver
			// removes the callbacks.
			myHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Static like the views below: onCreate reassigns them each time, and the static methods
	 * always act on the views of the latest activity.
	 */
	private static ListView mListView;
	private static ListView mSarithraListview;
	String[] aarthiarray = null;
	/**
	 * Tells which array the second list currently shows, true after the first More entry and false
	 * after the second; it is passed on as the "from" extra.
	 */
	boolean isSaicharithra = false;

	/**
	 * onSaveInstanceState and onRestoreInstanceState do not touch these; onCreate fills them from
	 * the layout before any listener can fire.
	 */
	private static Button btnPlaypause;
	private static Button btnStop;
	private static SeekBar seekbar;
	static TextView txtAarthi;
	static TextView txtDhun;
	static TextView txtMore;
	static TextView txtSongDuration;
	TextView txtSongRemaing;
	static ImageView imgAarthi;
	static ImageView imgDhun;
	static ImageView imgMore;
	// The newest activity, whose views the static fields hold; doPlayOrPause plays through it.
	private static MainActivity owner;

	static RelativeLayout moreLayout;
	static RelativeLayout playWidgetLayout;
	static RelativeLayout saicharithraLayout;

	TextView txtSong1;
	TextView txtSong2;
	TextView txtSong3;
	TextView txtSong4;

	static LinearLayout songLayout;
	static LinearLayout layoutAarthi;
	static LinearLayout layoutDhun;
	static LinearLayout layoutMore;
	static TextView txtSongName;
	private static Button txtPrev;
	private static Button txtNext;
	static TextView txtPlayAll;
	static TextView txtLoop;

	/**
	 * Built once on the first notification and then reused, with only its click intents and title
	 * set again.
	 */
	RemoteViews mRemoteViews;
	ImageView imageBack;

	/**
	 * Used as result codes, not request codes: onActivityResult picks the tab from whichever of
	 * these the child activity returns.
	 */
	public static final int REQUEST_TO_SHOW_MORE = 20000;
	public static final int REQUEST_TO_SHOW_DHUN = 20001;
	public static final int REQUEST_TO_SHOW_AARTHI = 20002;

	RelativeLayout frameLayout;
	/**
	 * Kept as a field so onDestroy can unregister the very same listener.
	 */
	PhoneStateListener phoneStateListener;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A first launch shows the terms instead; their Accept starts this activity again.
		if (CustomPreferences.isFirstLaunch(this)) {
			startActivity(new Intent(this, TermsAndConditions.class));
			finish();
			return;
		}
		// Must run before setContentView, since window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Recorded so doPlayOrPause calls Play on the current instance and its views.
		owner = this;

		btnPlaypause = (Button) findViewById(R.id.txtplay);
		btnStop = (Button) findViewById(R.id.txtstop);
		mListView = (ListView) findViewById(R.id.moreListview);

		imageBack = (ImageView) findViewById(R.id.imageback);
		// Going back from the second list shows the More list again.
		imageBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAndView(true);
			}
		});

		mSarithraListview = (ListView) findViewById(R.id.saicharithramoreListview);
		// Starts with list_item rows; a tap on the first two More entries swaps in read_list_item
		// rows over another array.
		mSarithraListview.setAdapter(new SatcharithraListAdapter(this, R.layout.list_item, getResources().getStringArray(R.array.saicharithraarray)));
		mSarithraListview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The child is started with REQUEST_TO_SHOW_MORE and its reply comes back through
				// onActivityResult.
				startActivityForResult(new Intent(MainActivity.this, SaisatcharithraView.class).putExtra("from", isSaicharithra).putExtra("position", position), REQUEST_TO_SHOW_MORE);
			}
		});

		mListView.setAdapter(new CustomListAdapter(this, R.layout.list_item, getResources().getStringArray(R.array.more_array)));
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow the order of R.array.more_array: 0 and 1 open the second list
				// over two arrays, 2 shares the store page, 3 opens the store; any other position
				// does nothing.
				switch (position) {
				case 0:
					hideAndView(false);
					isSaicharithra = true;
					mSarithraListview.setAdapter(new SatcharithraListAdapter(MainActivity.this, R.layout.read_list_item, getResources().getStringArray(
							R.array.saicharithraarray)));
					break;
				case 1:
					hideAndView(false);
					isSaicharithra = false;
					mSarithraListview.setAdapter(new SatcharithraListAdapter(MainActivity.this, R.layout.read_list_item, getResources().getStringArray(
							R.array.aarthiarray)));
					break;

				case 2:
					// Any failure to build or launch the share chooser is ignored, so the tap
					// simply does nothing.
					try {
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(android.content.Intent.EXTRA_SUBJECT, "SelraLio Aarthi");
						String shareText = "\nLet me recommend you this application\n\n";
						shareText = shareText + "https://play.google.com/store/apps/details?id=com.selralio.aarthi\n\n";
						i.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
						startActivity(Intent.createChooser(i, "choose one"));
					} catch (Exception e) {
					}
					break;

				case 3:
					// Tries the store app first; ActivityNotFoundException means no handler for
					// that scheme, so the same page is opened over plain web instead.
					Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// FLAG_ACTIVITY_NO_HISTORY keeps the store screen off the back stack, and
					// FLAG_ACTIVITY_MULTIPLE_TASK with FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET keep it
					// apart from this task.
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
					}
					break;

				default:
					break;
				}

			}
		});

		frameLayout = (RelativeLayout) findViewById(R.id.fragment_container);
		// Swipes walk the tabs in the order of getCurrentScreen: right moves one tab toward
		// Aarthi, left one toward More.
		frameLayout.setOnTouchListener(new OnSwipeTouchListener(MainActivity.this) {
			@Override
			public void onSwipeRight() {
				// Screen 0 is the first tab, so a right swipe there has nowhere to go.
				if (getCurrentScreen() == 0) {

				} else if (getCurrentScreen() == 1) {
					// The tab id is saved first, so getCurrentScreen, onResume and
					// onActivityResult see the new tab.
					SelraLio.saveState.setBtnWhich(layoutAarthi.getId());
					handleClick(layoutAarthi);
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
						frameLayout.setBackgroundResource(R.drawable.aarthi_bg_l);
					else
						frameLayout.setBackgroundResource(R.drawable.aarthi_bg);
					// The player widget shows only when the aarthi set is selected and playing and
					// the player is running; otherwise the song list shows, e.g. when the dhun set
					// is playing.
					if (SelraLio.isAarthi && SelraLio.isAarthiPlaying && mediaPlayer.isPlaying())
						handleLayoutVisiblity(false, layoutAarthi);
					else
						handleLayoutVisiblity(true, layoutAarthi);
				} else if (getCurrentScreen() == 2) {
					SelraLio.saveState.setBtnWhich(layoutDhun.getId());

					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
						frameLayout.setBackgroundResource(R.drawable.dhu_bg);
					else
						frameLayout.setBackgroundResource(R.drawable.dhun_bg);
					handleClick(layoutDhun);

					// Mirror of the Aarthi rule: the widget shows only when the dhun set is both
					// selected and playing and the player is running.
					if (SelraLio.isAarthi == false && SelraLio.isAarthiPlaying == false && mediaPlayer.isPlaying() == true)
						handleLayoutVisiblity(false, layoutDhun);
					else
						handleLayoutVisiblity(true, layoutDhun);
				}
			}

			@Override
			public void onSwipeLeft() {
				System.out.println("Swipe Left");
				// From screen 0 a left swipe moves to Dhun; from screen 1 it moves to More, which
				// always shows its own list.
				if (getCurrentScreen() == 0) {
					SelraLio.saveState.setBtnWhich(layoutDhun.getId());
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
						frameLayout.setBackgroundResource(R.drawable.dhu_bg);
					else
						frameLayout.setBackgroundResource(R.drawable.dhun_bg);
					handleClick(layoutDhun);

					if (SelraLio.isAarthi == false && SelraLio.isAarthiPlaying == false && mediaPlayer.isPlaying() == true)
						handleLayoutVisiblity(false, layoutDhun);
					else
						handleLayoutVisiblity(true, layoutDhun);

				} else if (getCurrentScreen() == 1) {
					SelraLio.saveState.setBtnWhich(layoutMore.getId());

					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
						frameLayout.setBackgroundResource(R.drawable.more_bg2_l);
					else
						frameLayout.setBackgroundResource(R.drawable.more_bg);
					handleClick(layoutMore);
					handleLayoutVisiblity(false, layoutMore);

				} else if (getCurrentScreen() == 2) {

				}
			}

		});

		// Created from the first aarthi track, so the Play button works before any song is picked;
		// later activities reuse it.
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(this, R.raw.selralio_kakad_aarti_lite);
		}

		seekbar = (SeekBar) findViewById(R.id.seekBar1);
		seekbar.setClickable(false);
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only drags by the user seek; the setProgress calls in UpdateSongTime also reach
				// this listener with fromUser false and must be ignored, or each tick would seek.
				if (fromUser) {
					startTime = progress;
					mediaPlayer.seekTo((int) startTime);
					seekBar.setProgress(progress);
					seekbar.setMax((int) finalTime);
				}
			}
		});

		btnPlaypause.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles between pause and play depending on what the player is doing right now.
				doPlayOrPause();

			}
		});

		btnStop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops by rewinding to the start and shows the song list again.
				doSongOver();
			}
		});

		songLayout = (LinearLayout) findViewById(R.id.songlist);
		layoutAarthi = (LinearLayout) findViewById(R.id.layoutArthi);
		layoutDhun = (LinearLayout) findViewById(R.id.layoutDhun);
		layoutMore = (LinearLayout) findViewById(R.id.layoutMore);

		moreLayout = (RelativeLayout) findViewById(R.id.moreList);
		playWidgetLayout = (RelativeLayout) findViewById(R.id.playwidget);
		saicharithraLayout = (RelativeLayout) findViewById(R.id.saicharithralist);

		txtAarthi = (TextView) findViewById(R.id.txtArthi);
		txtDhun = (TextView) findViewById(R.id.txtDhun);
		txtMore = (TextView) findViewById(R.id.txtMore);

		imgAarthi = (ImageView) findViewById(R.id.imgaarthi);
		imgDhun = (ImageView) findViewById(R.id.imgdhun);
		imgMore = (ImageView) findViewById(R.id.imgmore);

		txtSong1 = (TextView) findViewById(R.id.song1);
		txtSong2 = (TextView) findViewById(R.id.song2);
		txtSong3 = (TextView) findViewById(R.id.song3);
		txtSong4 = (TextView) findViewById(R.id.song4);

		txtSongDuration = (TextView) findViewById(R.id.textsongduration);
		txtSongRemaing = (TextView) findViewById(R.id.textsongremaining);
		txtPrev = (Button) findViewById(R.id.txtprev);
		txtNext = (Button) findViewById(R.id.txtnext);
		txtSongName = (TextView) findViewById(R.id.textsongName);
		txtPlayAll = (TextView) findViewById(R.id.txtplayall);
		txtLoop = (TextView) findViewById(R.id.textloop);

		// All these views share the activity's onClick, which tells them apart by view id.
		txtPlayAll.setOnClickListener(this);
		layoutAarthi.setOnClickListener(this);
		layoutDhun.setOnClickListener(this);
		layoutMore.setOnClickListener(this);

		txtSong1.setOnClickListener(this);
		txtSong2.setOnClickListener(this);
		txtSong3.setOnClickListener(this);
		txtSong4.setOnClickListener(this);
		txtPrev.setOnClickListener(this);
		txtNext.setOnClickListener(this);
		txtLoop.setOnClickListener(this);

		// Aarthi starts highlighted while both layouts are hidden, leaving the song list as the
		// visible panel.
		txtAarthi.setTextColor(getResources().getColor(R.color.hovertxtcolor));
		imgAarthi.setBackgroundResource(R.drawable.aarthi_hover);
		playWidgetLayout.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
		saicharithraLayout.setVisibility(View.GONE);

		// The player keeps a single completion listener, so each new activity replaces the one set
		// by the previous instance.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Play-all with loop wraps around, e.g. currentSong 3 goes to 0; play-all alone
				// stops after the fourth track; loop alone replays currentSong.
				if (SelraLio.isPlayAllTapped && SelraLio.isInLoop) {
					if (currentSong == 3) {
						changeSongBasedonPosition(0);
					} else if (currentSong < 3) {
						changeSongBasedonPosition(currentSong + 1);
					}
				} else if (SelraLio.isPlayAllTapped && !SelraLio.isInLoop) {
					// At currentSong 3 nothing is started, so playback ends after the fourth
					// track.
					if (currentSong < 3) {
						changeSongBasedonPosition(currentSong + 1);
					}
				} else if (SelraLio.isInLoop) {
					changeSongBasedonPosition(currentSong);
				} else if (mp.isPlaying() == false) {
					// With neither mode set, only the button icon goes back to play.
					btnPlaypause.setBackgroundResource(R.drawable.play);
				}
			}
		});

		phoneStateListener = new PhoneStateListener() {

			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				// Ringing and off-hook both pause. pause() leaves SelraLio.isSongPlaying as it is,
				// so a song that was playing before the call resumes when the state returns to
				// idle. A song the user paused stays paused, because doPlayOrPause clears the
				// flag.
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					pause();
				} else if (state == TelephonyManager.CALL_STATE_IDLE) {
					if (SelraLio.isSongPlaying == true) {
						Play();
					}
				} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					pause();
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};

		// Registered here and removed in onDestroy with LISTEN_NONE.
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

	}

	/**
	 * One handler for every view registered with this in onCreate, chosen by the view's id;
	 * unknown ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtnext:
			// Next wraps the last track round to the first, e.g. 3 goes to 0 and 1 goes to 2.
			if (currentSong == 3) {
				changeSongBasedonPosition(0);
			} else if (currentSong < 3) {
				changeSongBasedonPosition(currentSong + 1);
			}

			break;

		case R.id.txtprev:
			// Prev does not wrap: at 0 it restarts the first track, otherwise it steps back, e.g.
			// 2 goes to 1.
			if (currentSong == 0) {
				changeSongBasedonPosition(0);
			} else if (currentSong <= 3) {
				changeSongBasedonPosition(currentSong - 1);
			}

			break;

		case R.id.textloop:
			// Flips SelraLio.isInLoop, which the completion listener reads when a track ends.
			if (SelraLio.isInLoop) {
				txtLoop.setBackgroundResource(R.drawable.loop_hover);
				SelraLio.isInLoop = false;
			} else {
				txtLoop.setBackgroundResource(R.drawable.loop);
				SelraLio.isInLoop = true;
			}
			break;
		// currentSong and isAarthiPlaying are set before changeSong because Play builds the
		// notification title from them through getSongName; the set follows the tab chosen by
		// isAarthi.
		case R.id.song1:
			handlePlayAll(false);
			txtSongRemaing.setText("1/4");
			currentSong = 0;
			if (SelraLio.isAarthi) {
				SelraLio.isAarthiPlaying = true;
				changeSong("selralio_kakad_aarti_lite");
			} else {
				SelraLio.isAarthiPlaying = false;
				changeSong("hey_sai_ram_sai_dhun_lite");
			}
			txtSongName.setText(getSongName(0));
			handleLayoutVisiblity(false, v);
			// A single tap leaves play-all mode, so the completion listener will not advance.
			SelraLio.isPlayAllTapped = false;
			break;
		case R.id.song2:
			handlePlayAll(false);
			txtSongRemaing.setText("2/4");
			currentSong = 1;
			if (SelraLio.isAarthi) {
				SelraLio.isAarthiPlaying = true;
				changeSong("madhyan_arthi_lite");
			} else {
				SelraLio.isAarthiPlaying = false;
				changeSong("sai_ki_108_namavali_lite");
			}
			txtSongName.setText(getSongName(1));
			handleLayoutVisiblity(false, v);
			SelraLio.isPlayAllTapped = false;

			break;
		case R.id.song3:
			handlePlayAll(false);
			txtSongRemaing.setText("3/4");
			currentSong = 2;
			if (SelraLio.isAarthi) {
				SelraLio.isAarthiPlaying = true;
				changeSong("shirdi_selralio_dhoop_aarti_lite");
			} else {
				SelraLio.isAarthiPlaying = false;
				changeSong("reham_nazar_karo_lite");
			}
			txtSongName.setText(getSongName(2));
			handleLayoutVisiblity(false, v);
			SelraLio.isPlayAllTapped = false;
			break;

		case R.id.song4:
			handlePlayAll(false);
			txtSongRemaing.setText("4/4");
			currentSong = 3;
			if (SelraLio.isAarthi) {
				SelraLio.isAarthiPlaying = true;
				changeSong("sheji_arthi_lite");
			} else {
				SelraLio.isAarthiPlaying = false;
				changeSong("sai_reham_nazar_karna_lite");
			}
			txtSongName.setText(getSongName(3));
			handleLayoutVisiblity(false, v);
			SelraLio.isPlayAllTapped = false;
			break;

		// Play-all shows next, prev and the counter, starts from the first track and turns on
		// auto-advance in the completion listener.
		case R.id.txtplayall:
			handlePlayAll(true);
			txtSongRemaing.setText("1/4");
			SelraLio.isPlayAllTapped = true;
			currentSong = 0;
			if (SelraLio.isAarthi) {
				SelraLio.isAarthiPlaying = true;
				changeSong("selralio_kakad_aarti_lite");
			} else {
				SelraLio.isAarthiPlaying = false;
				changeSong("hey_sai_ram_sai_dhun_lite");
			}
			txtSongName.setText(getSongName(0));

			handleLayoutVisiblity(false, v);
			break;
		// Picks the panel the same way as a right swipe onto this tab: the player widget only if
		// this set is the one playing.
		case R.id.layoutArthi:
			SelraLio.saveState.setBtnWhich(v.getId());
			handleClick(v);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				frameLayout.setBackgroundResource(R.drawable.aarthi_bg_l);
			else
				frameLayout.setBackgroundResource(R.drawable.aarthi_bg);
			if (SelraLio.isAarthi && SelraLio.isAarthiPlaying && mediaPlayer.isPlaying())
				handleLayoutVisiblity(false, v);
			else
				handleLayoutVisiblity(true, v);

			break;

		case R.id.layoutDhun:
			SelraLio.saveState.setBtnWhich(v.getId());
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				frameLayout.setBackgroundResource(R.drawable.dhu_bg);
			else
				frameLayout.setBackgroundResource(R.drawable.dhun_bg);
			handleClick(v);

			if (SelraLio.isAarthi == false && SelraLio.isAarthiPlaying == false && mediaPlayer.isPlaying() == true)
				handleLayoutVisiblity(false, v);
			else
				handleLayoutVisiblity(true, v);

			break;

		case R.id.layoutMore:
			SelraLio.saveState.setBtnWhich(v.getId());
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				frameLayout.setBackgroundResource(R.drawable.more_bg2_l);
			else
				frameLayout.setBackgroundResource(R.drawable.more_bg);
			handleClick(v);

			handleLayoutVisiblity(false, v);
			break;

		default:
			break;
		}
	}

	/**
	 * INVISIBLE rather than GONE, so the play widget keeps its layout when single-track mode hides
	 * the navigation.
	 */
	private void handlePlayAll(boolean isPlayAll) {
		if (!isPlayAll) {
			txtNext.setVisibility(View.INVISIBLE);
			txtPrev.setVisibility(View.INVISIBLE);
			txtSongRemaing.setVisibility(View.INVISIBLE);
		} else {
			txtNext.setVisibility(View.VISIBLE);
			txtPrev.setVisibility(View.VISIBLE);
			txtSongRemaing.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * All three tabs are reset before one is highlighted, so only one looks selected. updateColors
	 * also sets SelraLio.isAarthi, which decides the song set used by the song buttons. The More tab
	 * leaves it unchanged. getSongName follows the playing set, SelraLio.isAarthiPlaying.
	 */
	public void handleClick(View v) {
		applyDefaultColors();
		updateColors(v);
	}

	/**
	 * Only the three tab ids are handled; any other id leaves all tabs unhighlighted after
	 * applyDefaultColors.
	 */
	public void updateColors(View v) {
		switch (v.getId()) {
		case R.id.layoutArthi:
			SelraLio.isAarthi = true;
			txtAarthi.setTextColor(getResources().getColor(R.color.hovertxtcolor));
			imgAarthi.setBackgroundResource(R.drawable.aarthi_hover);
			txtSong1.setText(getResources().getString(R.string.kakadaarthi));
			txtSong2.setText(getResources().getString(R.string.madyanaarthi));
			txtSong3.setText(getResources().getString(R.string.dhupaarthi));
			txtSong4.setText(getResources().getString(R.string.shejaarthi));
			break;
		case R.id.layoutDhun:
			SelraLio.isAarthi = false;
			txtDhun.setTextColor(getResources().getColor(R.color.hovertxtcolor));
			imgDhun.setBackgroundResource(R.drawable.dhun_hoverl);
			txtSong1.setText(getResources().getString(R.string.sairam));
			txtSong2.setText(getResources().getString(R.string.namavali));
			txtSong3.setText(getResources().getString(R.string.rehamnazarkaro));
			txtSong4.setText(getResources().getString(R.string.rehamnazarkarna));
			break;

		case R.id.layoutMore:
			txtMore.setTextColor(getResources().getColor(R.color.hovertxtcolor));
			imgMore.setBackgroundResource(R.drawable.more_hover);
			break;

		default:
			break;
		}

	}

	/**
	 * Same as the View overload for saved ids, except that an unknown id falls back to the Aarthi
	 * tab, so a fresh saved state still highlights one tab.
	 */
	public void updateColors(int v) {
		switch (v) {
		case R.id.layoutArthi:
			SelraLio.isAarthi = true;
			txtAarthi.setTextColor(getResources().getColor(R.color.hovertxtcolor));
			imgAarthi.setBackgroundResource(R.drawable.aarthi_hover);
			txtSong1.setText(getResources().getString(R.string.kakadaarthi));
			txtSong2.setText(getResources().getString(R.string.madyanaarthi));
			txtSong3.setText(getResources().getString(R.string.dhupaarthi));
			txtSong4.setText(getResources().getString(R.string.shejaarthi));
			break;
		case R.id.layoutDhun:
			SelraLio.isAarthi = false;
			txtDhun.setTextColor(getResources().getColor(R.color.hovertxtcolor));
			imgDhun.setBackgroundResource(R.drawable.dhun_hoverl);
			txtSong1.setText(getResources().getString(R.string.sairam));
			txtSong2.setText(getResources().getString(R.string.namavali));
			txtSong3.setText(getResources().getString(R.string.rehamnazarkaro));
			txtSong4.setText(getResources().getString(R.string.rehamnazarkarna));
			break;

		case R.id.layoutMore:
			txtMore.setTextColor(getResources().getColor(R.color.hovertxtcolor));
			imgMore.setBackgroundResource(R.drawable.more_hover);
			break;

		default:
			SelraLio.isAarthi = true;
			txtAarthi.setTextColor(getResources().getColor(R.color.hovertxtcolor));
			imgAarthi.setBackgroundResource(R.drawable.aarthi_hover);
			txtSong1.setText(getResources().getString(R.string.kakadaarthi));
			txtSong2.setText(getResources().getString(R.string.madyanaarthi));
			txtSong3.setText(getResources().getString(R.string.dhupaarthi));
			txtSong4.setText(getResources().getString(R.string.shejaarthi));
			break;
		}

	}

	/**
	 * songs chooses between the song list and the player widget; the More id then overrides both
	 * and shows the More list, hiding the second list in every case.
	 */
	@SuppressLint("NewApi")
	public static void handleLayoutVisiblity(boolean songs, View v) {
		if (songs) {
			songLayout.setVisibility(View.VISIBLE);
			playWidgetLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			saicharithraLayout.setVisibility(View.GONE);
			txtPlayAll.setVisibility(View.VISIBLE);
		} else {
			songLayout.setVisibility(View.GONE);
			playWidgetLayout.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.GONE);
			saicharithraLayout.setVisibility(View.GONE);
			txtPlayAll.setVisibility(View.GONE);
		}

		if (v.getId() == layoutMore.getId()) {
			songLayout.setVisibility(View.GONE);
			playWidgetLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.VISIBLE);
			saicharithraLayout.setVisibility(View.GONE);
			txtPlayAll.setVisibility(View.GONE);

		}
	}

	/**
	 * Takes a raw id, as read back from SelraLio.saveState, for onResume.
	 */
	public static void handleLayoutVisiblity(boolean songs, int vId) {
		if (songs) {
			songLayout.setVisibility(View.VISIBLE);
			playWidgetLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			saicharithraLayout.setVisibility(View.GONE);
			txtPlayAll.setVisibility(View.VISIBLE);

		} else {
			songLayout.setVisibility(View.GONE);
			playWidgetLayout.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.GONE);
			saicharithraLayout.setVisibility(View.GONE);
			txtPlayAll.setVisibility(View.GONE);
		}

		if (vId == layoutMore.getId()) {
			songLayout.setVisibility(View.GONE);
			playWidgetLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.VISIBLE);
			saicharithraLayout.setVisibility(View.GONE);
			txtPlayAll.setVisibility(View.GONE);

		}
	}

	/**
	 * Puts all three tabs in their normal look; called before a single tab is highlighted.
	 */
	public void applyDefaultColors() {
		txtAarthi.setTextColor(getResources().getColor(R.color.normaltxtcolor));
		txtDhun.setTextColor(getResources().getColor(R.color.normaltxtcolor));
		txtMore.setTextColor(getResources().getColor(R.color.normaltxtcolor));
		imgAarthi.setBackgroundResource(R.drawable.aarthi_normal);
		imgDhun.setBackgroundResource(R.drawable.dhun_normal);
		imgMore.setBackgroundResource(R.drawable.more_normal);
	}

	/**
	 * The button's own view is used for the icon while playback goes through owner, the latest
	 * activity.
	 */
	public void doPlayOrPause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying() == true) {
			if (btnPlaypause != null) {
				btnPlaypause.setBackgroundResource(R.drawable.play);
			}
			pause();
			// Cleared so a later idle call state does not resume a track the user paused.
			SelraLio.isSongPlaying = false;
			SelraLio.mNotifiManager.cancel(10000);
		} else {
			isPlaying = true;
			if (btnPlaypause != null) {
				btnPlaypause.setBackgroundResource(R.drawable.pause);
				owner.Play();
			}
		}
		// After a pause the notification is removed; after Play the flag is true and the
		// notification stays.
		if (SelraLio.mNotifiManager != null && !SelraLio.isSongPlaying) {
			SelraLio.mNotifiManager.cancel(10000);
		}
	}

	/**
	 * Assumes a prepared player. Each call posts another UpdateSongTime callback and rebuilds the
	 * notification.
	 */
	public void Play() {
		btnPlaypause.setBackgroundResource(R.drawable.pause);
		mediaPlayer.start();
		SelraLio.isSongPlaying = true;
		finalTime = mediaPlayer.getDuration();
		startTime = mediaPlayer.getCurrentPosition();
		showControllerInNotification();
		// The max is set here only on the first start; after that the ticker keeps it in step.
		if (oneTimeOnly == 0) {
			seekbar.setMax((int) finalTime);
			oneTimeOnly = 1;
		}
		seekbar.setProgress((int) startTime);
		myHandler.postDelayed(UpdateSongTime, 100);
	}

	/**
	 * Static so the phone-state listener and other classes can pause without an instance; the
	 * ticker keeps running and shows the paused position.
	 */
	public static void pause() {
		isPlaying = false;
		SelraLio.mNotifiManager.cancel(10000);
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	public static void setListVisibilityGone() {
		if (mListView != null) {
			mListView.setVisibility(View.GONE);
		}
	}

	public static void setListVisibilityVisible() {
		if (mListView != null) {
			mListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Leaves the player prepared at position 0 so Play can start it again without a new prepare.
	 */
	public static void doSongOver() {
		if (mediaPlayer != null) {

			handleLayoutVisiblity(true, btnStop);
			isPlaying = false;
			seekbar.setProgress(0);
			// pause followed by seekTo(0) instead of stop, since a stopped MediaPlayer would need
			// prepare before start.
			mediaPlayer.pause();
			mediaPlayer.seekTo(0);
			// Ends the ticker loop, so the time label keeps the last value it showed.
			myHandler.removeCallbacks(UpdateSongTime);
			finalTime = mediaPlayer.getDuration();
			startTime = mediaPlayer.getCurrentPosition();
			SelraLio.mNotifiManager.cancel(10000);
		}
		if (SelraLio.mNotifiManager != null) {
			SelraLio.mNotifiManager.cancel(10000);
		}
		SelraLio.isSongPlaying = false;

	}

	/**
	 * Loads the raw resource named by file, prepares it synchronously and starts it through Play.
	 */
	public void changeSong(String file) {
		if (mediaPlayer != null) {
			try {
				// A name with no raw resource gives id 0, and openRawResourceFd then throws
				// Resources.NotFoundException, which the catch below does not handle.
				int resID = getResources().getIdentifier(file, "raw", getPackageName());
				AssetFileDescriptor afd = getResources().openRawResourceFd(resID);
				// reset returns the player to the idle state, the only state in which
				// setDataSource is allowed.
				mediaPlayer.reset();
				// Offset and length are passed because a raw resource sits inside the package file
				// rather than in a file of its own.
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				// The descriptor can be closed once setDataSource has taken it.
				afd.close();
				mediaPlayer.prepare();
				isPlaying = true;
				// On IOException the catch only prints the trace, and Play is not reached.
				Play();

			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts notification 10000, the id that every cancel call in this class removes.
	 */
	public void showControllerInNotification() {
		if (mRemoteViews == null) {
			mRemoteViews = new RemoteViews(getPackageName(), R.layout.music_controller);
		}
		Intent stopIntent = new Intent(this, MediaPlayerService.class);
		stopIntent.setAction(MediaPlayerService.ACTION_STOP);
		// FLAG_UPDATE_CURRENT reuses an existing PendingIntent with this request code and updates
		// its extras.
		PendingIntent stopPendingIntent = PendingIntent.getService(getApplicationContext(), REQUEST_CODE_STOP, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent pauseIntent = new Intent(this, MediaPlayerService.class);
		pauseIntent.setAction(MediaPlayerService.ACTION_PAUSE);
		PendingIntent pausePendingIntent = PendingIntent.getService(getApplicationContext(), REQUEST_CODE_PAUSE, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		mRemoteViews.setOnClickPendingIntent(R.id.stop, stopPendingIntent);
		mRemoteViews.setOnClickPendingIntent(R.id.playpause, pausePendingIntent);
		// The title comes from currentSong and the playing set, so both must be set before this
		// runs.
		mRemoteViews.setTextViewText(R.id.textsongNamein, getSongName(currentSong));
		SelraLio.mNotification = new Builder(getApplicationContext()).setSmallIcon(R.drawable.ic_launcher).setOngoing(true).setWhen(System.currentTimeMillis()).setContent(mRemoteViews).build();
		// Stored in SelraLio so pause, doSongOver and onDestroy can cancel the notification
		// without a reference to this activity.
		SelraLio.mNotifiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// The flag is added to the built notification, on top of the ongoing state set by the
		// builder.
		SelraLio.mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

		SelraLio.mNotifiManager.notify(10000, SelraLio.mNotification);

	}

	/**
	 * Returns the display title for index 0 to 3 in the playing set, and "" for any other index.
	 */
	public String getSongName(int position) {
		if (SelraLio.isAarthiPlaying) {
			switch (position) {
			case 0:
				return getResources().getString(R.string.kakadaarthicon);

			case 1:
				return getResources().getString(R.string.madyanaarthicon);

			case 2:
				return getResources().getString(R.string.dhupaarthicon);
			case 3:
				return getResources().getString(R.string.shejaarthicon);
			default:
				break;
			}
		} else {
			switch (position) {
			case 0:
				return getResources().getString(R.string.sairamcon);

			case 1:
				return getResources().getString(R.string.namavalicon);

			case 2:
				return getResources().getString(R.string.rehamnazarkarocon);
			case 3:
				return getResources().getString(R.string.rehamnazarkarnacon);

			default:
				break;
			}
		}
		return "";

	}

	/**
	 * true shows the More list and hides the second list, false does the reverse; the player
	 * panels are left untouched.
	 */
	public void hideAndView(boolean action) {
		if (action) {
			moreLayout.setVisibility(View.VISIBLE);
			saicharithraLayout.setVisibility(View.GONE);
		} else {
			moreLayout.setVisibility(View.GONE);
			saicharithraLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The tab is chosen by resultCode; any other result leaves the screen as it was.
		if (resultCode == REQUEST_TO_SHOW_AARTHI) {
			frameLayout.setBackgroundResource(R.drawable.aarthi_bg);
			handleClick(txtAarthi);
			if (SelraLio.isAarthi && SelraLio.isAarthiPlaying && mediaPlayer.isPlaying())
				handleLayoutVisiblity(false, layoutAarthi);
			else
				handleLayoutVisiblity(true, layoutAarthi);
			SelraLio.saveState.setBtnWhich(layoutAarthi.getId());
		} else if (resultCode == REQUEST_TO_SHOW_DHUN) {
			frameLayout.setBackgroundResource(R.drawable.dhun_bg);
			handleClick(txtDhun);
			if (SelraLio.isAarthi == false && SelraLio.isAarthiPlaying == false && mediaPlayer.isPlaying() == true)
				handleLayoutVisiblity(false, layoutDhun);
			else
				handleLayoutVisiblity(true, layoutDhun);
			SelraLio.saveState.setBtnWhich(layoutDhun.getId());
		} else if (resultCode == REQUEST_TO_SHOW_MORE) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				frameLayout.setBackgroundResource(R.drawable.more_bg2_l);
			else
				frameLayout.setBackgroundResource(R.drawable.more_bg);
			handleClick(txtMore);
			handleLayoutVisiblity(false, layoutMore);
			SelraLio.saveState.setBtnWhich(layoutMore.getId());
		}
	}

	/**
	 * Moves within the set already playing, since isAarthiPlaying is read rather than set;
	 * currentSong is set before changeSong for the notification title, and out-of-range positions
	 * do nothing.
	 */
	public void changeSongBasedonPosition(int position) {
		switch (position) {
		case 0:
			txtSongName.setText(getSongName(0));
			txtSongRemaing.setText("1/4");
			currentSong = 0;
			if (SelraLio.isAarthiPlaying) {
				changeSong("selralio_kakad_aarti_lite");
			} else {
				changeSong("hey_sai_ram_sai_dhun_lite");
			}
			handleLayoutVisiblity(false, txtSong1);
			break;
		case 1:
			txtSongName.setText(getSongName(1));
			txtSongRemaing.setText("2/4");
			currentSong = 1;
			if (SelraLio.isAarthiPlaying) {
				changeSong("madhyan_arthi_lite");
			} else {
				changeSong("sai_ki_108_namavali_lite");
			}
			handleLayoutVisiblity(false, txtSong2);
			break;
		case 2:
			txtSongName.setText(getSongName(2));
			txtSongRemaing.setText("3/4");
			currentSong = 2;
			if (SelraLio.isAarthiPlaying) {
				changeSong("shirdi_selralio_dhoop_aarti_lite");
			} else {
				changeSong("reham_nazar_karo_lite");
			}
			handleLayoutVisiblity(false, txtSong3);
			break;
		case 3:
			txtSongName.setText(getSongName(3));
			txtSongRemaing.setText("4/4");
			currentSong = 3;
			if (SelraLio.isAarthiPlaying) {
				changeSong("sheji_arthi_lite");
			} else {
				changeSong("sai_reham_nazar_karna_lite");
			}
			handleLayoutVisiblity(false, txtSong4);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the notification and stops listening for calls.
		super.onDestroy();
		if (SelraLio.mNotifiManager != null) {
			SelraLio.mNotifiManager.cancel(10000);
		}

		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null && phoneStateListener != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the three flags saved in onSaveInstanceState; onResume runs after this and uses
		// them.
		super.onRestoreInstanceState(savedInstanceState);

		SelraLio.isAarthi = savedInstanceState.getBoolean("isAarthi");
		SelraLio.isAarthiPlaying = savedInstanceState.getBoolean("isAarthiPlaying");
		SelraLio.isPlayAllTapped = savedInstanceState.getBoolean("isPlayAllTapped");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The keys must match those read in onRestoreInstanceState.
		super.onSaveInstanceState(outState);
		outState.putBoolean("isAarthi", SelraLio.isAarthi);
		outState.putBoolean("isAarthiPlaying", SelraLio.isAarthiPlaying);
		outState.putBoolean("isPlayAllTapped", SelraLio.isPlayAllTapped);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The later block at the end of this method calls handleLayoutVisiblity again, so that
		// last call decides which panel stays visible.
		if (SelraLio.saveState.getBtnWhich() == R.id.txtDhun) {
			if (SelraLio.isAarthi == false && SelraLio.isAarthiPlaying == false && mediaPlayer.isPlaying() == true)
				handleLayoutVisiblity(false, SelraLio.saveState.getBtnWhich());
			else
				handleLayoutVisiblity(true, SelraLio.saveState.getBtnWhich());
		} else if (SelraLio.saveState.getBtnWhich() == R.id.txtArthi) {
			if (SelraLio.isAarthi && SelraLio.isAarthiPlaying && mediaPlayer.isPlaying())
				handleLayoutVisiblity(false, SelraLio.saveState.getBtnWhich());
			else
				handleLayoutVisiblity(true, SelraLio.saveState.getBtnWhich());

		}
		if (SelraLio.isPlayAllTapped) {
			handlePlayAll(true);
		} else {
			handlePlayAll(false);
		}

		// A track still playing on return gets a fresh notification and the player widget;
		// otherwise the song list shows, or the More list if that tab was saved.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {

			showControllerInNotification();
			handleLayoutVisiblity(false, SelraLio.saveState.getBtnWhich());
		} else {
			handleLayoutVisiblity(true, SelraLio.saveState.getBtnWhich());
		}

		// Recolors the saved tab; updateColors(int) also sets isAarthi and the song labels for it.
		applyDefaultColors();
		updateColors(SelraLio.saveState.getBtnWhich());
		updateResumeState(SelraLio.saveState.getBtnWhich());
	}

	/**
	 * Sets isAarthi and the background for the saved tab; any other id changes nothing.
	 */
	public void updateResumeState(int btnId) {
		switch (btnId) {
		case R.id.layoutArthi:
			SelraLio.isAarthi = true;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				frameLayout.setBackgroundResource(R.drawable.aarthi_bg_l);
			} else
				frameLayout.setBackgroundResource(R.drawable.aarthi_bg);
			break;
		case R.id.layoutDhun:
			SelraLio.isAarthi = false;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				frameLayout.setBackgroundResource(R.drawable.dhu_bg);
			} else
				frameLayout.setBackgroundResource(R.drawable.dhun_bg);
			break;
		case R.id.layoutMore:
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				frameLayout.setBackgroundResource(R.drawable.more_bg2_l);
			else
				frameLayout.setBackgroundResource(R.drawable.more_bg);
			break;

		default:
			break;
		}

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		moveTaskToBack(false);//The FALSE value given to the moveTaskToBack method defines that it is not necessary the activity to be the task root. 

	}
	
	/**
	 * Maps the saved tab to 0, 1 or 2 for the swipe handlers; an id matching none of the three
	 * gives 0, the same as Aarthi.
	 */
	public int getCurrentScreen() {
		int position = 0;
		if (SelraLio.saveState.getBtnWhich() == R.id.layoutArthi) {
			position = 0;
		} else if (SelraLio.saveState.getBtnWhich() == R.id.layoutDhun) {
			position = 1;
		} else if (SelraLio.saveState.getBtnWhich() == R.id.layoutMore) {
			position = 2;
		}
		return position;
	}
}
