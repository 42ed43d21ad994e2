/*
 * Bitmap store keyed by URL, shared by the loader and its worker.
 */
package wrestling.top.fight.news007;

import android.graphics.Bitmap;

public interface ImageCache
{
	Bitmap get(String url);
	
	void put(String url, Bitmap bm);
	
	boolean contains(String url);
}
