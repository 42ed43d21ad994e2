/*
 * Holds a single ConstructorMarker, made when this class is first initialized.
 */
package wrestling.top.fight.news007;

final class ConstructorMarkerHolder {
    public static final ConstructorMarker TAG = new ConstructorMarker((byte) 0);
}
