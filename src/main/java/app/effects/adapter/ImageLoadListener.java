/*
 * Glide request listener that toggles a sticker row's loading image. The image is shown when a
 * load fails and hidden once the drawable is ready.
 */
package app.effects.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {

    /**
     * The holder.
     */
    public final StickerAdapter3.ItemHolder holder;

    /**
     * The Constructor.
     *
     * @param stickerAdapter the sticker adapter.
     * @param holder         the holder.
     */
    public ImageLoadListener(final StickerAdapter3 stickerAdapter,
            final StickerAdapter3.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model,
            final Target<Drawable> target, final boolean isFirstResource) {
        holder.loadingImage.setVisibility(View.VISIBLE);
        // Returning false from both callbacks leaves Glide to finish the request itself, setting
        // the error placeholder here or the drawable below on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(final Drawable resource, final Object model,
            final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
        holder.loadingImage.setVisibility(View.GONE);
        return false;
    }
}
