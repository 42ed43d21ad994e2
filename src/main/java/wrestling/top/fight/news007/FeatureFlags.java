/*
 * Static flags: isEnabled returns false, and primary and secondary start at zero.
 */
package wrestling.top.fight.news007;

public final class FeatureFlags {
    
    public static boolean isEnabled() {
        return false;
    }
    
    public static int primary = 0;
    public static int secondary = 0;
    
}
