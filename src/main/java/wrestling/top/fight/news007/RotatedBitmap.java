/*
 * Holds a bitmap with a rotation in degrees and caches the width and height of its bounding box
 * after rotation. setBitmap records the bitmap's size and recomputes the rotated size. Changing
 * rotation alone does not recompute it; computeRotatedSize must be called for that. With a null
 * bitmap all sizes stay zero.
 */
package wrestling.top.fight.news007;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    
    int width;
    int height;
    Bitmap bitmap = null;
    int rotation = 0;
    int rotatedWidth;
    int rotatedHeight;
    
    public RotatedBitmap() {
        setBitmap(null);
    }
    
    final void computeRotatedSize() {

        // Compute the width and height of this rotated bitmap
        Matrix m = new Matrix();
        // Centres the bitmap on the origin, rotates it, and maps the full rectangle to get its
        // bounds. A 100x50 bitmap rotated 90 degrees yields 50x100.
        m.preTranslate(-(width >> 1), -(height >> 1));
        m.postRotate(rotation);
        m.postTranslate(width >> 1, width >> 1);
        RectF boundingRect = new RectF(0, 0, width, height);
        m.mapRect(boundingRect);
        rotatedWidth = (int) boundingRect.width();
        rotatedHeight = (int) boundingRect.height();
    }
    
    public final void setBitmap(Bitmap bitmapToSet) {
        bitmap = bitmapToSet;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            computeRotatedSize();
        }
    }
}
