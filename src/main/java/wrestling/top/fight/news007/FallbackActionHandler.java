/*
 * A SlideNotice that never appears: shouldShow, bindView and show all return false and the layout
 * id is 0, so using it has no effect.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
* Empty SlideNotice
*/
public final class FallbackActionHandler extends SlideNotice {

  @Override
  protected final boolean shouldShow() {
    return false;
  }

  @Override
  protected final int getLayoutId() {
    return 0;
  }

  @Override
  protected final boolean bindView(final Activity activity, final View view) {
    return false;
  }

  @Override
  public final boolean show(final Activity activity, final ViewGroup slideArea,
      final SlideDirection direction) {
    // Returns false without touching slideArea, so nothing is added to the view tree.
    return false;
  }
}
