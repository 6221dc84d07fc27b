// Stand-in for mobile-ffmpeg: one progress report of the running command, read from the
// `-progress` output of Debian's ffmpeg.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    /** Output time reached so far, in milliseconds. */
    public int getTime() {
        return time;
    }
}
