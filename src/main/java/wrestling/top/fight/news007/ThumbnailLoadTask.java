/*
 * Loads one entry thumbnail away from the UI thread. doInBackground decodes the image read from
 * the entry's content URI. onPostExecute stores the result in the adapter's shared cache and shows
 * it. The ImageView is held weakly so a discarded row can be collected. It is updated only if its
 * tag still names this task, a tag that RssEntryListAdapter.bindView sets and clears.
 */
package wrestling.top.fight.news007;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {

    private Uri uri;
    final RssEntryListAdapter adapter;

    private final WeakReference<ImageView> imageViewRef;

    public ThumbnailLoadTask(final RssEntryListAdapter adapter, final ImageView imageView) {
        this.adapter = adapter;
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    private Bitmap loadBitmap(final Uri... args) {
        // Saved for onPostExecute, which needs the same URI string that bindView uses as the cache
        // key.
        uri = args[0];

        Bitmap result = null;
        try {
            final ContentResolver resolver = adapter.context.getContentResolver();
            final InputStream inStream = resolver.openInputStream(uri);
            final BufferedInputStream bis = new BufferedInputStream(inStream, 4096);
            result = BitmapFactory.decodeStream(bis);
            bis.close();
            inStream.close();
        } catch (final Exception err) {
        }
        return result;
    }

    @Override
    protected final Bitmap doInBackground(final Uri[] args) {
        return loadBitmap(args);
    }

    @Override
    protected final void onPostExecute(final Bitmap result) {
        // Cached even if the view has been rebound since, so a later bindView for this entry finds
        // it.
        if (result != null) {
            final SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(result);
            RssEntryListAdapter.bitmapCache.put(uri.toString(), softRef);
        }
        if (imageViewRef != null) {
            final ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                // A recycled row rebound to another entry carries a different tag, so this result
                // is not shown there.
                if (this == imageView.getTag()) {
                    if (result != null) {
                        imageView.setImageBitmap(result);
                    } else {
                        // A failed decode falls back to the default feed icon.
                        imageView.setImageResource(R.drawable.rss_feed_default);
                    }
                    // Clearing the tag marks the view as having no pending load.
                    imageView.setTag(null);
                }
            }
        }
    }
}
