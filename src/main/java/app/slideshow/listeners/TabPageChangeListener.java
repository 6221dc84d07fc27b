/*
 * Keeps three page views and their labels in step with a ViewPager. Every selection hides the
 * activity's bottom bar and calls cancel and then clear on the TaskManager singleton. Only the
 * matching page is then shown, its label is colored selected and the other two labels are set to
 * black. Index 0 and 1 map to the first and second page; any other index falls through to the
 * third.
 */
package app.slideshow.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.utils.ViewUtils;
import app.tasks.TaskManager;

import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MusicTabActivity;

/**
 * onPageSelected shows the page for index i and highlights its label; the other two do nothing.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MusicTabActivity activity;

    public final View firstPage;
    public final View secondPage;
    public final View thirdPage;

    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public TabPageChangeListener(MusicTabActivity activity,View firstPage,View secondPage,View thirdPage,TextView firstLabel,TextView secondLabel,TextView thirdLabel)
    {
        this.activity=activity;
        this.firstPage=firstPage;
        this.secondPage=secondPage;
        this.thirdPage=thirdPage;

        this.firstLabel=firstLabel;
        this.secondLabel=secondLabel;
        this.thirdLabel=thirdLabel;
    }
    public void onPageSelected(int i) {
        // Hidden on every selection whatever the index, and nothing in this listener shows it
        // again.
        activity.bottomBar.setVisibility(View.GONE);
        if (i == 0) {
            // Each of the three branches starts with this same cancel-then-clear pair, so no task
            // carries over across a page change.
            TaskManager.getInstance().cancel();

            TaskManager.getInstance().clear();
            firstPage.setVisibility(View.VISIBLE);
            secondPage.setVisibility(View.GONE);
            thirdPage.setVisibility(View.GONE);
            // Label colors are set partly through ViewUtils.setTextColor and partly through
            // getResources().getColor; both routes leave one label selected and two black.
            ViewUtils.setTextColor(activity,R.color.selected ,firstLabel);
            secondLabel.setTextColor(activity.getResources().getColor(R.color.black));
            thirdLabel.setTextColor(activity.getResources().getColor(R.color.black));
        }

        else if(i==1)
        {
            TaskManager.getInstance().cancel();

            TaskManager.getInstance().clear();
            firstPage.setVisibility(View.GONE);
            secondPage.setVisibility(View.VISIBLE);
            thirdPage.setVisibility(View.GONE);
            ViewUtils.setTextColor(activity,R.color.black, firstLabel);
            secondLabel.setTextColor(activity.getResources().getColor(R.color.selected));
            thirdLabel.setTextColor(activity.getResources().getColor(R.color.black));

        }
        else
        {
            // Reached for 2 and also for any out-of-range value such as 3 or -1, which all show
            // the third page.
            TaskManager.getInstance().cancel();

            TaskManager.getInstance().clear();
            firstPage.setVisibility(View.GONE);
            secondPage.setVisibility(View.GONE);
            thirdPage.setVisibility(View.VISIBLE);
            ViewUtils.setTextColor(activity,R.color.black, firstLabel);
            ViewUtils.setTextColor(activity,R.color.black, secondLabel);
            thirdLabel.setTextColor(activity.getResources().getColor(R.color.selected));

        }
    }

    /**
     * Scroll offsets and scroll state are ignored; only onPageSelected changes the views.
     */
    public void onPageScrolled(int i, float v, int i1) {
    }

    public void onPageScrollStateChanged(int i) {


    }

}
