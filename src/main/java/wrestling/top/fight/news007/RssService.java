package wrestling.top.fight.news007;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RssService extends Service {
    /** The feed URL, given by the screen that starts the service. */
    public static final String EXTRA_URL = "url";
    /** Broadcast (with EXTRA_URL) when a fetch ends, whether it worked or not. */
    public static final String ACTION_DONE = "wrestling.top.fight.news007.RSS_DONE";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
