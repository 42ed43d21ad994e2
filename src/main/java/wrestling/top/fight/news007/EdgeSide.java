package wrestling.top.fight.news007;

/**
 * Current relative edge side
 */
enum EdgeSide {
    /**
     * Declaration order fixes the ordinals, so NONE is ordinal 0.
     */
    NONE,
    LEFT,
    RIGHT
}
