/*
 * The launcher screen is a ListView of sections backed by BackgroundListAdapter. A tap looks up
 * the title and the class name at the same position in two string arrays and passes them to
 * ActivityLauncher. The options menu carries a share item whose intent comes from StoreLinks. Its
 * provider gets a condition that holds only while some activity can handle that intent. Each time
 * the menu is prepared, ShareVisibility over that provider sets whether the item shows.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: the dashboard of sections. A tap opens the section named in activity_000_classes.
 */
public class DashboardActivity extends SherlockFragmentActivity
        implements ClassNamesProvider, AdapterView.OnItemClickListener {

    private BackgroundListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // With a fixed id the framework can save and restore the list's view state when the
        // activity is recreated.
        list.setId(android.R.id.list);
        adapter = new BackgroundListAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    protected void onDestroy() {
        // This runs on every destroy, including a configuration change, because onCreate builds a
        // new adapter each time.
        adapter.release();
        super.onDestroy();
    }

    @Override
    public String[] getClassNamesArray(Context context) {
        return context.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The titles array and the classes array must have the same order and at least as many
        // items as the rows. A position past either array throws ArrayIndexOutOfBoundsException.
        String title = getResources().getStringArray(R.array.activity_000_titles)[position];
        ActivityLauncher.launch(this, getClassNamesArray(this)[position], title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.share_dashboard, menu);
        ShareActionProvider provider = (ShareActionProvider) menu.findItem(R.id.share_item).getActionProvider();
        final Intent shareIntent = StoreLinks.createShareIntent(this);
        provider.setShareIntent(shareIntent);
        provider.condition = new ShareCondition() {
            @Override
            public boolean isAvailable() {
                // The query runs each time the condition is asked, so it reflects the apps
                // installed at that moment rather than when the menu was built.
                return !getPackageManager().queryIntentActivities(shareIntent, 0).isEmpty();
            }
        };
        return true;
    }

    // ABS's ActionProvider cannot hide its item, so the share item's visibility is set here.
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.share_item);
        item.setVisible(new ShareVisibility((ShareActionProvider) item.getActionProvider()).isVisible());
        return true;
    }
}
