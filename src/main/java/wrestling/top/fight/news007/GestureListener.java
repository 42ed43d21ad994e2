/*
 * Called on each two-finger move; returning true advances the detector's reference event.
 */
package wrestling.top.fight.news007;

public interface GestureListener {
	boolean onTouch(TwoFingerGestureDetector detector);
}
