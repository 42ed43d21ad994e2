/*
 * Delivers a loaded drawable to an ImageView held through a SoftReference, so a pending load does
 * not hold the view strongly. The drawable is set only if the view's tag is null or equals the URL
 * ignoring case, and the tag is then cleared to mark the load done.
 */
package wrestling.top.fight.news007;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements DrawableCallback
{
	private final SoftReference<ImageView> viewRef;
	private final String url;
	
	public ImageViewCallback(ImageView view, String url)
	{
		viewRef = new SoftReference<ImageView>(view);
		this.url = url;
	}
	
	public final void onLoaded(Drawable drawable)
	{
		ImageView view = viewRef.get();
		if ( view != null )
		{
			String tag = (String) view.getTag();
			if ( tag == null || tag.equalsIgnoreCase(url) )
			{
				view.setImageDrawable(drawable);
				view.setTag(null);
			}
		}
	}

	public final void onDrawableLoaded(Drawable drawable)
	{
		onLoaded(drawable);
	}
}
