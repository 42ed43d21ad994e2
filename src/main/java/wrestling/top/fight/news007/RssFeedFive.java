/*
 * Configures RssFeedActivity with the fifth feed's URL, title and content-action string resources
 * and refreshes through RefreshTriggerFive.
 */
package wrestling.top.fight.news007;

public final class RssFeedFive extends RssFeedActivity {
    public RssFeedFive() {
        super(R.string.feed_five_url, R.string.feed_five_title, R.string.feed_five_content_action);
    }

    @Override
    OnRefreshListener createRefreshTrigger() {
        return new RefreshTriggerFive(this);
    }
}
