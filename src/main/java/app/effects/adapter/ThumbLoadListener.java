package app.effects.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.g.a.c.a_2;
import c.g.a.c.b.A;
import c.g.a.g.a.j_2;
import c.g.a.g.e_2;

/**
 * Switches a theme holder's loading image by the result of its thumbnail load.
 */
public class ThumbLoadListener implements e_2<Drawable> {
    public final EffectsAdapter.ThemeViewHolder holder;

    public ThumbLoadListener(EffectsAdapter themeAdater, EffectsAdapter.ThemeViewHolder vh) {
        this.holder = vh;
    }

    @Override
    public boolean a(A e, Object model, j_2<Drawable> target, boolean isFirstResource) {
        // Leaves the loading image visible when the load fails.
        this.holder.loadingImage.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, j_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        // Hides the loading image once a drawable arrives.
        this.holder.loadingImage.setVisibility(View.GONE);
        return false;
    }
}
