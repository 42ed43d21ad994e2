/*
 * Animates a linear zoom about a fixed anchor. Each frame sets the scale to startValue plus
 * velocity times the elapsed ms, and the runnable reposts itself on the UI handler until the
 * duration has passed.
 */
package wrestling.top.fight.news007;

final class ScrollRunnable implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float startValue;
	final float velocity;
	final float anchorX;
	final float anchorY;

	ScrollRunnable(ImageViewTouchBase image, float duration, long time,
			float value, float velocity, float anchorX, float anchorY) {
		this.view = image;
		this.duration = duration;
		this.startTime = time;
		this.startValue = value;
		this.velocity = velocity;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		float currentMs = Math.min(this.duration, now - this.startTime);
		// For example, a start of 1, a velocity of 0.002 per ms and a duration of 500 end at scale
		// 2.
		float targetValue = this.startValue + this.velocity * currentMs;

		this.view.zoomTo(targetValue, this.anchorX, this.anchorY);

		if (currentMs < this.duration) {
			this.view.uiHandler.post(this);
		}
	}
}
