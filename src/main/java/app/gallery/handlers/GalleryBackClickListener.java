/*
 * Click listener that forwards to the gallery activity's onBackPressed, so the on-screen back
 * control behaves like the system back button.
 */
package app.gallery.handlers;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.GalleryActivity;

public class GalleryBackClickListener implements View.OnClickListener
{
    public final GalleryActivity activity;
    public GalleryBackClickListener(GalleryActivity activity)
    {
        this.activity=activity;

 }
    @Override
    public void onClick(View view)
    {

        this.activity.onBackPressed();

    }
}
