/*
 * Statistics callback that does nothing. VideoTrimTask installs it, so video runs report no
 * progress.
 */
package app.audio.editor.listeners;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class NoopStatisticsListener implements StatisticsCallback {

    public NoopStatisticsListener(VideoTrimTask audio) {

    }

    @Override
    public void apply(Statistics statistics) {

    }
}
