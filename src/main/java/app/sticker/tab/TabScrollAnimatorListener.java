/*
 * Animator update listener that, on every frame, scrolls the tab layout toward a fixed tab
 * position, using the animator's current value as the progress.
 */
package app.sticker.tab;

import android.animation.ValueAnimator;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter.RecyclerTabLayout;

public class TabScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RecyclerTabLayout tabLayout;
    public final int position;

    public TabScrollAnimatorListener(RecyclerTabLayout tabLayout, int position) {
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values; an integer animator would throw
        // ClassCastException here.
        tabLayout.scrollToTab(position, (Float) animation.getAnimatedValue(), true);
    }
}
