/*
 * Opens the per-file popup menu for one audio row and wires each menu entry to its own listener.
 * Each entry listener receives this object and the popup. That lets it dismiss the popup and read
 * the adapter, file and row position captured here when the row was bound.
 */
package app.audio.picker;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.gallery.handlers.VideoFileUtils;

import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;

public class FileMenuClickListener implements View.OnClickListener {

    public final AudioPickerFragment.AudioAdapter adapter;
    public final AudioPickerFragment.AudioAdapter.AudioViewHolder holder;
    public final File file;
    public final int position;

    public FileMenuClickListener(AudioPickerFragment.AudioAdapter adapter, AudioPickerFragment.AudioAdapter.AudioViewHolder holder, File file, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        View view = ((LayoutInflater) adapter.fragment.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_more_creations, null);
        // Zero measure specs are the unspecified mode, so the view is measured at its natural size
        // before the wrap-content popup is shown.
        view.measure(0, 0);
        // The last argument makes the popup focusable, so it takes focus and the back key
        // dismisses it.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setElevation(20.0f);
        Rect location = VideoFileUtils.getViewRect(holder.img_more);
        popup.showAtLocation(holder.img_more, 51, location.left, location.bottom);
        popup.showAsDropDown(holder.img_more, 0, 5);

        TextView txtSetRingtone = (TextView) view.findViewById(R.id.txtConvertToAudio);
        TextView txtOpen = (TextView) view.findViewById(R.id.txtOpen);
        TextView txtShare = (TextView) view.findViewById(R.id.txtShare);
        TextView txtRename = (TextView) view.findViewById(R.id.txtRename);
        TextView txtFileInfo = (TextView) view.findViewById(R.id.txtInfo);
        TextView txtDelete = (TextView) view.findViewById(R.id.txtDelete);

        // The shared layout's first entry is relabelled here, and clicking it sets the file as the
        // ringtone.
        txtSetRingtone.setText("Set as Ringtone");
        txtSetRingtone.setOnClickListener(new SetRingtoneClickListener(this, popup));
        txtOpen.setOnClickListener(new OpenAudioClickListener(this, popup));
        txtShare.setOnClickListener(new ShareAudioClickListener(this, popup));
        txtRename.setOnClickListener(new RenameClickListener(this, popup));
        txtFileInfo.setOnClickListener(new FileInfoClickListener(this, popup));
        txtDelete.setOnClickListener(new DeleteFileClickListener(this, popup));
    }
}
