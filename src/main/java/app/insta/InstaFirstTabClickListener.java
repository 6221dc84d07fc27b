/*
 * Click listener for the tab that owns ratioList. It shows that list and hides the background list
 * and padding controls, then styles the ratio button as the chosen tab and resets the other two
 * buttons.
 */
package app.insta;

import android.view.View;

import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta.InstaDialog;
import com.renvifen.videoeditor.photovideomaker.R;

public class InstaFirstTabClickListener implements View.OnClickListener {

    public final InstaDialog dialog;

    public InstaFirstTabClickListener(InstaDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.ratioList.setVisibility(View.VISIBLE);
        dialog.backgroundList.setVisibility(View.GONE);
        dialog.paddingLayout.setVisibility(View.GONE);
        // The chosen tab gets the selected text color and the blacklibe background, while the
        // other two get black text.
        ViewUtils.setTextColor(dialog, R.color.selected, dialog.ratioButton);
        dialog.ratioButton.setBackground(dialog.getResources().getDrawable(R.drawable.blacklibe));
        ViewUtils.setTextColor(dialog,R.color.black,dialog.backgroundButton);
        ViewUtils.setTextColor(dialog,R.color.black,dialog.borderButton);
        // Resource id 0 clears the background, removing the highlight left by whichever tab was
        // chosen before.
        dialog.backgroundButton.setBackgroundResource(0);
        dialog.borderButton.setBackgroundResource(0);
    }
}
