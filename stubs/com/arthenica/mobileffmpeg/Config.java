// Stand-in for mobile-ffmpeg (native, not served): the global settings and results of the
// ffmpeg runs made through FFmpeg. One command runs at a time.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_CANCEL = 255;

    private static StatisticsCallback statisticsCallback;
    private static int lastReturnCode;
    private static String lastCommandOutput = "";

    /** The callback stays set for the following runs until it is replaced. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** No statistics are kept between runs, so there is nothing to clear; the callback stays. */
    public static void resetStatistics() {
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /** Logs the output of the last command at the given priority (android.util.Log.INFO...). */
    public static void printLastCommandOutput(int logPriority) {
        for (String line : lastCommandOutput.split("\n")) {
            Log.println(logPriority, TAG, line);
        }
    }

    static void statistics(Statistics statistics) {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            try {
                callback.apply(statistics);
            } catch (Exception e) {
                Log.e(TAG, "Exception thrown inside StatisticsCallback block", e);
            }
        }
    }

    static void finished(int returnCode, String output) {
        lastReturnCode = returnCode;
        lastCommandOutput = output;
    }
}
