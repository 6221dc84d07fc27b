package editor.callback;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.BrushDrawingView;

/**
 * Brush layer events: a stroke started or stopped, and strokes added or removed (undo/redo).
 */
public interface BrushDrawingListener {

  void onViewAdd(BrushDrawingView brushDrawingView);

  void onViewRemoved(BrushDrawingView brushDrawingView);

    void onStartDrawing();

    void onStopDrawing();
}
