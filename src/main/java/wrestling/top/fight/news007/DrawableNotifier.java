/*
 * IconWorker posts this after it decodes and caches a new icon. When run on the loader's handler,
 * it hands that drawable to the request's callback, or does nothing if the callback is null.
 */
package wrestling.top.fight.news007;

import android.graphics.drawable.Drawable;

final class DrawableNotifier implements Runnable {
    final IconWorker worker;
    final IconRequest request;
    final Drawable drawable;

    DrawableNotifier(IconWorker iconWorker, IconRequest iconRequest, Drawable drawable) {
        this.worker = iconWorker;
        this.request = iconRequest;
        this.drawable = drawable;
    }

    public final void run() {
        if (this.request.callback != null) {
            this.request.callback.onDrawableLoaded(this.drawable);
        }
    }
}
