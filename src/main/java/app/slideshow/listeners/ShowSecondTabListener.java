/*
 * Click handler for the second style tab. It resets all tab styling, then paints the effect tab's
 * label, underline and icon in the selected color and shows the effect layout.
 */
package app.slideshow.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

  public class ShowSecondTabListener implements View.OnClickListener {
    public final MultipleActivity activity;

    public ShowSecondTabListener(MultipleActivity act)
    {
        this.activity=act;
    }
    public void onClick(View view) {
        // Reset comes before the highlight so only this tab stays colored afterwards.
        MultipleActivity.resetStyleTabsOf(activity);
        TextView animation_tab=MultipleActivity.getEffectLabel(activity);
        ViewUtils.setTextColor(activity,R.color.selected,animation_tab);
        View animation_tab_line =MultipleActivity.getEffectTabView(activity);
        ViewUtils.tintBackground(activity,R.color.selected,animation_tab_line);
        ImageView animation_tab_icon=MultipleActivity.getEffectIcon(activity);
        ViewUtils.tintImage(activity,R.color.selected,animation_tab_icon);
        // Nothing here hides the filter layout; only the effect layout is changed directly.
        MultipleActivity.getEffectLayout(activity).setVisibility(View.VISIBLE);

    }
}
