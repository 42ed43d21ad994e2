/*
 * Runs on the loader's handler thread and wraps the freshly fetched bitmap in a BitmapDrawable for
 * the request's callback, if the request has one.
 */
package wrestling.top.fight.news007;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class LoadedDrawableTask implements Runnable
{
	final ImageLoadWorker worker;
	final ImageRequest request;
	final Bitmap bitmap;
	
	LoadedDrawableTask(ImageLoadWorker worker, ImageRequest request, Bitmap bitmap)
	{
		this.worker = worker;
		this.request = request;
		this.bitmap = bitmap;
	}
	
	public final void run()
	{
		if ( request.callback != null )
		{
			request.callback.onLoaded(new BitmapDrawable(bitmap));
		}
	}
}
