package wrestling.top.fight.news007;

/**
 * 
 * Easing equation function for a cubic (t^3) easing out: decelerating to zero velocity t: current time c: change in value d: duration; the beginning value is 0.
 * 
 */
public final class EaseOutCubic
{
	/**
	 * The start value is 0. At t = d/2 with c = 100: (-0.5)^3 + 1 = 0.875, giving 87.5. At t = d
	 * the result is c.
	 */
	public static float easeOutCubic(float t, float c, float d)
	{
		float b = 0.0f;
		return c * ((t = t / d - 1) * t * t + 1) + b;
	}
}
