package app.slideshow.listeners;

import c.k.b.a.a.b_2;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EditPhotoActivity;

public class EditPhotoExitAction extends b_2 {
    public final EditPhotoActivity activity;

    public EditPhotoExitAction(EditPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows an interstitial, then resumes through EditPhotoActivity.continueAfterAd.
     */
    @Override
    public void a() {
        AdManager.showInterstitial(this.activity,false);
        EditPhotoActivity.continueAfterAd(this.activity);

    }
}
