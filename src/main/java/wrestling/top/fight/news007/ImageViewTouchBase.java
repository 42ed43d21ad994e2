package wrestling.top.fight.news007;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {
    final Handler uiHandler = new Handler();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getScale() {
        return 1f;
    }

    public float getMaxZoom() {
        return 1f;
    }

    void zoomTo(float scale, float centerX, float centerY) {
    }

    void moveImageBy(float dx, float dy) {
    }

    void scrollImageBy(float dx, float dy) {
    }

    RectF getCenter() {
        return new RectF();
    }
}
