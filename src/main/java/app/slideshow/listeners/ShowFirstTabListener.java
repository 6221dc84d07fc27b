/*
 * Click handler for the first style tab. It resets the activity's tab styling, then colors the
 * filter tab's label, underline view and icon with the selected color and makes the filter layout
 * visible.
 */
package app.slideshow.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

public class ShowFirstTabListener implements View.OnClickListener {
    public final MultipleActivity activity;

    public ShowFirstTabListener(MultipleActivity activity)
    {
        this.activity=activity;
    }
    public void onClick(View v) {
        // Must run first, so that the highlight applied below is not undone by the reset.
        MultipleActivity.resetStyleTabsOf(activity);
        TextView animation_tab=MultipleActivity.getFilterLabel(activity);
        ViewUtils.setTextColor(activity,R.color.selected,animation_tab);
        View animation_tab_line =MultipleActivity.getFilterTabView(activity);

         ViewUtils.tintBackground(activity,R.color.selected,animation_tab_line);

        ImageView animation_tab_icon =MultipleActivity.getFilterIcon(activity);

        ViewUtils.tintImage(activity,R.color.selected,animation_tab_icon);

        // This handler hides no other layout itself; it only shows this one.
        MultipleActivity.getFilterLayout(activity).setVisibility(View.VISIBLE);

    }
}
