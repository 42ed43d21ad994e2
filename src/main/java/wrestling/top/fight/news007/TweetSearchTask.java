/*
 * Tweet loading task that runs a search query and turns the results into TweetItem entries.
 * fetchTweets takes the query from the first parameter and, when paging is set, bounds it by the
 * paging max and since ids before searching. A failed search is printed and passed to onError,
 * which leaves the result null. Retweets are replaced by the tweet they repeat, and each tweet is
 * paired with its author's profile image url. The loop stops early if the task is cancelled.
 */
package wrestling.top.fight.news007;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;

final class TweetSearchTask extends TweetLoadTask {
	
	public TweetSearchTask(ConcurrentHashMap<Long, Boolean> blacklist, TweetCallback callback,
	        String hotKey, String listKey, String imageKey, String dateKey, Paging pagingMode, boolean reverseOrder) {
		super(blacklist, callback, hotKey, listKey, imageKey, dateKey, pagingMode, reverseOrder);
	}

	@Override
    public final List<TweetItem> fetchTweets(Twitter twitter,
	        String... params) {
		List<twitter4j.Status> timeline = null;
	
		if (params != null) {
			String query = params[0];
			
			if (twitter != null && !this.isCancelled()) {
				Query q = new Query(query);
				
				if (this.paging != null) {
					// The max id and since id limit the search to tweets between the ids held by
					// paging.
					q.setMaxId(this.paging.getMaxId());
					q.setSinceId(this.paging.getSinceId());					
				}
				
				try {
					QueryResult results = twitter.search(q);
					
					if (results != null) {
					    timeline = results.getTweets();
					}
				} catch (final TwitterException e) {
					e.printStackTrace();
					
					this.onError(e);
				}
			}
		}
		
		// Stays null when params or twitter is missing, the search result is null, or the search
		// failed. If the task is cancelled mid-loop, the list holds only the tweets added so far.
		List<TweetItem> newContent = null;
		
		if (timeline != null && twitter != null) {
			newContent = new ArrayList<TweetItem>();
			
		    for (twitter4j.Status status : timeline) {
		        if (this.isCancelled()) break;
		        
		        // Unpack any retweets to get the item being retweeted
                if (status.isRetweet()) {
                	twitter4j.Status retweet = status.getRetweetedStatus();
                	// A retweet whose original status is unavailable is kept as it is.
                	if (retweet != null) status = retweet;
                }
                
		        // find the user icon url to fetch
		        final User user = status.getUser();
		        
		        // add the tweet with its user's profile image url
		        final String imageUrl = user.getProfileImageURL().toString();
		        if (imageUrl != null) {
		            newContent.add(new TweetItem(status, imageUrl));
		        }
		    }
		}
	
		return newContent;
	}

}
