package editor.callback;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.OnSaveBitmap;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.PhotoEditorView;

import lib.editor.callbacks.ActionCallbacks;

/**
 * Keeps the OnSaveBitmap callback given at construction for a save action.
 */
public class BitmapSaver implements ActionCallbacks.SaveCallback {

    public final OnSaveBitmap saveCallback;

    public BitmapSaver(PhotoEditorView view, OnSaveBitmap saveCallback) {
        this.saveCallback = saveCallback;
    }
}
