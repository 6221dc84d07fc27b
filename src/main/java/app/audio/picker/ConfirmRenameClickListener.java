/*
 * Renames an audio file by copying it to a new name under the app's Audio folder, not by moving
 * it. It first reads the old file's artist, album and genre from MediaStore. It then copies the
 * file, registers the copy with those tags through the fragment, and swaps the adapter row for the
 * new file. The original is deleted last. The fragment, adapter, file and row position are all
 * reached through the RenameClickListener's menu.
 */
package app.audio.picker;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.utils.StorageUtils;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model.AudioModel;

import java.io.File;

public class ConfirmRenameClickListener implements View.OnClickListener {
    public final RenameClickListener renameListener;
    public final Dialog dialog;
    public final EditText nameField;

    public ConfirmRenameClickListener(RenameClickListener renameListener, Dialog dialog, EditText nameField) {
        this.renameListener = renameListener;
        this.dialog = dialog;
        this.nameField = nameField;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first; nothing below runs if the new name is empty.
        dialog.dismiss();
        if (nameField.getText().toString().isEmpty()) {
            return;
        }

        String artist, album, genre;
        String[] audioDetailsProjection = {
                MediaStore.Audio.AudioColumns._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATE_ADDED
        };
        // Looks up the MediaStore row whose stored path equals the old file's absolute path, so
        // the tags come from the existing file before it is copied.
        String audioDetailsSelection = MediaStore.Audio.Media.DATA + "=?";
        String[] audioDetailsArgs = {renameListener.menu.file.getAbsolutePath()};
        Cursor metaCursor = renameListener.menu.adapter.fragment.getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                audioDetailsProjection, audioDetailsSelection, audioDetailsArgs, null);
        // A null cursor or no matching row falls back to placeholder tags, so a file MediaStore
        // has not indexed can still be renamed.
        if (metaCursor == null || !metaCursor.moveToFirst()) {
            artist = "Unknown";
            album = "Unknown";
            genre = "unknown";
        } else {
            artist = metaCursor.getString(metaCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            album = metaCursor.getString(metaCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            genre = AudioPickerFragment.getGenreName(renameListener.menu.adapter.fragment.getContext(),
                    metaCursor.getInt(metaCursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID)));
        }
        if (metaCursor != null) {
            metaCursor.close();
        }

        // The extension keeps its dot: for song.mp3, lastIndexOf gives 4 and this yields .mp3, so
        // typing track produces Audio/track.mp3 under the base path.
        String fileExtension = renameListener.menu.file.getName().substring(
                renameListener.menu.file.getName().lastIndexOf("."));

        String categoryFolder = StorageUtils.getBasePath();
        String newPath = "Audio/" + nameField.getText().toString() + fileExtension;
        File mainFile = new File(categoryFolder, newPath);
        // The same name would copy the file onto itself and then delete it: nothing to do.
        if (mainFile.getAbsolutePath().equals(renameListener.menu.file.getAbsolutePath())) {
            return;
        }
        // The copy happens before any delete: if the copy fails, the method stops and the original
        // file and its list row stay as they were.
        if (!renameListener.menu.adapter.fragment.copyFile(renameListener.menu.file, mainFile)) {
            return;
        }

        renameListener.menu.adapter.fragment.insertAudioRecord(
                mainFile.getAbsolutePath(), artist, album, genre, mainFile.getName());
        Log.e("asdsahdjshd", " --- " + mainFile.getAbsolutePath());

        AudioModel audioModel = new AudioModel(mainFile);
        // Replaces the row in place at the same position, so the list keeps its order and only
        // that item is redrawn.
        renameListener.menu.adapter.items.set(renameListener.menu.position, audioModel);
        renameListener.menu.adapter.notifyItemChanged(renameListener.menu.position);

        if (renameListener.menu.file.exists()) {
            renameListener.menu.file.delete();
        }
    }
}
