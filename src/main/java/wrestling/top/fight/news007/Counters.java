/*
 * Holds two package-wide static int counters, count and total.
 */
package wrestling.top.fight.news007;

public final class Counters
{
	static int count;
	static int total;
}
