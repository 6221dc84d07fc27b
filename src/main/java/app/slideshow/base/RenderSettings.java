package app.slideshow.base;

/**
 * Frames rendered for one transition between two slides; the editor's seek bar and clock count
 * with it and TransitionEffects renders this many.
 */
public class RenderSettings {
    public static float framesPerImage = 30.0F;
}
