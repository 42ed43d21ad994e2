/*
 * Marker interface that adds nothing beyond ClassNamesProvider.
 */
package wrestling.top.fight.news007;

public interface ImageScroller extends ClassNamesProvider {
}
