/*
 * Set as Wallpaper entry of a photo's more menu. It closes the popup, decodes the current file
 * into a bitmap and hands it to WallpaperManager, then shows a confirming toast.
 */
package app.audio.picker;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;

public class SetWallpaperClickListener
        implements View.OnClickListener {
          public final MorePopupClickListener menu;
          public final PopupWindow popup;

    public SetWallpaperClickListener(MorePopupClickListener morePopupClickListener, PopupWindow popupWindow) {
        menu = morePopupClickListener;
        popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        WallpaperManager wm = WallpaperManager.getInstance(menu.holder.creationAdapter.getContext());
        // try-with-resources closes the stream on success and on failure. An IOException from
        // opening the file or setting the wallpaper is only printed, and no toast appears.
        try (FileInputStream in = new FileInputStream(menu.holder.currentFile)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour and alpha, at four bytes per pixel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            wm.setBitmap(BitmapFactory.decodeStream(in, null, options));
            Toast.makeText(menu.holder.creationAdapter.getContext(), "Set as Wallpaper", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
