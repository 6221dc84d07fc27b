/*
 * Click listener that forwards to ShowSelectedVideoActivity.onBackPressed, so its on-screen back
 * control acts like the system back button.
 */
package app.gallery.handlers;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;

public class ShowSelectedBackClickListener implements View.OnClickListener
{

    public final ShowSelectedVideoActivity activity;

    public ShowSelectedBackClickListener(ShowSelectedVideoActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onBackPressed();
    }
}
