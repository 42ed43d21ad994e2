package wrestling.top.fight.news007;

import android.app.Activity;
import android.support.v4.app.NavUtils;

/**
* Decides if an activity should use home-as-up navigation. The decision is
* made once and then reused.
*/
public final class HomeAsUpDecider {

  /** True if hasHomeAsUp has been checked before */
  private boolean checked = false;
  /** The decided state */
  private boolean homeAsUp = false;

  /**
   * Checks if home-as-up navigation should be used.
   *
   * @param activity to decide home-as-up for
   * @param homeAsUpSetting the configured home-as-up setting
   * @return true if home-as-up should be used
   */
  public final boolean shouldUseHomeAsUp(final Activity activity,
      final String homeAsUpSetting) {
    // Decided on the first call; later calls return the stored answer, even for another activity
    // or setting.
    if (!checked) {
      // Home-as-up is used unless the setting is "none" and no parent activity is declared; a null
      // setting is not "none".
      homeAsUp = !"none".equals(homeAsUpSetting)
          || NavUtils.getParentActivityName(activity) != null;
      checked = true;
    }
    return homeAsUp;
  }
}
