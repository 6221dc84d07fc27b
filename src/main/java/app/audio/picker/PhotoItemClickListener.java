/*
 * Handles a tap on an item in the creations list. In selection mode the tap toggles the file in
 * the selection. Otherwise it opens PreviewVideoActivity for the file, and an interstitial ad is
 * tried on every other preview tap. selectedIndex carries that alternation from one tap to the
 * next, and the list is redrawn afterwards so the tick marks follow the selection.
 */
package app.audio.picker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.audio.picker.CreationActions.CreationsAdapter;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

import java.io.File;

public class PhotoItemClickListener implements View.OnClickListener {
    public final  CreationsAdapter holder;
    public final int position;

    public PhotoItemClickListener(CreationsAdapter creationsAdapter, int i) {
        holder = creationsAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        File file;
        // Visible means selection mode is on.
        if (CreationActivity.selectionLayout.getVisibility() == View.VISIBLE) {
            // A tap adds an unselected file and removes a selected one.
            if (!holder.creationActions.selectedFiles.contains(holder.items.get(position).getFile())) {
                holder.creationActions.selectedFiles.add(holder.items.get(position).getFile());
            } else {
                holder.creationActions.selectedFiles.remove(holder.items.get(position).getFile());
            }
        } else if (holder.creationActions.selectedIndex == 0) {
            holder.creationActions.selectedIndex = 1;
            if (AdManager.showInterstitial((Context) holder.creationActions.getActivity(), true)) {
                AdManager.interstitialAd.setAdListener(new PreviewOpenAction(this) );
            } else {
                file = holder.items.get(position).getFile();
                intent = new Intent(holder.creationActions.context, PreviewVideoActivity.class);
                intent.putExtra("filepath", file.getAbsolutePath());
                intent.putExtra("backpressed", true);
                holder.creationActions.startActivity(intent, null);
            }
        } else {
            holder.creationActions.selectedIndex = 0;
            file = holder.items.get(position).getFile();
            intent = new Intent(holder.creationActions.context, PreviewVideoActivity.class);
            intent.putExtra("filepath", file.getAbsolutePath());
            intent.putExtra("backpressed", true);
            holder.creationActions.startActivity(intent, null);
        }
        holder.notifyDataSetChanged();
    }
}
