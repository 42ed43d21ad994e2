/*
 * Plain constants with no fields or methods; callers branch on them.
 */
package wrestling.top.fight.news007;

/**
 * Which way a SlideNotice slides out; NONE leaves it in place.
 */
public enum SlideDirection {
    UP,
    DOWN,
    NONE
}
