/*
 * Sticker category tabs that keep their selected position in one static field, with taps handled
 * by TopTabClickListener.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.sticker.tab.TopTabClickListener;

/**
 * Sticker category tabs like TopTabEditAdapter, keeping a selection of their own.
 */
public class TopTabAdapter extends TopTabEditAdapter {
    /**
     * Static, so every instance shares one selection and it outlives any single adapter.
     */
    public static int selectedPosition = 0;

    public TopTabAdapter(ViewPager viewPager, Context context) {
        super(viewPager, context);
    }

    @Override
    int selected() {
        return selectedPosition;
    }

    @Override
    void select(int position) {
        selectedPosition = position;
    }

    @Override
    View.OnClickListener clickListener(int position) {
        return new TopTabClickListener(this, position);
    }
}
