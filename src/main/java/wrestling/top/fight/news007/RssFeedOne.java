/*
 * Configures RssFeedActivity with the first feed's URL, title and content-action string resources
 * and refreshes through RefreshTriggerOne.
 */
package wrestling.top.fight.news007;

public final class RssFeedOne extends RssFeedActivity {
    public RssFeedOne() {
        super(R.string.feed_one_url, R.string.feed_one_title, R.string.feed_one_content_action);
    }

    @Override
    OnRefreshListener createRefreshTrigger() {
        return new RefreshTriggerOne(this);
    }
}
