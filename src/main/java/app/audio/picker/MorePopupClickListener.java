/*
 * Builds the overflow menu for one photo when its more button is tapped. It records the tapped
 * file in the adapter's currentFile, which each menu action later reads. It inflates
 * item_more_creations into a focusable popup placed at the button, hides the Open entry and
 * relabels the convert-to-audio entry as Set as Wallpaper. Each remaining entry gets a listener
 * holding this object and the popup, so the action can dismiss the popup and reach the adapter,
 * the position and the file.
 */
package app.audio.picker;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.gallery.handlers.VideoFileUtils;

import com.renvifen.videoeditor.photovideomaker.R;

public class MorePopupClickListener
        implements View.OnClickListener {
          public final PhotoGalleryFragment.PhotoAdapter holder;
          public final int position;
          /**
           * The row's view holder, used only to anchor the popup at its more button.
           */
          public final PhotoGalleryFragment.PhotoAdapter.PhotoViewHolder itemHolder;

    public MorePopupClickListener(PhotoGalleryFragment.PhotoAdapter creationViewHolder, int i, PhotoGalleryFragment.PhotoAdapter.PhotoViewHolder creationItem) {
        holder = creationViewHolder;
        position = i;
        itemHolder = creationItem;
    }

    @Override
    public void onClick(View view) {
        // currentFile is a single field on the adapter, so it holds the file of the most recently
        // opened menu.
        holder.currentFile = holder.photoModels.get(position).getFile();
        View obj = ((LayoutInflater) holder.creationAdapter.getContext().getSystemService("layout_inflater"))
                .inflate(R.layout.item_more_creations, null);
        // Measures with UNSPECIFIED so the content reports its natural size before the
        // WRAP_CONTENT popup is shown.
        obj.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The final true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(obj, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setElevation(20.0F);
        // The button's bounds place the popup's top-left corner at the button's bottom-left edge.
        Rect rect = VideoFileUtils.getViewRect(itemHolder.moreButton);
        popupWindow.showAtLocation(itemHolder.moreButton, android.view.Gravity.TOP | android.view.Gravity.LEFT, rect.left, rect.bottom);
        popupWindow.showAsDropDown(itemHolder.moreButton, 0, 0);
        TextView convertToAudio = (TextView) obj.findViewById(R.id.txtConvertToAudio);
        obj.findViewById(R.id.txtOpen).setVisibility(View.GONE);
        TextView shareButton = (TextView) obj.findViewById(R.id.txtShare);
        TextView renameButton = (TextView) obj.findViewById(R.id.txtRename);
        TextView infoButton = (TextView) obj.findViewById(R.id.txtInfo);
        TextView deleteButton = (TextView) obj.findViewById(R.id.txtDelete);
        // The entry keeps its convert-to-audio id but now sets the wallpaper.
        convertToAudio.setText( "Set as Wallpaper");
        convertToAudio.setOnClickListener(new SetWallpaperClickListener(this, popupWindow));
        shareButton.setOnClickListener(new ShareImageClickListener(this, popupWindow));
        renameButton.setOnClickListener(new RenameDialogClickListener(this, popupWindow));
        infoButton.setOnClickListener(new InfoClickListener(this, popupWindow));
        deleteButton.setOnClickListener(new DeleteClickListener(this, popupWindow));
    }
}
