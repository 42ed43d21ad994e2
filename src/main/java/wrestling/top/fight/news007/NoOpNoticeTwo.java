/*
 * All four overrides return false or 0 and keep no state. FallbackManager forwards attach, detach
 * and destroy calls to a non-null instance held in its static field; those methods come from
 * SlideNotice.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Notice that never binds or shows anything.
 */
public final class NoOpNoticeTwo extends SlideNotice {
	  @Override
	  protected final boolean shouldShow() {
	    return false;
	  }

	  @Override
	  protected final boolean bindView(Activity activity, View view) {
	    return false;
	  } 

	  @Override
	  public final boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
	    return false;
	  }
			      @Override
			      protected final int getLayoutId() {
			        return 0;
			    }

}
