/*
 * Click handler for the more-apps button on the audio preview screen. When a network is available,
 * it opens MoreAppActivity if the static SplashActivity.moreAppList has any entries, and otherwise
 * opens a Play Store developer page through an ACTION_VIEW intent. With no network, it shows a
 * short toast instead.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.MoreAppActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.SplashActivity;

import app.utils.NetworkUtils;

public class MoreAppsAudioClickListener implements View.OnClickListener {
    public final PreviewAudioActivity activity;

    public MoreAppsAudioClickListener(PreviewAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            // An empty list means there is nothing to show in-app, so the store page is used
            // instead.
            if (SplashActivity.moreAppList.size() > 0) {
                Intent intent = new Intent(this.activity, MoreAppActivity.class);
                intent.putExtra("isFromMoreApps", true);
                this.activity.startActivity(intent);
                return;
            }
            // Return here so the offline toast below is reached only when the network check fails.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            return;
        }
        Toast.makeText(this.activity, "Your device is not connected to internet, Please make sure you have internet connection!", Toast.LENGTH_SHORT).show();
    }
}
