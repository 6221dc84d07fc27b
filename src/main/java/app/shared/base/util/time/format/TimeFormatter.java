/*
 * Turns a duration in milliseconds into clock text, with a fixed US locale so the digits do not
 * vary by device.
 */
package app.shared.base.util.time.format;

import java.util.Locale;

/**
 * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
 */
public class TimeFormatter {

    public static String format(float millis) {
        // Fractions of a second are dropped: 3725000 gives 1:02:05 and 65900 gives 01:05.
        int totalSeconds = (int) (millis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
