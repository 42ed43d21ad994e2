/*
 * Turns image URLs into Drawables. A hit in the memory ImageCache is returned at once. A miss
 * becomes an ImageRequest queued for ImageLoadWorker on a background thread, which fetches and
 * caches the bitmap, then posts it back through the handler to the request's callback.
 */
package wrestling.top.fight.news007;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

public class AsyncImageLoader
{
	private static final String TAG = AsyncImageLoader.class.getName();
	
	private final ImageLoadWorker worker = new ImageLoadWorker(this);
	
	private Thread thread;
	
	final ImageCache cache;
	final ArrayList<ImageRequest> queue;
	/**
	 * The Handler is built in the constructor and binds to the creating thread's looper, so
	 * callbacks run on that thread.
	 */
	final Handler handler;
	
	private AsyncImageLoader(ImageCache cache)
	{
		this.handler = new Handler();
		thread = new Thread(worker);
		this.cache = cache;
		queue = new ArrayList<ImageRequest>();
	}
	
	public static AsyncImageLoader create()
	{
		return new AsyncImageLoader( new MemoryImageCache() );
	}
	
	/**
	 * Returns a Drawable only on a usable cache hit. Otherwise it returns null and delivers the
	 * image later through the callback.
	 */
	public final Drawable load(String url, DrawableCallback callback)
	{
		Drawable result = null;
		if ( cache.contains(url) )
		{
			Bitmap bitmap = cache.get(url);
			if ( bitmap != null )
			{
				result = new BitmapDrawable(bitmap);
			}
		}
		
		if ( result == null )
		{
			ImageRequest request = new ImageRequest(this);
			request.url = url;
			request.callback = callback;
			
			queue.add(request);
			
			// Start up the worker thread if it isn't running already
			if ( thread.getState() == Thread.State.NEW )
			{
				thread.start();
			}
			else if (thread.getState() == Thread.State.TERMINATED)
			{
				// A finished Thread cannot be started again, so a new one wraps the same worker.
				thread = new Thread(worker);
				thread.start();
			}
		}
		
		return result;
	}
}
