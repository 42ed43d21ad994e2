/*
 * Turns gestures into actions on an ImageViewTouch: a double tap zooms, fling and scroll pan, and
 * long press and single tap fire the view's click handlers. Multi-pointer events and gestures made
 * during a pinch are ignored so they don't compete with the scale detector.
 */
package wrestling.top.fight.news007;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch touchView;

	ImageGestureListener(ImageViewTouch image) {
		this.touchView = image;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		float scale = this.touchView.getScale();
		float targetScale = this.touchView.computeDoubleTapScale(scale,
				this.touchView.getMaxZoom());
		// Clamps the target to the range 0.9 to max zoom and stores it in scaleFactor, so a later
		// pinch starts from this scale.
		targetScale = Math.min(this.touchView.getMaxZoom(),
				Math.max(targetScale, 0.9F));
		this.touchView.scaleFactor = targetScale;
		this.touchView.animateZoomTo(targetScale, e.getX(), e.getY(), 200f);
		this.touchView.invalidate();
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// A missing down event or any multi-pointer event is not treated as a fling, and the
		// velocity applied is a third of the reported one.
		if ((e1 == null) || (e1.getPointerCount() > 1) || (e2.getPointerCount() > 1))
			return false;
		
		if (this.touchView.scaleDetector.isInProgress())
			return false;

		this.touchView.flingBy(velocityX / 3f, velocityY / 3f);
		this.touchView.invalidate();
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		if (!this.touchView.scaling) {
			this.touchView.performLongClick();
			ImageViewTouch.notifyLongPress();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// At a scale of exactly 1 there is nothing to pan, so scrolling is not consumed. Distances
		// are negated because the detector reports the previous position minus the current one.
		if ((e1==null) || (e2==null) ||
			(e1.getPointerCount() > 1) || (e2.getPointerCount() > 1) ||
			this.touchView.scaleDetector.isInProgress() ||
			(this.touchView.getScale() == 1f))
			return false;
		
		this.touchView.scrollImageBy(-distanceX, -distanceY);
		this.touchView.invalidate();
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if (this.touchView.performClick()) {
			return true;
		}
		
		return super.onSingleTapConfirmed(e);
	}
}
