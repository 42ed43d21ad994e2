package wrestling.top.fight.news007;

public final class RssFeedFive extends RssFeedActivity {
}
