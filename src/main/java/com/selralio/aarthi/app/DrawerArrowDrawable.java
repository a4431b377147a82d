package com.selralio.aarthi.app;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The drawer indicator: three bars at parameter 0 that turn into an arrow at 1 as the drawer
 * slides open. Flipped, it is mirrored left to right.
 */
public class DrawerArrowDrawable extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float parameter;
	private boolean flip;

	public DrawerArrowDrawable(Resources resources) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(2 * resources.getDisplayMetrics().density);
	}

	public void setStrokeColor(int color) {
		paint.setColor(color);
		invalidateSelf();
	}

	public void setParameter(float parameter) {
		this.parameter = parameter;
		invalidateSelf();
	}

	public void setFlip(boolean flip) {
		this.flip = flip;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		float half = Math.min(b.width(), b.height()) * 0.4f;
		float cx = b.exactCenterX(), cy = b.exactCenterY(), gap = half * 0.6f;
		canvas.save();
		if (flip) {
			canvas.scale(-1, 1, cx, cy);
		}
		// The middle bar stays as the arrow's shaft; the outer bars swing in to form its head,
		// which points left.
		canvas.drawLine(cx - half, cy, cx + half, cy, paint);
		bar(canvas, cx - half, cy - gap, cx + half, cy - gap, cx - half, cy, cx, cy - half);
		bar(canvas, cx - half, cy + gap, cx + half, cy + gap, cx - half, cy, cx, cy + half);
		canvas.restore();
	}

	private void bar(Canvas canvas, float x1, float y1, float x2, float y2, float ax1, float ay1, float ax2, float ay2) {
		float p = parameter;
		canvas.drawLine(x1 + (ax1 - x1) * p, y1 + (ay1 - y1) * p, x2 + (ax2 - x2) * p, y2 + (ay2 - y2) * p, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
