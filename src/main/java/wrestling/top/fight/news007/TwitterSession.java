/*
 * Holds the screen's Twitter client; it counts as signed in once one is set.
 */
package wrestling.top.fight.news007;

import twitter4j.Twitter;

/**
 * The screen's sign-in: a Twitter holding an app-only bearer token once signed in.
 */
final class TwitterSession {
    Twitter twitter;

    boolean isLoggedIn() {
        return twitter != null;
    }
}
