/*
 * Click listener whose onClick does nothing; the adapter passed to its constructor is ignored, so
 * attaching it makes clicks have no effect.
 */
package app.gallery.handlers;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;

public class NoOpClickListener  implements View.OnClickListener {
    public NoOpClickListener(ShowSelectedVideoActivity.MergeListAdapter mergeListAdapter)
    {

    }
    @Override
    public void onClick(View view) {
    }
}
