/*
 * Holds a single ConstructorMarkerTwo, made when this class is first initialized.
 */
package wrestling.top.fight.news007;

final class ConstructorMarkerTwoHolder {
    public static final ConstructorMarkerTwo TAG = new ConstructorMarkerTwo((byte) 0);
}
