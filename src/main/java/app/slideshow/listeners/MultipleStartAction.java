package app.slideshow.listeners;

import c.k.b.a.a.b_2;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

public class MultipleStartAction extends b_2 {
    public final MultipleActivity activity;

    public MultipleStartAction(MultipleActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows an interstitial, then continues through MultipleActivity.openProgressOf.
     */
    @Override
    public void a() {
        AdManager.showInterstitial(this.activity,  false);
        MultipleActivity.openProgressOf(this.activity);
    }
}
