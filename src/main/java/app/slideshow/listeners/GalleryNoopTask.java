/*
 * A runnable that does nothing when run. The gallery activity passed to the constructor is not
 * kept.
 */
package app.slideshow.listeners;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.GalleryActivity;

 public class GalleryNoopTask implements Runnable {
        public GalleryNoopTask(GalleryActivity galleryActivity) {
        }

        @Override
        public void run() {
        }
    }
