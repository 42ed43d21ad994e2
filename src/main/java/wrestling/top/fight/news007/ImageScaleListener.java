/*
 * Applies pinch gestures to an ImageViewTouch, zooming around the focus point and keeping the
 * view's stored scale factor in step.
 */
package wrestling.top.fight.news007;

final class ImageScaleListener implements OnScaleListener {
	final ImageViewTouch touchView;

	ImageScaleListener(ImageViewTouch image) {
		this.touchView = image;
	}

	@Override
	public final boolean onScale(float scaleFactor, float focusX, float focusY) {
		this.touchView.scaling = true;
		// For example, a stored factor of 2 and a pinch factor of 1.5 ask for 3, which is then
		// clamped to the range 0.9 to max zoom.
		float targetScale = this.touchView.scaleFactor * scaleFactor;
		targetScale = Math.min(this.touchView.getMaxZoom(),
				Math.max(targetScale, 0.9F));

		this.touchView.zoomTo(targetScale, focusX, focusY);

		this.touchView.scaleFactor = Math.min(this.touchView.getMaxZoom(),
				Math.max(targetScale, 0.9F));
		this.touchView.zoomDirection = 1;
		this.touchView.invalidate();
		return true;
	}
}
