// Stand-in for mobile-ffmpeg (native, not served): receives the statistics of the running command.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics newStatistics);
}
