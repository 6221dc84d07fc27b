/*
 * Click listener on the edit screen that starts GalleryActivity. Nothing is put in the intent, and
 * the edit activity is not finished, so it stays on the back stack.
 */
package app.video.edit;

import android.content.Intent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.EditVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.GalleryActivity;

public class GalleryOpenClickListener implements View.OnClickListener
{
    public final EditVideoActivity editActivity;

    public GalleryOpenClickListener(EditVideoActivity editVideoActivity)
    {
        this.editActivity=editVideoActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.editActivity.startActivity(new Intent(editActivity, GalleryActivity.class));
    }
}
