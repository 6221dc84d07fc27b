/*
 * Glide listener for the title image at one list position. On success it builds a file path under
 * the storage titles folder from the last segment of that position's title path and logs it.
 * Neither callback consumes the event.
 */
package app.slideshow.listeners;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.utils.ViewUtils;
import app.utils.StorageUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.StartTitleActivity;

import java.io.File;

public class TitleImageRequestListener  implements RequestListener {
    public TitleImageRequestListener(StartTitleActivity.TitleAdapter holder, int i)
    {
        this.holder=holder;
        this.position=i;
    }
    public final StartTitleActivity.TitleAdapter holder;
    public final int position;
    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target target,boolean isFirstResource)
    {

        // Returning false lets Glide go on with its normal failure handling, such as an error
        // drawable.
        return false;
    }
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable=(Drawable)resource;
        // The substring starts at the last slash and keeps it, so a/b/c.png yields /c.png and the
        // joined path contains titles//c.png. A path with no slash gives -1 and substring throws.
        String path=MyApplication.titlePaths.get(position).substring(MyApplication.titlePaths.get(position).lastIndexOf("/"));
        File file=new File(StorageUtils.getStoragePath(MyApplication.instance)+"titles/"+path);


        Log.e("sdsadshjds",ViewUtils.newBuilder(" --- file name -> ").append(file.getAbsolutePath()).toString());

        // False lets Glide still deliver the drawable to the target.
        return false;
    }
}
