package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor;

import android.content.Context;

import editor.callback.BrushDrawingListener;

/**
 * What the editor screen works on: the brush (drawn by the view's BrushDrawingView), the
 * renderer's filter and adjust settings, and flattening the stickers into the picture.
 */
public class PhotoEditor implements BrushDrawingListener {
    public final Context context;
    public final PhotoEditorView parentView;
    public final BrushDrawingView brushDrawingView;
    public final boolean isTextPinchZoomable;
    public OnPhotoEditorListener onPhotoEditorListener;
    public int brushActions;

    public PhotoEditor(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.isTextPinchZoomable = builder.isTextPinchZoomable;
        this.brushDrawingView = parentView.getBrushDrawingView();
        brushDrawingView.setBrushViewChangeListener(this);
    }

    public static class Builder {
        public final Context context;
        public final PhotoEditorView parentView;
        public boolean isTextPinchZoomable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean textPinchZoomable) {
            this.isTextPinchZoomable = textPinchZoomable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        this.onPhotoEditorListener = onPhotoEditorListener;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brushDrawingView.setBrushDrawingMode(brushDrawingMode);
    }

    /** 1 draws plain strokes, 2 glowing ("neon") strokes. */
    public void setBrushMode(int mode) {
        brushDrawingView.setDrawMode(mode);
    }

    public void setBrushMagic(DrawBitmapModel drawBitmapModel) {
        brushDrawingView.setCurrentMagicBrush(drawBitmapModel);
        brushDrawingView.setDrawMode(3);
    }

    public void brushEraser() {
        brushDrawingView.setEraserMode();
    }

    public void setBrushColor(int color) {
        brushDrawingView.setBrushColor(color);
    }

    public void setSize(float size) {
        brushDrawingView.setBrushSize(size);
    }

    /** The erase-size bar while it moves: the size is kept for the eraser. */
    public void setOpacity(float eraserSize) {
        brushDrawingView.eraserSize = eraserSize;
    }

    /** The erase-size bar released: the eraser draws with the kept size. */
    public void applyOpacity() {
        brushDrawingView.setEraserMode();
    }

    public boolean undo() {
        return brushDrawingView.undo();
    }

    public boolean redo() {
        return brushDrawingView.redo();
    }

    public void clearBrushAllViews() {
        brushDrawingView.clearAll();
    }

    /** Renderer filter configuration; "" removes it. */
    public void setFilterEffect(String config) {
        parentView.setFilterEffect(config);
    }

    /** The adjust chain (brightness, contrast, saturation, sharpen) as one renderer configuration. */
    public void setAdjustFilter(String config) {
        parentView.setFilterEffect(config);
    }

    /** Sets the value of one step of the adjust chain; index counts the steps from 0. */
    public void applyAdjustValue(float value, int index, boolean shouldProcess) {
        parentView.getGLSurfaceView().setFilterIntensityForIndex(value, index, shouldProcess);
    }

    /** The rendered picture with the stickers drawn into it. */
    public void saveStickersAsBitmap(OnSaveBitmap onSaveBitmap) {
        parentView.captureBitmap(onSaveBitmap);
    }

    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        brushActions = brushDrawingView.undoStack.size();
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onViewAdded(ViewType.BRUSH_DRAWING, brushActions);
        }
    }

    @Override
    public void onViewRemoved(BrushDrawingView brushDrawingView) {
        brushActions = brushDrawingView.undoStack.size();
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onViewRemoved(ViewType.BRUSH_DRAWING, brushActions);
        }
    }

    @Override
    public void onStartDrawing() {
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onViewStarted(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onStopDrawing() {
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onViewEnded(ViewType.BRUSH_DRAWING);
        }
    }
}
