package wrestling.top.fight.news007;

import android.support.v4.app.Fragment;

public class RSSContentFragment extends Fragment {
    boolean loading;

    static RSSContentFragment newInstance(String title, String link, String description, String date,
            ContentAction contentOptions) {
        return new RSSContentFragment();
    }

    void onLoadStarted() {
    }

    void onLoadFinished() {
    }
}
