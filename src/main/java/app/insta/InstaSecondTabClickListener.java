/*
 * Click listener for the tab that owns backgroundList. It shows that list and hides the ratio list
 * and padding controls, then styles the background button as the chosen tab and resets the other
 * two buttons.
 */
package app.insta;

import android.view.View;

import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta.InstaDialog;
import com.renvifen.videoeditor.photovideomaker.R;

public class InstaSecondTabClickListener implements View.OnClickListener {

    public final InstaDialog dialog;

    public InstaSecondTabClickListener(InstaDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.ratioList.setVisibility(View.GONE);
        dialog.backgroundList.setVisibility(View.VISIBLE);
        dialog.paddingLayout.setVisibility(View.GONE);
        // The chosen tab gets the selected text color and the blacklibe background, while the
        // ratio and border buttons get black text.
        ViewUtils.setTextColor(dialog, R.color.selected, dialog.backgroundButton);
        dialog.backgroundButton.setBackground(dialog.getResources().getDrawable(R.drawable.blacklibe));
        ViewUtils.setTextColor(dialog,R.color.black,dialog.ratioButton);
        ViewUtils.setTextColor(dialog,R.color.black,dialog.borderButton);
        // Resource id 0 clears the background, removing the highlight left by whichever tab was
        // chosen before.
        dialog.ratioButton.setBackgroundResource(0);
        dialog.borderButton.setBackgroundResource(0);
    }
}
