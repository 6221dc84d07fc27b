/*
 * Routes the selection bar's delete action to the fragment whose tab is showing in the activity's
 * pager.
 */
package app.audio.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class ThirdTabActionListener implements View.OnClickListener {
    public final CreationActivity activity;

    public ThirdTabActionListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentTab = this.activity.viewPager.getCurrentItem();
        // Tab 0 calls the video fragment's onDeleteClicked, tab 1 the audio fragment's
        // deleteSelected, and any other index the photo fragment's.
        if (currentTab == 0) {
            this.activity.videoFragment.onDeleteClicked();
        } else if (currentTab == 1) {
            this.activity.audioFragment.deleteSelected();
        } else {
            this.activity.photoFragment.deleteSelected();
        }
    }
}
