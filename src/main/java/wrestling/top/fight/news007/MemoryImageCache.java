package wrestling.top.fight.news007;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryImageCache implements ImageCache
{
	private final HashMap<String, SoftReference<Bitmap>> map;
	
	public MemoryImageCache()
	{
		map = new HashMap<String, SoftReference<Bitmap>>();
	}
	
	public final Bitmap get(String url)
	{
		// Throws NullPointerException for a URL never put, so call contains first.
		SoftReference<Bitmap> ref = map.get(url);
		return ref.get();
	}
	
	public final void put(String url, Bitmap bm)
	{
		// The bitmap can be reclaimed under memory pressure. The key stays, so contains can be
		// true while get returns null.
		map.put(url, new SoftReference<Bitmap>(bm));
	}
	
	public final boolean contains(String url)
	{
		return map.containsKey(url);
	}
}
