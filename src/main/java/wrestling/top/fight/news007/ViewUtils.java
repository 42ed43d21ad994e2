package wrestling.top.fight.news007;

import android.view.View;

public final class ViewUtils {
    public static View inflateInto(View parent, int layoutId) {
        return null;
    }
}
