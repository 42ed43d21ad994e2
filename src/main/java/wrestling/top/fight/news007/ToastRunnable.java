/*
 * Runnable that shows the stored text as a short toast, using the service as its context. It must
 * run on a thread that has a Looper.
 */
package wrestling.top.fight.news007;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    
    final RssService service;
    String text;
    
    public ToastRunnable(RssService rssService, String toastString) {
        service = rssService;
        text = toastString;
    }
    
    @Override
    public final void run() {
        Toast.makeText(service, text, Toast.LENGTH_SHORT).show();
    }

}
