/*
 * Keeps a horizontal strip of tabs in step with a ViewPager. setUpWithAdapter listens to the
 * pager, so each scroll frame calls the three-argument scrollToTab. That method scrolls the strip,
 * records where the indicator goes, and tells the adapter which tab counts as selected once the
 * turn passes positionThreshold. onDraw then draws the indicator line under that tab, slid by the
 * page offset. Taps on tabs go through listener objects in the tab package.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.sticker.tab.TabClickListener;
import app.sticker.tab.TabLayoutManager;
import app.sticker.tab.TabScrollAnimatorListener;

/**
 * A horizontal strip of tabs bound to a ViewPager: the pager's page is followed by the strip
 * (scrolled so the current tab is in view, with an indicator line under it), and a tap on a tab
 * turns the pager to that page.
 */
public class RecyclerTabLayout extends RecyclerView {
    public boolean scrollEnabled = true;
    /**
     * Default 0.6: a page turned more than 60% selects the next tab.
     */
    public float positionThreshold = 0.6f;
    public Adapter<?> adapter;
    public ViewPager viewPager;
    public TabLayoutManager layoutManager;
    /**
     * The tab the indicator starts at, with indicatorOffset as the part of a tab width it is
     * shifted by; both are set only in scrollToTab and read in onDraw.
     */
    public int indicatorPosition;
    public float indicatorOffset;
    public final Paint indicatorPaint = new Paint();
    public final int indicatorHeight;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Makes sure onDraw runs, which a ViewGroup may skip when it draws nothing itself; the
        // indicator is drawn there.
        setWillNotDraw(false);
        layoutManager = new TabLayoutManager(this, context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setItemAnimator(null);
        indicatorPaint.setColor(Color.WHITE);
        // Two density-independent pixels: at density 3 the line is 6 pixels high.
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Above this part of a page turn the next tab counts as the current one. */
    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        setUpWithAdapter(new DefaultAdapter(viewPager));
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        // The pager must already have an adapter, since the default tab adapter reads its count
        // and titles.
        this.viewPager = adapter.getViewPager();
        // The listener is added before setAdapter, and each call adds one more.
        viewPager.addOnPageChangeListener(new PageChangeListener());
        setAdapter(adapter);
        // Starts the strip at the pager's current page.
        scrollToTab(viewPager.getCurrentItem());
    }

    /** Scrolls to the tab with a short animation. */
    public void scrollToTab(int position) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new TabScrollAnimatorListener(this, position));
        animator.start();
    }

    /**
     * Scrolls so the tab at position, moved on by positionOffset (0..1) toward the next one, sits in
     * the middle; the indicator follows.
     */
    public void scrollToTab(int position, float positionOffset, boolean fitIndicator) {
        View tab = layoutManager.findViewByPosition(position);
        // A tab not yet laid out counts as width 0, so the offset just centres its left edge.
        int tabWidth = tab != null ? tab.getWidth() : 0;
        // Centres the tab, then shifts it left by the turned part of its width: view 1000, tab 200
        // and offset 0.5 give 400 - 100 = 300 for the tab's left edge.
        int offset = (int) ((getWidth() - tabWidth) / 2f - tabWidth * positionOffset);
        layoutManager.scrollToPositionWithOffset(position, offset);
        // With threshold 0.6, offset 0.7 on page 2 makes tab 3 current, while 0.5 keeps tab 2.
        int current = positionOffset > positionThreshold ? position + 1 : position;
        // The full rebind runs only when the selected tab changes or the caller asks for it, not
        // on every scroll frame.
        if (fitIndicator || current != adapter.getCurrentIndicatorPosition()) {
            adapter.setCurrentIndicatorPosition(current);
            adapter.notifyDataSetChanged();
        }
        indicatorPosition = position;
        indicatorOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = layoutManager.findViewByPosition(indicatorPosition);
        if (tab == null) {
            return;
        }
        // The line has the tab's width and slides by the same fraction as the page, so at offset
        // 0.5 it covers the second half of this tab and a tab-half past it.
        float left = tab.getLeft() + tab.getWidth() * indicatorOffset;
        canvas.drawRect(left, getHeight() - indicatorHeight, left + tab.getWidth(), getHeight(), indicatorPaint);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollToTab(position, positionOffset, false);
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled already moves the strip; this animates
            // only jumps made while idle, and only when the indicator is elsewhere.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE && indicatorPosition != position) {
                scrollToTab(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }

    /** Tab adapter of a RecyclerTabLayout: one item per page of its pager. */
    public static abstract class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        public ViewPager viewPager;
        /**
         * Tab drawn as selected; set from scrollToTab.
         */
        public int indicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            this.indicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return indicatorPosition;
        }
    }

    /** Tabs showing the pager's page titles. */
    public static class DefaultAdapter extends Adapter<DefaultAdapter.ViewHolder> {

        public DefaultAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setTextColor(Color.WHITE);
            return new ViewHolder(tab, this);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CharSequence title = getViewPager().getAdapter().getPageTitle(position);
            // Pages without a title are numbered from 1.
            holder.title.setText(title != null ? title : String.valueOf(position + 1));
            // Only the tab at the adapter's indicator position is marked selected.
            holder.title.setSelected(getCurrentIndicatorPosition() == position);
        }

        @Override
        public int getItemCount() {
            // The pager adapter's page count, so the strip has one tab per page.
            return getViewPager().getAdapter().getCount();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final DefaultAdapter adapter;

            public ViewHolder(TextView itemView, DefaultAdapter adapter) {
                super(itemView);
                this.title = itemView;
                this.adapter = adapter;
                itemView.setOnClickListener(new TabClickListener(this, adapter));
            }
        }
    }
}
