/*
 * Keeps the activity's view pager in step with its tab bar: selecting a tab shows the page at that
 * tab's position, while reselecting or leaving a tab does nothing.
 */
package app.audio.picker;

import com.google.android.material.tabs.TabLayout;
import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final CreationActivity activity;

    public TabSelectListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
