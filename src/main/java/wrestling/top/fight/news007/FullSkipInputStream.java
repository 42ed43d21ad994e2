/*
 * Wraps a stream so that skip keeps going until the requested count is reached or the stream ends.
 * When the underlying skip makes no progress, one byte is read instead. End of stream stops early
 * and returns the smaller total.
 */
package wrestling.top.fight.news007;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * A FilterInputStream that induces a full skip if asked. 
 */
final class FullSkipInputStream extends FilterInputStream
{
	public FullSkipInputStream(InputStream inputStream)
	{
		super(inputStream);
	}

	public final long skip( long bytes ) throws IOException
	{
		long totalBytesSkipped = 0L;
		while ( totalBytesSkipped < bytes )
		{
			long bytesSkipped = in.skip(bytes - totalBytesSkipped);
			if ( bytesSkipped == 0L )
			{
				if ( read() < 0 )
				{
					break;
				}
				
				bytesSkipped = 1L;
			}
			
			totalBytesSkipped += bytesSkipped;
		}
		
		return totalBytesSkipped;
	}
}
