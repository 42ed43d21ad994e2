package wrestling.top.fight.news007;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class TwitterFeed extends SherlockFragmentActivity {
    final TwitterSession session = new TwitterSession();

    void refreshTweets() {
    }

    void login() {
    }
}
