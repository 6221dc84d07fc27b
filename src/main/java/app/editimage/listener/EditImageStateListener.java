package app.editimage.listener;

import android.content.Context;

import com.hold1.keyboardheightprovider.KeyboardHeightProvider;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class EditImageStateListener implements KeyboardHeightProvider.KeyboardListener {
    public final EditImageActivity activity;

    public EditImageStateListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    /**
     * A shown keyboard's height is kept in the editor's preferences; the text editor sizes its
     * panels by it.
     */
    @Override
    public final void onHeightChanged(int i) {
        if (i > 0) {
            activity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE)
                    .edit().putInt("height_of_keyboard", i).apply();
        }
    }
}
