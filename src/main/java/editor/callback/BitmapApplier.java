/*
 * Runnable that, when run, puts the given bitmap into the PhotoEditorView's imageSource. Both
 * references are captured at construction, so the bitmap shown is the one passed then.
 */
package editor.callback;

import android.graphics.Bitmap;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.PhotoEditorView;

public class BitmapApplier implements Runnable {

    public final PhotoEditorView view;

    public final Bitmap bitmap;

    public BitmapApplier(PhotoEditorView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.imageSource.setImageBitmap(bitmap);
    }
}
