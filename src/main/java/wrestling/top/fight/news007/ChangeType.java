/*
 * Names five kinds of change: center, move, zoom, layout and reset.
 */
package wrestling.top.fight.news007;

public enum ChangeType {
	Center,
    Move,
    Zoom,
    Layout,
    Reset
}
