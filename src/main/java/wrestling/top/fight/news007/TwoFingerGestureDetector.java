/*
 * Tracks a two-finger gesture from MotionEvents. A reference event, currEvent, is kept, and on
 * each move updateFromEvent measures the span, focus point, pressure and time against it before
 * the listener is asked. Span lengths are computed lazily, with -1 marking a value not yet
 * computed. The held MotionEvents are pooled copies that reset recycles.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector
{
	Context context;
	GestureListener listener;

	float edgeSlop;

	float cachedAngle;
	float focusX;
	float focusY;
	private float prevSpan;
	private float currSpan;
	private float prevSpanX;
	private float prevSpanY;
	private float spanX;
	private float spanY;
	float pressure;
	float prevPressure;
	long timeDelta;
	boolean inProgress;
	MotionEvent currEvent;
	private MotionEvent prevEvent;
	float lastX;
	float lastY;
	boolean handled;


	public TwoFingerGestureDetector(Context context, GestureListener listener)
	{
		ViewConfiguration config = ViewConfiguration.get(context);
		edgeSlop = config.getScaledEdgeSlop();
		this.context = context;
		this.listener = listener;
	}

	static float getFocusX(MotionEvent event) {
		return (event.getX() - event.getRawX()) + event.getX(1);
	}

	static float getFocusY(MotionEvent event) {
		return (event.getY() - event.getRawY()) + event.getY(1);
	}

	/**
	 * Nulling the fields after recycling keeps a later reset from recycling the same event twice.
	 */
	final void reset() {
		if (currEvent != null) {
			currEvent.recycle();
			currEvent = null;
		}
		if (prevEvent != null) {
			prevEvent.recycle();
			prevEvent = null;
		}
		handled = false;
		inProgress = false;
	}

	public final boolean isInProgress()
	{
		return inProgress;
	}

	/**
	 * A second pointer going down starts a gesture; each move of the two is then reported to the
	 * listener, measured against currEvent (see updateFromEvent), which moves on when the listener
	 * returns true. Lifting a pointer ends the gesture.
	 */
	public final boolean onTouchEvent(MotionEvent event)
	{
		switch ( event.getActionMasked() )
		{
			case MotionEvent.ACTION_POINTER_DOWN:
				reset();
				// obtain copies the event, because the system reuses the original after dispatch
				// and it can't be kept.
				currEvent = MotionEvent.obtain(event);
				inProgress = true;
				break;
			case MotionEvent.ACTION_MOVE:
				if ( inProgress )
				{
					updateFromEvent(event);
					handled = listener.onTouch(this);
					// When the listener declines, currEvent stays put, so the next move is
					// measured from the same start and the deltas accumulate.
					if ( handled )
					{
						currEvent.recycle();
						currEvent = MotionEvent.obtain(event);
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				reset();
				break;
		}
		return true;
	}

	public final float getCurrentSpan()
	{
		// Example: spanX 3 and spanY 4 give sqrt(9 + 16) = 5, which stays cached until the next
		// updateFromEvent resets it to -1.
		if ( currSpan == -1 )
		{
			float x = spanX;
			float y = spanY;
			currSpan = (float) Math.sqrt(x * x + y * y);
		}
		return currSpan;
	}

	public final float getPreviousSpan()
	{
		if ( prevSpan == -1 )
		{
			float x = prevSpanX;
			float y = prevSpanY;
			prevSpan = (float) Math.sqrt(x * x + y * y);
		}
		return prevSpan;
	}

	final void updateFromEvent(MotionEvent event) {
		if (prevEvent != null) {
			prevEvent.recycle();
		}

		// The prevEvent field keeps a copy of the newest event, while the local of the same name
		// below refers to the reference event, currEvent.
		prevEvent = MotionEvent.obtain(event);

		currSpan = -1.0F;
		prevSpan = -1.0F;
		cachedAngle = -1.0F;

		MotionEvent prevEvent = currEvent;

		float prevFingerDiffX = prevEvent.getX(1) - prevEvent.getX(0);
		float prevFingerDiffY = prevEvent.getY(1) - prevEvent.getY(0);
		float fingerDiffX = event.getX(1) - event.getX(0);
		float fingerDiffY = event.getY(1) - event.getY(0);

		prevSpanX = prevFingerDiffX;
		prevSpanY = prevFingerDiffY;
		spanX = fingerDiffX;
		spanY = fingerDiffY;
		// Focus is the midpoint: pointers at x 100 and 300 give a diff of 200 and focusX = 100 +
		// 100 = 200.
		focusX = event.getX(0) + (fingerDiffX * 0.5F);
		focusY = event.getY(0) + (fingerDiffY * 0.5F);
		// Milliseconds between the reference event and this one; the gap grows across moves the
		// listener declined.
		timeDelta = event.getEventTime() - prevEvent.getEventTime();
		pressure = event.getPressure(0) + event.getPressure(1);
		prevPressure = prevEvent.getPressure(0) + prevEvent.getPressure(1);
	}
}
