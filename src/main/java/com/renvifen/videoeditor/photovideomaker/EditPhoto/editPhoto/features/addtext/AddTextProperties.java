/*
 * A mutable holder for every style setting of one text item: the text and font flags, fill colour
 * or shader, stroke, shadow, background, spacing, padding, size, rotation, opacity and alignment.
 * It also holds the editor's indexes for its colour and texture picks. Fields are public, and the
 * accessors only read and write them, with no range checks and no links between fields.
 * getShadowPresets supplies a fixed set of shadow choices as new objects on each call.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class AddTextProperties {

    /**
     * color and shader are stored side by side; setting one does not clear the other, and nothing
     * here decides which one wins.
     */
    public int color;
    public Shader shader;
    public int backgroundColor;

    public int strokeColor;
    public int strokeWidth;
    /**
     * shadowRadius, shadowDx and shadowDy are kept apart from the shadow object: setShadow does
     * not change them, and their setters do not change shadow.
     */
    public int shadowRadius;
    public int shadowDx;
    public int shadowDy;
    public int gravity;
    public int paddingX;
    public int paddingY;
    public int rotation;
    public int letterSpacing;
    public TextShadow shadow;
    public int lineSpacing;
    public String fontFamily;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public String text;
    public int textSize;
    /**
     * opacity and alpha are separate values with their own accessors, getOpacity and getTextAlpha,
     * and neither bounds the other.
     */
    public int opacity;
    public int alpha;

    /**
     * Builds 25 presets in a new list on each call, so a caller may change the list freely. Index
     * 0 is a cyan shadow with radius 0 and no offset. Then come four groups of six, all with
     * radius 8, at indexes 1-6, 7-12, 13-18 and 19-24, offset by (4, 4), (-4, -4), (-4, 4) and (4,
     * -4) in that order. With screen y growing downward, (4, 4) places the shadow below and to the
     * right. Each group runs through six colours in the same order.
     */
    public static List<TextShadow> getShadowPresets() {
        List<TextShadow> shadowPresets = new ArrayList<>();
        shadowPresets.add(new TextShadow(0,0,0,Color.CYAN));
        shadowPresets.add(new TextShadow(8,4,4,Color.parseColor("#FF1493")));
        shadowPresets.add(new TextShadow(8,4,4,Color.MAGENTA));
        shadowPresets.add(new TextShadow(8,4,4,Color.parseColor("#24ffff")));
        shadowPresets.add(new TextShadow(8,4,4,Color.YELLOW));
        shadowPresets.add(new TextShadow(8,4,4,Color.WHITE));
        shadowPresets.add(new TextShadow(8,4,4,Color.GRAY));


        shadowPresets.add(new TextShadow(8,-4,-4,Color.parseColor("#FF1493")));
        shadowPresets.add(new TextShadow(8,-4,-4,Color.MAGENTA));
        shadowPresets.add(new TextShadow(8,-4,-4,Color.parseColor("#24ffff")));
        shadowPresets.add(new TextShadow(8,-4,-4,Color.YELLOW));
        shadowPresets.add(new TextShadow(8,-4,-4,Color.WHITE));
        shadowPresets.add(new TextShadow(8,-4,-4,Color.parseColor("#696969")));


        shadowPresets.add(new TextShadow(8,-4,4,Color.parseColor("#FF1493")));
        shadowPresets.add(new TextShadow(8,-4,4,Color.MAGENTA));
        shadowPresets.add(new TextShadow(8,-4,4,Color.parseColor("#24ffff")));
        shadowPresets.add(new TextShadow(8,-4,4,Color.YELLOW));
        shadowPresets.add(new TextShadow(8,-4,4,Color.WHITE));
        shadowPresets.add(new TextShadow(8,-4,4,Color.parseColor("#696969")));


        shadowPresets.add(new TextShadow(8,4,-4,Color.parseColor("#FF1493")));
        shadowPresets.add(new TextShadow(8,4,-4,Color.MAGENTA));
        shadowPresets.add(new TextShadow(8,4,-4,Color.parseColor("#24ffff")));
        shadowPresets.add(new TextShadow(8,4,-4,Color.YELLOW));
        shadowPresets.add(new TextShadow(8,4,-4,Color.WHITE));
        shadowPresets.add(new TextShadow(8,4,-4,Color.parseColor("#696969")));
        return shadowPresets;
    }

    /**
     * One shadow setting. Its fields are public, so a preset can be changed after it is created.
     */
    public static class TextShadow{
        public int color;
        public int radius;
        public int dx;
        public int dy;

        /**
         * The arguments are radius, dx, dy and then color, an order that differs from the field
         * order.
         */
        public TextShadow(int radius, int dx, int dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public int getDx() {
            return dx;
        }

        public int getDy() {
            return dy;
        }

        public int getRadius() {
            return radius;
        }
    }

    /**
     * Leaves every field at its Java default (0, null or false), apart from the initialisers on
     * backgroundAlpha and textAlign.
     */
    public AddTextProperties() {
    }

    public int getTextColor() {
        return color;
    }

    public void setTextColor(int color) {
        this.color = color;
    }

    public Shader getTextShader() {
        return shader;
    }

    public void setTextShader(Shader shader) {
        this.shader = shader;
    }

    public TextShadow getShadow() {
        return shadow;
    }

    public void setShadow(TextShadow shadow) {
        this.shadow = shadow;
    }

    public void setText(String text) {
        this.text = text;
    }


    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getTextAlpha() {
        return alpha;
    }

    public void setTextAlpha(int alpha) {
        this.alpha = alpha;
    }

    public String getText() {
        return text;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
    }

    public void setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
    }

    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    /**
     * setPaddingWidth and getPaddingWidth map to paddingX, and setPaddingHeight and
     * getPaddingHeight map to paddingY.
     */
    public void setPaddingWidth(int paddingX) {
        this.paddingX = paddingX;
    }

    public int getLetterSpacing() {
        return letterSpacing;
    }

    public void setPaddingHeight(int paddingY) {
        this.paddingY = paddingY;
    }

    public int getGravity() {
        return gravity;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getPaddingWidth() {
        return paddingX;
    }

    public int getPaddingHeight() {
        return paddingY;
    }

    public int getRotation() {
        return rotation;
    }

    // The editor's style of the text box: colour and texture picks, background, box size, alignment.
    public int textColorIndex;
    public int textShaderIndex;
    public boolean fullWidth;
    public boolean showBackground;
    public int backgroundColorIndex;
    /**
     * Starts at 255, while the other style ints start at 0.
     */
    public int backgroundAlpha = 255;
    public int backgroundCornerRadius;
    public int textWidth;
    public int textHeight;
    /** 2 normal, 3 opposite, 4 centre (TextSticker.setAlignment). */
    public int textAlign = 4;

    public int getTextColorIndex() {
        return textColorIndex;
    }

    public void setTextColorIndex(int textColorIndex) {
        this.textColorIndex = textColorIndex;
    }

    public int getTextShaderIndex() {
        return textShaderIndex;
    }

    public void setTextShaderIndex(int textShaderIndex) {
        this.textShaderIndex = textShaderIndex;
    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public int getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public void setBackgroundColorIndex(int backgroundColorIndex) {
        this.backgroundColorIndex = backgroundColorIndex;
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public int getBackgroundCornerRadius() {
        return backgroundCornerRadius;
    }

    public void setBackgroundCornerRadius(int backgroundCornerRadius) {
        this.backgroundCornerRadius = backgroundCornerRadius;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public int getTextAlign() {
        return textAlign;
    }

    /**
     * Values other than 2, 3 and 4 are stored as given.
     */
    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }
}
