/*
 * Ad listener that completes a preview launch deferred by CreationItemClickListener2. When the
 * interstitial closes, it opens PreviewPhotoActivity for the same file with the "path" and "type"
 * extras, just as the no-ad branch does.
 */
package app.audio.picker;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;

import java.io.File;

public class OpenPreviewAfterAd
        extends AdListener {
          public final CreationItemClickListener2 clickItem;

    public OpenPreviewAfterAd(CreationItemClickListener2 creationItemClickListener) {
        clickItem = creationItemClickListener;
    }

    // Opens the preview once the interstitial ad is done.
    @Override
    public void onAdClosed() {
        // Calls AdManager again with false as its second argument, and then launches the preview.
        AdManager.showInterstitial((Context) clickItem.holder.creationAdapter.getActivity(), false);
        // Looks up the file by the position captured at tap time, so that index must still be in
        // the list.
        File file = clickItem.holder.photoModels.get(clickItem.position).getFile();
        Intent intent = new Intent(clickItem.holder.creationAdapter.context, PreviewPhotoActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        intent.putExtra("type", "edit");
        clickItem.holder.creationAdapter.startActivity(intent, null);
    }
}
