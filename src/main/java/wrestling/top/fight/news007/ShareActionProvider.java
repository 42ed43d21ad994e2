package wrestling.top.fight.news007;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;

public class ShareActionProvider extends ActionProvider {
    final Context context;
    String shareHistory;
    ShareCondition condition;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }
}
