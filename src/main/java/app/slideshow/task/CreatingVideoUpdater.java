/*
 * Posted to the UI thread to show a fixed message that the video is being created.
 */
package app.slideshow.task;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

public class CreatingVideoUpdater implements Runnable {

    public CreatingVideoUpdater(ImageCreatorService imageCreatorService) {
    }

    @Override
    public void run() {
        // Only the text changes here; the progress bar keeps its last value.
        ProgressActivity.processText.setText("Creating your video please wait a moment...");
    }
}
