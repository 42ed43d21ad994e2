package wrestling.top.fight.news007;

public final class RssFeedFour extends RssFeedActivity {
}
