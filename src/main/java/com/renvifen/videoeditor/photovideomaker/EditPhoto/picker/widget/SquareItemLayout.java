package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {

    public SquareItemLayout(Context context) {
        super(context);
    }

    public SquareItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareItemLayout(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
    }

    // Measures children with the measured width for both sides, keeping the item square.
    @Override
    public void onMeasure(int i2, int i3) {
        // getDefaultSize returns the spec's size for AT_MOST and EXACTLY and 0 for UNSPECIFIED, so
        // an unconstrained width yields a zero-sized square.
        setMeasuredDimension(getDefaultSize(0, i2), getDefaultSize(0, i3));
        // EXACTLY forces every child to the same width and height.
        int makeMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(makeMeasureSpec, makeMeasureSpec);
    }
}
