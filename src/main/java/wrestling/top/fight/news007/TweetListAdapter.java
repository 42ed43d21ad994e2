/*
 * List adapter that turns TweetItem entries into rows. Each row shows the author's name, the
 * @screen name, the tweet text with mentions, hashtags and links in an accent color, a relative
 * date, and a profile image. getView inflates a row once, caches its child views in a
 * TweetViewHolder tag, then rebinds the data on every call. Images come from an AsyncImageLoader,
 * which either returns a cached drawable at once or takes a per-row callback. Item ids are tweet
 * ids, so ids stay stable across list changes.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TweetListAdapter extends ArrayAdapter<TweetItem> {

	private final LayoutInflater inflater;
	
	private Context context;
	
	/**
	 * Resource ids of the row layout and of its child views, fixed in the constructor.
	 */
	private int layoutId, textViewId, dateViewId, thumbViewId,
					nameViewId, screenNameViewId;
	
    private ListView listView;
    
	private Bitmap placeholder;
	
	/**
	 * ARGB color for entity spans. It defaults to a fixed blue and is replaced by the theme color
	 * resource when that exists.
	 */
	private int accentColor;
	
	/**
	 * One loader serves every row. It returns a cached drawable directly or later uses the
	 * callback it was given.
	 */
	private AsyncImageLoader imageLoader;
	
	private boolean pendingLoad;
	
	/**
	 * items is the backing list that ArrayAdapter reads. Positions passed to getView and getItemId
	 * index into it.
	 */
	public TweetListAdapter(Context ctxt, ArrayList<TweetItem> items, ListView listView) {
		super(ctxt, R.layout.twitter_list_row, R.id.twitter_description, items);
		
		this.placeholder = null;
		this.pendingLoad = false;
		
        this.imageLoader = AsyncImageLoader.create();
		
		this.context = ctxt;
		this.inflater = LayoutInflater.from(ctxt);
	
		this.layoutId = R.layout.twitter_list_row;
		
		this.textViewId = R.id.twitter_description;
		this.dateViewId = R.id.twitter_date;
		this.thumbViewId = R.id.thumbnail;
		this.nameViewId = R.id.twitter_name;
		this.screenNameViewId = R.id.twitter_screenname;
	
		this.listView = listView;
		
		Resources res = ctxt.getResources();
		
		// Set default accent color
		this.accentColor = 0xFF0084C1;
		
		// Try to set the accent color from a theme color resource
		if (res != null) {
    		// getColor throws NotFoundException when the resource is missing, and in that case the
    		// default accent color is kept.
    		try {
    		    this.accentColor = res.getColor(R.color.secondary_color);
    		} catch (Resources.NotFoundException nfe) {
    		    // resource not found
    		}
		}	
	}

	/**
	 * Apply span to text, based on entity start/end
	 * 
	 * @param text text to apply span to
	 * @param start start index
	 * @param end end index
	 * @param textLen total text length
	 */
	private void applyEntitySpan(final Spannable text, final int start,
	        final int end, final int textLen) {
		
        // Negative offsets are skipped. When end runs past the text length, both offsets shift
        // left by the overflow, so the span keeps its length and ends at the end of the text. For
        // text length 10, start 6 and end 12, index is 2 and the span covers 4 to 10. Offsets
        // still out of range throw IndexOutOfBoundsException, and that span is dropped.
        if (text != null && end >= 0 && start >= 0) {
            final int index = end > textLen ? end - textLen : 0;
            try {
                // setup the style span
                text.setSpan(new ForegroundColorSpan(this.accentColor),
                        start - index, end - index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException iobe) {
                // span lies outside the text, skip it
            }
        }
	}
	
	@Override
	public final long getItemId(final int which) {
		// Returns the tweet id, or -1 when the item is missing or has no status.
		final TweetItem item = this.getItem(which);
		return item != null && item.hasStatus() ? item.getId() : -1;
	}
	
	@Override
	public final boolean hasStableIds() {
		// Ids come from tweets rather than positions, so the list view can match rows to items
		// across data changes.
		return true;
	}
	
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
	    
	    // Fetch the view
		if (convertView == null) {
			// The row is inflated without attaching it to parent, because the list view attaches
			// returned rows itself.
			convertView = this.inflater.inflate(this.layoutId, parent, false);
			
			if (convertView != null) {
				// Child views are looked up once per inflated row and kept in the tag, so recycled
				// rows skip findViewById.
				final TweetViewHolder holder = new TweetViewHolder();
				
				holder.nameView = (TextView) convertView.findViewById(this.nameViewId);
				holder.screenNameView = (TextView) convertView.findViewById(this.screenNameViewId);
				holder.textView = (TextView) convertView.findViewById(this.textViewId);
				holder.dateView = (TextView) convertView.findViewById(this.dateViewId);
				holder.thumbView = (ImageView) convertView.findViewById(this.thumbViewId);
				
				convertView.setTag(holder);
			}
		}
		
		// Use twitter view holder object to bind data to
		if (convertView != null) {
			final TweetViewHolder holder = (TweetViewHolder) convertView.getTag();
			
			// A row whose holder, item or status is missing is returned unbound. A recycled row
			// then keeps whatever it showed before.
			final TweetItem item = this.getItem(position);
			
			// Bind twitter item to row view
			if (holder != null && item != null && item.hasStatus()) {
				
			    if (holder.thumbView != null) {
				    
    			    // A null image url becomes the empty string, so the loader and the tag always
    			    // get a string.
    			    String thumbUrl = "";
    			    if (item.imageUrl != null) thumbUrl = item.imageUrl;    			    
    	            final ImageViewCallback callback = new ImageViewCallback(
    	                holder.thumbView, thumbUrl);
    	            // The url tag marks which image this view is waiting for. It is cleared below
    	            // when a cached drawable is available at once.
    	            holder.thumbView.setTag(thumbUrl);
    	            // Load from async loader or cache
    	            Drawable cachedImage = imageLoader.load(thumbUrl, callback);
    	            // Only a non-null cached drawable is set here. On null the view keeps its
    	            // current image for now.
    	            if (cachedImage != null) {
    	                // Can load right now!
    	                holder.thumbView.setImageDrawable(cachedImage);
    	                holder.thumbView.setTag(null);
    	            }
			    }

				String userName = item.getUserName();
				String userScreenName = item.getScreenName();
							
				// The @ prefix is added only when a screen name exists, so an empty one stays
				// empty.
				if (!userScreenName.equals("")) {
				    userScreenName = "@" + userScreenName;
				}
				
				// If display name empty, show screen name instead
				if (userName.equals("")) {
				    // With no display name, the @handle moves to the name line and the screen-name
				    // line is blanked. A name of "" with screen name "abc" shows "@abc" above an
				    // empty line.
				    userName = userScreenName;
				    userScreenName = "";
				}
				
				// Set twitter user name
				if (holder.nameView != null) {
					holder.nameView.setText(userName);
				}
				
				// Set twitter screen name
				if (holder.screenNameView != null) {
					holder.screenNameView.setText(userScreenName);
				}
				
				// Set twitter text and entity spans
				if (holder.textView != null) {
					// The length of the tweet text lets applyEntitySpan shift entity offsets that
					// run past the end.
					final int textLength = item.getText().length();
					// The SPANNABLE buffer type makes getText return a Spannable, which the casts
					// below rely on.
					holder.textView.setText(item.getText(), TextView.BufferType.SPANNABLE);
					
					// Handle usermentionentities
					UserMentionEntity[] mentions = item.status != null ? 
							item.status.getUserMentionEntities() : null;
				
					if (mentions != null) {
                        Spannable spannable = (Spannable) holder.textView.getText();
                        
                        // Apply entity spans to textview
						for (UserMentionEntity mention : mentions) {
						    // Each mention's start and end offsets index into the tweet text and
						    // receive an accent-color span. Hashtags and urls below are handled
						    // the same way.
						    this.applyEntitySpan(spannable,
						            mention.getStart(), mention.getEnd(),
						            textLength);
						}
					}
					
					// Handle hastagentities
					HashtagEntity[] hashtags = item.status != null ? 
							item.status.getHashtagEntities() : null;
				
					if (hashtags != null) {
                        Spannable spannable = (Spannable) holder.textView.getText();  
						for (HashtagEntity hashtag : hashtags) {
						    // Handle entity spans
						    this.applyEntitySpan(spannable,
						            hashtag.getStart(), hashtag.getEnd(),
                                    textLength);
						}
					}
					
					// Handle urlentities
					URLEntity[] urls = item.status != null ? 
							item.status.getURLEntities() : null;
			
					if (urls != null) {
                        Spannable spannable = (Spannable) holder.textView.getText();  
						for (URLEntity url : urls) {
				            this.applyEntitySpan(spannable,
				                    url.getStart(), url.getEnd(),
                                    textLength);
						}
					}
				}				
				
				// Handle datetime
				if (holder.dateView != null) {
					// The date is shown relative to the current time. A missing creation date
					// clears the view so that a recycled row shows no old date.
					final Date date = item.status != null ? item
							.status.getCreatedAt() : null;
					Date now = new Date();
					
					if (date != null) {
						holder.dateView.setText(DateUtil.timeAgo(date, now));
					} else {
						holder.dateView.setText("");
					}				
				}
				
			}		
		}
		
		// Return generated row view
		return convertView;
	}
	
}
