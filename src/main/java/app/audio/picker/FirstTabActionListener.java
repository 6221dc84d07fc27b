/*
 * Routes the selection bar's select-all action to the fragment whose tab is showing in the
 * activity's pager.
 */
package app.audio.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class FirstTabActionListener implements View.OnClickListener {
    public final CreationActivity activity;

    public FirstTabActionListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentTab = this.activity.viewPager.getCurrentItem();
        // Tab 0 is video and tab 1 is audio; any other index, including 2, goes to the photo
        // fragment.
        if (currentTab == 0) {
            this.activity.videoFragment.toggleSelectAll();
        } else if (currentTab == 1) {
            this.activity.audioFragment.toggleSelectAll();
        } else {
            this.activity.photoFragment.toggleSelectAll();
        }
    }
}
