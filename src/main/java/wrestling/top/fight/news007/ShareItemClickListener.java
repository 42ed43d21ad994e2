/*
 * Menu-item click handler that builds a share intent from the provider's context and share history
 * and starts it. The clicked item's id selects which target the intent is built for.
 */
package wrestling.top.fight.news007;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    
    ShareItemClickListener(ShareActionProvider shareProvider) {
        provider = shareProvider;
    }
    
    final ShareActionProvider provider;
    
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        
        // Intent builder
        ShareIntentBuilder builder = ShareIntentBuilder.create(provider.context, provider.shareHistory);
        
        // Intent to start
        Intent startIntent = builder.buildIntent(item.getItemId());
        
        // When buildIntent returns null nothing is started. True is still returned, so the click
        // counts as handled.
        if (startIntent != null) {
            provider.context.startActivity(startIntent);
        }
        return true;
    }
}
