package app.audio.editor.listeners;

import app.ffmpeg.FFmpegStatistics;
import app.ffmpeg.FFmpegStatisticsListener;

/**
 * Statistics listener that ignores every progress update from FFmpeg.
 */
public class NoopStatisticsListener implements FFmpegStatisticsListener {

    public NoopStatisticsListener(VideoTrimTask audio) {

    }

    @Override
    public void onStatistics(FFmpegStatistics statistics) {

    }
}
