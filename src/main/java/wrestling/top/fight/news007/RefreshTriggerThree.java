/*
 * Refresh listener that calls refresh(true) on the feed it was built with each time a refresh is
 * requested.
 */
package wrestling.top.fight.news007;

final class RefreshTriggerThree implements OnRefreshListener {

    final RssFeedThree feed;
    
    RefreshTriggerThree(RssFeedThree parentFeed) {
        feed = parentFeed;
    }
    
    @Override
    public final void onRefresh() {
        feed.refresh(true);
    }

}
