/*
 * Draws a base picture with a second picture showing through a mask bitmap of the second picture's
 * size; opaque mask pixels reveal it. Shape mode (0) drags a circle or sticker shape by relative
 * touch motion and writes it into the mask only on applySplash, while brush mode (1) paints the
 * mask directly. Positions and sizes are in picture pixels: onDraw concatenates the fit-to-view
 * matrix, and touches go through its inverse. setImages must run first, since the mask, its canvas
 * and the shape centre are only made there.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;

/**
 * Shows the base picture (grey or blurred) and reveals the other picture where the mask is set.
 * Mode 0 moves a shape (a circle, or the drawn sticker) over the picture, mode 1 paints with a brush.
 */
public class SplashView extends View {
    private Bitmap baseBitmap;
    private Bitmap revealBitmap;
    private Bitmap mask;
    private Canvas maskCanvas;
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * DST_IN keeps what is already in the layer only where the drawn mask has alpha.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Opaque white, so every mask pixel it touches fully reveals; its stroke width is only set
     * while brushing.
     */
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentSplashMode = 0;
    private int brushSize = 75;
    /**
     * Placeholder until setImages centres the shape on the picture.
     */
    private float shapeX = -1;
    private float shapeY;
    private float lastX;
    private float lastY;
    private Sticker shapeSticker;
    private boolean showBrushSize;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        brushPaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(Color.WHITE);
    }

    public void setImages(Bitmap base, Bitmap reveal) {
        baseBitmap = base;
        revealBitmap = reveal;
        // A new blank mask on every call, so earlier reveals are lost when the pictures are set
        // again.
        mask = Bitmap.createBitmap(reveal.getWidth(), reveal.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(mask);
        shapeX = reveal.getWidth() / 2f;
        shapeY = reveal.getHeight() / 2f;
        invalidate();
    }

    public void setBaseBitmap(Bitmap base) {
        baseBitmap = base;
        invalidate();
    }

    public void setCurrentSplashMode(int mode) {
        currentSplashMode = mode;
        invalidate();
    }

    public void setBrushBitmapSize(int size) {
        brushSize = size;
        showBrushSize = true;
        invalidate();
    }

    public void commitBrushSize() {
        showBrushSize = false;
        invalidate();
    }

    /** Uses the sticker's drawable as the shape of mode 0. */
    public void drawSticker(Sticker sticker, int index) {
        shapeSticker = sticker;
        invalidate();
    }

    /** Stamps the current shape into the mask, so it stays revealed. */
    public void applySplash() {
        if (mask != null) {
            drawShape(maskCanvas, brushPaint);
            invalidate();
        }
    }

    public void resetSplash() {
        if (mask != null) {
            mask.eraseColor(Color.TRANSPARENT);
            invalidate();
        }
    }

    private float shapeRadius() {
        // A quarter of the shorter side: a 1200x800 picture gives a radius of 200, so the shape
        // spans 400 pixels.
        return Math.min(mask.getWidth(), mask.getHeight()) / 4f;
    }

    private void drawShape(Canvas canvas, Paint paint) {
        float r = shapeRadius();
        if (shapeSticker != null && shapeSticker.getDrawable() != null) {
            // The sticker is fitted into a square of side 2r around the centre, whatever its own
            // aspect ratio.
            shapeSticker.getDrawable().setBounds((int) (shapeX - r), (int) (shapeY - r), (int) (shapeX + r), (int) (shapeY + r));
            shapeSticker.getDrawable().draw(canvas);
        } else {
            canvas.drawCircle(shapeX, shapeY, r, paint);
        }
    }

    private void updateMatrix() {
        RectF src = new RectF(0, 0, revealBitmap.getWidth(), revealBitmap.getHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        // Rebuilt from the current view size on every draw; onTouchEvent uses the inverse.
        imageMatrix.invert(inverse);
    }

    /** The picture as shown: base with the revealed parts, at the pictures' own size. */
    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(revealBitmap.getWidth(), revealBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // In shape mode the unapplied shape is part of the result, matching what the screen shows.
        drawComposite(canvas, currentSplashMode == 0);
        return result;
    }

    private void drawComposite(Canvas canvas, boolean withShape) {
        // The base is drawn at its own pixel size from the top-left corner.
        canvas.drawBitmap(baseBitmap, 0, 0, null);
        // The offscreen layer stops DST_IN from also cutting into the base drawn under it.
        int layer = canvas.saveLayer(0, 0, revealBitmap.getWidth(), revealBitmap.getHeight(), null);
        canvas.drawBitmap(revealBitmap, 0, 0, null);
        Bitmap layerMask = mask;
        if (withShape) {
            // The shape goes into a copy, so previewing it never changes the real mask.
            layerMask = mask.copy(Bitmap.Config.ARGB_8888, true);
            drawShape(new Canvas(layerMask), brushPaint);
        }
        canvas.drawBitmap(layerMask, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealBitmap == null || baseBitmap == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(imageMatrix);
        drawComposite(canvas, currentSplashMode == 0);
        if (currentSplashMode == 0) {
            // The outline is always a circle, drawn in picture pixels under the matrix.
            canvas.drawCircle(shapeX, shapeY, shapeRadius(), outlinePaint);
        } else if (showBrushSize) {
            canvas.drawCircle(revealBitmap.getWidth() / 2f, revealBitmap.getHeight() / 2f, brushSize / 2f, outlinePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no mask, setImages has not run, so touches pass through.
        if (mask == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = point[0];
                lastY = point[1];
                if (currentSplashMode == 1) {
                    // A press paints a dot of brush diameter, so a tap alone reveals something.
                    maskCanvas.drawCircle(lastX, lastY, brushSize / 2f, brushPaint);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentSplashMode == 0) {
                    // The shape moves by the finger's motion rather than jumping to the finger, so
                    // a drag from anywhere keeps its offset.
                    shapeX += point[0] - lastX;
                    shapeY += point[1] - lastY;
                } else {
                    brushPaint.setStrokeWidth(brushSize);
                    brushPaint.setStrokeCap(Paint.Cap.ROUND);
                    // Each segment joins the last point to this one, so fast moves leave no gaps.
                    maskCanvas.drawLine(lastX, lastY, point[0], point[1], brushPaint);
                }
                lastX = point[0];
                lastY = point[1];
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
