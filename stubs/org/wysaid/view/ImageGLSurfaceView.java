// Stand-in for android-gpuimage-plus's ImageGLSurfaceView (an OpenGL ES view, cannot run here):
// an ImageView that shows the bitmap it is given; filters leave it unchanged, the result bitmap
// is that bitmap, and queued tasks run on the main looper.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.texUtils.TextureRenderer;

public class ImageGLSurfaceView extends ImageView {
    public enum DisplayMode { DISPLAY_SCALE_TO_FILL, DISPLAY_ASPECT_FILL, DISPLAY_ASPECT_FIT }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CGEImageHandler imageHandler = new CGEImageHandler();
    private Bitmap bitmap;
    private OnSurfaceCreatedCallback surfaceCreatedCallback;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** There is no GL surface: the callback runs as soon as the view is attached. */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
        if (callback != null && isAttachedToWindow()) handler.post(callback::surfaceCreated);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedCallback != null) handler.post(surfaceCreatedCallback::surfaceCreated);
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        bitmap = bmp;
        super.setImageBitmap(bmp);
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    /** The picture fitted into the view (aspect kept, centred); the picture's own size while unlaid. */
    public TextureRenderer.Viewport getRenderViewport() {
        int iw = bitmap == null ? 0 : bitmap.getWidth(), ih = bitmap == null ? 0 : bitmap.getHeight(), vw = getWidth(), vh = getHeight();
        if (iw == 0 || ih == 0) return new TextureRenderer.Viewport(0, 0, vw, vh);
        if (vw == 0 || vh == 0) return new TextureRenderer.Viewport(0, 0, iw, ih);
        float scale = Math.min(vw / (float) iw, vh / (float) ih);
        int w = Math.round(iw * scale), h = Math.round(ih * scale);
        return new TextureRenderer.Viewport((vw - w) / 2, (vh - h) / 2, w, h);
    }

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(mode == DisplayMode.DISPLAY_SCALE_TO_FILL ? ScaleType.FIT_XY
                : mode == DisplayMode.DISPLAY_ASPECT_FILL ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public void setFilterWithConfig(String config) {
    }

    public void setFilterIntensity(float intensity) {
    }

    public void setFilterIntensityForIndex(float intensity, int index, boolean shouldProcess) {
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        handler.post(() -> callback.get(bitmap));
    }

    public void queueEvent(Runnable r) {
        handler.post(r);
    }

    public void flush(boolean applyFilter, Runnable task) {
        if (task != null) handler.post(task);
    }

    public void lazyFlush(boolean applyFilter, Runnable task) {
        if (task != null) handler.post(task);
    }

    public void requestRender() {
        invalidate();
    }

    public void onPause() {
    }

    public void release() {
    }
}
