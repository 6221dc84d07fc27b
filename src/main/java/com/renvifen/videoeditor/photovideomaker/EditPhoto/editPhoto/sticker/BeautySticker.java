package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;

/**
 * A marker of the beauty tool: types 0 and 1 are the two circles (left and right), 2 the hip
 * shape, 4 the chin shape. The user moves and scales it over the body part to reshape.
 */
public class BeautySticker extends DrawableSticker {
    public final int type;
    public final int size;

    public BeautySticker(Context context, int type, Drawable drawable) {
        super(drawable);
        this.type = type;
        this.size = SystemUtil.dpToPx(context, type <= 1 ? 80 : 150);
    }

    @Override
    public int getWidth() {
        return size;
    }

    @Override
    public int getHeight() {
        return size;
    }

    public PointF getCenter() {
        return getMappedCenterPoint();
    }

    public RectF getBounds() {
        return getMappedBound();
    }

    /** Half the shown width, in view pixels. */
    public int getRadius() {
        return (int) (getMappedBound().width() / 2f);
    }

    /** Lays the drawable out again at the sticker's size. */
    public void refresh() {
        getDrawable().setBounds(0, 0, getWidth(), getHeight());
    }
}
