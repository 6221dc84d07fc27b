/*
 * Turns an AddTextProperties snapshot into a drawable text sticker. The constructor copies size,
 * box size, text, padding, corner radius, shadow, colors, alphas, font and alignment into fields
 * through chained setters, then calls buildLayout to wrap the text into a StaticLayout. draw
 * applies the sticker's matrix, optionally paints a rounded background box of width by height, and
 * draws the layout inset by paddingX and centered vertically. Text color, alpha, shadow, width,
 * padding, alignment and text reach the layout only inside buildLayout, so after changing any of
 * them buildLayout must run again.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.AddTextProperties;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;

public class TextSticker
        extends Sticker {
    public final Context context;
    public AddTextProperties properties;
    public final TextPaint paint;
    public Layout.Alignment alignment;
    public String text;
    public StaticLayout layout;
    public Drawable icon;
    public int width;
    public int height;

    /**
     * Only the RGB channels of textColor and backgroundColor are used; the alpha comes from
     * textAlpha and backgroundAlpha instead.
     */
    public int textColor;
    public int textAlpha;
    public int paddingX;
    /**
     * When non-null, draw fills the background with this bitmap, mirror-tiled, instead of
     * backgroundColor.
     */
    public BitmapDrawable backgroundDrawable;
    public int backgroundColor;
    public int backgroundAlpha;
    public int cornerRadius;
    public boolean backgroundEnabled;

    /**
     * Passed straight to StaticLayout; 1.0 and 0 give the font's normal line spacing.
     */
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingAdd = 0.0f;
    public AddTextProperties.TextShadow shadow;

    /**
     * The typeface is loaded from the app assets under "fonts/" plus the stored family name, and
     * buildLayout must come last in the chain because it reads the fields the earlier setters
     * fill.
     */
    public TextSticker(final Context context, AddTextProperties properties) {
        this.context = context;
        this.properties = properties;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        setTextSize(properties.getTextSize())
                .setWidth(properties.getTextWidth())
                .setHeight(properties.getTextHeight())
                .setText(properties.getText())
                .setPaddingX(SystemUtil.dpToPx(context, properties.getPaddingWidth()))
                .setCornerRadius(SystemUtil.dpToPx(context, properties.getBackgroundCornerRadius()))
                .setShadow(properties.getShadow())
                .setTextColor(properties.getTextColor())
                .setTextAlpha(properties.getTextAlpha())
                .setBackgroundColor(properties.getBackgroundColor())
                .setBackgroundAlpha(properties.getBackgroundAlpha())
                .setBackgroundEnabled(properties.isShowBackground())
                .setTextColor(properties.getTextColor())
                .setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + properties.getFontFamily()))
                .setAlignment(properties.getTextAlign())
                .setShader(properties.getTextShader()).buildLayout();
    }

    /**
     * Converts sp to pixels with the display's scaledDensity, so 20 sp at a scaledDensity of 2.0
     * gives a 40 px paint size.
     */
    public TextSticker setTextSize(int textSizeSp) {
        paint.setTextSize(textSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        return this;
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    /**
     * Changes the text paint's alpha directly, but the next buildLayout overwrites it with
     * textAlpha through setARGB.
     */
    @Override
    public TextSticker setAlpha(int alpha) {
        paint.setAlpha(alpha);
        return this;
    }

    public TextSticker setShader(Shader shader) {
        paint.setShader(shader);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setShadow(AddTextProperties.TextShadow shadow) {
        this.shadow = shadow;
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Every drawing step happens in sticker-local coordinates after the sticker matrix is
     * concatenated, so moving, scaling or rotating the sticker needs no change here.
     */
    @Override
    public void draw(Canvas canvas) {
        Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);

        if (backgroundEnabled) {
            Paint backgroundPaint = new Paint();
            // A solid fill takes its alpha from setARGB, while a bitmap fill takes it from
            // setAlpha on the shader paint.
            backgroundPaint.setShader(backgroundDrawable == null ? null : new BitmapShader(backgroundDrawable.getBitmap(), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
            if (backgroundDrawable == null) {
                backgroundPaint.setARGB(backgroundAlpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));

            } else
                backgroundPaint.setAlpha(backgroundAlpha);

            // The box spans the full sticker size from the local origin, with paddingX affecting
            // only the text.
            canvas.drawRoundRect(0f, 0f, width, height, cornerRadius, cornerRadius, backgroundPaint);
            canvas.restore();
            canvas.save();
            canvas.concat(matrix);
        }

        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        // Integer division centers the text block: a height of 200 and a layout height of 90 give
        // 100 - 45 = 55 px from the top.
        canvas.translate(paddingX, height / 2 - layout.getHeight() / 2);
        layout.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);

        canvas.restore();
    }

    public TextSticker setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        return this;
    }

    public TextSticker setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public TextSticker setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public TextSticker setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return icon;
    }

    public TextSticker setPaddingX(int paddingX) {
        this.paddingX = paddingX;
        return this;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Codes 2, 3 and 4 map to normal, opposite and center alignment.
     */
    public TextSticker setAlignment(int alignment) {
        Layout.Alignment newValue = null;

        switch (alignment) {

            case 2: {

                newValue = Layout.Alignment.ALIGN_NORMAL;
                break;
            }
            case 3: {
                newValue = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            }

            case 4: {

                newValue = Layout.Alignment.ALIGN_CENTER;
                break;
            }

            default:

        }

        // Any other code leaves the current alignment unchanged.
        if (newValue != null)
            this.alignment = newValue;

        return this;
    }

    public TextSticker setTextAlpha(int alpha) {
        this.textAlpha = alpha;
        return this;
    }

    public TextSticker setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public TextSticker setHeight(int height) {
        this.height = height;
        return this;
    }

    public TextSticker setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Drops only the icon reference; the paint and layout stay in place.
     */
    @Override
    public void release() {
        if (icon != null)
            icon = null;
    }

    public AddTextProperties getProperties() {
        return properties;
    }

    public String getText() {
        return text;
    }

    /**
     * Wraps the text to the box width minus padding on both sides, using the current paint,
     * alignment and line spacing.
     */
    public TextSticker buildLayout() {
        String text = getText();

        // Null or empty text returns early, so layout keeps whatever value it had before.
        if (text == null || text.length() <= 0)
            return this;

        AddTextProperties.TextShadow textShadow = shadow;

        if (textShadow != null)
            paint.setShadowLayer(textShadow.getRadius(), textShadow.getDx(), textShadow.getDy(), textShadow.getColor());

        paint.setTextAlign(Paint.Align.LEFT);
        // Rebuilds the paint color from textAlpha and the RGB of textColor.
        paint.setARGB(textAlpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor));

        // A width of 300 with paddingX 20 leaves 260 px for wrapping; a width of 30 with the same
        // padding gives -10, which the next check replaces.
        int i2 = width - (paddingX * 2);

        // Fall back to a fixed width when padding leaves no room
        if (i2 <= 0)
            i2 = 100;

        // The final true tells StaticLayout to include font padding above and below the lines.
        layout = new StaticLayout(this.text, paint, i2, alignment, lineSpacingMultiplier, lineSpacingAdd, true);

        return this;
    }
}
