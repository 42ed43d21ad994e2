package wrestling.top.fight.news007;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {
    final RSSContentFragment contentFragment;

    @Override
    public final void onPageFinished(final WebView view, final String url) {
    		contentFragment.loading = false;
    		contentFragment.onLoadFinished();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
    		contentFragment.loading = true;
    		contentFragment.onLoadStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (url.startsWith("tel:")) {
            try {
                final Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                contentFragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                contentFragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            // A hit test type other than UNKNOWN_TYPE means the navigation comes from a touched
            // element. Navigation not tied to one stays in the WebView.
            boolean open = false;
            final WebView.HitTestResult htr = view.getHitTestResult();
            if (htr != null && htr.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                open = true;
            }
            if (open) {
                try {
                    // Asset URLs load inside the WebView; any other link goes to
                    // StoreLinks.openWebLink.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            StoreLinks.openWebLink(view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true tells the WebView this method handled the URL. Every branch above either
        // starts an intent or calls loadUrl itself.
        return true;
    }

    RssWebViewClient(final RSSContentFragment frag) {
        this.contentFragment = frag;
    }
}
