package wrestling.top.fight.news007;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;

public abstract class TweetLoadTask extends AsyncTask<String, Void, List> {
    Paging paging;

    public TweetLoadTask(ConcurrentHashMap blacklist, TweetCallback callback, String hotKey, String listKey,
            String imageKey, String dateKey, Paging pagingMode, boolean reverseOrder) {
        this.paging = pagingMode;
    }

    public abstract List fetchTweets(Twitter twitter, String... params);

    void onError(TwitterException e) {
    }

    @Override
    protected List doInBackground(String... params) {
        return null;
    }
}
