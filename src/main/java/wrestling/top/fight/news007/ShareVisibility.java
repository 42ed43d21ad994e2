package wrestling.top.fight.news007;

final class ShareVisibility implements VisibilityCheck {
    
    private ShareVisibility(ShareActionProvider shareProvider) {
        provider = shareProvider;
    }
    
    final ShareActionProvider provider;
    
    /**
     * The byte argument is ignored and only gives this constructor a separate signature.
     */
    ShareVisibility(ShareActionProvider shareProvider, byte marker) {
        this(shareProvider);
    }

    @Override
    public final boolean isVisible() {
        // The share action is hidden whenever the provider has no condition.
        boolean visible = false;
        if (provider.condition != null) {
            ShareCondition condition = provider.condition;
            visible = condition.isAvailable();
        }
        return visible;
    }

}
