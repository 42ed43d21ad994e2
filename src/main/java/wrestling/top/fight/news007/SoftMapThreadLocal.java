/*
 * Gives each thread its own HashMap behind a SoftReference, created on that thread's first get.
 */
package wrestling.top.fight.news007;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal
{
	protected final Object initialValue()
	{
		return new SoftReference(new HashMap());
	}
}
