/*
 * After an ad is closed, calls the ad helper, then opens the sticker store for a result, but only
 * when a network is available. Otherwise a short toast asks the user to check the connection.
 */
package app.slideshow.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;
import app.utils.NetworkUtils;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.StickerStoreActivity;

public class MultipleStickerStoreAction extends AdListener {

    public final MultipleActivity activity;

    public MultipleStickerStoreAction(MultipleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitial(this.activity, false);
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            // Request code 444 identifies this launch when the result comes back to the activity.
            this.activity.startActivityForResult(new Intent(this.activity, StickerStoreActivity.class), 444);
        } else {
            Toast.makeText(MultipleActivity.getApp(this.activity), "Please check your internet connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
