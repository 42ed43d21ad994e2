package wrestling.top.fight.news007;

public final class RssFeedThree extends RssFeedActivity {
}
