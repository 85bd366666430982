/*
 * Both directions use milliseconds as the unit, so formatMillis can display what getDuration
 * returns.
 */
package jalmebex.nepaliseries.utils;

import java.text.ParseException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * YouTube durations: getDuration reads an ISO-8601 duration ("PT4M13S") into milliseconds, and
 * formatMillis writes milliseconds as "4:13" or "1:02:03".
 */
public class YoutubeTimeFormatter {

    /**
     * Only days, hours, minutes and whole seconds are accepted; years, months, weeks or fractional
     * seconds do not match and throw ParseException.
     */
    private static final Pattern DURATION =
            Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

    public static long getDuration(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("No duration", 0);
        }
        Matcher m = DURATION.matcher(text);
        // "P" and "PT" alone name no amount
        if (!m.matches() || text.equals("P") || text.endsWith("T")) {
            throw new ParseException("Not an ISO-8601 duration: " + text, 0);
        }
        // "PT4M13S" gives 4*60 + 13 = 253 s, returned as 253000 ms; an absent part counts as 0.
        long seconds = group(m, 1) * 86400 + group(m, 2) * 3600 + group(m, 3) * 60 + group(m, 4);
        return seconds * 1000;
    }

    public static String formatMillis(long millis) {
        // Integer division drops sub-seconds, so 1999 ms shows "0:01". Days are not split out, so
        // 25 hours shows "25:00:00".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    private static long group(Matcher m, int i) {
        return m.group(i) == null ? 0 : Long.parseLong(m.group(i));
    }
}
