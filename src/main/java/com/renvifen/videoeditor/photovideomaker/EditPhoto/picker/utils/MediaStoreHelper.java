/*
 * Builds the picker's folder list from the device's images. A LoaderManager drives
 * PhotoDirLoaderCallbacks. onCreateLoader builds a CursorLoader over external images filtered by
 * MIME type, newest first. onLoadFinished walks the cursor once and adds each image both to its
 * bucket's PhotoDirectory and to a synthetic ALL directory. The list handed to
 * PhotosResultCallback starts with that ALL directory, followed by the buckets in the order they
 * first appear.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Loads the device's images from MediaStore and groups them by folder, an "all" entry first. */
public class MediaStoreHelper {

    public interface PhotosResultCallback {
        void onPhotosResult(List<PhotoDirectory> directories);
    }

    public static class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private final Context context;
        private final PhotosResultCallback resultCallback;

        public PhotoDirLoaderCallbacks(Context context, PhotosResultCallback resultCallback) {
            this.context = context;
            this.resultCallback = resultCallback;
        }

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // SHOW_GIF is the key PhotoPicker's builder writes; with no args, only JPEG and PNG
            // are listed.
            boolean showGif = args != null && args.getBoolean("SHOW_GIF", false);
            // The clause has one "=?" placeholder per MIME type, so it and selectionArgs must grow
            // together: two types without GIF, three with it.
            String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                    + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
            String[] selectionArgs = showGif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                    : new String[]{"image/jpeg", "image/png"};
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // Sorting by DATE_ADDED descending makes the first row of each bucket its newest
            // image, which onLoadFinished takes as that bucket's cover.
            return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
            if (data == null) {
                return;
            }
            PhotoDirectory all = new PhotoDirectory();
            all.setId("ALL");
            all.setName(context.getString(R.string.picker_all_image));
            Map<String, PhotoDirectory> folders = new LinkedHashMap<>();
            // The loader may deliver the same cursor again, so reading rewinds to before the first
            // row instead of relying on the cursor's current position.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                int imageId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Rows without a file path are skipped entirely, so they appear in neither a
                // folder nor ALL.
                if (path == null) {
                    continue;
                }
                PhotoDirectory folder = folders.get(bucketId);
                // The first sighting of a bucket creates its directory; the LinkedHashMap keeps
                // buckets in first-seen order, which is the order of each bucket's newest image.
                if (folder == null) {
                    folder = new PhotoDirectory();
                    folder.setId(bucketId);
                    folder.setName(name);
                    folder.setCoverPath(path);
                    folders.put(bucketId, folder);
                }
                folder.addPhoto(imageId, path);
                all.addPhoto(imageId, path);
            }
            // ALL's cover is its first photo, the newest overall; with no images ALL gets no cover
            // but is still delivered as the only entry.
            if (!all.getPhotos().isEmpty()) {
                all.setCoverPath(all.getPhotos().get(0).getPath());
            }
            List<PhotoDirectory> directories = new ArrayList<>();
            directories.add(all);
            directories.addAll(folders.values());
            // With no callback the grouped list is built and dropped.
            if (resultCallback != null) {
                resultCallback.onPhotosResult(directories);
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    }
}
