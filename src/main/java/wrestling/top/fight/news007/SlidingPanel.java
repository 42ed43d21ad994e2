package wrestling.top.fight.news007;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout {
    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static class SavedState extends View.BaseSavedState {
        public static final SlidingPanelStateCreator CREATOR = new SlidingPanelStateCreator();

        SavedState(Parcel in, byte marker) {
            super(in);
        }
    }
}
