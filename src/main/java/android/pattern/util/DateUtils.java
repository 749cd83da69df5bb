package android.pattern.util;

/**
 * Dates and durations as the screens show them.
 */
public class DateUtils {

    public static String formatDataForDisplay(long seconds) {
        return Utility.getDateTimeByMillisecond(seconds * 1000L);
    }

    /**
     * A duration in seconds as hours, minutes and seconds, e.g. 3725 as "1小时2分5秒".
     */
    public static String cal(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return (hours > 0 ? hours + "小时" : "") + (hours > 0 || minutes > 0 ? minutes + "分" : "") + seconds % 60 + "秒";
    }
}
