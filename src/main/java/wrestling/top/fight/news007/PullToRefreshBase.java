/*
 * A vertical LinearLayout with a header pushed above its top by negative padding, and below it a
 * FrameLayout holding the subclass's view. A pull is shown by scrolling the whole layout to a
 * negative y. onInterceptTouchEvent takes over the touch once a downward move passes the touch
 * slop while isReadyForPull holds. onTouchEvent then follows the finger and switches state between
 * PULL_TO_REFRESH and RELEASE_TO_REFRESH as the header's height is crossed. A release in
 * RELEASE_TO_REFRESH sets REFRESHING, which lasts until the owner calls onRefreshComplete.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view. Pulling the view down from its top shows the header; letting
 * go once it is pulled past the header's height calls the OnRefreshListener.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /**
     * PULL_TO_REFRESH covers idle and pulls shorter than the header. RELEASE_TO_REFRESH holds once
     * the pull is past the header's height. REFRESHING lasts from the release until
     * onRefreshComplete.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    /** The header moves half as far as the finger. */
    static final float FRICTION = 2.0f;

    /**
     * HeaderScrollAnimator runs are posted here. The handler is bound to the looper of the thread
     * that built the layout.
     */
    final Handler handler = new Handler();
    final PullToRefreshHeader header;
    final int headerHeight;
    /** Holds the refreshable view and, for lists, the empty view. */
    final FrameLayout holder;
    final View refreshableView;
    /**
     * The downward distance in pixels a move must exceed before it counts as a pull, so taps and
     * small jitters still reach the child.
     */
    final int touchSlop;

    int state = PULL_TO_REFRESH;
    boolean dragging;
    float initialY;
    OnRefreshListener onRefreshListener;
    /**
     * The current header scroll, kept so that the next smoothScrollTo can stop it first.
     */
    HeaderScrollAnimator animator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.rss_release_label),
                context.getString(R.string.rss_pull_label), context.getString(R.string.rss_refreshing_label));
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The header is measured once, so headerHeight is known before any layout pass.
        // headerHeight is final, so later changes to the header's content do not change the pull
        // distance.
        header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headerHeight = header.getMeasuredHeight();
        // The header sits above the top edge until it is scrolled into sight.
        setPadding(0, -headerHeight, 0, 0);
        header.showPullLabel();
        refreshableView = createRefreshableView(context, attrs);
        holder = new FrameLayout(context);
        holder.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A height of 0 with weight 1 makes the holder fill whatever space the header leaves.
        addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so a pull may start. */
    abstract boolean isReadyForPull();

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING;
    }

    /** Shows the refreshing header, as after a pull. */
    public final void setRefreshing() {
        state = REFRESHING;
        header.showRefreshing();
        // Scrolling to -headerHeight brings the whole header into view while refreshing.
        smoothScrollTo(-headerHeight);
    }

    /** Ends the refreshing state and scrolls the header out of sight. */
    public final void onRefreshComplete() {
        state = PULL_TO_REFRESH;
        header.showPullLabel();
        smoothScrollTo(0);
    }

    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    final void smoothScrollTo(int y) {
        if (animator != null) {
            animator.stop();
        }
        // Nothing is posted when the layout is already at the target.
        if (getScrollY() != y) {
            animator = new HeaderScrollAnimator(this, handler, getScrollY(), y);
            handler.post(animator);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            startDrag(event);
        }
        // Returning true takes the rest of the gesture from the child, which then gets
        // ACTION_CANCEL, and later events come to onTouchEvent.
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Reached only when no child took the touch, e.g. on the empty view.
            initialY = event.getY();
            dragging = false;
            // The down is accepted only when a pull could start, so other touches fall through to
            // the views behind.
            return state != REFRESHING && isReadyForPull();
        case MotionEvent.ACTION_MOVE:
            startDrag(event);
            if (dragging) {
                pull(event.getY());
            }
            // Moves are consumed even before dragging starts, because this view already owns the
            // gesture.
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                if (state == RELEASE_TO_REFRESH) {
                    // setRefreshing runs before the listener, so the header already shows
                    // refreshing even if the listener finishes at once and calls
                    // onRefreshComplete.
                    setRefreshing();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    smoothScrollTo(0);
                }
            }
            return true;
        default:
            return false;
        }
    }

    private void startDrag(MotionEvent event) {
        // Only a downward move counts: y must grow from the down point by more than touchSlop, and
        // no refresh may be running.
        if (!dragging && state != REFRESHING && event.getY() - initialY > touchSlop
                && isReadyForPull()) {
            dragging = true;
        }
    }

    private void pull(float y) {
        // Example: initialY 100 with the finger at 300 gives min(-200, 0) / 2 = -100, so the
        // header scrolls 100 px into view. Moving up past the start clamps to 0, so the layout
        // never scrolls the other way.
        final int scroll = Math.round(Math.min(initialY - y, 0) / FRICTION);
        setHeaderScroll(scroll);
        // The label changes only when a pull crosses headerHeight, once for each crossing in
        // either direction.
        if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseLabel();
        } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.showPulledState();
        }
    }
}
