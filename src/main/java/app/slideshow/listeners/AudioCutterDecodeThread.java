/*
 * Decodes the activity's audio file on a background thread and reports the outcome through the
 * activity's handler. The result of SoundFile.create is stored in the activity first. A null
 * result counts as an unsupported format, and the error message is built from the file extension.
 * On success the progress dialog is dismissed, and the loaded-sound step is posted only if the
 * activity still reports that loading should continue; otherwise the activity is finished. Any
 * exception dismisses the dialog, prints the stack trace and posts a read error.
 */
package app.slideshow.listeners;

import app.slideshow.sound.SoundFile;

import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

import java.util.Locale;

public class AudioCutterDecodeThread extends Thread {
    public final SoundFile.ProgressListener callback;
    public final AudioCutterActivity activity;

    public AudioCutterDecodeThread(AudioCutterActivity audioCutterActivity, final SoundFile.ProgressListener callback) {
        this.activity = audioCutterActivity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AudioCutterActivity.setSoundFile(this.activity, SoundFile.create(AudioCutterActivity.getFile(this.activity).getAbsolutePath(), this.callback));
            if (AudioCutterActivity.getSoundFile(this.activity) == null) {
                AudioCutterActivity.getProgressDialog(this.activity).dismiss();
                String name = AudioCutterActivity.getFile(this.activity).getName();
                // The name is lowercased and split on every dot. For example, "Song.MP3" gives
                // ["song", "mp3"], so the message ends with "mp3". A name with no dot gives one
                // component, which selects the no-extension message instead.
                String[] components = name.toLowerCase(Locale.ENGLISH).split("\\.");
                final String err;
                if (components.length < 2) {
                    err = this.activity.getResources().getString(R.string.no_extension_error);
                } else {
                    StringBuilder append = new StringBuilder().append(this.activity.getResources().getString(R.string.bad_extension_error)).append(" ");
                    err = append.append(components[components.length - 1]).toString();
                }
                // The error dialog is posted to the activity's handler rather than shown from this
                // thread. The message is captured as a final local so the Runnable can use it.
                AudioCutterActivity.getHandler(this.activity).post(new Runnable() {
                    @Override
                    public void run() {
                        AudioCutterActivity.showError(AudioCutterDecodeThread.this.activity, "UnsupportedExtension", err, new Exception());
                    }
                });
                return;
            }
            AudioCutterActivity.getProgressDialog(this.activity).dismiss();
            if (AudioCutterActivity.isLoadingKeepGoing(this.activity)) {
                AudioCutterActivity.getHandler(this.activity).post(new DismissFinishTask());
            } else {
                this.activity.finish();
            }
        } catch (final Exception e) {
            AudioCutterActivity.getProgressDialog(this.activity).dismiss();
            e.printStackTrace();
            AudioCutterActivity.getHandler(this.activity).post(new Runnable() {
                @Override
                public void run() {
                    AudioCutterActivity.showError(AudioCutterDecodeThread.this.activity, "ReadError", AudioCutterDecodeThread.this.activity.getResources().getText(R.string.read_error), e);
                }
            });
        }
    }

    class DismissFinishTask implements Runnable {
        public DismissFinishTask() {
        }

        @Override
        public void run() {
            AudioCutterActivity.onSoundFileLoaded(AudioCutterDecodeThread.this.activity);
        }
    }
}
