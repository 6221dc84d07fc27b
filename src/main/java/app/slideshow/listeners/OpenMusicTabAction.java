/*
 * When an ad closes, it calls AdManager.showInterstitial with false and then opens the music tab
 * screen for a result under request code 101, with no network check.
 */
package app.slideshow.listeners;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MusicTabActivity;

public class OpenMusicTabAction extends AdListener {
    public OpenMusicTabAction(MultipleActivity activity)
    {
        this.activity=activity;
    }
    public final MultipleActivity activity;

    @Override
    public void onAdClosed()
    {
        AdManager.showInterstitial((Context) activity,false);
        // Code 101 keeps this return apart from the effect store's 100.
        activity.startActivityForResult(new Intent(activity, MusicTabActivity.class),101);
    }
}
