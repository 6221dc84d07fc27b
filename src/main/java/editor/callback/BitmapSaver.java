/*
 * Receives the bitmap produced by an ImageGLSurfaceView result query and hands it straight to an
 * OnSaveBitmap callback's onBitmapReady. The PhotoEditorView constructor argument is not kept.
 */
package editor.callback;

import android.graphics.Bitmap;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.OnSaveBitmap;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.PhotoEditorView;

import org.wysaid.view.ImageGLSurfaceView;

public class BitmapSaver implements ImageGLSurfaceView.QueryResultBitmapCallback {

    public final OnSaveBitmap saveCallback;

    public BitmapSaver(PhotoEditorView view, OnSaveBitmap saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void get(Bitmap bitmap) {
        saveCallback.onBitmapReady(bitmap);
    }
}
