/*
 * A callback for one pinch step, given that step's scale ratio and the focus point between the
 * fingers.
 */
package wrestling.top.fight.news007;

public interface OnScaleListener {
	boolean onScale(float scaleFactor, float focusX, float focusY);
}
