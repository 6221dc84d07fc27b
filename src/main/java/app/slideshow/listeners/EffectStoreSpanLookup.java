package app.slideshow.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EffectStoreActivity;

public class EffectStoreSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final EffectStoreActivity activity;

    public EffectStoreSpanLookup(EffectStoreActivity activity) {
        this.activity = activity;
    }

    // Ad items take two columns, effects one.
    @Override
    public int getSpanSize(int i) {
        // The match ignores case, so "AD" also spans two. A null label throws. The grid needs at
        // least two spans, or GridLayoutManager rejects ad items.
        boolean justEffect = !activity.adapter.exportOptions.get(i).label.equalsIgnoreCase("ad");
        if (justEffect) {
            if (!justEffect) {
                return -1;
            }
            return 1;
        }
        return 2;
    }

}
