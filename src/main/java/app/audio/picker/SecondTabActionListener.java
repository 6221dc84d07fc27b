/*
 * Routes the selection bar's clear-selection action to the fragment whose tab is showing in the
 * activity's pager.
 */
package app.audio.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class SecondTabActionListener implements View.OnClickListener {
    public final CreationActivity activity;

    public SecondTabActionListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentTab = this.activity.viewPager.getCurrentItem();
        // Tab 0 goes to video and tab 1 to audio; every other index, including 2, goes to the
        // photo fragment.
        if (currentTab == 0) {
            this.activity.videoFragment.clearSelection();
        } else if (currentTab == 1) {
            this.activity.audioFragment.clearSelection();
        } else {
            this.activity.photoFragment.clearSelection();
        }
    }
}
