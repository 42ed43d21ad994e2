/*
 * Keeps icons as bitmaps in Picasso's LruCache, keyed by the index as a decimal string, so index
 * 12 uses key "12". Any drawable is stored as a bitmap. getIcon wraps the stored bitmap in a new
 * BitmapDrawable on each call, using the weakly held context's resources.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache {
    private WeakReference<Context> contextRef = null;
    private final LruCache lruCache;

    public LruIconCache(Context context) {
        this.lruCache = new LruCache(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    public final Drawable getIcon(int index) {
        Bitmap bitmap = this.lruCache.get(Integer.toString(index));
        Context context;
        Resources resources;
        if (this.contextRef != null && (context = this.contextRef.get()) != null) {
            resources = context.getResources();
        } else {
            resources = null;
        }
        // With the context collected, this returns null even though hasIcon still reports true.
        return bitmap != null && resources != null ? new BitmapDrawable(resources, bitmap) : null;
    }

    public final void putIcon(int index, Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1,
            // so each side is clamped to 1 pixel.
            if (intrinsicWidth <= 0) {
                intrinsicWidth = 1;
            }
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicHeight <= 0) {
                intrinsicHeight = 1;
            }
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds span the whole bitmap so the drawable fills it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        if (bitmap != null) {
            this.lruCache.set(Integer.toString(index), bitmap);
        }
    }

    public final boolean hasIcon(int index) {
        return this.lruCache.get(Integer.toString(index)) != null;
    }
}
