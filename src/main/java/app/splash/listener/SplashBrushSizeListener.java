/*
 * Seek-bar handler that resizes the splash view's brush live while the user drags, and commits the
 * size once the drag ends.
 */
package app.splash.listener;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;

public class SplashBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final SplashDialog splashDialog;

    public SplashBrushSizeListener(SplashDialog splashDialog) {
        this.splashDialog = splashDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset of 25 sets the smallest brush: progress 0 gives size 25, and progress 75
        // gives 100.
        splashDialog.splashView.setBrushBitmapSize(progress + 25);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs once at the end of each drag, after the live updates, to commit the final size.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        splashDialog.splashView.commitBrushSize();
    }
}
