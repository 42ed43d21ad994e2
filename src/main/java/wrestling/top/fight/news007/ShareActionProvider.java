/*
 * setShareIntent registers the intent with ShareIntentBuilder under shareHistory. Each time the
 * sub-menu opens, onPrepareSubMenu rebuilds it from the current ranked targets, and every item
 * gets the same ShareItemClickListener.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The share action: its sub-menu lists the apps that take the share intent, ranked by the
 * choices kept under shareHistory. An item's id is its index in that ranking.
 */
public class ShareActionProvider extends ActionProvider {
    final Context context;
    /**
     * History name passed to ShareIntentBuilder; providers using the same name share one intent
     * and one set of counts.
     */
    String shareHistory = "share_history";
    ShareCondition condition;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(Intent intent) {
        ShareIntentBuilder.create(context, shareHistory).setIntent(intent);
    }

    @Override
    public View onCreateActionView() {
        // No action view, so the item acts as a plain entry that opens the sub-menu.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first because the sub-menu is rebuilt on every opening and the ranking may have
        // changed since the last pick.
        subMenu.clear();
        PackageManager pm = context.getPackageManager();
        ShareItemClickListener listener = new ShareItemClickListener(this);
        List<ResolveWeight> targets = ShareIntentBuilder.create(context, shareHistory).getTargets();
        for (int i = 0; i < targets.size(); i++) {
            ResolveInfo info = targets.get(i).resolveInfo;
            // Id and order are both the index, so the menu keeps the ranked order.
            subMenu.add(0, i, i, info.loadLabel(pm)).setIcon(info.loadIcon(pm))
                    .setOnMenuItemClickListener(listener);
        }
    }
}
