/*
 * Static helpers for finding videos on disk and in the media store, formatting durations,
 * measuring a view on screen and setting a ringtone. scanVideoFolders walks directories
 * recursively and fills the shared static videoItems and seenFolders lists, which keep their
 * contents between calls. The query methods return open cursors for the caller to close. The
 * projection in queryVideosInActivity supplies the columns that CursorRecyclerAdapter binds.
 */
package app.gallery.handlers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.audio.editor.listeners.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class VideoFileUtils
{
    /**
     * One entry per folder name that holds a video; it grows across calls, since nothing here
     * clears it.
     */
    public static ArrayList<MediaItem> videoItems = new ArrayList<>();

    public static ArrayList<String> seenFolders = new ArrayList<>();

    /**
     * Returns the shared videoItems list itself, not a copy. An unreadable directory or a plain
     * file returns it unchanged.
     */
    public static ArrayList<MediaItem> scanVideoFolders(File f)
    {
        File[] files = f.listFiles();
        if (files == null)
            return videoItems;

        for (File inFile : files)
        {
            // Directories whose names start with a dot are skipped. Others are scanned depth-first
            // before this entry is checked as a file.
            if (inFile.isDirectory() && !inFile.getName().startsWith("."))
            {
                scanVideoFolders(inFile);
            }

            String parentName = inFile.getParent();
            // The last path segment is the folder's name: /sdcard/DCIM/Camera gives Camera.
            String lastPathSegment = parentName.substring(parentName.lastIndexOf("/") + 1);

            // Only the first .mp4 or .3gp file met in a folder is kept, with the folder name as
            // its title. Folders sharing a name in different places count once, and the extension
            // test is case-sensitive.
            if (inFile.isFile() && !inFile.getName().startsWith(".")
                    && (inFile.getAbsolutePath().endsWith(".mp4") || inFile.getAbsolutePath().endsWith(".3gp"))
                    && !seenFolders.contains(lastPathSegment))
            {
                if (!inFile.isHidden() && !seenFolders.contains(lastPathSegment))
                {
                    MediaItem vFolder = new MediaItem();
                    vFolder.filePath = inFile.getAbsolutePath();
                    vFolder.title = lastPathSegment;
                    vFolder.path = parentName;
                    videoItems.add(vFolder);
                    seenFolders.add(lastPathSegment);
                }
            }
        }
        return videoItems;
    }

    /**
     * Looks up a MediaStore audio row whose DATA equals the path. If several rows match, the last
     * one wins; no match or a null cursor gives 0.
     */
    public static long getAudioIdFromPath(String audioPath, Context context)
    {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String _ID = MediaStore.Audio.Media._ID;
        String DATA = MediaStore.Audio.Media.DATA;
        String[] projection = { _ID };
        String selection = DATA + "=?";
        String[] selectionArgs = { audioPath };
        String sortOrder = null;
        Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);

        long songId = 0;

        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                songId = Long.parseLong(cursor.getString(cursor.getColumnIndex(_ID)));
            }
            cursor.close();
        }
        return songId;
    }

    /**
     * The selection string goes straight into the query, with no arguments and no sort order.
     */
    public static Cursor queryVideosInActivity(Activity activity, String selection)
    {
        Log.e("asdshdkjsahdkja", "--- " + selection);
        String[] query_data=new String[]{"_data", "duration","_id"};

        Cursor query = activity.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                query_data,
                selection,
                null,
                null);
        return query;
    }

    /**
     * Works in two modes. For the external storage root, selection is a title search term; for any
     * other folder, it is an optional SQL condition.
     */
    public static Cursor queryVideos(Context context, File file, String selection)
    {
        ContentResolver contentResolver = context.getContentResolver();
        if (file.getAbsolutePath().equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath()))
        {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String sortedVideoQuery="_display_name ASC";
            // These patterns keep only files directly under the root: with root R, R/a.mp4 passes,
            // while R/DCIM/a.mp4 matches R/%/% and is dropped.
            String[] allVideosQueryData=new String[]{file.getAbsolutePath() + "%", file.getAbsolutePath() + "/%/%", "%" + selection + "%"};
            return context.getContentResolver().query(
                    uri,
                    null,
                    "_data LIKE ? AND _data NOT LIKE ? AND title LIKE ?",
                    allVideosQueryData,
                    sortedVideoQuery);
        }
        Log.e("sadasdjhasjda", " === " + selection);
        StringBuilder sb;
        Log.e("sadjsahdjksad", " =============== " + selection);
        // An empty selection queries by path alone; otherwise the caller's condition is joined
        // with AND.
        if (!selection.equalsIgnoreCase("") && !selection.isEmpty()) {
            sb = new StringBuilder();
            sb.append(selection);
            sb.append(" AND ");
            sb.append("_data");
            sb.append(" LIKE ?");
        } else {
            sb = new StringBuilder();
            sb.append("_data");
            sb.append(" LIKE ?");
        }
        selection = sb.toString();
        Log.e("sadjsahdjksad", " ==== " + selection);
        // the folder path is bound as an argument so quotes in folder names cannot break the query
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{"%" + file.getAbsolutePath() + "%"}, null);
        Log.e("Sdjsakjdhsaj", " ---" + file + " ---> " + cursor.getCount());
        return cursor;
    }

    /**
     * Returns the view's on-screen box, or null for a null view. Left is the screen x minus 210,
     * and right and bottom add the view's width and height.
     */
    public static Rect getViewRect(View view)
    {
        int[] location = new int[2];
        if (view == null) {
            return null;
        }
        try {
            view.getLocationOnScreen(location);
            Rect rect = new Rect();
            rect.left = location[0] - 210;
            rect.top = location[1];
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
            return rect;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Takes milliseconds as text and drops any remainder below a second: 3725000 gives 3725 s,
     * shown as 01:02:05, and 65000 gives 01:05. Hours appear only when nonzero, and null or empty
     * input gives 00:00. Non-numeric text throws NumberFormatException.
     */
    public static String formatDuration(String duration) {
        String secondsText = "0";
        if (!TextUtils.isEmpty(duration)) {
            secondsText = String.valueOf(Long.valueOf(duration).longValue() / 1000);
        }
        long parseLong = Long.parseLong(secondsText);
        long hours = parseLong / 3600;
        long minutes = (parseLong % 3600) / 60;
        long seconds = parseLong % 60;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        if (hours != 0) {
            sb.append(String.format("%02d", new Object[]{Long.valueOf(hours)}));
            sb.append(String.format(":%02d", new Object[]{Long.valueOf(minutes)}));
            sb.append(String.format(":%02d", new Object[]{Long.valueOf(seconds)}));
        } else {
            sb.append(String.format("%02d", new Object[]{Long.valueOf(minutes)}));
            sb.append(String.format(":%02d", new Object[]{Long.valueOf(seconds)}));
        }
        return sb.toString();
    }
    /**
     * Sets the audio item with this id as the default ringtone.
     */
    public static void setAsRingtone(Context context, int audioId) {
        Uri uri = Uri.parse("content://media/external/audio/media/" + audioId);
        Log.e("sadsahjdksahdsaj", " ---- " + audioId);
        // Any Throwable from the settings call is printed and not rethrown.
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Toast.makeText(context, "Set as ringtone", Toast.LENGTH_SHORT).show();
    }

}
