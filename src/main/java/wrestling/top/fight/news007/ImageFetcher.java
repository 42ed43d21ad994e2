/*
 * Downloads an image over a URL connection and decodes it with BitmapFactory, reading through
 * FullSkipInputStream. A malformed URL, an I/O error or undecodable data yields null instead of an
 * exception. Whichever streams were opened are closed in the finally block.
 */
package wrestling.top.fight.news007;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageFetcher
{
	private static final String TAG = ImageFetcher.class.getName();

	public static Bitmap loadBitmap(String url)
	{
		return decodeFromUrl(url);
	}

	private static Bitmap decodeFromUrl(String url)
	{
		Bitmap bm = null;
		InputStream is = null;
		FullSkipInputStream bis = null;

		try
		{
			URLConnection conn = new URL(url).openConnection();
			conn.connect();
			is = conn.getInputStream();

			bis = new FullSkipInputStream(is);
			bm = BitmapFactory.decodeStream(bis);
		}
		catch ( MalformedURLException ex )
		{
		}
		catch ( IOException ex )
		{
		}
		finally
		{
			// Errors while closing are ignored, so an already decoded bitmap is still returned.
			try
			{
				if ( is != null )
				{
					is.close();
				}
				if ( bis != null )
				{
					bis.close();
				}
			}
			catch ( IOException e )
			{
			}
		}
		return bm;
	}

}
