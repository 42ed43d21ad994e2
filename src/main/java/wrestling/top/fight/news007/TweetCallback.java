/*
 * TweetLoadTask calls one of these, or neither when fetchTweets returns null with no error.
 */
package wrestling.top.fight.news007;

import java.util.List;

/**
 * Hears from a TweetLoadTask on the main thread.
 */
public interface TweetCallback {
    /** The new TweetItems, each to go on top of the list in this order. */
    void onTweetsLoaded(List<TweetItem> tweets);

    void onLoadFailed();
}
