/*
 * Click listener that does nothing. The activity passed to the constructor is ignored and not
 * stored.
 */
package photo.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;

public class EditNoopClick implements View.OnClickListener {

    public EditNoopClick(PhotoPickerEditActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
