/*
 * A single shared progress listener. It forwards each progress fraction to the activity's static
 * onLoadProgress and returns true every time.
 */
package app.slideshow.listeners;

import app.slideshow.sound.SoundFile;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

public final class AudioCutterSeekListener implements SoundFile.ProgressListener {

        public static final AudioCutterSeekListener instance = new AudioCutterSeekListener();

        private AudioCutterSeekListener() {
        }

        @Override
        public final boolean onProgress(double fractionComplete) {
            AudioCutterActivity.onLoadProgress(fractionComplete);
            return true;
        }

    }
