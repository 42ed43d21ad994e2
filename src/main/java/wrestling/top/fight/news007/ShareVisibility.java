/*
 * Visibility check that reports the provider's share condition. It returns false when the provider
 * has no condition set.
 */
package wrestling.top.fight.news007;

final class ShareVisibility implements VisibilityCheck {
    
    ShareVisibility(ShareActionProvider shareProvider) {
        provider = shareProvider;
    }
    
    final ShareActionProvider provider;

    @Override
    public final boolean isVisible() {
        boolean visible = false;
        if (provider.condition != null) {
            ShareCondition condition = provider.condition;
            visible = condition.isAvailable();
        }
        return visible;
    }

}
