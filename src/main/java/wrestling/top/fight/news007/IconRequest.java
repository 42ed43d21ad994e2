package wrestling.top.fight.news007;

/**
 * index is a position in the icon array, not a resource id; callback may be null.
 */
final class IconRequest {
    public int index;
    public DrawableCallback callback;
    final IconLoader loader;

    IconRequest(IconLoader iconLoader) {
        this.loader = iconLoader;
    }
}
