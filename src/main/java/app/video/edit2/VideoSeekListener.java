/*
 * Connects a SeekBar to ReverseVideo playback. Each progress change goes to checkHandleBounds,
 * touching the bar pauses playback, and releasing it hands the bar to seekToProgress.
 */
package app.video.edit2;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ReverseVideo viewPager;

    public VideoSeekListener(ReverseVideo video) {
        this.viewPager = video;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The boolean is true only for changes the user makes. Changes made in code also reach
        // checkHandleBounds, marked false.
        this.viewPager.checkHandleBounds(i, z);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.viewPager.pausePlayback();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.viewPager.seekToProgress(seekBar);
    }
}
