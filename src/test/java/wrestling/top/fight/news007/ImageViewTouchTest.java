/*
 * Robolectric tests for ImageViewTouch gestures on a 400x200 bitmap fitted into a 400x400 view.
 * touch builds single- or multi-pointer MotionEvents and moves the test clock 60 ms after each
 * one, so a sequence of calls has realistic spacing. finishAnimation then drives zoom and fling
 * animations to their end. The tests cover double-tap zoom steps, a pinch about the fingers'
 * focus, drags and flings held at the view's edges, and a fling that arrives without its down
 * event.
 */
package wrestling.top.fight.news007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {
    private ImageViewTouch image;

    @Before
    public void showImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        image = new ImageViewTouch(activity, null);
        FrameLayout root = new FrameLayout(activity);
        root.addView(image, 400, 400);
        activity.setContentView(root);
        // A 2:1 bitmap in a square view: fitting scales it to 400x200, centred with 100 px above
        // and below, which is the rect assertFitted expects.
        image.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // Measure and layout are run by hand so the view has its 400x400 size before the first
        // touch.
        image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 400, 400);
    }

    private void touch(int action, float... xy) {
        // xy holds one x, y pair per pointer; each pointer's id is its index.
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        image.onTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Spacing events 60 ms apart keeps a down, up, down, up sequence close enough to count as
        // a double tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(60));
    }

    /**
     * The zoom and fling animations run on the wall clock, for at most 500 ms, while the window's
     * redraws wait for frames on the test clock: both go on until the animation is over.
     */
    private void finishAnimation() {
        // 600 ms of real time outlasts the longest 500 ms animation; each pass moves the test
        // clock one 16 ms frame and runs what has come due.
        long end = System.nanoTime() + 600_000_000L;
        while (System.nanoTime() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertFitted() {
        RectF rect = image.getBitmapRect();
        assertEquals(0f, rect.left, 1e-3);
        assertEquals(100f, rect.top, 1e-3);
        assertEquals(400f, rect.right, 1e-3);
        assertEquals(300f, rect.bottom, 1e-3);
    }

    private void doubleTap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        finishAnimation();
    }

    @Test
    public void doubleTapsZoomInByThirdsOfMaxZoomThenBackToFit() {
        // Max zoom is 4. The first double tap reaches 1 + 4/3, about 2.33, and the second reaches
        // 4. A third, even away from the centre, returns to scale 1 and the fitted rect.
        assertEquals(4f, image.getMaxZoom(), 1e-3);
        doubleTap(200, 200);
        assertEquals(1f + 4f / 3f, image.getScale(), 1e-3);
        doubleTap(200, 200);
        assertEquals(4f, image.getScale(), 1e-3);
        doubleTap(100, 100);
        assertEquals(1f, image.getScale(), 1e-3);
        assertFitted();
    }

    @Test
    public void pinchScalesAboutTheFingersFocus() {
        // The fingers start 100 px apart about (100, 200) and move to 200 px apart about the same
        // point, so the span doubles and the scale becomes 2.
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 100, 250);
        touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        assertEquals(2f, image.getScale(), 1e-3);
        // The bitmap's point (100, 100) stays under the focus (100, 200).
        float[] point = {100, 100};
        // At fit the bitmap's (100, 100) sits at the view's (100, 200), with a top offset of 100,
        // so scaling about that focus leaves it in place.
        image.getImageMatrix().mapPoints(point);
        assertEquals(100f, point[0], 1e-3);
        assertEquals(200f, point[1], 1e-3);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 100, 300);
        touch(MotionEvent.ACTION_UP, 100, 100);
        // scaleFactor keeps the pinch's result after both fingers lift.
        assertEquals(2f, image.scaleFactor, 1e-3);
    }

    @Test
    public void dragPansAZoomedImageUpToItsEdges() {
        // At fit there is no room to pan: once the drag's animation ends, the rect is fitted
        // again.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 150, 180);
        touch(MotionEvent.ACTION_UP, 150, 180);
        finishAnimation();
        assertFitted();

        doubleTap(200, 200);
        RectF zoomed = image.getBitmapRect();
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 150, 180);
        RectF moved = image.getBitmapRect();
        // While zoomed, the rect follows the finger exactly: a move of (-50, -20) shifts it by the
        // same amount.
        assertEquals(zoomed.left - 50, moved.left, 1e-3);
        assertEquals(zoomed.top - 20, moved.top, 1e-3);
        // An overshooting drag right and down stops with the rect's left and top edges at the
        // view's edges.
        touch(MotionEvent.ACTION_MOVE, 1200, 1200);
        assertEquals(0f, image.getBitmapRect().left, 1e-3);
        assertEquals(0f, image.getBitmapRect().top, 1e-3);
        // A pause, back a little, then a fling that would overshoot: it stops at the right and bottom edges.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        touch(MotionEvent.ACTION_MOVE, 1100, 1100);
        // The two moves 60 ms apart toward the top-left give the fling its speed.
        touch(MotionEvent.ACTION_MOVE, 1000, 1000);
        touch(MotionEvent.ACTION_UP, 1000, 1000);
        finishAnimation();
        RectF end = image.getBitmapRect();
        assertEquals(400f, end.right, 1e-3);
        assertEquals(400f, end.bottom, 1e-3);
    }

    @Test
    public void aFlingWithoutItsDownEventIsIgnored() {
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 300, 0);
        // With a null first event the listener must decline with false rather than fail.
        assertFalse(new ImageGestureListener(image).onFling(null, up, 3000, 3000));
    }
}
