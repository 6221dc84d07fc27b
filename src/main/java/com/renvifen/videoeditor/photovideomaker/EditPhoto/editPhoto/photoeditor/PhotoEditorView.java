package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.BeautySticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.StickerView;

import org.wysaid.texUtils.TextureRenderer;
import org.wysaid.view.ImageGLSurfaceView;

import editor.callback.BitmapApplier;
import editor.callback.BitmapSaver;

/**
 * The editor's picture: the plain picture (seen while comparing), the renderer's view showing it
 * with the live filter on top, the brush layer over both, and the stickers drawn over everything.
 */
public class PhotoEditorView extends StickerView {
    public ImageView imageSource;
    public ImageGLSurfaceView glSurfaceView;
    public BrushDrawingView brushDrawingView;
    public Bitmap currentBitmap;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageSource = new ImageView(context);
        imageSource.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageSource.setAdjustViewBounds(true);
        addView(imageSource, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        glSurfaceView = new ImageGLSurfaceView(context, null);
        glSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        glSurfaceView.setAdjustViewBounds(true);
        addView(glSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        addView(brushDrawingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The view takes the size the renderer's view needs to show the picture at its own aspect; the
     * layers over it (brush, stickers) get exactly that size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        glSurfaceView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(glSurfaceView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(glSurfaceView.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /** Makes the bitmap the picture being edited, in the renderer and in the compare view. */
    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        glSurfaceView.setImageBitmap(bitmap);
        post(new BitmapApplier(this, bitmap));
    }

    /** Shows the bitmap and runs the callback once the renderer is ready for it. */
    public void loadImage(Bitmap bitmap, ImageGLSurfaceView.OnSurfaceCreatedCallback callback) {
        setImageSource(bitmap);
        glSurfaceView.setSurfaceCreatedCallback(callback);
    }

    /** Renderer filter configuration; "" removes the live filter. */
    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    /** The renderer's result (picture with the live filter) at the picture's size. */
    public void saveGLSurfaceViewAsBitmap(OnSaveBitmap onSaveBitmap) {
        glSurfaceView.getResultBitmap(new BitmapSaver(this, onSaveBitmap));
    }

    /** The renderer's result with the visible stickers drawn on it, at the picture's size. */
    public void captureBitmap(OnSaveBitmap onSaveBitmap) {
        saveGLSurfaceViewAsBitmap(bitmap -> onSaveBitmap.onBitmapReady(drawStickers(bitmap)));
    }

    /**
     * A copy of the bitmap with the visible stickers drawn on it (not the beauty tool's markers, which
     * are handles over the picture). Stickers sit in view
     * coordinates over the rendered picture, so they are mapped from the render viewport onto the
     * bitmap.
     */
    public Bitmap drawStickers(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        TextureRenderer.Viewport viewport = glSurfaceView.getRenderViewport();
        if (viewport.width == 0 || viewport.height == 0) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        canvas.scale(result.getWidth() / (float) viewport.width, result.getHeight() / (float) viewport.height);
        canvas.translate(-viewport.x, -viewport.y);
        for (Sticker sticker : getStickers()) {
            if (sticker.isVisible() && !(sticker instanceof BeautySticker)) {
                sticker.draw(canvas);
            }
        }
        return result;
    }
}
