/*
 * Posted to the UI thread to show image processing progress as a percentage of the service's
 * imageCount.
 */
package app.slideshow.task;

import android.util.Log;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

public class ImageProgressUpdater implements Runnable {
    public final ImageCreatorService service;
    public final int percent;

    public ImageProgressUpdater(ImageCreatorService imageCreatorService, int percent) {
        this.service = imageCreatorService;
        this.percent = percent;
    }

    @Override
    public void run() {
        try {
            // The percent field holds a processed image count; 5 of 20 images gives 500 / 20 = 25,
            // with integer division truncating.
            Log.e("sadsakjdhsadja", " -=--- " + (this.percent * 100) / this.service.imageCount);
            ProgressActivity.processText.setText("Image Processing (" + (this.percent * 100) / this.service.imageCount + "%)...");
            // If imageCount is 0 the division throws, and the catch leaves the text and bar
            // unchanged.
            ProgressActivity.progressBar.setProgress((this.percent * 100) / this.service.imageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
