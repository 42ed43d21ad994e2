package wrestling.top.fight.news007;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
* Animator for {@link PullToRefreshBase}.
*/
final class HeaderScrollAnimator implements Runnable {

    /**
     * Animation length in milliseconds: run() maps the elapsed time over this span to progress
     * from 0 to 1000.
     */
    static final int DURATION_MS = 190;

    final PullToRefreshBase pullToRefresh;

    private final Handler handler;

    private final Interpolator interpolator;

    private final int startValue;

    private final int endValue;

    private long startTime;

    private int currentScroll;

    private boolean running;

    /**
     * Create instance of {@link HeaderScrollAnimator}.
     *
     * @param pullToRefresh
     *            plugable component to refresh.
     * @param handler
     *            handler for communication with UI thread.
     * @param startValue
     *            initial value for scroll.
     * @param endValue
     *            ending value for scroll.
     */
    public HeaderScrollAnimator(
            final PullToRefreshBase pullToRefresh,
            final Handler handler,
            final int startValue,
            final int endValue) {
        this.pullToRefresh = pullToRefresh;
        running = true;
        // -1 marks that run() has not executed yet; the first run only records the start time.
        startTime = -1;
        currentScroll = -1;
        this.handler = handler;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Stop current animation, no more scroll will occur after invoking this
     * method.
     */
    public final void stop() {
        running = false;
        // Removes any queued frame, so no scroll can happen after stop().
        handler.removeCallbacks(this);
    }

    /**
     * Start scroll animation.
     */
    @Override
    public final void run() {
        /**
         * Only set startTime if this is the first time we're starting,
         * else actually calculate the Y delta
         */
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {

            // Progress in thousandths, e.g. 95 ms elapsed gives 1000 * 95 / 190 = 500, halfway; it
            // is clamped to 0..1000 below.
            final long normalizedTime =
                1000
                * (System.currentTimeMillis() - startTime)
                / DURATION_MS;
            final long bounded = Math.max(
                    Math.min(
                            normalizedTime,
                            1000),
                    0);

            final int deltaY = Math.round(
                    (startValue - endValue)
                    * interpolator.getInterpolation(
                            bounded / 1000f));
            // At progress 1000 the interpolation is 1, so currentScroll lands exactly on endValue.
            currentScroll = startValue - deltaY;
            pullToRefresh.setHeaderScroll(currentScroll);
        }

        /**
         * If we're not at the target Y, keep going...
         */
        if (running && endValue != currentScroll) {
            // Reposts roughly every 16 ms until endValue is reached or stop() clears running.
            handler.postDelayed(this, 16);
        }
    }
}
