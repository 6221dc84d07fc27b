package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event.StickerIconEvent;

/**
 * A control icon drawn at one corner of the selected sticker; its tag names what it does
 * ("REMOVE", "ZOOM", "FLIP", "EDIT", "ROTATE", "ALIGN_HORIZONTALLY").
 */
public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    public final int gravity;
    public final String tag;
    public StickerIconEvent iconEvent;
    public float iconRadius = 30f;
    public float x;
    public float y;

    public BitmapStickerIcon(Drawable drawable, int gravity, String tag) {
        super(drawable);
        this.gravity = gravity;
        this.tag = tag;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public int getPosition() {
        return gravity;
    }

    public String getTag() {
        return tag;
    }

    /** Draws the icon as a square of twice the radius centred on x,y. */
    public void drawAt(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        Drawable d = getDrawable();
        d.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
        d.draw(canvas);
    }

    public boolean isHit(float touchX, float touchY) {
        return Math.hypot(touchX - x, touchY - y) <= iconRadius * 1.2f;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionDown(stickerView, event);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionMove(stickerView, event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionUp(stickerView, event);
    }
}
