package com.selralio.aarthi.app;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Recognises a horizontal fling on the view it is set on and calls onSwipeLeft or onSwipeRight.
 */
public class OnSwipeTouchListener implements OnTouchListener {

	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 100;

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// The gesture is followed only when its first event is taken.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
				float dx = end.getX() - start.getX();
				float dy = end.getY() - start.getY();
				if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
					return false;
				}
				if (dx > 0) {
					onSwipeRight();
				} else {
					onSwipeLeft();
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}
}
