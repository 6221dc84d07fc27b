package app.editimage.listener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class EditImageStateListener implements c.l.a.a_2.a_3 {

    public EditImageStateListener(EditImageActivity activity)
    {

    }

    /**
     * The callback ignores its argument, and the constructor keeps no activity reference.
     */
    @Override
    public final void a(int i) {
    }
}
