/*
 * Normalises feed dates to one stored text form and reads them back. formatDate tidies a raw date
 * string, then tries each FEED_FORMS pattern from DateFormatCache until one parses, and writes the
 * result with STORED. parse reads that form back. timeAgo turns the gap between two dates into a
 * short phrase.
 */
package wrestling.top.fight.news007;

import java.text.ParseException;
import java.util.Date;

/**
 * Feed dates are stored as "yyyy-MM-dd HH:mm:ss" in UTC, a form that sorts as text.
 */
public final class DateUtil {

    static final String STORED = "yyyy-MM-dd HH:mm:ss";

    /**
     * Feed date forms, tried in order after formatDate has dropped the day name and fractions of a
     * second and written a zone "Z" or "+hh:mm" as "+0000" or "+hhmm".
     */
    private static final String[] FEED_FORMS = {
        "d MMM yyyy HH:mm:ss z",
        "d MMM yyyy HH:mm z",
        "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd'T'HH:mmZ",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm",
        STORED,
        "yyyy-MM-dd",
    };

    public static String now() {
        return DateFormatCache.getFormat(STORED, false).format(new Date());
    }

    /**
     * Turns a feed date (RFC 822 or ISO 8601) into the stored form; a date in none of the known
     * forms gives the current time.
     */
    public static String formatDate(String date) {
        // The steps strip a leading "Mon, "-style day name and a ".123"-style fraction, write a
        // trailing "Z" as "+0000", and remove the colon in a "+05:30"-style offset to give
        // "+0530". This lets the Z pattern letter read the zone.
        final String s = date.trim()
                .replaceFirst("^[A-Za-z]+,\\s*", "")
                .replaceFirst("\\.\\d+", "")
                .replaceFirst("Z$", "+0000")
                .replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        // Forms run from the most detailed to the least. A form that fails just moves on to the
        // next.
        for (int i = 0; i < FEED_FORMS.length; i++) {
            try {
                final Date parsed = DateFormatCache.getFormat(FEED_FORMS[i], false).parse(s);
                return DateFormatCache.getFormat(STORED, false).format(parsed);
            } catch (ParseException e) {
            }
        }
        // Falling back to the current time means an unreadable date still gets a value, and it
        // sorts as the newest under the list's pubdate DESC order.
        return now();
    }

    public static Date parse(String date) {
        try {
            return DateFormatCache.getFormat(STORED, false).parse(date);
        } catch (ParseException e) {
            // Null means the text is not in the stored form. RssFeedActivity counts that as stale.
            return null;
        }
    }

    /** A short age such as "just now", "5 minutes ago", "2 hours ago" or "3 days ago". */
    public static String timeAgo(Date date, Date now) {
        // Integer division truncates. Under 60 seconds gives 0 minutes ("just now"), 119 minutes
        // gives "1 hour ago", and 47 hours (2820 minutes) gives "1 day ago". A date in the future
        // gives a negative count and also reads "just now".
        final long minutes = (now.getTime() - date.getTime()) / 60000L;
        if (minutes < 1) {
            return "just now";
        }
        if (minutes < 60) {
            return plural(minutes, "minute");
        }
        if (minutes < 24 * 60) {
            return plural(minutes / 60, "hour");
        }
        return plural(minutes / (24 * 60), "day");
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }
}
