/*
 * Handles a tap on an audio item in the creations list. In selection mode it toggles the file in
 * the fragment's selected set; otherwise it opens the file in PreviewAudioActivity. Every other
 * preview tap first tries an interstitial ad, and when one is shown, PreviewAudioTask opens the
 * preview once the ad closes.
 */
package app.audio.picker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;
import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

import java.io.File;

public class CreationItemClickListener implements View.OnClickListener {
    public final AudioPickerFragment.AudioAdapter adapter;
    public final int position;

    public CreationItemClickListener(AudioPickerFragment.AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The visibility of the activity's shared selection bar decides the mode, not a flag on
        // the fragment.
        if (CreationActivity.selectionLayout.getVisibility() == View.VISIBLE) {
            // A tap adds an unselected file and removes a selected one.
            if (!adapter.fragment.selectedFiles.contains(adapter.items.get(position).getFile())) {
                adapter.fragment.selectedFiles.add(adapter.items.get(position).getFile());
            } else {
                adapter.fragment.selectedFiles.remove(adapter.items.get(position).getFile());
            }
            // Refresh runs after every tap, since each tap changes the selected set.
            adapter.notifyDataSetChanged();
        } else {
            File myVideoFile;
            Intent myIntent;
            // lastPosition flips between 0 and 1 on each preview tap, so taps 1, 3 and 5 try the
            // ad while taps 2 and 4 open the preview directly.
            if (adapter.fragment.lastPosition == 0) {
                adapter.fragment.lastPosition = 1;
                // When the ad is shown, the preview is left to the ad listener and is not started
                // here.
                if (AdManager.showInterstitial((Context) adapter.fragment.getActivity(), true)) {
                    AdManager.interstitialAd.setAdListener(new PreviewAudioTask(this));
                    return;
                }
                myVideoFile = adapter.items.get(position).getFile();
                myIntent = new Intent(adapter.fragment.context, PreviewAudioActivity.class);
            } else {
                adapter.fragment.lastPosition = 0;
                myVideoFile = adapter.items.get(position).getFile();
                myIntent = new Intent(adapter.fragment.context, PreviewAudioActivity.class);
            }
            myIntent.putExtra("path", myVideoFile.getAbsolutePath());
            myIntent.putExtra("bit", "");
            adapter.fragment.context.startActivity(myIntent);
        }
    }

}
