/*
 * Supplies an array of class names, looked up through a Context.
 */
package wrestling.top.fight.news007;

import android.content.Context;

public interface ClassNamesProvider
{
	String[] getClassNamesArray(Context context) ;
}
