/*
 * One question for callers to answer: whether something is visible now.
 */
package wrestling.top.fight.news007;

public interface VisibilityCheck {
    boolean isVisible();
}
