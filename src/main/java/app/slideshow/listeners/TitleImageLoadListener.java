/*
 * A Glide listener for the title frame at one index. Both callbacks return false, so Glide still
 * delivers the image or the failure to its target as usual. When the image is ready, this only
 * builds a file path in the storage titles folder from that index's title path and logs it.
 */
package app.slideshow.listeners;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.utils.StorageUtils;
import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EndTitleActivity;

import java.io.File;

public class TitleImageLoadListener implements RequestListener {
    public final int index;
    public final EndTitleActivity.FrameAdapter parent;

    public TitleImageLoadListener(EndTitleActivity.FrameAdapter parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // The substring keeps the leading slash. For example, "a/b/x.png" gives "/x.png", so the
        // joined path reads "titles//x.png". A path without a slash makes lastIndexOf return -1,
        // and substring then throws.
        String filename =  MyApplication.titlePaths.get(this.index).substring(MyApplication.titlePaths.get(this.index).lastIndexOf("/"));
        File saveFile = new File(StorageUtils.getStoragePath(MyApplication.instance) + "titles/" + filename);
        Log.e("sdsadshjds", ViewUtils.newBuilder(" --- file name -> ").append(saveFile.getAbsolutePath()).toString());
        return false;
    }
}
