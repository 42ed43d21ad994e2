package wrestling.top.fight.news007;

import android.content.Context;
import android.content.Intent;

public final class ShareIntentBuilder {
    public static ShareIntentBuilder create(Context context, String historyFileName) {
        return new ShareIntentBuilder();
    }

    public Intent buildIntent(int index) {
        return null;
    }
}
