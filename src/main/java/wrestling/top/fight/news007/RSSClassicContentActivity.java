package wrestling.top.fight.news007;

import android.database.Cursor;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class RSSClassicContentActivity extends SherlockFragmentActivity {
    ContentAction contentOptions;

    static String getEntryContent(Cursor cursor) {
        return "";
    }
}
