package wrestling.top.fight.news007;

public final class RssFeedTwo extends RssFeedActivity {
}
