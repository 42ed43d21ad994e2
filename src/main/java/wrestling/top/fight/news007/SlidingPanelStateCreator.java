package wrestling.top.fight.news007;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        // Passes the marker byte to pick the SavedState constructor that reads from the parcel.
        return new SlidingPanel.SavedState(in, (byte) 0);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new SlidingPanel.SavedState[size];
    }
    
}
