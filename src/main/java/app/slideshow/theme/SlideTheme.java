package app.slideshow.theme;

import com.renvifen.videoeditor.photovideomaker.R;

import java.util.Arrays;
import java.util.List;

import core.slideshow.app.main.effect.base.TransitionEffects;

/**
 * The slideshow themes: each has a thumbnail, a bundled song and the transitions its frames
 * are made with. The name (toString) also names the theme's frame directory.
 */
public enum SlideTheme {
    ALL_SPD(R.drawable.theme_all_spd),
    ALL_MIX(R.drawable.theme_all_mix),
    ALL_SLIDE(R.drawable.theme_all_slide);

    private final int thumbnailRes;

    SlideTheme(int thumbnailRes) {
        this.thumbnailRes = thumbnailRes;
    }

    public int getThumbnailRes() {
        return thumbnailRes;
    }

    public int getMusicResId() {
        return R.raw.theme_music;
    }

    public List<TransitionEffects.Transition> getTransitions() {
        // "SPD" themes lay each frame over the slides as a mask (ImageCreatorService).
        return toString().contains("SPD") ? TransitionEffects.MASKS : TransitionEffects.BLENDS;

    }
}
