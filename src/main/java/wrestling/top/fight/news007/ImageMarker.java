/*
 * Empty marker interface that declares no methods.
 */
package wrestling.top.fight.news007;

public interface ImageMarker {
}
