/*
 * Removes one video from the merge selection when its delete control is clicked. It reports the
 * item's parentPath to the activity's title callback, drops the entry from both shared selection
 * lists in MyApplication, then redraws the whole merge list.
 */
package app.gallery.handlers;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

public class DeleteVideoClickListener implements View.OnClickListener
{

    public final ShowSelectedVideoActivity.MergeListAdapter.MergeListViewHolder removeListener;
    public final VideoInfo item;
    public final ShowSelectedVideoActivity.MergeListAdapter adapter;


    public DeleteVideoClickListener(ShowSelectedVideoActivity.MergeListAdapter mergeListAdapter, VideoInfo videoInfo, ShowSelectedVideoActivity.MergeListAdapter.MergeListViewHolder mergeViewHolder)
    {

        this.adapter=mergeListAdapter;
        this.item=videoInfo;
        this.removeListener=mergeViewHolder;
    }
    @Override
    public void onClick(View view)
    {

        adapter.activity.titleCallback.onTitleChanged(item.parentPath);
        // selectedVideos is updated using the holder's adapter position, while selectedPaths is updated
        // by parentPath. Both lists must stay in step.
        MyApplication.selectedVideos.remove(removeListener.getAdapterPosition());
        MyApplication.selectedPaths.remove(item.parentPath);
        // A full redraw rebinds every row, so holders pick up their shifted positions after the
        // removal.
        adapter.notifyDataSetChanged();

    }
}
