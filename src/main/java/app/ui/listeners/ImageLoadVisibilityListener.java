/*
 * Glide request listener that toggles one grid item's progress icon: the icon is made visible when
 * the image load fails and hidden once the resource is ready. The adapter argument is not stored;
 * only the view holder is kept.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.MoreAppActivity;

public class ImageLoadVisibilityListener implements RequestListener {
    public final MoreAppActivity.AppGridAdapter.AppViewHolder holder;

    public ImageLoadVisibilityListener(MoreAppActivity.AppGridAdapter appGridAdapter, MoreAppActivity.AppGridAdapter.AppViewHolder appViewHolder) {
        this.holder = appViewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object obj, Target loadTarget, boolean z) {
        this.holder.progressIcon.setVisibility(View.VISIBLE);
        // Returning false tells Glide the failure was not handled here, so its normal error
        // handling on the target still runs.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.holder.progressIcon.setVisibility(View.GONE);
        // Returning false lets Glide deliver the loaded resource to the target as usual; this
        // listener only changes the icon's visibility.
        return false;
    }
}
