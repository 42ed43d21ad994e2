/*
 * Final class with no members, so it offers nothing to call.
 */
package wrestling.top.fight.news007;

public final class FeedHelper {
}
