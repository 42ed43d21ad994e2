/*
 * Wraps one startActivity call as a Runnable, so it can be posted or scheduled and run later with
 * the activity and intent given now.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.content.Intent;

final class StartActivityAction implements Runnable {
    private final Activity activity;
    private final Intent intent;

    StartActivityAction(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public final void run() {
        activity.startActivity(intent);
    }
}
