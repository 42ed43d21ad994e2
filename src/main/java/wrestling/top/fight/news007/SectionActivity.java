/*
 * Base for section screens: onCreate enables the action bar's Up affordance only when
 * HomeAsUpDecider agrees for the home_as_up string, and tapping Up goes to the activity's declared
 * parent within the same task.
 */
package wrestling.top.fight.news007;

import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * A section opened from the dashboard: its Up button follows HomeAsUpDecider and leads back.
 */
public abstract class SectionActivity extends SherlockFragmentActivity {

    /**
     * One decider, shared by every section.
     */
    static final HomeAsUpDecider homeAsUpDecider = new HomeAsUpDecider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(
                homeAsUpDecider.shouldUseHomeAsUp(this, getString(R.string.home_as_up)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            // Returning true marks the Up tap as handled, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
