/*
 * Checks the transition effects between slides against 40 by 40 solid red and blue bitmaps,
 * sampled at the centre pixel (20,20). TransitionEffects.init is called before the effect tests
 * read TOTAL_FRAMES, BLENDS or MASKS. Each transition is prepared with both bitmaps and then asked
 * for frames by index, from 0 to TOTAL_FRAMES minus one.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.slideshow.base.RenderSettings;
import app.slideshow.theme.SlideTheme;
import core.slideshow.app.main.effect.base.TransitionEffects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The frames between two slides that the render service writes. */
@RunWith(RobolectricTestRunner.class)
public class TransitionRulesTest {
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void eachTransitionHasTheFramesPerImageOfTheEditor() {
        TransitionEffects.init();
        // The effect length must equal the editor's framesPerImage, and that must be 30.
        assertEquals(RenderSettings.framesPerImage, TransitionEffects.TOTAL_FRAMES, 0f);
        assertEquals(30f, TransitionEffects.TOTAL_FRAMES, 0f);
    }

    @Test
    public void blendGoesFromTheFirstSlideToTheSecond() {
        TransitionEffects.init();
        Bitmap from = solid(Color.RED), to = solid(Color.BLUE);
        for (TransitionEffects.Transition t : TransitionEffects.BLENDS) {
            t.prepare(from, to);
            // With 30 frames the last index is 29. Frame 0 must be the first slide, frame 29 the
            // second, and frame 5 must keep the width of 40.
            int last = (int) TransitionEffects.TOTAL_FRAMES - 1;
            assertEquals(t.name(), Color.RED, t.getFrame(from, to, 0).getPixel(20, 20));
            assertEquals(t.name(), Color.BLUE, t.getFrame(from, to, last).getPixel(20, 20));
            assertEquals(40, t.getFrame(from, to, 5).getWidth());
        }
    }

    @Test
    public void maskIsEmptyAtTheStartAndFullAtTheEnd() {
        TransitionEffects.init();
        Bitmap from = solid(Color.RED), to = solid(Color.BLUE);
        for (TransitionEffects.Transition t : TransitionEffects.MASKS) {
            t.prepare(from, to);
            int last = (int) TransitionEffects.TOTAL_FRAMES - 1;
            // Masks are checked by alpha alone: fully transparent at frame 0 and fully opaque at
            // frame 29.
            assertEquals(t.name(), 0, Color.alpha(t.getFrame(from, to, 0).getPixel(20, 20)));
            assertEquals(t.name(), 255, Color.alpha(t.getFrame(from, to, last).getPixel(20, 20)));
        }
    }

    @Test
    public void spdThemesUseMasksAndTheOthersBlends() {
        for (SlideTheme theme : SlideTheme.values()) {
            // A theme whose name contains SPD must use only masks and any other theme only blends,
            // and no theme may have an empty transition list.
            boolean spd = theme.toString().contains("SPD");
            assertFalse(theme.getTransitions().isEmpty());
            for (TransitionEffects.Transition t : theme.getTransitions()) {
                assertTrue(theme + " " + t, t.isMask() == spd);
            }
        }
    }
}
