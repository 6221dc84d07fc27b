/*
 * Click listener that calls ShowSelectedVideoActivity.onBackPressed, behaving the same as
 * ShowSelectedBackClickListener for the activity it holds.
 */
package app.gallery.handlers;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;

public class ShowSelectedBackPressListener  implements View.OnClickListener
{
    public final ShowSelectedVideoActivity activity;

    public ShowSelectedBackPressListener(ShowSelectedVideoActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onBackPressed();
    }
}
