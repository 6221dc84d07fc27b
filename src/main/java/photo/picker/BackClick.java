/*
 * Click listener that routes a tap to the activity's onBackPressed, so the view behaves like the
 * system back button.
 */
package photo.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;

public class BackClick implements View.OnClickListener {

    public final PhotoPickerEditActivity activity;

    public BackClick(PhotoPickerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
