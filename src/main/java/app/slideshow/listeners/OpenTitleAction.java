package app.slideshow.listeners;

import android.content.Context;

import app.actions.ActionItem;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.StartTitleActivity;

/**
 * Shows an interstitial, then continues the title flow through StartTitleActivity.proceed.
 */
public class OpenTitleAction extends ActionItem {
    public final StartTitleActivity activity;
    public OpenTitleAction(StartTitleActivity act)
    {
        this.activity=act;
    }
    @Override
    public void perform()
    {
        AdManager.showInterstitial((Context) activity,false);
        StartTitleActivity.proceed(activity);

    }
}
