/*
 * Shows one entry as a Fragment. newInstance packs the title, link, content text, date and
 * ContentAction name into the arguments. onCreateView fills the title and date views and loads the
 * WebView. RssWebViewClient is given this fragment, and the progress view is shown and hidden
 * through onLoadStarted and onLoadFinished.
 */
package wrestling.top.fight.news007;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry's page: title, date and, in a WebView, its content or (OPEN_LINK_IN_APP) its link.
 */
public class RSSContentFragment extends Fragment {
    /** Set by RssWebViewClient while the WebView loads a page. */
    boolean loading;
    private View progress;

    static RSSContentFragment newInstance(String title, String link, String description, String date,
            ContentAction contentOptions) {
        final RSSContentFragment fragment = new RSSContentFragment();
        // The values travel in arguments rather than fields, so the framework can rebuild the
        // fragment with them after a configuration change or after the process is recreated.
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("description", description);
        args.putString("date", date);
        args.putString("contentOptions", contentOptions.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.rss_content, container, false);
        ((TextView) view.findViewById(R.id.rss_content_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.rss_content_date)).setText(args.getString("date"));
        progress = view.findViewById(R.id.rss_content_progress);
        final WebView web = (WebView) view.findViewById(R.id.rss_content_web);
        web.setWebViewClient(new RssWebViewClient(this));
        if (ContentAction.valueOf(args.getString("contentOptions")) == ContentAction.OPEN_LINK_IN_APP) {
            web.getSettings().setJavaScriptEnabled(true);
            web.loadUrl(args.getString("link"));
        } else {
            // The link is used as the base URL, so relative links and images in the content
            // resolve against the entry's page.
            web.loadDataWithBaseURL(args.getString("link"), args.getString("description"),
                    "text/html", "utf-8", null);
        }
        return view;
    }

    /**
     * progress is assigned in onCreateView, so these two methods must only be called once the view
     * exists.
     */
    void onLoadStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    void onLoadFinished() {
        progress.setVisibility(View.GONE);
    }
}
