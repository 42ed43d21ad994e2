/*
 * Drains the loader's queue in FIFO order on a background thread. A URL whose cached bitmap is
 * still present gets a CachedDrawableTask. Otherwise the fetched bitmap is cached and sent with a
 * LoadedDrawableTask, and both kinds of task are posted to the handler. A failed fetch posts
 * nothing.
 */
package wrestling.top.fight.news007;

import android.graphics.Bitmap;

final class ImageLoadWorker implements Runnable
{
	final AsyncImageLoader loader;
	ImageLoadWorker(AsyncImageLoader loader)
	{
		this.loader = loader;
	}
	
	public final void run()
	{
		synchronized (this)
		{
			while ( loader.queue.size() > 0 )
			{
				ImageRequest request = loader.queue.remove(0);
				
				if ( loader.cache.contains(request.url) && loader.cache.get(request.url) != null )
				{
					loader.handler.post( new CachedDrawableTask(this, request) ); 
				}
				else
				{
					Bitmap bitmap = ImageFetcher.loadBitmap(request.url);
					if ( bitmap != null )
					{
						loader.cache.put(request.url, bitmap);
						loader.handler.post( new LoadedDrawableTask(this, request, bitmap) ); 
					}
				}
			}
		}
	}
}
