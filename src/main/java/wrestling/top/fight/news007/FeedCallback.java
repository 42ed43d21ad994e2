/*
 * Adds no members of its own to ClassNamesProvider.
 */
package wrestling.top.fight.news007;

public interface FeedCallback extends ClassNamesProvider {

}
