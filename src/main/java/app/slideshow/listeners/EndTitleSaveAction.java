package app.slideshow.listeners;

import c.k.b.a.a.b_2;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EndTitleActivity;

public class EndTitleSaveAction extends b_2 {
    public final EndTitleActivity activity;

    public EndTitleSaveAction(EndTitleActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows an interstitial, then resumes through EndTitleActivity.continueAfterAd.
     */
    @Override
    public void a() {
        AdManager.showInterstitial(this.activity, false);
        EndTitleActivity.continueAfterAd(this.activity);
    }
}
