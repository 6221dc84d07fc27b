package app.slideshow.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.StickerStoreActivity;

public class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StickerStoreActivity activity;

    public AdSpanSizeLookup(StickerStoreActivity activity)
    {
        this.activity=activity;
    }
    /**
     * Items labelled "ad" (any letter case) span two columns and all others one, so the grid needs at
     * least two spans.
     */
    public int getSpanSize(int position) {
        // Every item's label must be non-null.
        boolean isAd=StickerStoreActivity.getAdapter(activity).items.get(position).label.equalsIgnoreCase("ad");
        if(!isAd)
            return 1;
        else if(isAd)
            return 2;

        return -1;

    }
}
