/*
 * Opens the "more" menu for one row of the creations list as a focusable popup placed by the row's
 * more button. It looks up the file at the row's stored position, inflates the menu layout, and
 * gives each of the six entries its own listener. Each entry listener gets this object, the popup
 * and the file. Through them it can dismiss the popup and reach the adapter, its creation actions
 * and the position.
 */
package app.audio.picker;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.R;

import app.gallery.handlers.VideoFileUtils;

import java.io.File;

public class ItemMoreClickListener implements View.OnClickListener {
    public final CreationActions.CreationsAdapter adapter;
    public final int position;
    public final CreationActions.CreationsAdapter.VideoHolder holder;

    public ItemMoreClickListener(CreationActions.CreationsAdapter creationsAdapter, int i, CreationActions.CreationsAdapter.VideoHolder creationHolder) {
        this.adapter = creationsAdapter;
        this.position = i;
        this.holder = creationHolder;
    }

    public void onClick(View view) {
        // The position is fixed when the listener is built, so this reads the adapter's list at
        // that stored index each time the button is clicked.
        File file = this.adapter.items.get(this.position).getFile();
        View popupView = ((LayoutInflater) this.adapter.creationActions.getContext().getSystemService("layout_inflater"))
                .inflate(R.layout.item_more_creations, null);
        popupView.measure(0, 0);
        // Being focusable, the popup receives key events such as back.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setElevation(20.0f);

        // The button's rectangle supplies the left edge and bottom edge used as screen coordinates
        // for the popup's top-left corner.
        Rect rect = VideoFileUtils.getViewRect(this.holder.moreButton);
        popupWindow.showAtLocation(this.holder.moreButton, Gravity.TOP | Gravity.LEFT, rect.left, rect.bottom);
        popupWindow.showAsDropDown(this.holder.moreButton, 0, 5);
        TextView convertTextView = popupView.findViewById(R.id.txtConvertToAudio);
        TextView open = popupView.findViewById(R.id.txtOpen);
        TextView share = popupView.findViewById(R.id.txtShare);
        TextView rename = popupView.findViewById(R.id.txtRename);
        TextView info = popupView.findViewById(R.id.txtInfo);
        TextView delete = popupView.findViewById(R.id.txtDelete);

        convertTextView.setOnClickListener(new ConvertToAudioClickListener(this, popupWindow, file));

        open.setOnClickListener(new OpenVideoClickListener(this, popupWindow, file));
        share.setOnClickListener(new ShareVideoClickListener(this, popupWindow, file));
        rename.setOnClickListener(new RenameDialogListener(this, popupWindow, file));
        info.setOnClickListener(new InfoClickListener2(this, popupWindow, file));
        delete.setOnClickListener(new DeleteClickListener2(this, popupWindow, file));
    }
}
