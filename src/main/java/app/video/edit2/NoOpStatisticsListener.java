package app.video.edit2;

import ffmpeg.core.FFmpegStatistics;
import ffmpeg.core.StatisticsCallback;

/**
 * Discards every statistics update. FfmpegTrimTask installs it before running the trim.
 */
public class NoOpStatisticsListener implements StatisticsCallback {
    @Override
    public void onStatistics(FFmpegStatistics statistics) {
    }

    public NoOpStatisticsListener(FfmpegTrimTask trimTask) {

    }
}
