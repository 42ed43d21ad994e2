/*
 * Subclasses supply fetchTweets, which may call onError and return null. doInBackground filters
 * the result against the shared blacklist, adding each new id as it goes, and reverses the list if
 * asked. onPostExecute then reports failure if an error was recorded, else hands over the fresh
 * list.
 */
package wrestling.top.fight.news007;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;

/**
 * Fetches tweets off the main thread with the signed-in session's Twitter, drops the ids in the
 * blacklist (the ids already shown) and hands the rest to the callback.
 */
public abstract class TweetLoadTask extends AsyncTask<String, Void, List<TweetItem>> {
    Paging paging;

    /** The signed-in session's Twitter; set before execute. */
    Twitter twitter;

    /**
     * Concurrent map, written from the background thread through putIfAbsent and shared between
     * tasks.
     */
    private final ConcurrentHashMap<Long, Boolean> blacklist;
    private final TweetCallback callback;
    private final boolean reverseOrder;
    /**
     * Set by onError on the background thread and read in onPostExecute; AsyncTask makes that
     * write visible on the main thread.
     */
    private TwitterException error;

    // The four keys are not used by the search.
    public TweetLoadTask(ConcurrentHashMap<Long, Boolean> blacklist, TweetCallback callback, String hotKey, String listKey,
            String imageKey, String dateKey, Paging pagingMode, boolean reverseOrder) {
        this.blacklist = blacklist;
        this.callback = callback;
        this.paging = pagingMode;
        this.reverseOrder = reverseOrder;
    }

    public abstract List<TweetItem> fetchTweets(Twitter twitter, String... params);

    void onError(TwitterException e) {
        this.error = e;
    }

    @Override
    protected List<TweetItem> doInBackground(String... params) {
        final List<TweetItem> tweets = fetchTweets(twitter, params);
        if (tweets == null) {
            return null;
        }
        final List<TweetItem> fresh = new ArrayList<TweetItem>();
        for (TweetItem item : tweets) {
            // putIfAbsent returns null only for an id not yet present, so each id passes at most
            // once, even across tasks sharing the map; e.g. ids 5, 3, 5 keep 5 and 3.
            if (blacklist.putIfAbsent(item.getId(), Boolean.TRUE) == null) {
                fresh.add(item);
            }
        }
        // Fetched newest first; reversed, each one put on top leaves the newest on top.
        if (reverseOrder) {
            Collections.reverse(fresh);
        }
        return fresh;
    }

    @Override
    protected void onPostExecute(List<TweetItem> tweets) {
        // A recorded error wins, so no list is delivered in that case.
        if (error != null) {
            callback.onLoadFailed();
        } else if (tweets != null) {
            callback.onTweetsLoaded(tweets);
        }
    }
}
