/*
 * Accepts every two-finger move, so the detector always advances its reference event.
 */
package wrestling.top.fight.news007;

public class DefaultGestureListener implements GestureListener {
	public boolean onTouch(TwoFingerGestureDetector detector) {
		return true;
	}
}
