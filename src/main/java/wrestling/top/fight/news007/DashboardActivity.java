package wrestling.top.fight.news007;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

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
        list.setId(android.R.id.list);
        adapter = new BackgroundListAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    protected void onDestroy() {
        adapter.release();
        super.onDestroy();
    }

    @Override
    public String[] getClassNamesArray(Context context) {
        return context.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = getResources().getStringArray(R.array.activity_000_titles)[position];
        ActivityLauncher.launch(this, getClassNamesArray(this)[position], title);
    }
}
