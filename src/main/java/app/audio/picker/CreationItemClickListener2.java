/*
 * Handles a tap on a gallery photo. While the selection bar is visible, the tap toggles the
 * photo's file in the fragment's selectedFiles. Otherwise it opens PreviewPhotoActivity with the
 * file's path and type "edit". The fragment's previewState flips between 0 and 1, so only every
 * other preview first tries an interstitial ad. When an ad is shown, OpenPreviewAfterAd finishes
 * that launch after the ad closes.
 */
package app.audio.picker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;
import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

import java.io.File;

public class CreationItemClickListener2
        implements View.OnClickListener {
          /**
           * The adapter whose photoModels list and creationAdapter fragment this listener reads
           * and changes.
           */
          public final PhotoGalleryFragment.PhotoAdapter holder;
          /**
           * Fixed when the listener is built, so it indexes photoModels as the list stood at bind
           * time.
           */
          public final int position;

    @Override
    public void onClick(View view) {
        PhotoGalleryFragment creationAdapter;
        // selectionLayout is static state on CreationActivity. SelectionModeLongClickListener
        // makes it visible to enter selection mode.
        if (CreationActivity.selectionLayout.getVisibility() == View.VISIBLE) {
            creationAdapter = holder.creationAdapter;
            // A tap adds an unselected file and removes a selected one.
            if (!creationAdapter.selectedFiles.contains(holder.photoModels.get(position).getFile())) {
                holder.creationAdapter.selectedFiles.add(holder.photoModels.get(position).getFile());
            } else {
                holder.creationAdapter.selectedFiles.remove(holder.photoModels.get(position).getFile());
            }
            holder.notifyDataSetChanged();
        } else if (holder.creationAdapter.previewState == 0) {
            // Set to 1 before trying the ad, so the next tap takes the last branch, opens without
            // an ad and resets the flag to 0.
            holder.creationAdapter.previewState = 1;
            // When showInterstitial returns true, the launch waits for the ad listener; otherwise
            // the preview opens at once.
            if (AdManager.showInterstitial((Context) holder.creationAdapter.getActivity(), true)) {
                AdManager.interstitialAd.setAdListener(new OpenPreviewAfterAd(this));
            } else {
                File file = holder.photoModels.get(position).getFile();
                Intent intent = new Intent(holder.creationAdapter.context, PreviewPhotoActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                intent.putExtra("type", "edit");
                holder.creationAdapter.startActivity(intent, null);
            }
        } else {
            holder.creationAdapter.previewState = 0;
            File file = holder.photoModels.get(position).getFile();
            Intent intent = new Intent(holder.creationAdapter.context, PreviewPhotoActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            intent.putExtra("type", "edit");
            holder.creationAdapter.startActivity(intent, null);
        }
        // Runs after every branch, so the grid redraws after a selection change and after a
        // preview launch alike.
        holder.notifyDataSetChanged();
    }

    public CreationItemClickListener2(PhotoGalleryFragment.PhotoAdapter creationViewHolder, int i) {
        holder = creationViewHolder;
        position = i;
    }
}
