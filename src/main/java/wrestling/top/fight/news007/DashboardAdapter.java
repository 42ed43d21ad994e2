/*
 * Binds each dashboard row through a DashboardViewHolder and loads thumbnails asynchronously. A
 * cached icon is shown at once. A miss queues an IconRequest on the IconLoader and starts or
 * restarts its worker thread, and the row shows no image until the ImageViewTarget callback
 * arrives. The thumbnail's tag holds the row index while a load is pending. release and
 * refreshResources let the owner recycle or reload the loader's icons.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Dashboard rows take titles and subtitles from string arrays, and thumbnails from IconLoader
 * by row index.
 */
public class DashboardAdapter extends BaseAdapter
{
	private final Context context;
	protected final LayoutInflater inflater;

	private IconLoader imageLoader = null;
	private TypedArray typedArray;
	private Bitmap placeholder = null;
	
	private int defaultColor;
	
	/**
	 * Set to true in the constructor; if it were false, every subtitle view would be hidden.
	 */
	private final boolean showSubtitles;
	
	// 该字段存储的菜单的标题（菜单项的大字体）
	private String[] titles;
	
	// 每个菜单项标题下方的小字体
	private String[] subtitles;

	// ListView中item的布局ID
	protected int rowLayout;
	
	// 各个id的作用：
	protected int thumbnailId;
	/**
	 * These are view ids looked up inside rowLayout; getView skips any part whose view is missing.
	 */
	protected int titleId;
	protected int subtitleId;

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	/**
	 * If Resources is null, titles, subtitles and imageLoader stay unset and the fallback color is
	 * used.
	 */
	public DashboardAdapter(Context context)
	{
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		// Defaults
		this.rowLayout = R.layout.andromo_dashboard_list_row;
		this.thumbnailId = R.id.dashboard_thumbnail;
		this.titleId = R.id.dashboard_title;
		this.subtitleId = R.id.dashboard_subtitle;
		this.showSubtitles = true;
		
		Resources resources = context.getResources();
		if ( resources != null )
		{
			titles = resources.getStringArray(R.array.activity_000_titles);
			subtitles = resources.getStringArray(R.array.activity_000_subtitles);
			
			// Setup image loader
			imageLoader = new IconLoader(new LruIconCache(context), context);

			// Read default color from colors.xml
			try
			{
				defaultColor = resources.getColor(R.color.secondary_color);
			}
			catch ( Resources.NotFoundException e )
			{
				// Falls back to a fixed ARGB color when secondary_color is not defined.
				defaultColor = 0xff0084c1;
			}
		}
		else
		{
			defaultColor = 0xff0084c1;
		}
	}
	
	/**
	 * Frees the TypedArray, if one was set, and asks the loader to recycle its icons.
	 */
	public final void release()
	{
		if ( typedArray != null )
		{
			typedArray.recycle();
		}
		
		if ( imageLoader != null )
		{
			imageLoader.recycleIcons();
		}
	}
	
	/**
	 * Reloads icons from the given context's resources; it does nothing if the context or the
	 * loader is missing.
	 */
	public final void refreshResources(Context refreshContext)
	{
		if ( refreshContext != null && imageLoader != null )
		{
			Resources resources = refreshContext.getResources();
			if ( resources != null )
			{
				imageLoader.reloadIcons(resources);
			}
		}
	}
	
	@Override
	public int getCount()
	{
		return titles.length;
	}

	@Override
	public Object getItem(int index)
	{
		return null;
	}

	@Override
	public long getItemId(int index)
	{
		// The row index doubles as a stable id, matching hasStableIds, because the arrays are only
		// set in the constructor.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup)
	{
		DashboardViewHolder holder;
		View rowView = convertView;
		
		// Child views are looked up and stored in a holder only for newly inflated rows; recycled
		// rows reuse their tag.
		if ( rowView == null )
		{
			rowView = this.inflater.inflate(rowLayout, viewGroup, false);
			
			if ( rowView != null )
			{
				holder = new DashboardViewHolder();
				holder.title = (TextView) rowView.findViewById(titleId);
				holder.subtitle = (TextView) rowView.findViewById(subtitleId);
				holder.thumbnail = (ImageView) rowView.findViewById(thumbnailId);
				rowView.setTag(holder);
			}
		}
		
		if ( rowView != null )
		{
			holder = (DashboardViewHolder) rowView.getTag();
			
			if ( holder != null )
			{
				if ( holder.thumbnail != null )
				{
					ImageViewTarget imageTask = new ImageViewTarget(holder.thumbnail, index);
					// Tagging the view with its index marks a pending load; the tag is cleared
					// once a drawable is set below.
					holder.thumbnail.setTag(index);
					
					// Use the cached thumbnail if present, otherwise queue it for the loader thread
					Drawable d = null;
					// A null from getIcon counts as a miss and also queues a request.
					if ( imageLoader.cache.hasIcon(index) )
					{
						d = imageLoader.cache.getIcon(index);
					}
					if ( d == null )
					{
						IconRequest request = new IconRequest(imageLoader);
						request.index = index;
						request.callback = imageTask;
						imageLoader.queue.add(request);
						
						// A NEW thread is started. A finished thread cannot be restarted, so a
						// fresh thread wraps the same worker.
						if ( imageLoader.thread.getState() == Thread.State.NEW )
						{
							imageLoader.thread.start();
						}
						else if ( imageLoader.thread.getState() == Thread.State.TERMINATED )
						{
							imageLoader.thread = new Thread(imageLoader.worker);
							imageLoader.thread.start();
						}
					}
					
					if ( d != null )
					{
						holder.thumbnail.setImageDrawable(d);
						holder.thumbnail.setTag(null);
					}
					else
					{
						// Clears the image a recycled row may still show while the load is
						// pending.
						holder.thumbnail.setImageBitmap(null);
					}

				}
				
				if ( holder.subtitle != null )
				{
					String subtitle = subtitles[index];
					holder.subtitle.setText(subtitle);
					
					// If subtitles are switched off or there is no text don't show the subtitle
					if ( !showSubtitles || subtitle.equals("") )
					{
						// GONE, unlike INVISIBLE, also removes the view from layout.
						holder.subtitle.setVisibility(View.GONE);
					}
					else
					{
						holder.subtitle.setVisibility(View.VISIBLE);
					}
				}
				
				if ( holder.title != null )
				{
					holder.title.setText(titles[index]);
				}
			}
		}
		
		return rowView;
	}
}
