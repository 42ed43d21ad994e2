package wrestling.top.fight.news007;

/**
* Marker interface.
*/
public interface ItemMarker {

}
