/*
 * Lists the supported app stores, each with an int code, and picks the current store from those
 * codes.
 */
package wrestling.top.fight.news007;

/**
 * Enumeration for all available App stores.
 */
public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    private final int code;

    AppStore(int code) {
        this.code = code;
    }

    /**
     * Checks the constants in declaration order and returns the first whose code is 0, with
     * GOOGLE_PLAY as the final fallback.
     */
    public static AppStore detectStore() {
        if (GOOGLE_PLAY.code == 0)
            return GOOGLE_PLAY;
        if (AMAZON_APP_STORE.code == 0)
            return AMAZON_APP_STORE;
        if (SAMSUNG_APP_STORE.code == 0)
            return SAMSUNG_APP_STORE;

        return GOOGLE_PLAY;
    }
}
