/*
 * Runs on the loader's handler thread and passes the bitmap cached for the request's URL to its
 * callback. Nothing happens if there is no callback or the cache now returns null.
 */
package wrestling.top.fight.news007;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedDrawableTask implements Runnable
{
	final ImageLoadWorker worker;
	final ImageRequest request;
	
	CachedDrawableTask(ImageLoadWorker worker, ImageRequest request)
	{
		this.worker = worker;
		this.request = request;
	}
	
	public final void run()
	{
		if ( request.callback != null )
		{
			Bitmap bm = worker.loader.cache.get(request.url);
			if ( bm != null )
			{
				request.callback.onLoaded(new BitmapDrawable(bm));
			}
		}
	}
}
