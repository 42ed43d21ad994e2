package wrestling.top.fight.news007;

final class ImageRequest
{
	private ImageRequest(AsyncImageLoader loader)
	{
		this.loader = loader;
	}

	/**
	 * The byte parameter only selects this package-visible constructor; its value is ignored.
	 */
	ImageRequest(AsyncImageLoader loader, byte unused)
	{
		this(loader);
	}

	final AsyncImageLoader loader;
	public DrawableCallback callback;
	public String url;

}
