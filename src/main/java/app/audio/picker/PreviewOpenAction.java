/*
 * Ad listener that finishes a preview tap that an interstitial interrupted. When the ad closes, it
 * calls showInterstitial with false, then opens PreviewVideoActivity for the item the
 * PhotoItemClickListener was created for. It passes that item's path and sets backpressed to true.
 */
package app.audio.picker;

import android.content.Intent;

import app.ads.AdManager;

import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;

import java.io.File;

public class PreviewOpenAction extends AdListener {
    public final PhotoItemClickListener adapterItem;

    public PreviewOpenAction(PhotoItemClickListener clickListener) {
        this.adapterItem = clickListener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitial(this.adapterItem.holder.creationActions.getActivity(), false);
        File file = this.adapterItem.holder.items.get(this.adapterItem.position).getFile();
        Intent intent = new Intent(this.adapterItem.holder.creationActions.context, PreviewVideoActivity.class);
        intent.putExtra("filepath", file.getAbsolutePath());
        intent.putExtra("backpressed", true);
        this.adapterItem.holder.creationActions.startActivity(intent, null);
    }
}
