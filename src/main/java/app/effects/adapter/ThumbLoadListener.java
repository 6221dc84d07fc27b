/*
 * Toggles a theme row's loading indicator from the result of a Glide image request: shown on
 * failure, hidden once the image is ready.
 */
package app.effects.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

public class ThumbLoadListener implements RequestListener<Drawable> {
    public final EffectsAdapter.ThemeViewHolder holder;

    public ThumbLoadListener(EffectsAdapter adapter, EffectsAdapter.ThemeViewHolder vh) {
        this.holder = vh;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.loadingImage.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.loadingImage.setVisibility(View.GONE);
        return false;
    }
}
