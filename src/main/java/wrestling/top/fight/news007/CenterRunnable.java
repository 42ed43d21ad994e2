/*
 * Animates a pan of the image by (targetX, targetY) over 500 ms with a cubic ease-out, reposting
 * itself on the view's UI handler each frame. When time runs out, it scrolls away any offset that
 * getCenter still reports.
 */
package wrestling.top.fight.news007;

import android.graphics.RectF;

final class CenterRunnable implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float targetX;
	final float targetY;
	float prevX;
	float prevY;

	CenterRunnable(ImageViewTouchBase image, long time, float x, float y) {
		this.view = image;
		this.duration = 500;
		this.startTime = time;
		this.targetX = x;
		this.targetY = y;
		this.prevX = 0;
		this.prevY = 0;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		// Elapsed time is clamped to the duration, so the final frame evaluates the curve at
		// exactly the full duration.
		float currentMs = Math.min(this.duration, now - this.startTime);
		float deltaX = EaseOutCubic.easeOutCubic(currentMs, this.targetX,
				this.duration);
		float deltaY = EaseOutCubic.easeOutCubic(currentMs, this.targetY,
				this.duration);
		// Moves only by the change since the previous frame, because prevX and prevY hold the
		// offset already applied.
		this.view.moveImageBy(deltaX - this.prevX,
				deltaY - this.prevY);
		this.prevX = deltaX;
		this.prevY = deltaY;

		if (currentMs < this.duration) {
			this.view.uiHandler.post(this);
		} else {
			RectF centerRect = this.view.getCenter();
			if ((centerRect.left != 0) || (centerRect.top != 0))
				this.view.scrollImageBy(centerRect.left, centerRect.top);
		}
	}
}
