package app.audio.picker;

import android.content.Context;
import android.content.Intent;

import app.ads.AdManager;

import c.k.b.a.a.b_2;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;

import java.io.File;

/**
 * Opens the tapped item in PreviewVideoActivity once the ad callback fires. The extras must stay
 * the same as the direct path in PhotoItemClickListener.
 */
public class PreviewOpenAction extends b_2 {
    public final PhotoItemClickListener adapterItem;

    public PreviewOpenAction(PhotoItemClickListener clickListener) {
        this.adapterItem = clickListener;
    }

    @Override
    public void a() {
        AdManager.showInterstitial((Context) this.adapterItem.holder.creationActions.o(), false);
        File file = this.adapterItem.holder.items.get(this.adapterItem.position).getFile();
        Intent intent = new Intent(this.adapterItem.holder.creationActions.context, PreviewVideoActivity.class);
        intent.putExtra("filepath", file.getAbsolutePath());
        intent.putExtra("backpressed", true);
        this.adapterItem.holder.creationActions.a(intent, null);
    }
}
