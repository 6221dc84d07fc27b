/*
 * Shows a bitmap fitted and centred in the view, turned by angle, with a dimmed area outside a
 * crop frame and a thirds grid inside it. The layout state is shared across methods: setupLayout
 * recomputes scale when layoutCache is null, rebuilds matrix, stores the picture's screen
 * rectangle in layoutCache and resets frameRect. For that reason setImageBitmap, onSizeChanged and
 * state restore each clear layoutCache first. Touches move the frame, or drag one corner, inside
 * layoutCache. getCroppedBitmap maps frameRect back through scale into the turned full-size
 * bitmap, and cropAsync resizes that result to the configured output limits.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.animation.ValueAnimatorV14;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.callback.CropCallback;

import crop.anim.CropRectAnimListener;
import crop.anim.CropRotateAnimListener;
import crop.anim.SavedStateCreator;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. The frame is free or keeps a
 * ratio (the image's own, or a custom one); it can be moved and resized by its corners. The image
 * turns in 90 degree steps and flips along the screen axes; getCroppedBitmap cuts the frame out of
 * the full-size picture.
 */
public class CropImageView extends ImageView {
    public static final long ANIMATION_DURATION = 150;

    public enum CropMode { FIT_IMAGE, FREE, CUSTOM }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90);

        public final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Which part of the frame the current gesture grabbed; it is set on down and reset on any
     * action other than down or move.
     */
    enum TouchArea { OUT_OF_BOUNDS, CENTER, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM }

    public Bitmap bitmap;
    public CropMode cropMode = CropMode.FIT_IMAGE;
    public int customRatioX = 1;
    public int customRatioY = 1;
    public int viewWidth;
    public int viewHeight;
    /**
     * Degrees, added up without wrapping: four 90 degree turns give 360.
     */
    public float angle;
    /**
     * Screen pixels per bitmap pixel.
     */
    public float scale = 1f;
    /** The picture's rectangle on screen for the current angle and scale; null when stale. */
    public RectF layoutCache;
    /**
     * View coordinates, always compared against layoutCache.
     */
    public RectF frameRect;
    public Matrix matrix = new Matrix();
    /**
     * While either flag is true, touches are ignored; while isRotating is true, the overlay and
     * frame are not drawn.
     */
    public boolean isAnimatingFrame;
    public boolean isRotating;
    /**
     * outputWidth and outputHeight exclude each other; the max limits are applied after whichever
     * one is set.
     */
    public int outputWidth;
    public int outputHeight;
    public int outputMaxWidth;
    public int outputMaxHeight;

    public TouchArea touchArea = TouchArea.OUT_OF_BOUNDS;
    public float lastX;
    public float lastY;
    /**
     * How far a touch may be from a corner on each axis and still grab it: 24 dp.
     */
    public final float handleSize;
    public final float minFrameSize;
    public final Paint overlayPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minFrameSize = 50 * density;
        overlayPaint.setColor(0xBB000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        public float angle;
        public CropMode cropMode;
        public int customRatioX;
        public int customRatioY;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: angle, mode ordinal, ratio X, ratio Y. The
         * mode is stored by ordinal, so reordering CropMode changes what saved states mean.
         */
        public SavedState(Parcel in, ClassLoader loader) {
            super(in);
            angle = in.readFloat();
            cropMode = CropMode.values()[in.readInt()];
            customRatioX = in.readInt();
            customRatioY = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(angle);
            out.writeInt(cropMode.ordinal());
            out.writeInt(customRatioX);
            out.writeInt(customRatioY);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.angle = angle;
        state.cropMode = cropMode;
        state.customRatioX = customRatioX;
        state.customRatioY = customRatioY;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        angle = saved.angle;
        cropMode = saved.cropMode;
        customRatioX = saved.customRatioX;
        customRatioY = saved.customRatioY;
        // Clearing the cache makes setupLayout compute the scale for the restored angle; it does
        // nothing until a bitmap and a non-zero size exist.
        layoutCache = null;
        setupLayout(viewWidth, viewHeight);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        layoutCache = null;
        // The new picture gets a fresh scale and a fresh frame; an adjusted frame is lost.
        setupLayout(viewWidth, viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        layoutCache = null;
        setupLayout(w, h);
    }

    /** Width and height of the picture as turned by the current angle. */
    public float rotatedWidth() {
        return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public float rotatedHeight() {
        return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public boolean isSideways() {
        // Examples: 90 and -90 give 1, so sideways; 180 gives 2, not sideways; 270 gives 3,
        // sideways.
        return Math.round(Math.abs(angle) / 90f) % 2 == 1;
    }

    public float calcScale(float rotateAngle) {
        boolean sideways = Math.round(Math.abs(rotateAngle) / 90f) % 2 == 1;
        float w = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float h = sideways ? bitmap.getWidth() : bitmap.getHeight();
        // A 400x300 bitmap in a 1000x600 view: at angle 0 this is min(2.5, 2) = 2, at angle 90 it
        // is min(3.33, 1.5) = 1.5.
        return Math.min(viewWidth / w, viewHeight / h);
    }

    /** Fits the picture into a w x h view and puts a new frame on it. */
    public void setupLayout(int w, int h) {
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        // The scale is recomputed only after the cache has been cleared; otherwise the current
        // scale is kept.
        if (layoutCache == null) {
            scale = calcScale(angle);
        }
        updateMatrix();
        float imgW = rotatedWidth() * scale;
        float imgH = rotatedHeight() * scale;
        // Continuing the example, 400x300 at scale 2 is 800x600, centred at (100, 0, 900, 600).
        layoutCache = new RectF((w - imgW) / 2f, (h - imgH) / 2f, (w + imgW) / 2f, (h + imgH) / 2f);
        // The frame is always rebuilt, so the user's frame does not survive a layout.
        frameRect = calcFrameRect(layoutCache);
        invalidate();
    }

    public void updateMatrix() {
        if (bitmap == null) {
            return;
        }
        // The bitmap centre goes to the origin first so that rotation and scaling happen about it,
        // then it is moved to the view centre; another order would turn the picture about its
        // corner.
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(angle);
        matrix.postScale(scale, scale);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }

    public float getRatioX() {
        switch (cropMode) {
            case FIT_IMAGE:
                return rotatedWidth();
            case CUSTOM:
                return customRatioX;
            default:
                return 1;
        }
    }

    public float getRatioY() {
        switch (cropMode) {
            case FIT_IMAGE:
                return rotatedHeight();
            case CUSTOM:
                return customRatioY;
            default:
                return 1;
        }
    }

    /** The largest frame of the mode's ratio centred in the picture (the whole picture if free). */
    public RectF calcFrameRect(RectF imageRect) {
        if (cropMode == CropMode.FREE) {
            return new RectF(imageRect);
        }
        // A layout of 800x600 at 16:9 gives w 800 and h 450, which fits; at 1:1, h 800 exceeds
        // 600, so the frame becomes 600x600.
        float ratio = getRatioX() / getRatioY();
        float w = imageRect.width();
        float h = w / ratio;
        if (h > imageRect.height()) {
            h = imageRect.height();
            w = h * ratio;
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        return new RectF(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        recalculateFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        // A zero ratio is ignored (and the mode kept), since calcFrameRect and resizeFrame divide
        // by the ratio.
        if (ratioX == 0 || ratioY == 0) {
            return;
        }
        customRatioX = ratioX;
        customRatioY = ratioY;
        cropMode = CropMode.CUSTOM;
        recalculateFrame();
    }

    /** Moves the frame to the new mode's frame with a short animation. */
    public void recalculateFrame() {
        // Nothing to animate before the first layout.
        if (layoutCache == null || frameRect == null) {
            return;
        }
        // A copy is taken, so frameRect itself is left to the listener; the end rect is passed
        // along with the deltas.
        RectF start = new RectF(frameRect);
        RectF end = calcFrameRect(layoutCache);
        ValueAnimatorV14 animator = new ValueAnimatorV14(new DecelerateInterpolator());
        animator.addAnimatorListener(new CropRectAnimListener(this, start, end.top - start.top,
                end.right - start.right, end.bottom - start.bottom, end));
        animator.startAnimation(ANIMATION_DURATION);
    }

    /** Turns the picture by the given step, animating angle and scale. */
    public void rotateImage(RotateDegrees degrees) {
        // A turn requested while one is running is dropped, not queued.
        if (bitmap == null || isRotating) {
            return;
        }
        float newAngle = angle + degrees.getValue();
        // The scale is computed for the target angle, so the turned picture fits the view.
        float newScale = calcScale(newAngle);
        ValueAnimatorV14 animator = new ValueAnimatorV14(new DecelerateInterpolator());
        animator.addAnimatorListener(new CropRotateAnimListener(this, angle, scale, newScale - scale,
                newAngle, newScale));
        animator.startAnimation(ANIMATION_DURATION);
    }

    /** Mirrors the picture left to right as seen on screen. */
    public void flipHorizontal() {
        // The bitmap is flipped along its own axes; when it is shown sideways its x axis is the
        // screen's vertical, so at angle 90 a horizontal flip scales y by -1.
        flip(!isSideways());
    }

    /** Mirrors the picture top to bottom as seen on screen. */
    public void flipVertical() {
        flip(isSideways());
    }

    public void flip(boolean alongX) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        if (alongX) {
            m.setScale(-1, 1);
        } else {
            m.setScale(1, -1);
        }
        // The size is unchanged, so layoutCache, frameRect and matrix stay valid.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        // Calls super directly, because this class's setImageBitmap would reset the layout and the
        // frame.
        super.setImageBitmap(bitmap);
        invalidate();
    }

    /** The part of the full-size picture under the frame, turned as shown. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Bitmap rotated = bitmap;
        // -90 % 360 is -90, so it rotates; 360 gives 0 and the bitmap is used as is.
        if (angle % 360 != 0) {
            Matrix m = new Matrix();
            m.setRotate(angle);
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        // Before any layout, the whole turned picture is returned.
        if (frameRect == null || layoutCache == null) {
            return rotated;
        }
        // View offsets from the picture's corner divided by scale: frame left 300, layout left 100
        // and scale 2 give pixel 100.
        int left = Math.round((frameRect.left - layoutCache.left) / scale);
        int top = Math.round((frameRect.top - layoutCache.top) / scale);
        int right = Math.round((frameRect.right - layoutCache.left) / scale);
        int bottom = Math.round((frameRect.bottom - layoutCache.top) / scale);
        // The clamps keep the cut inside the bitmap and at least 1x1 despite rounding.
        left = Math.max(0, Math.min(left, rotated.getWidth() - 1));
        top = Math.max(0, Math.min(top, rotated.getHeight() - 1));
        right = Math.max(left + 1, Math.min(right, rotated.getWidth()));
        bottom = Math.max(top + 1, Math.min(bottom, rotated.getHeight()));
        return Bitmap.createBitmap(rotated, left, top, right - left, bottom - top);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    public void setOutputWidth(int outputWidth) {
        // Clearing the other side keeps the aspect ratio, since one scale factor serves both
        // sides.
        this.outputWidth = outputWidth;
        this.outputHeight = 0;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
        this.outputWidth = 0;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        this.outputMaxWidth = maxWidth;
        this.outputMaxHeight = maxHeight;
    }

    /**
     * Crops the shown picture (loaded from sourceUri) and hands the result, scaled to the output
     * sizes set, to the callback on the calling thread.
     */
    public void cropAsync(Uri sourceUri, CropCallback callback) {
        try {
            // Any exception from cropping or scaling goes to onError instead of propagating.
            Bitmap cropped = getCroppedBitmap();
            if (cropped == null) {
                throw new IllegalStateException("no image to crop: " + sourceUri);
            }
            float w = cropped.getWidth();
            float h = cropped.getHeight();
            float s = 1f;
            // A crop of 800x450 with outputWidth 400 gives s = 0.5, so 400x225; a max height of
            // 200 then gives s = 200/450, so 356x200.
            if (outputWidth > 0) {
                s = outputWidth / w;
            } else if (outputHeight > 0) {
                s = outputHeight / h;
            }
            if (outputMaxWidth > 0 && w * s > outputMaxWidth) {
                s = outputMaxWidth / w;
            }
            if (outputMaxHeight > 0 && h * s > outputMaxHeight) {
                s = outputMaxHeight / h;
            }
            // When no limit applies, the cropped bitmap is returned without scaling.
            if (s != 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * s)),
                        Math.max(1, Math.round(h * s)), true);
            }
            callback.onSuccess(cropped);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // The picture is drawn even while rotating, so the turn stays visible.
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (frameRect == null || isRotating) {
            return;
        }
        // Four rectangles dim everything around the frame without covering its inside.
        canvas.drawRect(0, 0, viewWidth, frameRect.top, overlayPaint);
        canvas.drawRect(0, frameRect.bottom, viewWidth, viewHeight, overlayPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect.right, frameRect.top, viewWidth, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
        float thirdW = frameRect.width() / 3f;
        float thirdH = frameRect.height() / 3f;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(frameRect.left + thirdW * i, frameRect.top, frameRect.left + thirdW * i, frameRect.bottom, framePaint);
            canvas.drawLine(frameRect.left, frameRect.top + thirdH * i, frameRect.right, frameRect.top + thirdH * i, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed before layout and during animations.
        if (frameRect == null || layoutCache == null || isRotating || isAnimatingFrame) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = findTouchArea(x, y);
                lastX = x;
                lastY = y;
                // The gesture is kept only if it starts on a corner or inside the frame.
                return touchArea != TouchArea.OUT_OF_BOUNDS;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == TouchArea.CENTER) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != TouchArea.OUT_OF_BOUNDS) {
                    resizeFrame(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and multi-touch pointer actions all release the grab.
                touchArea = TouchArea.OUT_OF_BOUNDS;
                return true;
        }
    }

    public TouchArea findTouchArea(float x, float y) {
        // Corners are checked before the inside test, so a touch near a corner resizes instead of
        // moving; the first matching corner wins.
        if (near(x, y, frameRect.left, frameRect.top)) return TouchArea.LEFT_TOP;
        if (near(x, y, frameRect.right, frameRect.top)) return TouchArea.RIGHT_TOP;
        if (near(x, y, frameRect.left, frameRect.bottom)) return TouchArea.LEFT_BOTTOM;
        if (near(x, y, frameRect.right, frameRect.bottom)) return TouchArea.RIGHT_BOTTOM;
        if (frameRect.contains(x, y)) return TouchArea.CENTER;
        return TouchArea.OUT_OF_BOUNDS;
    }

    public boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= handleSize && Math.abs(y - py) <= handleSize;
    }

    public void moveFrame(float dx, float dy) {
        // Clamps the move so the frame stays in the picture: with frame left 150 and picture left
        // 100, dx cannot go below -50.
        dx = Math.max(layoutCache.left - frameRect.left, Math.min(dx, layoutCache.right - frameRect.right));
        dy = Math.max(layoutCache.top - frameRect.top, Math.min(dy, layoutCache.bottom - frameRect.bottom));
        frameRect.offset(dx, dy);
    }

    /** Moves the touched corner; with a fixed ratio the height follows the width. */
    public void resizeFrame(float dx, float dy) {
        RectF r = new RectF(frameRect);
        boolean left = touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.LEFT_BOTTOM;
        boolean top = touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.RIGHT_TOP;
        if (left) r.left += dx; else r.right += dx;
        if (cropMode == CropMode.FREE) {
            if (top) r.top += dy; else r.bottom += dy;
        } else {
            // With a fixed ratio dy is ignored and the height follows the new width: at 16:9, a
            // width of 320 gives a height of 180.
            float h = r.width() * getRatioY() / getRatioX();
            if (top) r.top = r.bottom - h; else r.bottom = r.top + h;
        }
        // A step that would shrink the frame below minFrameSize or leave the picture is dropped
        // whole, not clamped; the caller still advances lastX and lastY, so that motion is lost.
        if (r.width() < minFrameSize || r.height() < minFrameSize || !layoutCache.contains(r)) {
            return;
        }
        frameRect = r;
    }
}
