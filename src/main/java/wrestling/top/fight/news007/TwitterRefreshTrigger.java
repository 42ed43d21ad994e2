/*
 * Refresh listener that reloads tweets when the feed's session is logged in. Otherwise it starts a
 * login instead of refreshing.
 */
package wrestling.top.fight.news007;

final class TwitterRefreshTrigger implements OnRefreshListener {

    final TwitterFeed twitter;
    
    TwitterRefreshTrigger(TwitterFeed feed) {
        twitter = feed;
    }
    
    @Override
    public final void onRefresh() {
        
	if (twitter.session.isLoggedIn()) {
	    twitter.refreshTweets();
        } else {
            twitter.login();
        }          
    }

}
