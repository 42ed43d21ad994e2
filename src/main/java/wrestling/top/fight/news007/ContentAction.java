package wrestling.top.fight.news007;

/**
* Ways of showing an RSS entry.
*/
public enum ContentAction {
  /** Show the content on a page within the app */
  SHOW_RSS_CONTENT,
  /** Open the content link in an in-app browser */
  OPEN_LINK_IN_APP,
  /** Open the content link in the browser */
  OPEN_LINK_IN_BROWSER
}
