/*
 * A single check that tells whether sharing is currently available.
 */
package wrestling.top.fight.news007;

public interface ShareCondition {
    
    public boolean isAvailable();
}
