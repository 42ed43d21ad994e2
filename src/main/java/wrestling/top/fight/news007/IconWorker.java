/*
 * Drains IconLoader's request queue one request at a time. An icon already in the cache is
 * delivered through a posted CachedIconNotifier. Otherwise the icon is read from the TypedArray,
 * cached, and delivered through a posted DrawableNotifier. A request that fails a check is dropped
 * without any callback.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconWorker implements Runnable {
    final IconLoader loader;

    IconWorker(IconLoader iconLoader) {
        this.loader = iconLoader;
    }

    public final void run() {
        // The lock is the worker itself, so overlapping run calls take turns draining the queue.
        synchronized (this) {
            while (this.loader.queue.size() > 0) {
                // remove(0) serves requests in the order they were added.
                IconRequest iconRequest = this.loader.queue.remove(0);
                if (iconRequest != null) {
                    // Both checks matter. LruIconCache can report a stored bitmap yet return null
                    // from getIcon once its context is collected, and then the icon is decoded
                    // again.
                    if (!this.loader.cache.hasIcon(iconRequest.index) || this.loader.cache.getIcon(iconRequest.index) == null) {
                        Context context;
                        if (this.loader.contextRef != null) {
                            context = this.loader.contextRef.get();
                        } else {
                            context = null;
                        }
                        TypedArray typedArray;
                        if (this.loader.arrayRef != null) {
                            typedArray = this.loader.arrayRef.get();
                        } else {
                            typedArray = null;
                        }
                        // A collected array is obtained again from the context's resources and
                        // then read again.
                        if (typedArray == null && context != null) {
                            this.loader.reloadIcons(context.getResources());
                            if (this.loader.arrayRef != null) {
                                typedArray = this.loader.arrayRef.get();
                            }
                        }
                        // Out-of-range indexes are skipped: with a 16-entry array, index 16 or -1
                        // gets no callback.
                        if (context != null && typedArray != null && iconRequest != null && iconRequest.index >= 0 && iconRequest.index < 16777215 && iconRequest.index < typedArray.length()) {
                            try {
                                Drawable drawable = typedArray.getDrawable(iconRequest.index);
                                if (drawable != null) {
                                    this.loader.cache.putIcon(iconRequest.index, drawable);
                                    this.loader.handler.post(new DrawableNotifier(this, iconRequest, drawable));
                                }
                            } catch (Resources.NotFoundException e) {
                            }
                        }
                    } else {
                        // The notifier reads the cache when it runs rather than taking a drawable
                        // now.
                        this.loader.handler.post(new CachedIconNotifier(this, iconRequest));
                    }
                }
            }
        }
    }
}
