/*
 * Confirms the save dialog: pauses playback if needed, closes the dialog, then runs the trim over
 * the editor's current start and end times with the typed name.
 */
package app.audio.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class SaveNameClickListener implements View.OnClickListener{
    public final ConvertVideoToAudio editor;
    public final Dialog dialog;
    public final EditText nameInput;

    public SaveNameClickListener(ConvertVideoToAudio audio, Dialog dialogArg, EditText text) {
        editor=audio;
        dialog=dialogArg;
        nameInput=text;
    }

    @Override
    public void onClick(View view) {
        // togglePlayback is called only while playing, so a player that is already paused stays
        // paused instead of being restarted.
        if (editor.videoView.isPlaying()) {
            editor.togglePlayback();
        }
        dialog.dismiss();
        // The typed name is passed on unchanged. The range is the editor's static selection.
        ConvertVideoToAudio.runTrim(editor, ConvertVideoToAudio.startTime, ConvertVideoToAudio.endTime, nameInput.getText().toString());
    }
}
