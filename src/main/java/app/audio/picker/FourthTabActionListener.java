/*
 * Routes the selection bar's share action to the fragment whose tab is showing in the activity's
 * pager.
 */
package app.audio.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class FourthTabActionListener implements View.OnClickListener {
    public final CreationActivity activity;

    public FourthTabActionListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentTab = this.activity.viewPager.getCurrentItem();
        // Tab 0 goes to video and tab 1 to audio, whose method is shareSelectedFiles; every other
        // index goes to photo.
        if (currentTab == 0) {
            this.activity.videoFragment.shareSelected();
        } else if (currentTab == 1) {
            this.activity.audioFragment.shareSelectedFiles();
        } else {
            this.activity.photoFragment.shareSelected();
        }
    }
}
