/*
 * Writes the selected slice of the loaded sound to the given path on a background thread. The
 * written file is then opened again through SoundFile.create, with a progress callback that always
 * returns true. On success, the activity's onSaved step is posted with the file name, path, file
 * and mode. Any exception is posted as a write error, or as a no-space error when the exception
 * message matches the full-device text.
 */
package app.slideshow.listeners;

import app.slideshow.sound.SoundFile;

import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

import java.io.File;

public class AudioCutterSaveThread extends Thread {
    public final String path;
    public final int mode;
    public final int endMs;
    public final AudioCutterActivity activity;
    public final int startMs;

    public AudioCutterSaveThread(AudioCutterActivity activity, String path, int startMs, int endMs, int mode) {
        this.activity = activity;
        this.path = path;
        this.startMs = startMs;
        this.endMs = endMs;
        this.mode = mode;
    }

    @Override
    public void run() {
        final CharSequence err;
        final Exception ex;
        final File outFile = new File(this.path);
        try {
            // The third argument is endMs minus startMs, not the end itself. For example, startMs
            // 2000 and endMs 7000 pass 5000.
            AudioCutterActivity.getSoundFile(this.activity).writeFile(outFile, this.startMs, this.endMs - this.startMs);
            SoundFile.create(this.path, new SaveProgressCallback());
            final String str = this.path;
            final int i = this.mode;
            AudioCutterActivity.getHandler(this.activity).post(new Runnable() {
                @Override
                public void run() {
                    AudioCutterActivity.onSaved(AudioCutterSaveThread.this.activity, outFile.getName(), str, outFile, i);
                }
            });
        } catch (Exception e) {
            // This compares the exact message text. In the no-space case a null exception is
            // posted, so the error is shown without one.
            if ("No space left on device".equals(e.getMessage())) {
                err = this.activity.getResources().getText(R.string.no_space_error);
                ex = null;
            } else {
                err = this.activity.getResources().getText(R.string.write_error);
                ex = e;
            }
            AudioCutterActivity.getHandler(this.activity).post(new Runnable() {
                @Override
                public void run() {
                    AudioCutterActivity.showError(AudioCutterSaveThread.this.activity, "WriteError", err, ex);
                }
            });
        }
    }

    class SaveProgressCallback implements SoundFile.ProgressListener {
        public SaveProgressCallback() {
        }

        @Override
        public boolean onProgress(double fractionComplete) {
            return true;
        }
    }


}
