/*
 * One pending load: the URL to fetch and the callback to notify.
 */
package wrestling.top.fight.news007;

final class ImageRequest
{
	ImageRequest(AsyncImageLoader loader)
	{
		this.loader = loader;
	}

	final AsyncImageLoader loader;
	public DrawableCallback callback;
	public String url;

}
