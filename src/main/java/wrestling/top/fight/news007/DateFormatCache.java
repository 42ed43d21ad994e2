package wrestling.top.fight.news007;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 
 * Used to cache some expensive objects only for the current thread, so
 * that they don't need to be reinstantiated again every time they are needed.
 *
 */
final class DateFormatCache
{
	/**
	 * Each thread gets its own map, because SimpleDateFormat is not thread-safe. The soft
	 * reference lets the map be reclaimed under memory pressure.
	 */
	private static final ThreadLocal formatCache = new SoftMapThreadLocal();

	public static SimpleDateFormat getFormat(String pattern, boolean localeSpecific)
	{
		SoftReference ref = (SoftReference)formatCache.get();
		
		Map ht;
		
		// The map was reclaimed, so a new one is made and stored for this thread.
		if ( (ht = (Map)ref.get()) == null )
		{
			ht = new HashMap();
			formatCache.set(new SoftReference(ht));
		}
		
		// The key is the pattern only, so the first call's localeSpecific decides it for that
		// pattern on this thread.
		SimpleDateFormat format = (SimpleDateFormat) ht.get(pattern);
		
		if ( format == null )
		{
			if ( localeSpecific )
			{
				format = new SimpleDateFormat(pattern, Locale.getDefault());
			}
			else
			{
				format = new SimpleDateFormat( pattern, Locale.US );
			}
			
			// Always format in UTC.
			TimeZone tz = TimeZone.getTimeZone("UTC");
			format.setTimeZone(tz);
			
			ht.put(pattern, format);
		}
		
		return format;
	}
}
