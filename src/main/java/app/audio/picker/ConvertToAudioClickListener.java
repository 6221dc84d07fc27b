/*
 * Handles the convert-to-audio entry of an item's popup menu. It closes the popup, then starts
 * ConvertVideoToAudioActivity for the chosen file, passing the file's absolute path under "path"
 * and isFromTrim as false. The launch goes through the creation screen, which it reaches through
 * the item listener's adapter.
 */
package app.audio.picker;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudioActivity;

import java.io.File;

public class ConvertToAudioClickListener implements View.OnClickListener {

    public final ItemMoreClickListener photoSheet;
    public final PopupWindow popup;
    public final File file;

    public ConvertToAudioClickListener(ItemMoreClickListener moreClickListener, PopupWindow popupWindow, File file) {
        this.photoSheet = moreClickListener;
        this.popup = popupWindow;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        Intent intent = new Intent(this.photoSheet.adapter.creationActions.getActivity(), ConvertVideoToAudioActivity.class);
        intent.putExtra("isFromTrim", false);
        intent.putExtra("path", this.file.getAbsolutePath());
        this.photoSheet.adapter.creationActions.startActivity(intent);
    }
}
