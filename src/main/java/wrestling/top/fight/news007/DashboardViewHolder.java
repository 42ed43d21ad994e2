/*
 * Caches a dashboard row's child views in the row's tag so getView can reuse them.
 */
package wrestling.top.fight.news007;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder
{
	TextView title = null;
	TextView subtitle = null;
	ImageView thumbnail = null;
	int index = 0;
}
