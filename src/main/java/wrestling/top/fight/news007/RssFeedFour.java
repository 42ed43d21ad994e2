/*
 * Configures RssFeedActivity with the fourth feed's URL, title and content-action string resources
 * and refreshes through RefreshTriggerFour.
 */
package wrestling.top.fight.news007;

public final class RssFeedFour extends RssFeedActivity {
    public RssFeedFour() {
        super(R.string.feed_four_url, R.string.feed_four_title, R.string.feed_four_content_action);
    }

    @Override
    OnRefreshListener createRefreshTrigger() {
        return new RefreshTriggerFour(this);
    }
}
