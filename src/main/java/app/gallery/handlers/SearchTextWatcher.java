/*
 * Filters the merge gallery's all-videos list as the search text changes. Non-empty text becomes a
 * title LIKE pattern, joined by AND to the activity's current selection. Empty text falls back to
 * the selection alone. Either way the result replaces the activity's videos and is pushed into the
 * all-videos adapter.
 */
package app.gallery.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.MergeVideoGalleryActivity;

public class SearchTextWatcher implements TextWatcher {
    public final MergeVideoGalleryActivity activity;

    public SearchTextWatcher(MergeVideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            String str;
            // Quotes are doubled so the search text stays inside the SQL literal
            String text = s.toString().replace("'", "''");
            // For example, typing ab with selection _id != 7 gives title like '%ab%' AND _id != 7,
            // while an empty selection leaves only the LIKE clause.
            if (MergeVideoGalleryActivity.getSelection(activity).equals("")) {
                str = "title like '%" + text + "%' ";
            } else {
                str = "title like '%" + text + "%' AND " + MergeVideoGalleryActivity.getSelection(activity);
            }
            MergeVideoGalleryActivity.setVideos(activity, VideoFileUtils.queryVideosInActivity(activity, str));
        } else {
            MergeVideoGalleryActivity.setVideos(activity, VideoFileUtils.queryVideosInActivity(activity, MergeVideoGalleryActivity.getSelection(activity)));
        }
        MergeVideoGalleryActivity.getAllVideosAdapter(activity).setData(MergeVideoGalleryActivity.getVideos(activity));
        MergeVideoGalleryActivity.getAllVideosAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
