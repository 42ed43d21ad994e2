/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState objects from a parcel and makes typed
 * arrays of them for unparcelling.
 */
package wrestling.top.fight.news007;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new SlidingPanel.SavedState(in);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new SlidingPanel.SavedState[size];
    }
    
}
