package wrestling.top.fight.news007;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {

    @Test
    public void slidOutPanelIsGoneAndComesBackWithItsSavedState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingPanel panel = new SlidingPanel(activity, null);
        panel.setId(7);
        panel.addView(new View(activity), 400, 100);
        activity.setContentView(panel);
        shadowOf(Looper.getMainLooper()).idle();

        SparseArray<Parcelable> shown = new SparseArray<>();
        panel.saveHierarchyState(shown);
        panel.slideOut();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());

        // The shown state, through a parcel as the system keeps it.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(shown.get(7), 0);
        parcel.setDataPosition(0);
        shown.put(7, parcel.readParcelable(SlidingPanel.class.getClassLoader()));
        panel.restoreHierarchyState(shown);
        assertEquals(View.VISIBLE, panel.getVisibility());

        SparseArray<Parcelable> hidden = new SparseArray<>();
        panel.slideOut();
        panel.saveHierarchyState(hidden);
        panel.slideIn();
        panel.restoreHierarchyState(hidden);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
