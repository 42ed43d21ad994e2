/*
 * Slides a linear layout off by its own height and back again, keeping a shown flag that survives
 * state saving. slideOut clears the flag first and leaves the hiding to PanelHideListener; slideIn
 * makes the view visible before animating it back. The flag is written to a SavedState parcel and
 * brought back with matching visibility, without animation.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides down out of sight and back up; whether it is shown is kept in its saved
 * instance state.
 */
public class SlidingPanel extends LinearLayout {
    /**
     * Starts true: a new panel is visible.
     */
    private boolean shown = true;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void slideOut() {
        shown = false;
        Animation out = slide(0f, 1f);
        out.setAnimationListener(new PanelHideListener(this));
        startAnimation(out);
    }

    public void slideIn() {
        shown = true;
        // Made visible before the animation starts, since a GONE panel would not draw the slide.
        setVisibility(VISIBLE);
        startAnimation(slide(1f, 0f));
    }

    private Animation slide(float fromY, float toY) {
        // Y is in multiples of the panel's own height: 0 is in place, 1 is one full height down,
        // just past its bottom edge.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Uses the platform's medium animation length.
        slide.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        return slide;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.shown = shown;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        shown = saved.shown;
        // Visibility follows the saved flag at once; no animation runs on restore.
        setVisibility(shown ? VISIBLE : GONE);
    }

    static class SavedState extends View.BaseSavedState {
        /**
         * Named CREATOR, as Parcelable requires, for reading SavedState back from a parcel.
         */
        public static final SlidingPanelStateCreator CREATOR = new SlidingPanelStateCreator();

        boolean shown;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read after the superclass fields, in the order writeToParcel wrote them: 1 for
            // shown, 0 for hidden.
            shown = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(shown ? 1 : 0);
        }
    }
}
