/*
 * Callback that shows a loaded icon in an ImageView held softly, so a pending load does not keep
 * the view alive.
 */
package wrestling.top.fight.news007;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableCallback {
    private final SoftReference<ImageView> imageRef;
    private final int expectedTag;

    public ImageViewTarget(ImageView imageView, int index) {
        this.imageRef = new SoftReference<ImageView>(imageView);
        this.expectedTag = index;
    }

    public final void onDrawableLoaded(Drawable drawable) {
        ImageView imageView = this.imageRef.get();
        if (imageView != null) {
            Object tag = imageView.getTag();
            // The tag guards against reused views. Built with index 5, this sets the drawable only
            // while the tag is Integer 5, then clears the tag so later deliveries are ignored.
            if (tag != null && (tag instanceof Integer) && ((Integer) tag).intValue() == this.expectedTag) {
                imageView.setTag(null);
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public final void onLoaded(Drawable drawable) {
        onDrawableLoaded(drawable);
    }
}
