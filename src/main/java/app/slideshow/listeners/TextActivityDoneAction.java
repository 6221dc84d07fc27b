package app.slideshow.listeners;

import app.ads.AdManager;
import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.TextActivity;

public class TextActivityDoneAction extends AdListener {
    public final TextActivity activity;

    public TextActivityDoneAction(TextActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows an interstitial first, then hands control back to the text screen through
     * finishWithCapture.
     */
    @Override
    public void onAdClosed() {
        AdManager.showInterstitial(this.activity, false);
        TextActivity.finishWithCapture(this.activity);
    }
}
