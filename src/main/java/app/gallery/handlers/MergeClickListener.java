/*
 * Handles the merge button. It first runs AdManager.pulseView on the status text. With two or more
 * videos in MyApplication.selectedVideos it then opens the title dialog through
 * ShowSelectedVideoActivity.showTitleDialog; with fewer it shows a toast asking for at least two.
 */
package app.gallery.handlers;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

public class MergeClickListener implements View.OnClickListener
{

    public final ShowSelectedVideoActivity activity;
    public final TextView statusText;

    public MergeClickListener(ShowSelectedVideoActivity activity,TextView statusText)
    {
        this.activity=activity;
        this.statusText=statusText;
    }
    @Override
    public void onClick(View view)
    {
        // The pulse runs on every click, before the count check.
        AdManager.pulseView(this.statusText);
        // The title dialog opens only when selectedVideos holds two or more; otherwise a short toast is
        // shown.
        if (MyApplication.selectedVideos.size() > 1) {
            ShowSelectedVideoActivity.showTitleDialog(this.activity);
            return;
        }
        Toast.makeText(this.activity, "Please select minimum 2 videos to merge video", Toast.LENGTH_SHORT).show();
    }
}
