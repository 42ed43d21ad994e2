package wrestling.top.fight.news007;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {
    float scaleFactor;
    boolean scaling;
    int zoomDirection;
    TwoFingerGestureDetector scaleDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float computeDoubleTapScale(float scale, float maxZoom) {
        return 1f;
    }

    void animateZoomTo(float scale, float x, float y, float durationMs) {
    }

    void flingBy(float dx, float dy) {
    }

    static void notifyLongPress() {
    }
}
