/*
 * Opens PreviewAudioActivity for the tapped item once the interstitial started by
 * CreationItemClickListener is closed.
 */
package app.audio.picker;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;

import java.io.File;

public class PreviewAudioTask extends AdListener {
    public final CreationItemClickListener listener;

    public PreviewAudioTask(CreationItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitial((Context) listener.adapter.fragment.getActivity(), false);
        // The item is read by position when the ad closes, not when it was tapped, so it reflects
        // the list at that moment.
        File myVideoFile = listener.adapter.items.get(listener.position).getFile();
        Intent myIntent = new Intent(listener.adapter.fragment.context, PreviewAudioActivity.class);
        myIntent.putExtra("path", myVideoFile.getAbsolutePath());
        // These are the same extras as the direct path in CreationItemClickListener, so the
        // preview activity gets the same input either way.
        myIntent.putExtra("bit", "");
        listener.adapter.fragment.context.startActivity(myIntent);
    }
}
