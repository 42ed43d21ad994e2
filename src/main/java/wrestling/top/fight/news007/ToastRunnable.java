package wrestling.top.fight.news007;

import android.widget.Toast;

/**
 * Shows the given text as a short toast, with the service as context.
 */
final class ToastRunnable implements Runnable {
    
    final RssService service;
    String s;
    
    public ToastRunnable(RssService rssService, String toastString) {
        service = rssService;
        s = toastString;
    }
    
    @Override
    public final void run() {
        Toast.makeText(service, s, Toast.LENGTH_SHORT).show();
    }

}
