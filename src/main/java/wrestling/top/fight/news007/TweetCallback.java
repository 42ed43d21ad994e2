package wrestling.top.fight.news007;

import java.util.List;

public interface TweetCallback {
    void onTweetsLoaded(List tweets);
}
