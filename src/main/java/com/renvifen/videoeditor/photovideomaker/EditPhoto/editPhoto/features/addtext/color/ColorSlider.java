/*
 * Draws a row of equal-width color cells across the view and marks one as selected. Colors arrive
 * through setHexColors or setColors; each of those, and every onMeasure, calls computeRects to
 * rebuild two Rect arrays parallel to colors from the measured size: an inset cell and a
 * full-height selection cell. onDraw fills the selected index with its full-height rect plus a
 * white outline and every other index with its inset rect, and setSelection moves that index.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ColorSlider extends View {
    /**
     * Parsed ARGB colors; starts empty, so a measure before any colors arrive builds zero-length
     * rect arrays.
     */
    public int[] colors;
    public Rect[] rects;
    public Rect[] selectionRects;
    public Paint paint;
    public Paint selectedPaint;
    public int selectedIndex;

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors = new int[0];
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.STROKE);
        // A 4-pixel white stroke drawn around the selected cell.
        selectedPaint.setStrokeWidth(4f);
        selectedPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The loop reads colors[i] by rect index, so both arrays must have equal length, which
        // computeRects ensures when it runs after each colors change.
        if (rects.length > 0) {
            for (int i = 0; i < rects.length; i++) {
                paint.setColor(colors[i]);
                if (i == selectedIndex) {
                    // The selected cell is filled and then outlined on its full-height rect, so it
                    // stands taller than the inset neighbours.
                    canvas.drawRect(selectionRects[i], paint);
                    canvas.drawRect(selectionRects[i], selectedPaint);
                } else {
                    canvas.drawRect(rects[i], paint);
                }
            }
        }
    }

    /**
     * Sets color array using Hex string colors
     *
     * @param hexColors Array of hex string e.g. ["#ff0000","#ffffff",...]
     */
    public void setHexColors(String[] hexColors) {
        // Null or empty input is ignored and the previous colors stay.
        if (hexColors != null && hexColors.length > 0) {
            colors = new int[hexColors.length];

            //Parse colors to int
            for (int i = 0; i < hexColors.length; i++)
                colors[i] = Color.parseColor(hexColors[i]);

            //After updating colors, compute rect coordinates
            computeRects();
            invalidate();
        }
    }

    /**
     * Compute color rect coordinates based on
     * view dimensions and cells size
     */
    public final void computeRects() {
        //Calculate rect height
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int top = 0;

        // Cells are inset by 10% of the height at top and bottom: a height of 50 gives a cell from
        // 5 to 45 while the selection rect spans 0 to 50.
        float heightSub = 0.1f * height;

        //Calculate rect width (cell size)
        float cellWidth = ((float) width / (float) colors.length);

        rects = new Rect[colors.length];
        selectionRects = new Rect[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Both edges are truncated from the same float formula, so neighbours share an edge
            // without gaps: width 100 with 3 colors gives cellWidth 33.33 and cells 0-33, 33-66,
            // 66-100.
            int left = (int) (i * cellWidth);
            int right = (int) ((i + 1) * cellWidth);
            rects[i] = new Rect(left, (int) heightSub, right, (int) (height - heightSub));
            selectionRects[i] = new Rect(left, top, right, height);
        }
    }

    /**
     * Needs at least one color; with the initial empty array this throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getSelectedColor() {
        return colors[selectedIndex];
    }

    public int getSelectedItem() {
        return selectedIndex;
    }

    /**
     * Call onMeasure and change view's size
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever their mode, so with wrap_content the view fills the size
        // the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // Rebuilding here keeps the cells matched to the view's current size.
        computeRects();
    }

    public void setListener(ColorSlider.OnColorSelectedListener listener) {
    }

    /**
     * Set colors using an int array
     */
    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            // The caller's array is kept by reference, not copied, so later changes to it show on
            // the next draw.
            this.colors = colors;
            //After updating colors, compute rect coordinates
            computeRects();
            invalidate();
        }
    }

    /**
     * Set selection in given position
     */
    public void setSelection(int position) {
        // Positions at or past the color count are ignored and the old selection stays.
        if (position < colors.length) {
            this.selectedIndex = position;
            invalidate();
        }
    }

    public interface OnColorSelectedListener {
    }
}
