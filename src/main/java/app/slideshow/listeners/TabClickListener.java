/*
 * Click handler shared by three tabs. Every click is forwarded to the music activity's
 * selectOnlineTab, along with the clicked view and the three tab layouts and labels captured at
 * construction.
 */
package app.slideshow.listeners;

import android.view.View;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MusicTabActivity;

public final class TabClickListener implements View.OnClickListener {
    private final MusicTabActivity activity;
    private final View firstTabLayout;
    private final View secondTabLayout;
    private final View thirdTabLayout;

    private final TextView firstTabLabel;
    private final TextView secondTabLabel;
    private final TextView thirdTabLabel;

    /**
     * Keep the order: firstTab/firstLabel is the first tab, secondTab/secondLabel the second, thirdTab/thirdLabel the third.
     */
    public TabClickListener(MusicTabActivity activity,View firstTab,View secondTab,View thirdTab,TextView firstLabel,TextView secondLabel,TextView thirdLabel)
    {
        this.activity=activity;
        this.firstTabLayout=firstTab;
        this.secondTabLayout=secondTab;
        this.thirdTabLayout= thirdTab;

        this.firstTabLabel=firstLabel;
        this.secondTabLabel= secondLabel;
        this.thirdTabLabel=thirdLabel;

    }
    /**
     * The six stored views always go in first, second, third order, with layouts before labels,
     * and the clicked view is passed last.
     */
    public final void onClick(View view) {
        activity.selectOnlineTab(firstTabLayout, secondTabLayout, thirdTabLayout, firstTabLabel, secondTabLabel, thirdTabLabel, view);
    }
}
