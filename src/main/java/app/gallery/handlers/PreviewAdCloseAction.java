/*
 * Ad listener set by PreviewLaunchRunnable. After the interstitial closes it calls
 * AdManager.showInterstitial with false, then opens PreviewVideoActivity with backpressed false
 * and filepath set to the activity's outputPath. This is the same intent the runnable builds when
 * no ad is shown.
 */
package app.gallery.handlers;

import android.content.Intent;

import app.ads.AdManager;

import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;

public class PreviewAdCloseAction extends AdListener
{
    public final PreviewLaunchRunnable owner;

    public PreviewAdCloseAction(PreviewLaunchRunnable previewLaunchRunnable)
    {
        this.owner=previewLaunchRunnable;
    }
    @Override
    public void onAdClosed()
    {
        AdManager.showInterstitial(this.owner.joiner.activity, false);
        Intent intent = new Intent(this.owner.joiner.activity, PreviewVideoActivity.class);
        intent.putExtra("backpressed", false);
        intent.putExtra("filepath", this.owner.joiner.activity.outputPath);
        this.owner.joiner.activity.startActivity(intent);
    }

}
