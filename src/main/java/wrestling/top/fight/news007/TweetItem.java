package wrestling.top.fight.news007;

import twitter4j.Status;
import twitter4j.User;

/**
 * Simple struct that pairs a tweet status object to its user's profile image url
 * 
 * 
 */
public final class TweetItem {

	/**
	 * Constructs a TweetItem struct
	 * 
	 * @param status tweet status
	 * @param imageUrl image url
	 */
	public TweetItem(final Status status, final String imageUrl) {
		// status may be null. The getters then return -1 or an empty string.
		this.status = status;
		this.imageUrl = imageUrl;
	}
	
	final String imageUrl;
	
	Status status = null;
	
	public final boolean hasStatus() {
	    return this.status != null;
	}
	
	public final long getId() {
        // Returns -1 when there is no status, the same value the adapter uses for items without a
        // status.
        long id = -1;
        if (this.status != null) {
            id = this.status.getId();
        }
        return id;
    }
	
	public final String getUserName() {
		// Returns an empty string when the status or its user is missing, never null from this
		// path.
		String name = "";
		
		if (this.status != null) {
			final User user = this.status.getUser();
			
			if (user != null) {
				name = user.getName();
			}
		}
		
		return name;
	}
	
	public final String getScreenName() {
		String screenName = "";
		
		if (this.status != null) {
			final User user = this.status.getUser();
			
			if (user != null) {
				screenName = user.getScreenName();
			}
		}
		
		return screenName;
	}
	
	public final String getText() {
		return (this.status != null ? this.status.getText() : "");
	}
}
