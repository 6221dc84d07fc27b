/*
 * Keeps a list of brush strokes drawn over a picture and renders the picture with them, both on
 * screen and into a full-size result. Touches go through the inverse of the fit-to-view matrix, so
 * every stroke path and width is in picture pixels. The matrix and its inverse are only recomputed
 * in onDraw. Each stroke fixes its paint when it starts, from the brush size and mosaic item set
 * at that moment. Undo and redo move whole strokes between two stacks, and starting a new stroke
 * empties the redo stack.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sharp picture over the dialog's background view. BLUR and MOSAIC strokes cut the
 * picture away so the background shows through; SHADER strokes paint the item's texture.
 */
public class MosaicView extends View {
    private Bitmap imageBitmap;
    private MosaicAdapter.MosaicItem mosaicItem;
    /**
     * Stroke width in picture pixels, not screen pixels; a change only affects strokes started
     * afterwards.
     */
    private int brushSize = 75;
    private boolean showBrushSize;
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();
    private Stroke currentStroke;
    private final Matrix imageMatrix = new Matrix();
    /**
     * Maps view coordinates back to picture coordinates; it stays the identity until the first
     * onDraw.
     */
    private final Matrix inverse = new Matrix();
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public MosaicView(Context context) {
        this(context, null);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewPaint.setStyle(Paint.Style.STROKE);
        previewPaint.setStrokeWidth(3f);
        previewPaint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        invalidate();
    }

    public void setMosaicItem(MosaicAdapter.MosaicItem item) {
        mosaicItem = item;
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

    public void undo() {
        if (!strokes.isEmpty()) {
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            invalidate();
        }
    }

    private Stroke newStroke() {
        Stroke stroke = new Stroke();
        stroke.paint.setStyle(Paint.Style.STROKE);
        stroke.paint.setStrokeCap(Paint.Cap.ROUND);
        stroke.paint.setStrokeJoin(Paint.Join.ROUND);
        stroke.paint.setStrokeWidth(brushSize);
        // Texture strokes paint the item's second resource, tiled in both directions; with no item
        // set, the stroke takes the clearing branch.
        if (mosaicItem != null && mosaicItem.type == MosaicAdapter.MosaicType.SHADER) {
            Bitmap texture = BitmapFactory.decodeResource(getResources(), mosaicItem.secondaryResId);
            stroke.paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            stroke.paint.setColor(Color.BLACK);
            // CLEAR zeroes the pixels under the stroke in the offscreen layer, so the colour set
            // above never shows; the holes let whatever is drawn underneath show through.
            stroke.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return stroke;
    }

    /** The sharp picture with its strokes, over the filtered picture, at the pictures' size. */
    public Bitmap getMosaicBitmap(Bitmap source, Bitmap filtered) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The filtered picture is stretched to the source's size, so a smaller filtered copy still
        // fills the result.
        canvas.drawBitmap(filtered, null, new RectF(0, 0, source.getWidth(), source.getHeight()), null);
        // Drawn with the default source-over mode, so only the cleared holes of the layer show the
        // filtered picture.
        canvas.drawBitmap(drawLayer(source), 0, 0, null);
        return result;
    }

    private Bitmap drawLayer(Bitmap source) {
        Bitmap layer = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        // The strokes go into a fresh layer holding a copy of the picture, so clearing strokes
        // erase only that copy and never the source bitmap or the canvas underneath.
        canvas.drawBitmap(source, 0, 0, null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        return layer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null || imageBitmap.isRecycled()) {
            return;
        }
        // Recomputed on every draw so changes in view size or picture are picked up; a 2000x1000
        // picture in a 1000x1000 view scales by 0.5 and is centred with 250 pixels above and
        // below.
        imageMatrix.setRectToRect(new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        imageMatrix.invert(inverse);
        canvas.drawBitmap(drawLayer(imageBitmap), imageMatrix, null);
        if (showBrushSize) {
            // The radius converts picture pixels to screen pixels: brush 75 at scale 0.5 gives a
            // circle of radius 18.75.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, brushSize * imageMatrix.mapRadius(1f) / 2f, previewPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageBitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = newStroke();
                currentStroke.path.moveTo(point[0], point[1]);
                // The tiny segment gives a just-pressed path some length, so a tap leaves a round
                // dot.
                currentStroke.path.lineTo(point[0] + 0.1f, point[1]);
                strokes.add(currentStroke);
                // Once a new stroke starts, undone strokes can no longer be redone.
                redoStrokes.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(point[0], point[1]);
                }
                break;
            // Up, cancel and any other action end the stroke, so later moves add nothing until the
            // next press.
            default:
                currentStroke = null;
                break;
        }
        invalidate();
        return true;
    }
}
