/*
 * The intent and the counts are both keyed by the history name. setIntent stores the intent in a
 * static map, getTargets asks the package manager which activities handle it and sorts them, and
 * buildIntent queries again, adds one to the chosen target's count and returns a copy of the
 * intent aimed at it. Builders hold no state of their own beyond the preferences they open.
 */
package wrestling.top.fight.news007;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranks the apps that take the intent shared under a history name by how often each was picked
 * (the counts are kept in SharedPreferences of that name).
 */
public final class ShareIntentBuilder {
    /**
     * Static, so an intent set through one builder is seen by every later builder with the same
     * name, for as long as the process lives.
     */
    private static final Map<String, Intent> intents = new HashMap<String, Intent>();

    private final Context context;
    private final String historyFileName;
    private final SharedPreferences history;

    private ShareIntentBuilder(Context context, String historyFileName) {
        this.context = context;
        this.historyFileName = historyFileName;
        history = context.getSharedPreferences(historyFileName, Context.MODE_PRIVATE);
    }

    public static ShareIntentBuilder create(Context context, String historyFileName) {
        return new ShareIntentBuilder(context, historyFileName);
    }

    /** Sets the intent shared under this history name. */
    public void setIntent(Intent intent) {
        intents.put(historyFileName, intent);
    }

    /** The apps that take the intent, the most picked first. */
    public List<ResolveWeight> getTargets() {
        List<ResolveWeight> targets = new ArrayList<ResolveWeight>();
        // Expects setIntent to have been called under this name first.
        Intent intent = intents.get(historyFileName);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            ResolveWeight target = new ResolveWeight(this, info);
            // The weight is the stored pick count, 0 for a target never picked.
            target.weight = history.getFloat(key(info), 0f);
            targets.add(target);
        }
        Collections.sort(targets);
        return targets;
    }

    /** The intent for the target at this index of getTargets(); records the pick. */
    public Intent buildIntent(int index) {
        // Queries again, so the index matches the ranking the menu was built from as long as
        // counts and installed apps are unchanged.
        List<ResolveWeight> targets = getTargets();
        if (index < 0 || index >= targets.size()) {
            return null;
        }
        ResolveWeight target = targets.get(index);
        // The count goes up by one, e.g. 2.0 becomes 3.0; apply writes it asynchronously.
        history.edit().putFloat(key(target.resolveInfo), target.weight + 1).apply();
        ActivityInfo info = target.resolveInfo.activityInfo;
        // Copied, so the stored intent stays without a component.
        Intent choice = new Intent(intents.get(historyFileName));
        choice.setComponent(new ComponentName(info.packageName, info.name));
        return choice;
    }

    private static String key(ResolveInfo info) {
        // Package and activity class name joined by '/', one key per target activity.
        return info.activityInfo.packageName + "/" + info.activityInfo.name;
    }
}
