/*
 * Click listener for the tab that owns paddingLayout. It shows the padding controls and hides both
 * lists, then styles the border button as the chosen tab and resets the ratio and background
 * buttons.
 */
package app.insta;

import android.view.View;

import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta.InstaDialog;
import com.renvifen.videoeditor.photovideomaker.R;

public class InstaThirdTabClickListener implements View.OnClickListener {

    public final InstaDialog dialog;

    public InstaThirdTabClickListener(InstaDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.paddingLayout.setVisibility(View.VISIBLE);
        dialog.ratioList.setVisibility(View.GONE);
        dialog.backgroundList.setVisibility(View.GONE);
        // The chosen tab gets the selected text color and the blacklibe background, while the
        // other two get black text.
        ViewUtils.setTextColor(dialog, R.color.selected, dialog.borderButton);
        dialog.borderButton.setBackground(dialog.getResources().getDrawable(R.drawable.blacklibe));
        ViewUtils.setTextColor(dialog,R.color.black,dialog.backgroundButton);
        ViewUtils.setTextColor(dialog,R.color.black,dialog.ratioButton);
        // Resource id 0 clears the background, removing the highlight left by whichever tab was
        // chosen before.
        dialog.backgroundButton.setBackgroundResource(0);
        dialog.ratioButton.setBackgroundResource(0);
    }
}
