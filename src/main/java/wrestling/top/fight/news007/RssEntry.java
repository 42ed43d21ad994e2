package wrestling.top.fight.news007;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Fields of one feed item, filled tag by tag through setField and cleared with reset between
 * items.
 */
public final class RssEntry {
    
    ContentResolver resolver;
    
    long timestamp;
    String fetchedDate;
    String link;
    String thumbnail;
    String channelImage;
    String title;
    String description;
    String content;
    String pubDate;
    String updatedDate;
    String encoded;
    String guid;
    String mediaLink;
    boolean hasDate;
    boolean ready;
    
    boolean useCache = false;
    boolean fullText = false;
    
    // xml:base parsing
    private String baseUrl;
    private String feedBaseUrl;
    
    RssEntry(ContentResolver resolver, long timestamp, boolean useCachedImages, boolean getFullText) {
        
        useCache = useCachedImages;
        this.resolver = resolver;
        this.timestamp = timestamp;
        fullText = getFullText;

        // get a string timestamp of the fetch
        // This must be set before reset(), because reset copies it into pubDate as the default
        // date.
        this.fetchedDate = DateUtil.now();
        
        reset();

        // These are set outside reset(), so the feed base and channel image survive from one item
        // to the next.
        this.feedBaseUrl = "";
        this.channelImage = "";
    }
    
    /**
     * Clears the per-item fields. pubDate falls back to the fetch time, and hasDate stays false
     * until a pubdate or updated tag arrives.
     */
    public final void reset() {
        title = "";
        guid = "";
        link = "";
        mediaLink = "";
        thumbnail = "";
        description = "";
        content = "";
        pubDate = fetchedDate; // default to the fetch date
        updatedDate = "";
        encoded = "";
        baseUrl = "";
        ready = true;
        hasDate = false;
    }
    
    public final void setField(final String tag, final String value) {
        // Tags are matched by reference with ==, so callers must pass string literals or interned
        // strings. An equal string built at run time matches no branch.
        if (tag == "title") {
            title = value;
        } else if (tag == "guid") {
            guid = value;
        } else if (tag == "link") {
            String result = value;
            if (result.startsWith("/")) {
               result = result.substring(1);
            }
            if (result != null) {
                if (!baseUrl.equals("") && result.indexOf("http://") == -1 && result.indexOf("https://") == -1) {
                    result = baseUrl + "/" + result;
                }
                link = result;
            }
            link = link.replaceAll("\0", ""); // strip stray null characters
            link = link.trim();
        } else if (tag == "media_link") {

            String result = value;

            if (result.startsWith("/")) {
               result = result.substring(1);
            }
            if (result != null) {
                if (!baseUrl.equals("") && result.indexOf("http://") == -1 && result.indexOf("https://") == -1) {
                    result = baseUrl + "/" + result;
                }
                mediaLink = result;
            }
            mediaLink = mediaLink.replaceAll("\0", ""); // strip stray null characters
        } else if (tag == "description") {
            // Repeated description tags are joined with one space instead of replacing each other.
            if (!description.equals("")) {
                description += " ";
            }
            description += value;
        } else if (tag == "content") {
            if (!content.equals("")) {
                content += " ";
            }
            content += value;
        } else if (tag == "pubdate") {
            // A parsed date overrides the fetch-time default set in reset.
            hasDate = true;
            pubDate = DateUtil.formatDate(value);
        } else if (tag == "updated") {
            hasDate = true;
            updatedDate = DateUtil.formatDate(value);
        } else if (tag == "thumb") {
            thumbnail = value;
        } else if (tag == "encoded") {
            encoded = value;
        } else if (tag == "xmlbase") {

            // Nested bases build on each other, and a relative first one on the feed base. With feed
            // base "f", "a/" gives "f/a", and a later "/b" gives "f/a/b".
            String result = value;
            if (result.startsWith("/")) {
               result = result.substring(1);
            }
            if (result.endsWith("/")) {
               result = result.substring(0, result.length() - 1); 
            }

            if (baseUrl.equals("")) {
                if (!feedBaseUrl.equals("") && result.indexOf("http://") == -1 && result.indexOf("https://") == -1) {
                    result = this.feedBaseUrl + "/" + result;
                }
                baseUrl = result;
            } else {
                baseUrl += "/" + result;
            }
            
        } else if (tag == "feed_xmlbase") {
            
            // If the last path segment contains a period, it is treated as a file name and
            // dropped; a host name right after "//" is kept. "x/feed.xml" gives "x", "x/y/" gives
            // "x/y", and "http://a.b" stays.
            String result = value;
            
            // feed url
            int lastSlash = result.lastIndexOf("/");
            int lastPeriod = result.indexOf(".", lastSlash);
            if (lastSlash != -1 && lastPeriod != -1 && !result.startsWith("//", lastSlash - 1)) {
                result = result.substring(0, lastSlash);
            }
            if (result.endsWith("/")) {
                result = result.substring(0, result.length() - 1);
            }
            feedBaseUrl = result;
            
        } else if (tag == "channel_image") {
            channelImage = value;
        }
    }
    
    /**
     * Returns true only when no thumbnail was set and the first img in the HTML has a non-empty
     * src. An existing thumbnail returns false untouched.
     */
    final boolean findThumbnail(String html) {
        if (thumbnail == null || thumbnail.equals("")) {
            
            // Parsed HTML DOM
            Document doc = Jsoup.parse(html);
            
            // If doc is null, try body fragment
            if (doc == null) {
                doc = Jsoup.parseBodyFragment(html);
            }
            
            // use the first image as thumbnail
            if (doc != null) {
                
                Element el = doc.select("img").first();
                
                if (el != null) {
                    thumbnail = el.attr("src");
                }
            }
            
            if (thumbnail == null || thumbnail.equals("")) {
                return false;
            }
            
            return true;
        }
        
        return false;
    }
}
