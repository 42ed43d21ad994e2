/*
 * Posts a start action to the main looper and remembers it, so cancelPending can take it off the
 * queue before it runs. Both handler and pending are static, so only the most recently scheduled
 * action is held.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.os.Handler;

/**
 * Runs a start on the main thread after the current work, so a later launch can still cancel it.
 */
final class ActionScheduler {
    private static Handler handler;
    private static Runnable pending;

    static void cancelPending() {
        if (handler != null && pending != null) {
            handler.removeCallbacks(pending);
        }
        // Cleared even when there was no handler, so calling cancel twice does nothing.
        pending = null;
    }

    static void schedule(Activity activity, StartActivityAction action) {
        handler = new Handler(activity.getMainLooper());
        pending = action;
        handler.post(action);
    }
}
