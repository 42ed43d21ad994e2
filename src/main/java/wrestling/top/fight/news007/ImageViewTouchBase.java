/*
 * Displays a bitmap through two matrices. baseMatrix is rebuilt by fitBitmap whenever the bitmap
 * or the layout size changes, and it turns the bitmap and fits it into the view. suppMatrix holds
 * the user's zoom and pan on top of that. getImageViewMatrix combines the two for drawing and for
 * getBitmapRect, and getScale reads the zoom from suppMatrix alone. zoomTo and scrollImageBy
 * change suppMatrix, then use getCenter to pull the image back to the centre or close a gap at an
 * edge.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view (baseMatrix) under the user's zoom and pan (suppMatrix). A
 * scale of 1 is the fitted size.
 */
public class ImageViewTouchBase extends ImageView {
    /**
     * Handler() binds to the looper of the thread that builds the view. The subclass posts its
     * animation runnables here.
     */
    final Handler uiHandler = new Handler();
    final RotatedBitmap bitmapDisplayed = new RotatedBitmap();
    final Matrix baseMatrix = new Matrix();
    final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * A scratch array reused by getScale, so reading the matrix does not allocate.
     */
    private final float[] values = new float[9];

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed, or ImageView would ignore setImageMatrix and apply its
        // own scaling.
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows the bitmap fitted to the view, with no zoom or pan. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        bitmapDisplayed.setBitmap(bitmap);
        // The old zoom and pan are dropped before fitting, so a new image never opens zoomed.
        suppMatrix.reset();
        fitBitmap();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a change of size refits. suppMatrix is kept, so an existing zoom stays applied over
        // the new fit.
        if (changed) {
            fitBitmap();
        }
    }

    /** Turns the bitmap by its rotation and scales it to fit, centred, into the view. */
    private void fitBitmap() {
        RotatedBitmap b = bitmapDisplayed;
        if (b.bitmap == null) {
            return;
        }
        // The rotated sides are used, so a turned image fits by its turned size. Example: a
        // 1000×500 rotated size in a 500×500 view gives min(0.5, 1) = 0.5.
        float scale = Math.min(getWidth() / (float) b.rotatedWidth, getHeight() / (float) b.rotatedHeight);
        baseMatrix.reset();
        // The order matters. The bitmap's centre is moved to the origin, turned about that point,
        // scaled, then moved to the view's centre. Turning about the corner instead would swing
        // the image out of view.
        baseMatrix.postTranslate(-b.width / 2f, -b.height / 2f);
        baseMatrix.postRotate(b.rotation);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** The bitmap's bounds on the view. */
    RectF getBitmapRect() {
        // The unrotated width and height are used here because the display matrix applies the
        // rotation itself.
        RectF rect = new RectF(0, 0, bitmapDisplayed.width, bitmapDisplayed.height);
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    public float getScale() {
        // Only the x scale is read. In this class suppMatrix only receives uniform postScale and
        // postTranslate calls, so that value is the zoom.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Four times the larger of the fitted and the bitmap's own size. */
    public float getMaxZoom() {
        RotatedBitmap b = bitmapDisplayed;
        // Example: a 2000×1000 rotated size in a 500×500 view gives max(4, 2) = 4, so the limit is
        // 16. A bitmap that fits inside the view gets a limit of 4.
        float own = Math.max(b.rotatedWidth / (float) getWidth(), b.rotatedHeight / (float) getHeight());
        return Math.max(1f, own) * 4f;
    }

    void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, getMaxZoom());
        // The posted scale is relative. Going from scale 2 to a target of 3 posts 1.5, which
        // leaves suppMatrix at 3.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        RectF center = getCenter();
        // Recentring after the zoom keeps the scaled image from leaving a gap or drifting off
        // centre.
        moveImageBy(center.left, center.top);
    }

    void moveImageBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Moves the image, then back inside the view as far as getCenter asks. */
    void scrollImageBy(float dx, float dy) {
        moveImageBy(dx, dy);
        RectF center = getCenter();
        moveImageBy(center.left, center.top);
    }

    /** The move (left, top) that centres a side smaller than the view, or closes a gap on a larger one. */
    RectF getCenter() {
        RectF rect = getBitmapRect();
        return new RectF(offset(rect.left, rect.right, getWidth()),
                offset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float offset(float start, float end, int size) {
        // Worked cases for a 500 px view. An image spanning 100..300 is smaller than the view and
        // moves by 150 - 100 = 50, to sit at 150..350. An image spanning 50..650 moves by -50 to
        // close the gap on the left. An image spanning -300..300 moves by 200 to close the gap on
        // the right.
        if (end - start < size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
