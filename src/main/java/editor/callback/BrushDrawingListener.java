package editor.callback;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.BrushDrawingView;

/**
 * Each drawing callback has two forms, one that takes the drawing view and one with no arguments.
 */
public interface BrushDrawingListener {

  void startDrawing(BrushDrawingView brushDrawingView);

  void stopDrawing(BrushDrawingView brushDrawingView);

    void startDrawing();

    void stopDrawing();
}
