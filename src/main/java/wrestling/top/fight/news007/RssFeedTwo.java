/*
 * Configures RssFeedActivity with the second feed's URL, title and content-action string resources
 * and refreshes through RefreshTriggerTwo.
 */
package wrestling.top.fight.news007;

public final class RssFeedTwo extends RssFeedActivity {
    public RssFeedTwo() {
        super(R.string.feed_two_url, R.string.feed_two_title, R.string.feed_two_content_action);
    }

    @Override
    OnRefreshListener createRefreshTrigger() {
        return new RefreshTriggerTwo(this);
    }
}
