/*
 * Configures RssFeedActivity with the sixth feed's URL, title and content-action string resources
 * and refreshes through RefreshTriggerSix.
 */
package wrestling.top.fight.news007;

public final class RssFeedSix extends RssFeedActivity {
    public RssFeedSix() {
        super(R.string.feed_six_url, R.string.feed_six_title, R.string.feed_six_content_action);
    }

    @Override
    OnRefreshListener createRefreshTrigger() {
        return new RefreshTriggerSix(this);
    }
}
