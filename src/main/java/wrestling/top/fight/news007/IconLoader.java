/*
 * Holds the shared state for loading array icons. IconWorker takes IconRequests from queue and
 * checks cache. It reads drawables from the weakly held TypedArray and posts the results through
 * handler.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {
    /**
     * It is built with no Looper argument, so it posts to the thread that created this loader.
     */
    final Handler handler = new Handler();
    final IconWorker worker = new IconWorker(this);
    final IconCache cache;
    final ArrayList<IconRequest> queue;
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> arrayRef = null;
    Thread thread;
    private int arrayResId = 0;

    IconLoader(IconCache iconCache, Context context) {
        // Created around worker but not started here.
        this.thread = new Thread(this.worker);
        this.cache = iconCache;
        this.queue = new ArrayList<IconRequest>();
        arrayResId = R.array.activity_000_icons;
        contextRef = new WeakReference<Context>(context);
        Resources resources = context.getResources();
        if (resources != null) {
            // Held weakly; when it has been collected, IconWorker calls reloadIcons to obtain it
            // again.
            arrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    public final void recycleIcons() {
        if (this.arrayRef != null) {
            TypedArray typedArray = this.arrayRef.get();
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }
    /**
     * Recycles the old array first, then obtains a fresh one from the stored resource id. With
     * null resources, arrayRef keeps pointing at the recycled array.
     */
    public final void reloadIcons(Resources resources) {
        recycleIcons();
        if (resources != null) {
            arrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(arrayResId));
        }
    }

}
