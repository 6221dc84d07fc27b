/*
 * When an ad closes, it first calls AdManager.showInterstitial with false. It then opens the
 * effect store for a result under request code 100, but only when NetworkUtils reports a
 * connection. Without a connection it shows a short toast instead and opens nothing.
 */
package app.slideshow.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;
import app.utils.NetworkUtils;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EffectStoreActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

public class OpenEffectStoreAction extends AdListener {


    public final MultipleActivity activity;

    public OpenEffectStoreAction(MultipleActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onAdClosed() {
        AdManager.showInterstitial((Context) activity,false);
        if(NetworkUtils.isNetworkAvailable((Context) activity))
        {
            // Code 100 is the value the activity's result callback receives for this return.
            activity.startActivityForResult(new Intent(activity, EffectStoreActivity.class),100);
        }
        else
        {
            Toast.makeText(MultipleActivity.getApp(activity),"Please check your internet connection..",Toast.LENGTH_SHORT).show();
        }
    }
}
