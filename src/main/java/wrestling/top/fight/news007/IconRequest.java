package wrestling.top.fight.news007;

/**
 * index is a position in the icon array, not a resource id; callback may be null.
 */
final class IconRequest {
    public int index;
    public DrawableCallback callback;
    final IconLoader loader;

    private IconRequest(IconLoader iconLoader) {
        this.loader = iconLoader;
    }

    IconRequest(IconLoader iconLoader, byte b) {
        this(iconLoader);
    }
}
