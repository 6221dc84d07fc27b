/*
 * Click handler that pauses any separate audio and then opens MusicTabActivity for a result with
 * request code 101, through ReverseVideo's activity.
 */
package app.video.edit2;

import android.content.Intent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MusicTabActivity;

public class MusicPickerClickListener implements View.OnClickListener {
    public final ReverseVideo viewPager;

    public MusicPickerClickListener(ReverseVideo video) {
        this.viewPager = video;
    }

    @Override
    public void onClick(View v) {
        // audioPlayer can be null, for example after ChangeAudioTask fails to load a file, so the
        // pause is guarded.
        if (this.viewPager.audioPlayer != null) {
            this.viewPager.audioPlayer.pause();
        }
        // The pick comes back to that activity's onActivityResult under request code 101.
        this.viewPager.activity.startActivityForResult(new Intent(this.viewPager.activity, MusicTabActivity.class), 101);
    }
}
