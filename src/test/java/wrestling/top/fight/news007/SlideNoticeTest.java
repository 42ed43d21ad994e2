package wrestling.top.fight.news007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideNoticeTest {

    static class Notice extends SlideNotice {
        protected boolean bindView(Activity activity, View view) {
            return true;
        }

        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        protected boolean shouldShow() {
            return true;
        }
    }

    @Test
    public void noticeSlidesAwayAfterTwentySecondsUnlessAnimationsAreOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        assertTrue(new Notice().show(activity, container, SlideDirection.DOWN));
        Settings.Global.putFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        assertTrue(new Notice().show(activity, container, SlideDirection.UP));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(1).getVisibility());
    }
}
