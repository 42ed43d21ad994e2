package wrestling.top.fight.news007;

import java.util.Date;

public final class DateUtil {
    public static String now() {
        return "";
    }

    public static String formatDate(String date) {
        return date;
    }

    public static Date parse(String date) {
        return null;
    }

    public static String timeAgo(Date date, Date now) {
        return "";
    }
}
