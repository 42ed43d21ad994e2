package wrestling.top.fight.news007;

public final class RssFeedOne extends RssFeedActivity {
}
