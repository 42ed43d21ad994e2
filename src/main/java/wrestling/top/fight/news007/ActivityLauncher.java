/*
 * Starts a screen or runs a helper class chosen at run time. Both overloads cancel pending
 * ActionScheduler work and then schedule a StartActivityAction. The string overload first resolves
 * a class name under the app's package, and uses reflection for classes that are not activities.
 * Failures to look up or create the class end the call silently.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {
    public static void launch(final Activity activity, final Intent launchIntent) {
        ActionScheduler.cancelPending();
        ActionScheduler.schedule(activity, new StartActivityAction(activity, launchIntent));
    }

    public static void launch(final Activity activity, final String className, final String activityName) {
        // The name is relative to the package: package "a.b" with className "c.D" loads "a.b.c.D".
        final String fullClassName = activity.getPackageName() + "." + className;
        try {
            Class targetClass = Class.forName(fullClassName);
            if (Activity.class.isAssignableFrom(targetClass)) {
                final Intent intent = new Intent(activity, targetClass);
                // CLEAR_TOP finishes the activities above an existing instance of the target in
                // the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActionScheduler.cancelPending();
                ActionScheduler.schedule(activity, new StartActivityAction(activity, intent));
                return;
            }
            // Non-activity classes are instantiated and their "runIntent" method is invoked instead.
            Object newInstance = targetClass.newInstance();
            for (Method method : targetClass.getDeclaredMethods()) {
                if (method.getName().equals("runIntent")) {
                    try {
                        method.invoke(newInstance, activity);
                    } catch (InvocationTargetException e) {
                    }
                }
            }
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
