/*
 * Stateless token; only this package can create one, through the byte constructor.
 */
package wrestling.top.fight.news007;

public final class ConstructorMarkerTwo {
    private ConstructorMarkerTwo() {
    }

    ConstructorMarkerTwo(byte b) {
        this();
    }
}
