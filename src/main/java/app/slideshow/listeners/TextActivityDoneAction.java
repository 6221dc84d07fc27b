package app.slideshow.listeners;

import app.ads.AdManager;
import c.k.b.a.a.b_2;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.TextActivity;

public class TextActivityDoneAction extends b_2 {
    public final TextActivity activity;

    public TextActivityDoneAction(TextActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows an interstitial first, then hands control back to the text screen through
     * continueAfterAd.
     */
    @Override
    public void a() {
        AdManager.showInterstitial(this.activity, false);
        TextActivity.continueAfterAd(this.activity);
    }
}
