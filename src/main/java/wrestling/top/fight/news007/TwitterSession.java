package wrestling.top.fight.news007;

final class TwitterSession {
    boolean isLoggedIn() {
        return false;
    }
}
