/*
 * Input stream wrapper whose skip keeps going until n bytes are skipped or the stream ends. When
 * the underlying skip returns 0, it reads one byte to make progress, and it stops early at end of
 * stream.
 */
package wrestling.top.fight.news007;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SafeSkipStreamTwo extends FilterInputStream {
    
    public SafeSkipStreamTwo(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long n) throws IOException {
        long m = 0L;
        while (m < n) {
            long _m = in.skip(n-m);
            // The single byte read here counts toward the total skipped.
            if (_m == 0L)
                if (read() == -1)
                    break;
                else
                    _m++;
            m += _m;        
        }
        
        return m;
    }

}
