package wrestling.top.fight.news007;

//Defines when panel action will run relative to sliding window display
public enum ActionTiming {
    /**
     * Ordinals follow declaration order, so inserting a constant renumbers the later ones.
     */
    RUN_BEFORE_SHOWING, // Run before showing sliding window
    RUN_AFTER_SHOWING, // Run after showing
    RUN_ON_CLOSED, // Run right after sliding window is closed
    RUN_ON_CLOSED_OR_FAILED, // Run right after sliding windows is closed or could not be shown
    HANDLED_BY_SUBCLASS // Do nothing, it's up to the subclass
}
