package wrestling.top.fight.news007;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RssService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
