/*
 * Statistics callback that ignores every update. FfmpegTrimTask installs it so that a trim reports
 * no progress.
 */
package app.video.edit2;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class NoOpStatisticsListener implements StatisticsCallback {
    @Override
    public void apply(Statistics statistics) {
    }

    public NoOpStatisticsListener(FfmpegTrimTask trimTask) {

    }
}
