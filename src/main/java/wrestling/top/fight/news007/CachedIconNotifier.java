/*
 * IconWorker posts this when the cache already holds an icon. When run on the handler's thread, it
 * reads the cache again and skips the callback if there is no callback or the icon is gone.
 */
package wrestling.top.fight.news007;

import android.graphics.drawable.Drawable;

final class CachedIconNotifier implements Runnable {
    final IconWorker worker;
    final IconRequest request;

    CachedIconNotifier(IconWorker iconWorker, IconRequest iconRequest) {
        this.worker = iconWorker;
        this.request = iconRequest;
    }

    public final void run() {
        Drawable drawable;
        if (this.request.callback != null && (drawable = this.worker.loader.cache.getIcon(this.request.index)) != null) {
            this.request.callback.onDrawableLoaded(drawable);
        }
    }
}
