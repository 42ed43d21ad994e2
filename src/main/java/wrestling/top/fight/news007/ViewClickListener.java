/*
 * Single-method callback that receives a clicked View.
 */
package wrestling.top.fight.news007;

import android.view.View;

public interface ViewClickListener {
	void onClick(View v);
}
