/*
 * Looks up the MediaStore id of an audio file by its path, and sets an audio row, given by id, as
 * the device's default ringtone.
 */
package app.audio.editor.listeners;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import app.utils.ViewUtils;

import java.util.ArrayList;

public class RingtoneUtils {

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Queries external audio for rows whose DATA column equals path and keeps the id of the last
     * row the cursor visits. It returns 0 when no row matches or the query returns null.
     */
    public static long getAudioId(String path, Context context) {
        long audioId = 0;
        ContentResolver cr = context.getContentResolver();
        Uri tracks = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The "=?" placeholder keeps the path out of the SQL text; the path goes in as a selection
        // argument instead.
        String selection = ViewUtils.concat(MediaStore.Audio.Media.DATA, "=?").toString();
        String[] selectionArgs = new String[]{path};
        Cursor cursor = cr.query(tracks, new String[]{MediaStore.Audio.Media._ID}, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                audioId = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
            }
            cursor.close();
        }
        return audioId;
    }

    public static void setRingtone(Context context, int audioId) {
        // Appends the id to the external audio content uri, so id 42 gives that uri followed by
        // "/42".
        Uri uri = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString() + "/" + audioId);
        Log.e("sadsahjdksahdsaj", " ---- " + audioId);
        // Any Throwable from setting the ringtone is printed and not rethrown. The toast below is
        // shown either way.
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        Toast.makeText(context, "Set as ringtone", Toast.LENGTH_SHORT).show();

    }
}
