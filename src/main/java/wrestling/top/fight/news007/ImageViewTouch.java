/*
 * Adds gestures to ImageViewTouchBase. Each touch goes first to a TwoFingerGestureDetector, whose
 * span ratio is passed to an ImageScaleListener. Only when no pinch is in progress does the touch
 * also go to a GestureDetector driven by ImageGestureListener. Zoom and fling animations run as
 * ScrollRunnable and CenterRunnable, posted on the base's uiHandler. scaleFactor, scaling and
 * zoomDirection are package-visible, and both listeners are given this view.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Zooms with a double tap or a pinch and pans with a drag or a fling. scaleFactor is the scale the
 * gestures last asked for; zoomDirection 1 makes the next double tap zoom in.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    float scaleFactor = 1f;
    boolean scaling;
    int zoomDirection = 1;
    TwoFingerGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        final OnScaleListener scaleListener = new ImageScaleListener(this);
        scaleDetector = new TwoFingerGestureDetector(context, new GestureListener() {
            public boolean onTouch(TwoFingerGestureDetector detector) {
                // The ratio of the current span to the previous one is the step for this move
                // only. For example, fingers going from 200 px to 220 px apart give 1.1.
                return scaleListener.onScale(detector.getCurrentSpan() / detector.getPreviousSpan(),
                        detector.focusX, detector.focusY);
            }
        });
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        scaleFactor = 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch clears scaling, so the flag from the last gesture cannot carry into this
            // one.
            scaling = false;
        }
        scaleDetector.onTouchEvent(event);
        // While a pinch is running, the single-finger detector is skipped, so the pinch is not
        // also read as a drag or a fling.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // A pinch may leave the image below its fitted size; it springs back when let go.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getScale() < 1f) {
            scaleFactor = 1f;
            animateZoomTo(1f, getWidth() / 2f, getHeight() / 2f, 50f);
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Zooming in goes up a third of maxZoom per tap, then to maxZoom; the tap after that goes back
     * to 1.
     */
    float computeDoubleTapScale(float scale, float maxZoom) {
        // Example with maxZoom 6, where step is 2. From 1 a tap goes to 3, since 1 + 4 ≤ 6. From 3
        // it goes straight to 6, since 3 + 4 > 6, and the direction flips. The next tap returns to
        // 1.
        if (zoomDirection == 1) {
            float step = maxZoom / 3f;
            if (scale + step * 2 <= maxZoom) {
                return scale + step;
            }
            zoomDirection = -1;
            return maxZoom;
        }
        zoomDirection = 1;
        return 1f;
    }

    void animateZoomTo(float scale, float x, float y, float durationMs) {
        float oldScale = getScale();
        // The rate passed is the scale change per millisecond. For example, springing from 0.5
        // back to 1 over 50 ms gives 0.01.
        uiHandler.post(new ScrollRunnable(this, durationMs, System.currentTimeMillis(), oldScale,
                (scale - oldScale) / durationMs, x, y));
    }

    /** Glides the image by (dx, dy); CenterRunnable brings it back inside the view at the end. */
    void flingBy(float dx, float dy) {
        uiHandler.post(new CenterRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /** Hook for a long press on an image; nothing in this app listens for it. */
    static void notifyLongPress() {
    }
}
