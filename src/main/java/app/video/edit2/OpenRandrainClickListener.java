/*
 * Handles the next button on TrimVideoActivity. It pulses the button, then starts
 * VideoRandrainActivity in Reverse_Video mode with the video path and the trimmer's start and end
 * positions. It then closes the trim screen and releases the trimmer.
 */
package app.video.edit2;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.TrimVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.VideoRandrainActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.new_trimmer.K4LVideoTrimmer;

public class OpenRandrainClickListener implements View.OnClickListener {
    public final TrimVideoActivity activity;

    public OpenRandrainClickListener(TrimVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.pulseView(this.activity.nextButton);
        Intent intent = new Intent(TrimVideoActivity.context, VideoRandrainActivity.class);
        intent.putExtra("Video_Type", "Reverse_Video");
        intent.putExtra("Video_Path", this.activity.videoPath);
        // startPosition and endPosition are static on K4LVideoTrimmer. The extras therefore read
        // class-wide values, not a field of the trimmer returned here.
        TrimVideoActivity.getTrimmer(this.activity);
        // Concatenating with an empty string sends the position as a String extra, so the receiver
        // must read it with getStringExtra.
        intent.putExtra("Video_start", "" + K4LVideoTrimmer.startPosition);
        TrimVideoActivity.getTrimmer(this.activity);
        intent.putExtra("Video_end", "" + K4LVideoTrimmer.endPosition);
        this.activity.startActivity(intent);
        this.activity.finish();
        // finish does not end onClick, so release still runs, on a trimmer fetched again after the
        // activity has been told to finish.
        TrimVideoActivity.getTrimmer(this.activity).release();
    }
}
