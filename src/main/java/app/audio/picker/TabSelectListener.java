package app.audio.picker;

import com.google.android.material.tabs.TabLayout;
import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class TabSelectListener implements TabLayout.c_2 {

    public final CreationActivity activity;

    public TabSelectListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    /**
     * Moves the pager to tab.d. The other two callbacks do nothing.
     */
    @Override
    public void b(TabLayout.f_2 tab) {
        activity.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
