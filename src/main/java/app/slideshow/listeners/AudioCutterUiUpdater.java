/*
 * Runs as a repeating UI tick. A time field is rewritten only when its position has changed since
 * it was last shown and the user is not editing that field. The shown value is then recorded, so
 * an unchanged position causes no further setText calls.
 */
package app.slideshow.listeners;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

// Refreshes the start and end time fields, then schedules itself again.
public class AudioCutterUiUpdater implements Runnable {
    public final AudioCutterActivity activity;

    public AudioCutterUiUpdater(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {


        // The focused field is skipped so the refresh does not overwrite text being typed. The
        // text watcher is what parses that text.
        if (AudioCutterActivity.getStartPos(this.activity) != AudioCutterActivity.getLastDisplayedStartPos(this.activity) && !AudioCutterActivity.getStartText(this.activity).hasFocus()) {
            AudioCutterActivity.getStartText(this.activity).setText(AudioCutterActivity.formatTime(this.activity, AudioCutterActivity.getStartPos(this.activity)));
            AudioCutterActivity.setLastDisplayedStartPos(this.activity, AudioCutterActivity.getStartPos(this.activity));
        }


        if (!(AudioCutterActivity.getEndPos(this.activity) == AudioCutterActivity.getLastDisplayedEndPos(this.activity) || AudioCutterActivity.getEndText(this.activity).hasFocus())) {
            AudioCutterActivity.getEndPos(this.activity);
            AudioCutterActivity.getStartPos(this.activity);
            AudioCutterActivity.getEndText(this.activity).setText(AudioCutterActivity.formatTime(this.activity, AudioCutterActivity.getEndPos(this.activity)));
            AudioCutterActivity.setLastDisplayedEndPos(this.activity, AudioCutterActivity.getEndPos(this.activity));
        }
        // Posts the activity's timer task 100 ms later, which gives about ten refreshes per
        // second.
        AudioCutterActivity.getHandler(this.activity).postDelayed(AudioCutterActivity.getTimerTask(this.activity), 100);
    }
}
