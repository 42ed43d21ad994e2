/*
 * Builds a Twitter4J client from string resources for application-only authentication and fetches
 * the OAuth2 bearer token on a background thread. On the main thread it either reports failure to
 * the feed or gives the client to the session and starts the first refresh.
 */
package wrestling.top.fight.news007;

import android.os.AsyncTask;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Signs in application-only (a bearer token for the consumer key and secret), then loads tweets.
 */
final class TwitterLoginTask extends AsyncTask<Void, Void, Twitter> {

    private final TwitterFeed feed;

    TwitterLoginTask(TwitterFeed feed) {
        this.feed = feed;
    }

    @Override
    protected Twitter doInBackground(Void... unused) {
        final ConfigurationBuilder config = new ConfigurationBuilder()
                .setApplicationOnlyAuthEnabled(true)
                .setOAuthConsumerKey(feed.getString(R.string.twitter_consumer_key))
                .setOAuthConsumerSecret(feed.getString(R.string.twitter_consumer_secret))
                .setRestBaseURL(feed.getString(R.string.twitter_rest_base_url))
                .setOAuth2TokenURL(feed.getString(R.string.twitter_oauth2_token_url));
        final Twitter twitter = new TwitterFactory(config.build()).getInstance();
        try {
            // Fetches the bearer token; the later search calls use it.
            twitter.getOAuth2Token();
            return twitter;
        } catch (TwitterException e) {
            e.printStackTrace();
            // null tells onPostExecute that sign-in failed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Twitter twitter) {
        if (twitter == null) {
            // Shows the load-failed toast and ends any running refresh.
            feed.onLoadFailed();
        } else {
            feed.session.twitter = twitter;
            feed.refreshTweets();
        }
    }
}
