package wrestling.top.fight.news007;

public final class RssFeedSix extends RssFeedActivity {
}
