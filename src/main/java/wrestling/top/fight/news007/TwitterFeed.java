/*
 * onCreate builds the list and adapter, then login runs TwitterLoginTask, which stores the
 * session's Twitter and calls refreshTweets. Each refresh runs a TweetSearchTask for the
 * twitter_search string with the shown map, so a tweet already in the list is not added again.
 * Results arrive in onTweetsLoaded and are inserted at position 0 one by one.
 */
package wrestling.top.fight.news007;

import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;

/**
 * The Twitter screen: recent tweets for the search setting in a pull-to-refresh list, newest on
 * top. It signs in on start; a pull loads the tweets newer than the newest shown.
 */
public class TwitterFeed extends SectionActivity implements TweetCallback {
    final TwitterSession session = new TwitterSession();

    /** Ids of the tweets shown. */
    private final ConcurrentHashMap<Long, Boolean> shown = new ConcurrentHashMap<Long, Boolean>();

    PullToRefreshListView list;
    TweetListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new PullToRefreshListView(this, null);
        adapter = new TweetListAdapter(this, new ArrayList<TweetItem>(), list.getRefreshableView());
        list.getRefreshableView().setAdapter(adapter);
        list.setOnRefreshListener(new TwitterRefreshTrigger(this));
        setContentView(list);
        login();
    }

    void refreshTweets() {
        final Paging paging = new Paging();
        // An empty list means a first load: no since id, so the search is not limited to newer
        // tweets.
        if (!adapter.isEmpty()) {
            paging.setSinceId(adapter.getItem(0).getId());
        }
        // true asks for reversed order, so inserting each tweet at position 0 ends with the newest
        // on top; the null keys go unused.
        final TweetSearchTask task = new TweetSearchTask(shown, this, null, null, null, null, paging, true);
        // Set before execute, as the task requires.
        task.twitter = session.twitter;
        task.execute(getString(R.string.twitter_search));
    }

    void login() {
        new TwitterLoginTask(this).execute();
    }

    @Override
    public void onTweetsLoaded(List<TweetItem> tweets) {
        for (TweetItem tweet : tweets) {
            adapter.insert(tweet, 0);
        }
        // Ends the pull animation whether or not anything new arrived.
        list.onRefreshComplete();
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(this, R.string.twitter_load_failed, Toast.LENGTH_LONG).show();
        list.onRefreshComplete();
    }
}
