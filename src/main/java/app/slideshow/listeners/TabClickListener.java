package app.slideshow.listeners;

import android.view.View;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MusicTabActivity;

/**
 * Sends every tab click to the activity with all three tab layouts and labels, so the activity can
 * select one and deselect the others.
 */
public final class TabClickListener implements View.OnClickListener {
    private final MusicTabActivity activity;
    private final View firstTabLayout;
    private final View secondTabLayout;
    private final View thirdTabLayout;

    private final TextView firstTabLabel;
    private final TextView secondTabLabel;
    private final TextView thirdTabLabel;

    /**
     * Keep the order: ot/ol is the first tab, et/el the second, mt/ml the third.
     */
    public TabClickListener(MusicTabActivity activity,View ot,View et,View mt,TextView ol,TextView el,TextView ml)
    {
        this.activity=activity;
        this.firstTabLayout=ot;
        this.secondTabLayout=et;
        this.thirdTabLayout= mt;

        this.firstTabLabel=ol;
        this.secondTabLabel= el;
        this.thirdTabLabel=ml;

    }
    public final void onClick(View view) {
        activity.selectOnlineTab(firstTabLayout, secondTabLayout, thirdTabLayout, firstTabLabel, secondTabLabel, thirdTabLabel, view);
    }
}
