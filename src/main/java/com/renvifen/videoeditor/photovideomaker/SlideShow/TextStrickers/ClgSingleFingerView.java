/*
 * Shows one picture that is moved, turned and scaled by a single finger. The state is the
 * picture's centre, its scale and its angle. onDraw rotates the canvas by angle about the centre
 * and draws the picture and its frame unrotated inside it. corner() rotates a corner point the
 * same way to place the handles, and insidePicture() rotates the touch point back the other way to
 * hit-test it. onTouchEvent picks a mode on finger down and applies it on each move. In
 * turn-and-scale mode, scale and angle are recomputed from values saved at finger down rather than
 * added up step by step.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.TextStrickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker moved, turned and scaled with one finger: drag the picture to move it, drag the
 * corner handle (bottom right) to turn and scale it about its centre, tap the other handle
 * (top left) to remove it. hideControls hides the frame and handles, a touch on the picture
 * shows them again.
 */
public class ClgSingleFingerView extends View {
    /**
     * Hit radius in raw pixels; the handles are drawn with half this radius, so the touch area
     * reaches twice as far as the visible circle.
     */
    private static final float HANDLE = 36f;
    private Drawable drawable;
    /**
     * Centre in view coordinates, scale as a multiple of the drawable's intrinsic size, angle in
     * degrees, clockwise on screen.
     */
    private float centerX, centerY, scale = 1f, angle = 0f;
    private boolean controlsVisible = true;
    private int mode; // 0 none, 1 move, 2 turn and scale
    /**
     * The start values are saved at finger down so that each move scales and turns relative to the
     * gesture's start.
     */
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClgSingleFingerView(Context context) {
        this(context, null);
    }

    public ClgSingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.rgb(255, 152, 0));
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Places the picture in the middle of the view at a size that fits, with the controls on. */
    public void initView() {
        // Falls back to 200, 200 before the view has a size.
        centerX = getWidth() > 0 ? getWidth() / 2f : 200f;
        centerY = getHeight() > 0 ? getHeight() / 2f : 200f;
        scale = 1f;
        angle = 0f;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
            // Fits the picture to half the view's width without enlarging it. A view 1080 wide and
            // a drawable 800 wide give 540 / 800 = 0.675; a drawable 400 wide gives min(1, 1.35) =
            // 1.
            scale = Math.min(1f, getWidth() / 2f / drawable.getIntrinsicWidth());
        }
        controlsVisible = true;
        invalidate();
    }

    public void hideControls() {
        controlsVisible = false;
        invalidate();
    }

    private float halfWidth() {
        return drawable == null ? 0 : drawable.getIntrinsicWidth() * scale / 2f;
    }

    private float halfHeight() {
        return drawable == null ? 0 : drawable.getIntrinsicHeight() * scale / 2f;
    }

    /** A point of the picture's corner (sx, sy = -1 or 1) in view coordinates. */
    private float[] corner(float sx, float sy) {
        // Takes the unrotated corner, then rotates it about the centre by the same angle onDraw
        // uses.
        float[] p = {centerX + sx * halfWidth(), centerY + sy * halfHeight()};
        Matrix m = new Matrix();
        m.setRotate(angle, centerX, centerY);
        m.mapPoints(p);
        return p;
    }

    private boolean insidePicture(float x, float y) {
        float[] p = {x, y};
        Matrix m = new Matrix();
        // Rotates the touch point by -angle into the picture's unrotated frame, so a plain
        // axis-aligned rectangle test works at any angle.
        m.setRotate(-angle, centerX, centerY);
        m.mapPoints(p);
        return new RectF(centerX - halfWidth(), centerY - halfHeight(), centerX + halfWidth(), centerY + halfHeight()).contains(p[0], p[1]);
    }

    private static boolean near(float[] p, float x, float y) {
        return Math.hypot(p[0] - x, p[1] - y) <= HANDLE;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first sizing centres the picture; later size changes keep the position the user
        // set.
        if (oldw == 0 && oldh == 0) {
            initView();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        // The rotation is undone after the picture and frame are drawn, because the handles are
        // placed with corner(), which already gives rotated screen points.
        canvas.save();
        canvas.rotate(angle, centerX, centerY);
        drawable.setBounds((int) (centerX - halfWidth()), (int) (centerY - halfHeight()), (int) (centerX + halfWidth()), (int) (centerY + halfHeight()));
        drawable.draw(canvas);
        if (controlsVisible) {
            canvas.drawRect(centerX - halfWidth(), centerY - halfHeight(), centerX + halfWidth(), centerY + halfHeight(), framePaint);
        }
        canvas.restore();
        if (controlsVisible) {
            float[] del = corner(-1, -1);
            float[] turn = corner(1, 1);
            canvas.drawCircle(del[0], del[1], HANDLE / 2f, handlePaint);
            canvas.drawCircle(turn[0], turn[1], HANDLE / 2f, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The remove handle is tested first, so it wins where the two handles overlap. The
                // view is only hidden with GONE.
                if (controlsVisible && near(corner(-1, -1), x, y)) {
                    setVisibility(View.GONE);
                    return true;
                }
                if (controlsVisible && near(corner(1, 1), x, y)) {
                    mode = 2;
                    // Example: a finger 100 px from the centre at 45° that moves to 150 px at 90°
                    // gives scale × 1.5 and angle + 45.
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    startScale = scale;
                    startRotation = angle;
                } else if (insidePicture(x, y)) {
                    mode = 1;
                    controlsVisible = true;
                } else {
                    // Returning false on finger down lets touches outside the picture go to views
                    // below, and no further events of that gesture arrive here.
                    return false;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                } else if (mode == 2 && startDistance > 0) {
                    // startDistance > 0 guards the division, and scale never drops below 0.1.
                    scale = Math.max(0.1f, startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance);
                    angle = startRotation + (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                return true;
            default:
                // Other actions, such as a second pointer, are taken only while a gesture is under
                // way.
                return mode != 0;
        }
    }
}
