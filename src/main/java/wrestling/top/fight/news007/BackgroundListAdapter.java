/*
 * Extends the dashboard list adapter so each row gets a background chosen by its position, giving
 * the list a panel look with separate top, middle, bottom and single-row drawables. The
 * constructor fixes all drawable ids. getView then picks one drawable per row from the mode, the
 * threshold, the stretched flag and the item count.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class BackgroundListAdapter
  extends DashboardAdapter
{
  private int bottomBackground;
  private int defaultBackground;
  private int middleBackground;
  private int middleStretchedBackground;
  private int mode = 0;
  private int singleBackground;
  private boolean stretched;
  private int threshold = 3;
  private int topBackground;
  private int topStretchedBackground;
  
  public BackgroundListAdapter(Context context)
  {
    super(context);
    this.defaultBackground = R.drawable.dash_list_selector_holo_light_000;
    this.topStretchedBackground = R.drawable.selector_panel_list_top_when_stretched_000;
    this.middleStretchedBackground = R.drawable.selector_panel_list_middle_when_stretched_000;
    this.singleBackground = R.drawable.selector_panel_list_single_000;
    this.topBackground = R.drawable.selector_panel_list_top_000;
    this.middleBackground = R.drawable.selector_panel_list_middle_000;
    this.bottomBackground = R.drawable.selector_panel_list_bottom_000;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = super.getView(position, convertView, parent);
    if (view != null)
    {
      // Mode 0 or a threshold of 0 skips the panel styling, and the row gets the plain list
      // selector.
      if ((this.mode == 0) || (this.threshold == 0))
      {
        view.setBackgroundResource(this.defaultBackground);
        return view;
      }
      // Stretched panels have no bottom or single piece: the first row gets the stretched top and
      // every other row the stretched middle.
      if (this.stretched)
      {
        if (position == 0) {
          view.setBackgroundResource(this.topStretchedBackground);
        } else {
          view.setBackgroundResource(this.middleStretchedBackground);
        }
        return view;
      }
      if (position == 0)
      {
        if (super.getCount() == 1)
        {
          view.setBackgroundResource(this.singleBackground);
          return view;
        }
        view.setBackgroundResource(this.topBackground);
        return view;
      }
      // With three items, positions 0, 1 and 2 get top, middle and bottom; a lone item already
      // took the single drawable above.
      if (position == super.getCount() - 1) {
        view.setBackgroundResource(this.bottomBackground);
      } else {
        view.setBackgroundResource(this.middleBackground);
      }
    }
    return view;
  }
}
