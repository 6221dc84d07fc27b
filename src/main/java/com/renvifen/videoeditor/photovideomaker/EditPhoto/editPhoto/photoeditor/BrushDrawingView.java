/*
 * A touch-drawing overlay that records freehand, glow and eraser strokes and stamped brush images
 * as a list of draw actions, then repaints them in order. onTouchEvent builds the current path or
 * places stamps while the finger moves. On lift it commits them to actions and pushes them as one
 * group onto undoStack. undo and redo move whole groups between the two stacks and the actions
 * list. The setters change mode, size, color and opacity and then reapply paint settings through
 * setBrushDrawingMode and resetPaints, so their call order matters. renderToBitmap flattens the
 * committed actions over a copy of a given image.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.MagicBrushAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.ColorUtils;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;
import editor.callback.BrushDrawingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class BrushDrawingView extends View {

  /**
   * Minimum movement in pixels on at least one axis before a move event extends the stroke or is
   * checked for a new stamp.
   */
  private static final float TOUCH_TOLERANCE = 4;
  public float prevX;
  public float prevY;
  public Paint brushPaint;
  public Path brushPath;
  public Canvas bufferCanvas;
  public Paint glowPaint;
  /**
   * Used to draw stamp bitmaps in onDraw and renderToBitmap.
   */
  public Paint eraserPaint;

  /**
   * Every committed action in paint order; onDraw and renderToBitmap replay it from bottom to top,
   * so later actions cover earlier ones.
   */
  public Stack<DrawAction> actions;
  //Shapes pushed for undo and cleared from the last position on new stroke
  public Stack<List<DrawAction>> undoStack, redoStack;

  //Flag for Brush Drawing mode
  public boolean brushDrawingMode;

  //Paint Brush properties
  public float brushSize = 25;

  /**
   * Stroke width that setEraserMode applies to brushPaint, kept apart from brushSize so
   * resetPaints can restore the normal brush width afterwards.
   */
  public float eraserSize = 50;

  /**
   * Alpha from 0 to 255, applied to brushPaint and glowPaint on each resetPaints.
   */
  public int opacity = 255;

  // 1 = draw, 2 = glow, 3 = magic brush, 4 = eraser
  public int drawMode;

  /**
   * A stamp rectangle in view pixels, holding the index of its image in the brush's resource list
   * and the bitmap drawn into it; the index lets the next stamp avoid repeating the same image.
   */
  public static final class Vector2 {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int index;
    public Bitmap bitmap;

    public Vector2(final int left, final int top, final int right, final int bottom, int index, Bitmap bitmap) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.bitmap = bitmap;
      this.index = index;
    }

  }

  /**
   * Brush whose images are stamped in draw mode 3; it must be set, with at least one resource id,
   * before any stamping.
   */
  public DrawBitmapModel currentMagicBrush;
  /**
   * Position of the last stamp; reset to 0,0 on each lift, so the first stamp of a stroke is
   * measured against the view's top-left corner.
   */
  public float lastBrushX, lastBrushY;
  public BrushDrawingListener brushViewChangeListener;

  /**
   * Stamp edge length in pixels; this plus magicBrushSpacing is how far the finger must move on an
   * axis before another stamp is placed.
   */
  public int magicBrushSize;
  public int magicBrushSpacing;

  /**
   * Stamp actions of the current mode-3 stroke, gathered so the whole stroke becomes one undo
   * entry.
   */
  public List<DrawAction> pendingActions;

  /**
   * Shared by onDraw and renderToBitmap, and set from each stamp's bounds right before that stamp
   * is drawn.
   */
  public Rect bitmapRect;
  public BrushDrawingView(Context context) {
    super(context, null);
    initialize();
  }

  /**
   * Sets up the stacks and three paints with the first palette color, and hides the view until
   * setBrushDrawingMode(true) makes it visible. The brush paint starts with FILL style;
   * resetPaints switches it to STROKE.
   */
  private void initialize() {
    setLayerType(View.LAYER_TYPE_HARDWARE, null);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    actions = new Stack<>();
    undoStack = new Stack<>();
    redoStack = new Stack<>();
    bitmapRect = new Rect();
    // dp values converted to pixels for this display's density.
    magicBrushSize = SystemUtil.dpToPx(getContext(), 25);
    magicBrushSpacing = SystemUtil.dpToPx(getContext(), 3);
    pendingActions = new ArrayList<>();
    brushPaint = new Paint();
    brushPath = new Path();
    brushPaint.setAntiAlias(true);
    brushPaint.setDither(true);
    brushPaint.setColor(Color.parseColor((String) ColorUtils.getColors().get(0)));
    brushPaint.setStyle(Paint.Style.FILL);
    brushPaint.setStrokeJoin(Paint.Join.ROUND);
    brushPaint.setStrokeCap(Paint.Cap.ROUND);
    brushPaint.setStrokeWidth(brushSize);
    brushPaint.setAlpha(opacity);
    brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

    glowPaint = new Paint();
    glowPaint.setAntiAlias(true);
    glowPaint.setDither(true);
    glowPaint.setStyle(Paint.Style.STROKE);
    glowPaint.setStrokeJoin(Paint.Join.ROUND);
    glowPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.OUTER));
    glowPaint.setStrokeCap(Paint.Cap.ROUND);
    glowPaint.setStrokeWidth(brushSize * 1.1f);
    glowPaint.setColor(Color.parseColor((String) ColorUtils.getColors().get(0)));
    glowPaint.setAlpha(opacity);
    glowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

    eraserPaint = new Paint();
    eraserPaint.setStyle(Paint.Style.FILL);
    eraserPaint.setStrokeJoin(Paint.Join.ROUND);
    eraserPaint.setStrokeCap(Paint.Cap.ROUND);
    eraserPaint.setStrokeWidth(brushSize);
    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    //default invisible
    this.setVisibility(GONE);
  }

  /**
   * Re-enables drawing, starts a fresh path and reapplies width, alpha and SRC_OVER blending from
   * brushSize and opacity. This replaces any CLEAR mode set by setEraserMode, so eraser setup must
   * come after it. Colors are left unchanged.
   */
  public final void resetPaints() {
    brushDrawingMode = true;
    brushPath = new Path();
    brushPaint.setAntiAlias(true);
    brushPaint.setDither(true);
    brushPaint.setStyle(Paint.Style.STROKE);
    brushPaint.setStrokeJoin(Paint.Join.ROUND);
    brushPaint.setStrokeCap(Paint.Cap.ROUND);
    brushPaint.setStrokeWidth(brushSize);
    brushPaint.setAlpha(opacity);
    brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

    glowPaint.setAntiAlias(true);
    glowPaint.setDither(true);
    glowPaint.setStyle(Paint.Style.STROKE);
    glowPaint.setStrokeJoin(Paint.Join.ROUND);
    glowPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.OUTER));
    glowPaint.setStrokeCap(Paint.Cap.ROUND);
    glowPaint.setStrokeWidth(brushSize * 1.1f);
    glowPaint.setAlpha(opacity);
    glowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

    eraserPaint.setStyle(Paint.Style.FILL);
    eraserPaint.setStrokeJoin(Paint.Join.ROUND);
    eraserPaint.setStrokeCap(Paint.Cap.ROUND);
    eraserPaint.setStrokeWidth(brushSize);
    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!brushDrawingMode) {
      return false;
    }

    final int touchX = (int) event.getX();
    final int touchY = (int) event.getY();
    switch (event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        touchStart(touchX, touchY);
        if (brushViewChangeListener != null) {
          brushViewChangeListener.onStartDrawing();
        }

        // magic brush
        if (drawMode == 3) {
          // Each new mode-3 stroke starts with an empty stamp group.
          pendingActions.clear();
        }

        break;

      case MotionEvent.ACTION_MOVE:
        final float evX = touchX;
        final float evY = touchY;
        final float distanceX = Math.abs(evX - prevX);
        final float distanceY = Math.abs(evY - prevY);

        // Small moves are dropped without updating prevX and prevY, so they add up. From
        // (100,100), a move to (102,103) is skipped, but a later move to (103,105) passes because
        // dy is 5.
        if (distanceX < TOUCH_TOLERANCE && distanceY < TOUCH_TOLERANCE) {
          break;
        }

        if (drawMode != 3) {
          // Smooths the line by curving through the previous point to the midpoint: from (10,10)
          // toward (20,30) the curve ends at (15,20), and the next segment continues from there.
          brushPath.quadTo(prevX, prevY, (evX + prevX) / 2, (evY + prevY) / 2);
          prevX = evX;
          prevY = evY;
          break;
        }

        // place a new brush bitmap once the finger moved far enough from the last one
        if (Math.abs(evX - lastBrushX) > magicBrushSize + magicBrushSpacing
            || Math.abs(evY - lastBrushY) > magicBrushSize + magicBrushSpacing) {
          // -1 means no earlier stamp, so any index is accepted for the first one.
          int lastBitmapIndex = -1;
          Random random = new Random();
          final List<Vector2> brush = currentMagicBrush.getPositions();
          if (brush.size() > 0)
            lastBitmapIndex = brush.get(brush.size() - 1).index;

          int bitmapIndex;
          // Rerolls so two stamps in a row use different images, when the brush has more than one.
          do {
            bitmapIndex = random.nextInt(currentMagicBrush.getResourceIds().size());
          } while (bitmapIndex == lastBitmapIndex && currentMagicBrush.getResourceIds().size() > 1);

          // The touch point becomes the stamp's top-left corner, not its center.
          final Vector2 vector2 = new Vector2(touchX, touchY,
              touchX + magicBrushSize, touchY + magicBrushSize, bitmapIndex,
              currentMagicBrush.getBitmap(bitmapIndex));

          brush.add(vector2);
          final DrawAction action = new DrawAction(vector2);
          actions.push(action);
          pendingActions.add(action);
          lastBrushX = evX;
          lastBrushY = evY;
        }
        break;

      case MotionEvent.ACTION_UP:
        // LinePath copies the path and paint, so later setter calls cannot change committed
        // strokes. Glow mode commits the core stroke and then a glow stroke as one undo group.
        if (drawMode != 3) {
          List<DrawAction> actions = new ArrayList<>();
          DrawAction action = new DrawAction(new LinePath(brushPath, brushPaint));
          this.actions.push(action);
          actions.add(action);

          if (drawMode == 2) {
            action = new DrawAction(new LinePath(brushPath, glowPaint));
            this.actions.push(action);
            actions.add(action);
          }
          undoStack.push(actions);
        } else {
          // Pushes a copy because pendingActions is cleared and reused. A lift with no stamps
          // pushes an empty group, which undo pops with no visible change.
          undoStack.push(new ArrayList<>(pendingActions));
          pendingActions.clear();
        }

        this.brushPath = new Path();
        if (brushViewChangeListener != null) {
          brushViewChangeListener.onStopDrawing();
          brushViewChangeListener.onViewAdd(this);
        }

        this.lastBrushX = this.lastBrushY = 0;
        break;
    }
    invalidate();
    return true;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w > 0 && h > 0) {
      // Zero sizes are skipped because a bitmap needs positive dimensions; otherwise the buffer is
      // rebuilt at the new size on every change.
      bufferCanvas = new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    for (DrawAction action : actions) {
      if (action.vector != null) {
        bitmapRect.set(action.vector.left, action.vector.top, action.vector.right, action.vector.bottom);
        canvas.drawBitmap(action.vector.bitmap, null, bitmapRect, eraserPaint);
        continue;
      }
      if (action.linePath != null)
        canvas.drawPath(action.linePath.getPath(), action.linePath.getPaint());
    }

    if (drawMode == 2) canvas.drawPath(brushPath, glowPaint);
    canvas.drawPath(brushPath, brushPaint);
  }

  /**
   * Replays the actions on a layer of the view's size and lays that layer over a copy of the
   * original at the original's size, so erasing removes strokes only. It skips the unfinished path
   * and needs a laid-out view with nonzero size.
   */
  public Bitmap renderToBitmap(Bitmap bmpOriginal) {
    int width = getWidth();
    int height = getHeight();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    for (DrawAction action : actions) {
      if (action.vector != null) {
        bitmapRect.set(action.vector.left, action.vector.top, action.vector.right, action.vector.bottom);
        canvas.drawBitmap(action.vector.bitmap, null, bitmapRect, eraserPaint);
        continue;
      }
      if (action.linePath != null)
        canvas.drawPath(action.linePath.getPath(), action.linePath.getPaint());
    }
    Bitmap result = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
    // Scales the view-sized layer to the image's size with bitmap filtering. For example, a
    // 1080x1440 layer over a 540x720 copy is halved on each axis.
    new Canvas(result).drawBitmap(bitmap, null, new RectF(0, 0, result.getWidth(), result.getHeight()),
        new Paint(Paint.FILTER_BITMAP_FLAG));
    return result;
  }

  /**
   * Starting a stroke drops the redo history, so redo only restores groups undone since the last
   * stroke.
   */
  private void touchStart(float x, float y) {
    redoStack.clear();
    brushPath.reset();
    brushPath.moveTo(x, y);
    prevX = x;
    prevY = y;
  }

  /**
   * Turning the mode off only stops touch handling; visibility and paints are kept.
   */
  public void setBrushDrawingMode(boolean brushDrawingMode) {
    this.brushDrawingMode = brushDrawingMode;
    if (brushDrawingMode) {
      this.setVisibility(VISIBLE);
      resetPaints();
    }
  }

  /**
   * Empties all history and releases the decoded images of each loaded brush in the adapter's
   * list; getBitmap decodes them again on next use.
   */
  public void clearAll() {
    redoStack.clear();
    actions.clear();
    undoStack.clear();
    for (DrawBitmapModel model : MagicBrushAdapter.magicBrushes) {
      if (model.isLoaded()) {
        model.releaseBitmaps();
        model.setLoaded(false);
      }
    }
    if (bufferCanvas != null) {
      bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }
    invalidate();
  }

  /**
   * Moves the latest undone group back onto the end of actions and onto undoStack. It returns
   * whether more redo steps remain and notifies the listener even when there was nothing to redo.
   */
  public boolean redo() {
    if (!redoStack.empty()) {
      List<DrawAction> lastUndone = redoStack.pop();
      for (DrawAction action : lastUndone) {
        actions.push(action);
      }
      undoStack.push(lastUndone);
      invalidate();
    }

    if (brushViewChangeListener != null) {
      brushViewChangeListener.onViewAdd(this);
    }

    return !redoStack.empty();
  }

  /**
   * removeAll matches the group's actions by identity, since DrawAction keeps Object equality.
   * Returns whether more undo steps remain; the listener is notified even when the stack was
   * empty.
   */
  public boolean undo() {
    if (!undoStack.empty()) {
      List<DrawAction> lastRemoved = undoStack.pop();
      redoStack.push(lastRemoved);
      actions.removeAll(lastRemoved);
      invalidate();
    }

    if (brushViewChangeListener != null) {
      brushViewChangeListener.onViewRemoved(this);
    }

    return !undoStack.empty();
  }

  public boolean getBrushDrawingMode() {
    return this.brushDrawingMode;
  }

  /**
   * In mode 3 the size is read as dp, truncated to whole dp, and changes only the stamp size. In
   * other modes it sets brushSize, which resetPaints applies to the brush and to the glow at 1.1
   * times that width.
   */
  public void setBrushSize(float size) {
    if (drawMode == 3) {
      magicBrushSize = SystemUtil.dpToPx(getContext(), (int) size);
      return;
    }
    brushSize = size;
    setBrushDrawingMode(true);
  }

  public int getBrushColor() {
    return brushPaint.getColor();
  }

  /**
   * Mode 1 colors the brush and mode 2 colors the glow, keeping the white core; in other modes the
   * color is ignored and only the paints are reset.
   */
  public void setBrushColor(int color) {
    if (drawMode == 1) brushPaint.setColor(color);
    else if (drawMode == 2) glowPaint.setColor(color);
    setBrushDrawingMode(true);
  }

  public float getBrushSize() {
    return brushSize;
  }

  /**
   * Changes the brush paint whatever the current mode.
   */
  public void setBrushEraserColor(int color) {
    brushPaint.setColor(color);
    setBrushDrawingMode(true);
  }

  public void setCurrentMagicBrush(DrawBitmapModel model) {
    this.currentMagicBrush = model;
  }

  public float getEraserSize() {
    return eraserSize;
  }

  /**
   * setBrushDrawingMode runs first because its resetPaints would undo the CLEAR mode that
   * setEraserMode then applies.
   */
  public void setBrushEraserSize(float brushEraserSize) {
    this.eraserSize = brushEraserSize;
    setBrushDrawingMode(true);
    if (drawMode == 4) {
      setEraserMode();
    }
  }

  /**
   * Takes effect through resetPaints on both the brush and the glow paint.
   */
  public void setOpacity(int opacity) {
    this.opacity = opacity;
    setBrushDrawingMode(true);
  }

  public void setBrushViewChangeListener(BrushDrawingListener brushViewChangeListener) {
    this.brushViewChangeListener = brushViewChangeListener;
  }

  /**
   * Glow mode pairs a white core with a glow in the first palette color; other modes reset the
   * brush to that color. Both paths then reset the paints.
   */
  public void setDrawMode(final int mode) {
    this.drawMode = mode;
    if (drawMode == 2) {
      brushPaint.setColor(Color.WHITE);
      glowPaint.setColor(Color.parseColor((String) ColorUtils.getColors().get(0)));
    } else
      brushPaint.setColor(Color.parseColor((String) ColorUtils.getColors().get(0)));

    resetPaints();
  }

  /**
   * CLEAR mode wipes the pixels under the stroke instead of painting them; any later resetPaints
   * call turns this back into normal drawing.
   */
  public void setEraserMode() {
    brushDrawingMode = true;
    drawMode = 4;
    brushPaint.setStrokeWidth(eraserSize);
    brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

  /**
   * One undoable item, either a stroke in linePath or a stamp in vector; the other field stays
   * null.
   */
  class DrawAction {
    public LinePath linePath;
    public Vector2 vector;

    public DrawAction(final LinePath linePath) {
      this.linePath = linePath;
    }

    public DrawAction(final Vector2 vector) {
      this.vector = vector;
    }
  }

  /**
   * Keeps its own copies of the path and paint, so later edits to the live ones do not reach it.
   */
  public static class LinePath {
    public Paint paint;
    public Path path;

    public LinePath(final Path path, final Paint paint) {
      this.paint = new Paint(paint);
      this.path = new Path(path);
    }

    public Paint getPaint() {
      return paint;
    }

    public Path getPath() {
      return path;
    }
  }
}
