/*
 * Configures RssFeedActivity with the third feed's URL, title and content-action string resources,
 * and refreshes through RefreshTriggerThree.
 */
package wrestling.top.fight.news007;

public final class RssFeedThree extends RssFeedActivity {
    public RssFeedThree() {
        super(R.string.feed_three_url, R.string.feed_three_title, R.string.feed_three_content_action);
    }

    @Override
    OnRefreshListener createRefreshTrigger() {
        return new RefreshTriggerThree(this);
    }
}
