package com.renvifen.videoeditor.photovideomaker;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device (what the phone would do), shared by the start command and the tests: it puts given
 * files into the device storage and indexes them in MediaStore where they lie, tells the media shadows the facts of
 * each media file (probed with Debian's ffprobe, frames taken with ffmpeg), completes media scans (row in place +
 * callback), deletes a row's file with the row, makes video surfaces available, answers pick intents with a given
 * file, taps with touches, follows the activity a screen starts and prints the screen in front.
 */
public final class Host {
    private static final Map<String, long[]> FACTS = new HashMap<>();
    private static final Map<String, Uri> GIVEN = new HashMap<>();
    /** Whether follow prints the intents it passes to other apps (the start command's output). */
    public static boolean printIntents;
    private static final java.util.Set<View> PREPARED = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    private Host() {
    }

    /** The device's shared storage, where the app's code looks for it. */
    public static final File STORAGE = new File(System.getProperty("device.storage", "/storage/emulated/0"));

    /** Lays out an empty device storage at the path a device has, before the application starts. */
    public static class Storage implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            delete(STORAGE);
            STORAGE.mkdirs();
            ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
            ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        }
    }

    /** Lets every MediaPlayer data source that is a file know its real duration. */
    public static void install() throws Exception {
        FACTS.clear();
        GIVEN.clear();
        android.content.ContentProvider media = org.robolectric.shadows.ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        if (!(media instanceof LegacyMedia)) {
            LegacyMedia legacy = new LegacyMedia(media);
            android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
            info.authority = MediaStore.AUTHORITY;
            legacy.attachInfo(RuntimeEnvironment.getApplication(), info);
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, legacy);
        }
        Wallpaper.bitmap = null;
        // a spinner reports its selection once laid out, as on a device (not at once with no row view)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            String source = ReflectionHelpers.getField(ds, "dataSource");
            Uri uri = Uri.parse(source);
            long[] f = facts("content".equals(uri.getScheme()) ? path(uri) : uri.getPath() == null ? source : uri.getPath());
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(f == null ? 0 : (int) f[0], 0);
            if (f != null && f[1] > 0) {
                // a video shows its first frame as soon as it plays
                info.scheduleInfoAtOffset(1, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
            return info;
        });
    }

    /** Puts a file into MediaStore as a new item; returns its content Uri. The real file is its `_data`. */
    public static Uri give(File file) throws Exception {
        return give(file, null);
    }

    /** Puts a file into MediaStore in the given folder of the storage (RELATIVE_PATH, e.g. "Pictures/Trips"), or its kind's usual one. */
    public static Uri give(File file, String folder) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        String mime = mime(file.getName());
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, folder != null ? folder : mime.startsWith("video") ? "Movies"
                : mime.startsWith("audio") ? "Music" : "DCIM/Camera");
        Uri uri = c.getContentResolver().insert(table(mime), v);
        GIVEN.put(mime.split("/")[0], uri);
        try (InputStream in = new FileInputStream(file); OutputStream out = c.getContentResolver().openOutputStream(uri)) {
            in.transferTo(out);
        }
        return describe(uri);
    }

    private static Uri table(String mime) {
        return mime.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mime.startsWith("audio") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * Records in the row what a device's media scanner reads of its file: its bucket (the folder that holds it), size,
     * duration, a video's resolution, and a song's being music and its title, artist, album and genre tags (artist and
     * album {@code <unknown>} where untagged). date_added is the store's own, set when the row is made.
     */
    private static Uri describe(Uri uri) {
        Context c = RuntimeEnvironment.getApplication();
        File file = new File(path(uri));
        ContentValues v = new ContentValues();
        File dir = file.getAbsoluteFile().getParentFile();
        v.put(MediaStore.MediaColumns.BUCKET_ID, dir.getPath().toLowerCase().hashCode());
        v.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, dir.getName());
        v.put(MediaStore.MediaColumns.SIZE, file.length());
        long[] f = facts(file.getPath());
        if (f != null) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(c, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(f[0]));
            v.put(MediaStore.MediaColumns.DURATION, f[0]);
        }
        if (f != null && f[1] > 0 && mime(file.getName()).startsWith("video")) {
            v.put(MediaStore.Video.VideoColumns.RESOLUTION, f[1] + "x" + f[2]);
            v.put(MediaStore.MediaColumns.WIDTH, f[1]);
            v.put(MediaStore.MediaColumns.HEIGHT, f[2]);
        }
        if (mime(file.getName()).startsWith("audio")) {
            v.put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1);
            Map<String, String> tags = tags(file.getPath());
            if (tags.containsKey("title")) {
                v.put(MediaStore.MediaColumns.TITLE, tags.get("title")); // else the store's: the name without its extension
            }
            v.put(MediaStore.Audio.AudioColumns.ARTIST, tags.getOrDefault("artist", MediaStore.UNKNOWN_STRING));
            v.put(MediaStore.Audio.AudioColumns.ALBUM, tags.getOrDefault("album", MediaStore.UNKNOWN_STRING));
            v.put(MediaStore.Audio.AudioColumns.GENRE, tags.get("genre"));
        }
        c.getContentResolver().update(uri, v, null, null);
        return uri;
    }

    /** Indexes a file in MediaStore where it lies, as a device's media scanner does (a file indexed before keeps its row); null if it is no file. */
    public static Uri index(File file) {
        if (!file.isFile()) {
            return null;
        }
        String mime = mime(file.getName());
        android.content.ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor c = r.query(table(mime), new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            if (c.moveToFirst()) {
                return android.content.ContentUris.withAppendedId(table(mime), c.getLong(0));
            }
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        return describe(r.insert(table(mime), v));
    }

    /** Copies a folder of the host into the device storage under its own name (as adb push does); the media scanner indexes each file where it lies. */
    public static void push(File dir) throws Exception {
        try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(dir.toPath())) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) all::iterator) {
                File to = new File(STORAGE, dir.getParentFile().toPath().relativize(p).toString());
                if (p.toFile().isDirectory()) {
                    to.mkdirs();
                } else {
                    java.nio.file.Files.copy(p, to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    index(to);
                }
            }
        }
    }

    /** The real file behind a MediaStore Uri. */
    public static String path(Uri uri) {
        try (Cursor cur = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cur.moveToFirst();
            return cur.getString(0);
        }
    }

    /** Duration (ms), width, height, whether it has sound (1), sample rate and channels of a media file, told to the retriever shadow with one frame; null if none. */
    public static synchronized long[] facts(String path) {
        if (FACTS.containsKey(path)) {
            return FACTS.get(path);
        }
        long[] f = null;
        if (new File(path).isFile() && !mime(path).startsWith("image")) {
            try {
                Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,width,height,sample_rate,channels",
                        "-of", "default=nw=1", path).redirectErrorStream(true).start();
                f = new long[6];
                try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                    for (String line; (line = r.readLine()) != null; ) {
                        String[] kv = line.split("=");
                        if (kv.length < 2 || kv[1].equals("N/A")) continue;
                        if (kv[0].equals("duration")) f[0] = Math.round(Double.parseDouble(kv[1]) * 1000);
                        if (kv[0].equals("width")) f[1] = Long.parseLong(kv[1]);
                        if (kv[0].equals("height")) f[2] = Long.parseLong(kv[1]);
                        if (kv[1].equals("audio")) f[3] = 1;
                        if (kv[0].equals("sample_rate")) f[4] = Long.parseLong(kv[1]);
                        if (kv[0].equals("channels")) f[5] = Long.parseLong(kv[1]);
                    }
                }
                p.waitFor();
                tell(path, f);
            } catch (Exception e) {
                f = null;
            }
        }
        if (f == null || f[0] > 0) {
            FACTS.put(path, f); // a file probed while it is still being written is probed again next time
        }
        return f;
    }

    /** The tags of a media file (title, artist, album, genre …; keys in lower case), read with ffprobe; none if it has none. */
    private static Map<String, String> tags(String path) {
        Map<String, String> tags = new HashMap<>();
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream_tags:format_tags", "-of", "default=nw=1", path)
                    .redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    String[] kv = line.split("=", 2);
                    if (kv.length == 2 && kv[0].startsWith("TAG:") && !kv[1].trim().isEmpty()) {
                        tags.put(kv[0].substring(4).toLowerCase(), kv[1].trim()); // an ogg's tags are its stream's, others the file's
                    }
                }
            }
            p.waitFor();
        } catch (Exception e) {
            tags.clear();
        }
        return tags;
    }

    private static void tell(String path, long[] f) throws Exception {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(f[0]));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, mime(path));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, f[3] == 1 ? "yes" : null);
        if (f[4] > 0) {
            org.robolectric.shadows.ShadowMediaExtractor.addTrack(DataSource.toDataSource(path),
                    android.media.MediaFormat.createAudioFormat(mime(path), (int) f[4], (int) f[5]), new byte[0]);
        }
        if (f[1] > 0) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(f[1]));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(f[2]));
            File png = File.createTempFile("frame", ".png");
            new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", path, "-frames:v", "1", png.getPath()).start().waitFor();
            Bitmap frame = BitmapFactory.decodeFile(png.getPath());
            for (long t = 0; t <= f[0] * 1000; t += 1000) {
                ShadowMediaMetadataRetriever.addFrame(path, t, frame);
            }
        }
        Context c = RuntimeEnvironment.getApplication();
        Uri uri = Uri.fromFile(new File(path));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(c, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(f[0]));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp4") || n.endsWith(".3gp") || n.endsWith(".mkv") || n.endsWith(".webm")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".m4a")) return "audio/mp4";
        if (n.endsWith(".aac") || n.endsWith(".wav") || n.endsWith(".ogg")) return "audio/*";
        if (n.endsWith(".png")) return "image/png";
        return "image/jpeg";
    }

    /**
     * MediaStore as a device shows it to this app (targetSdk 28, legacy storage): a delete removes the rows' files and one
     * that matches no row removes none, and an insert may name its file by _data (the host's store throws on both). The
     * rest is the host's store.
     */
    public static class LegacyMedia extends android.content.ContentProvider {
        private final android.content.ContentProvider store;

        LegacyMedia(android.content.ContentProvider store) {
            this.store = store;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (isGenres(uri)) {
                return genres(uri, projection);
            }
            return store.query(uri, projection, only(uri, selection), args, order);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, android.os.Bundle args, android.os.CancellationSignal cancel) {
            if (isGenres(uri)) {
                return genres(uri, projection);
            }
            android.os.Bundle asked = args == null ? new android.os.Bundle() : new android.os.Bundle(args);
            asked.putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, only(uri, asked.getString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION)));
            return store.query(uri, projection, asked, cancel);
        }

        private static boolean isGenres(Uri uri) {
            java.util.List<String> seg = uri.getPathSegments();
            return seg.size() == 5 && seg.get(1).equals("audio") && seg.get(2).equals("media") && seg.get(4).equals("genres");
        }

        /** A song's genres (audio/media/ID/genres) as a device answers: one row named as its genre tag, or no row for a song with none. */
        private Cursor genres(Uri uri, String[] projection) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME};
            android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
            Uri song = android.content.ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(uri.getPathSegments().get(3)));
            try (Cursor c = store.query(song, new String[]{MediaStore.Audio.AudioColumns.GENRE}, null, null, null)) {
                String genre = c != null && c.moveToFirst() ? c.getString(0) : null;
                if (genre != null) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        row[i] = columns[i].equals(MediaStore.Audio.Genres.NAME) ? genre
                                : columns[i].equals(MediaStore.Audio.Genres._ID) ? (Object) (genre.toLowerCase().hashCode() & 0x7fffffff) : null;
                    }
                    rows.addRow(row);
                }
            }
            return rows;
        }

        /** A table of one kind (audio, video, images) lists the files of that kind alone, as a device's does. */
        private static String only(Uri uri, String selection) {
            java.util.List<String> seg = uri.getPathSegments();
            if (seg.size() < 3 || !seg.get(2).equals("media") || !java.util.Arrays.asList("audio", "video", "images").contains(seg.get(1))) {
                return selection;
            }
            String kind = MediaStore.MediaColumns.MIME_TYPE + " LIKE '" + seg.get(1).replace("images", "image") + "/%'";
            return selection == null || selection.isEmpty() ? kind : "(" + selection + ") AND " + kind;
        }

        @Override
        public String getType(Uri uri) {
            return store.getType(uri);
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return store.openFile(uri, mode);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return store.update(uri, values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            java.util.List<File> files = new java.util.ArrayList<>();
            try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
                while (c != null && c.moveToNext()) {
                    files.add(new File(String.valueOf(c.getString(0))));
                }
            }
            int rows;
            try {
                rows = store.delete(uri, selection, args);
            } catch (SecurityException noRow) {
                return 0;
            }
            for (File f : files) {
                if (f.isFile()) {
                    f.delete(); // a row's file goes with it, as on a device
                }
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String data = values.getAsString(MediaStore.MediaColumns.DATA);
            if (data == null) {
                return store.insert(uri, values);
            }
            ContentValues name = new ContentValues();
            name.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(data).getName());
            Uri row = store.insert(uri, name);
            android.database.sqlite.SQLiteDatabase db = ReflectionHelpers.<com.google.common.base.Supplier<android.database.sqlite.SQLiteDatabase>>getField(store, "dbSupplier").get();
            ContentValues known = new ContentValues();
            try (Cursor c = db.rawQuery("PRAGMA table_info(files)", null)) {
                while (c.moveToNext()) {
                    if (values.containsKey(c.getString(1))) {
                        known.put(c.getString(1), values.getAsString(c.getString(1)));
                    }
                }
            }
            db.update("files", known, "_id=?", new String[]{row.getLastPathSegment()});
            return row;
        }
    }

    /** The wallpaper a device keeps (the host's own wallpaper shadow cannot load on SDK 35). */
    @Implements(android.app.WallpaperManager.class)
    public static class Wallpaper {
        public static Bitmap bitmap;

        @Implementation
        protected int setBitmap(Bitmap image, android.graphics.Rect hint, boolean backup, int which) {
            bitmap = image;
            return 1;
        }
    }

    /** A device's retriever reads any file it is given: the facts of a file the host has not probed yet are probed first, frames at any time. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            facts(path);
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected void setDataSource(Context context, Uri uri) {
            setDataSource("content".equals(uri.getScheme()) ? path(uri) : uri.getPath());
        }

        /** A descriptor of a file (as Glide opens a video) reads that file, as its path does: the host's descriptors are real ones, named in /proc/self/fd. */
        @Implementation
        @Override
        protected void setDataSource(java.io.FileDescriptor fd, long offset, long length) {
            String p = null;
            try {
                p = java.nio.file.Files.readSymbolicLink(java.nio.file.Paths.get("/proc/self/fd/" + ReflectionHelpers.<Integer>getField(fd, "fd"))).toString();
            } catch (Exception e) {
                // not a descriptor of the host's
            }
            if (p == null || !new File(p).isFile()) {
                super.setDataSource(fd, offset, length); // no file behind it (a pipe)
                return;
            }
            setDataSource(p);
        }

        /** The frame of the file at that time (in microseconds), taken with ffmpeg. */
        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long time, int option) {
            try {
                String p = ReflectionHelpers.getField(ReflectionHelpers.getField(this, "dataSource"), "dataSource");
                File png = File.createTempFile("frame", ".png");
                new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(Math.max(0, time) / 1e6), "-i", p,
                        "-frames:v", "1", png.getPath()).start().waitFor();
                Bitmap frame = BitmapFactory.decodeFile(png.getPath());
                png.delete();
                return frame != null ? frame : super.getFrameAtTime(time, option);
            } catch (Exception e) {
                return super.getFrameAtTime(time, option);
            }
        }

        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long time, int option, MediaMetadataRetriever.BitmapParams params) {
            return getFrameAtTime(time, option);
        }
    }

    /** Completes media scans as a device does: the file is indexed where it lies and the callback is called. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String p : paths) {
                Uri uri = index(new File(p)); // a folder or a missing file: no row, as on a device
                if (callback != null) {
                    callback.onScanCompleted(p, uri);
                }
            }
        }
    }

    /** Makes a TextureView's surface available, as a device does once it draws the view. */
    public static void draw(android.view.TextureView v) {
        v.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(false), v.getWidth(), v.getHeight());
        idle(0);
    }

    /** Answers the pick intent the activity started last with the given content. */
    public static void answerPick(Activity a, Uri uri) {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        idle(0);
    }

    /** Answers the camera intent the activity started last as a camera app does: the picture is written where the intent says. */
    public static void answerCamera(Activity a, Bitmap picture) throws Exception {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        try (OutputStream out = a.getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent());
        idle(0);
    }

    /** Prepares the video a VideoView was given, as a device does: it learns the file's duration and calls back. */
    public static void prepare(android.widget.VideoView v) throws Exception {
        org.robolectric.shadows.ShadowVideoView s = shadowOf(v);
        Uri uri = Uri.parse(s.getVideoPath() != null ? s.getVideoPath() : s.getVideoURIString());
        String p = "content".equals(uri.getScheme()) ? path(uri) : uri.getPath();
        s.setDuration((int) facts(p)[0]);
        android.media.MediaPlayer mp = new android.media.MediaPlayer();
        mp.setDataSource(p);
        mp.prepare();
        if (s.getOnPreparedListener() != null) {
            s.getOnPreparedListener().onPrepared(mp);
        }
        idle(0);
    }

    /** Prepares every VideoView on the screen that was given a video and makes each laid-out TextureView's surface available, as a device does on its own. */
    public static void prepareVideos(View v) throws Exception {
        if (v instanceof android.view.TextureView && v.getWidth() > 0 && ((android.view.TextureView) v).getSurfaceTextureListener() != null && PREPARED.add(v)) {
            draw((android.view.TextureView) v);
        } else if (v instanceof android.widget.VideoView) {
            org.robolectric.shadows.ShadowVideoView s = shadowOf((android.widget.VideoView) v);
            Uri uri = Uri.parse(s.getVideoPath() != null ? s.getVideoPath() : String.valueOf(s.getVideoURIString()));
            String p = "content".equals(uri.getScheme()) ? path(uri) : uri.getPath();
            if (p != null && facts(p) != null && PREPARED.add(v)) {
                prepare((android.widget.VideoView) v);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                prepareVideos(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Runs the main looper, with the clock moved on by the given seconds. */
    public static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the services the app started, as a device does: each is created, then its intents handled in turn on one worker thread. */
    public static Thread serve() throws Exception {
        java.util.List<Runnable> work = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Intent asked = i;
            android.app.Service s = Robolectric.buildService(
                    Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Service.class), i).create().get();
            work.add(() -> ReflectionHelpers.callInstanceMethod(s, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, asked)));
        }
        Thread worker = new Thread(() -> work.forEach(Runnable::run));
        worker.start();
        return worker;
    }

    private static File catalogueItems;

    /** Starts the catalogue stand-in (sample items made once) on a free loopback port and points the app's catalogue setting at it. */
    public static catalogue.CatalogueServer catalogue() throws Exception {
        if (catalogueItems == null) {
            catalogueItems = java.nio.file.Files.createTempDirectory("catalogue").toFile();
            catalogue.CatalogueServer.makeSampleItems(catalogueItems);
        }
        catalogue.CatalogueServer server = catalogue.CatalogueServer.start(catalogueItems);
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("network_cache", Context.MODE_PRIVATE).edit().putString("catalogue", server.baseUrl()).commit();
        // a device has an ANDROID_ID, which the more-apps request sends
        android.provider.Settings.Secure.putString(c.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return server;
    }

    private static final Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> SCREENS = new java.util.WeakHashMap<>();

    /** A screen that another covers (or that finished) is paused and stopped (and destroyed), as on a device. */
    public static void cover(Activity a) {
        org.robolectric.android.controller.ActivityController<? extends Activity> c = SCREENS.get(a);
        if (c != null && !a.isDestroyed()) {
            c.pause().stop();
            if (a.isFinishing()) {
                c.destroy();
            }
        }
    }

    /** Back to the screen under one that finished: it restarts, gets that one's result if it asked for one, and resumes. */
    public static void uncover(Activity under, Activity finished) {
        org.robolectric.android.controller.ActivityController<? extends Activity> c = SCREENS.get(under);
        c.restart();
        try {
            shadowOf(under).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // it was not started for a result
        }
        c.resume();
        cover(finished);
        idle(0);
    }

    /** Builds the manifest's launcher activity and lets it hand over; returns the screen in front. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, main).setup();
        Activity a = c.get();
        SCREENS.put(a, c);
        idle(10);
        Activity next = follow(a);
        return next == null ? a : next;
    }

    /** Builds the activity that the given one (or the application) started last, if any. */
    public static Activity follow(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (i != null && i.getComponent() == null && printIntents) {
            System.out.println("-> to another app: " + i.toUri(0)); // a share, view, pick or store page
        }
        if (i == null || i.getComponent() == null) {
            return null;
        }
        if (printIntents) {
            System.out.println("-> opens: " + i.toUri(0));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i).setup();
        SCREENS.put(c.get(), c);
        idle(0);
        return c.get();
    }

    /**
     * Does one step of a user on the screen in front and returns the screen in front afterwards:
     * <ul>
     * <li>{@code name} or {@code name#n}: taps (a touch down and up at its middle) the view with that id name (the
     * n-th such view), or else the view showing that text ("text*": a text that begins so; a tab, a menu row, a dialog
     * button, a list cell);</li>
     * <li>{@code hold:name}: presses it long;</li>
     * <li>{@code type:name=words}: types the words into that field;</li>
     * <li>{@code drag:name@x:y>name@x:y}: puts a finger down on the first point and moves it to the second (x and y
     * in percent of the view, the middle if left out): a drag of a list row, a seek bar, a brush stroke;</li>
     * <li>{@code back}: presses back;</li>
     * <li>{@code open:Class?key=value&...}: the host starts the app's activity (a name under the app's package) with
     * these extras, {@code @video}, {@code @image} or {@code @audio} standing for the Uri of the file of that kind
     * given last, as a picker hands it (a screen nothing in the app starts).</li>
     * </ul>
     * The window in front takes the step (a popup or dialog, else the activity). A camera intent
     * the step starts is answered as a user would.
     */
    public static Activity tap(Activity a, String step) throws Exception {
        if (step.equals("back")) {
            View front = windows(a).get(0);
            front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("open:")) {
            String[] target = step.substring(5).split("\\?", 2);
            Intent i = new Intent().setClassName(a, a.getPackageName() + "." + target[0]);
            for (String extra : target.length > 1 ? target[1].split("&") : new String[0]) {
                String[] kv = extra.split("=", 2);
                i.putExtra(kv[0], kv[1].startsWith("@") ? GIVEN.get(kv[1].substring(1)).toString() : kv[1]);
            }
            a.startActivity(i);
        } else if (step.startsWith("type:")) {
            String[] field = step.substring(5).split("=", 2);
            TextView v = (TextView) find(a, field[0]);
            v.requestFocus(); // the finger on the field gives it the focus first
            v.setText(field[1]);
        } else if (step.startsWith("drag:")) {
            String[] points = step.substring(5).split(">");
            drag(a, points[0], points[1]);
        } else if (step.startsWith("hold:")) {
            View v = find(a, step.substring(5));
            View item = v;
            while (!item.isLongClickable() && item.getParent() instanceof View && !(item.getParent() instanceof android.widget.AdapterView)) {
                item = (View) item.getParent();
            }
            if (!item.isLongClickable() && item.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                list.getOnItemLongClickListener().onItemLongClick(list, item, position, list.getItemIdAtPosition(position));
            } else {
                item.performLongClick();
            }
        } else {
            click(find(a, step));
        }
        idle(0);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).peekNextStartedActivityForResult();
        if (asked != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
            Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF3080C0);
            answerCamera(a, photo); // the user takes a photo
        }
        Activity next = follow(a);
        return next == null ? a : next;
    }

    /**
     * A finger's tap on a view: a touch down and up at its middle (of its part on screen), through the window, taken by
     * whatever takes touches there. A view not on screen yet is clicked (the nearest that listens; a list cell: the list's item click).
     */
    private static void click(View v) {
        android.graphics.Rect shown = new android.graphics.Rect();
        if (v.getGlobalVisibleRect(shown)) {
            long down = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0);
                v.getRootView().dispatchTouchEvent(e);
                e.recycle();
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            return;
        }
        View item = v;
        while (!item.hasOnClickListeners() && item.getParent() instanceof View && !(item.getParent() instanceof android.widget.AdapterView)) {
            item = (View) item.getParent();
        }
        if (item.hasOnClickListeners()) {
            item.performClick();
        } else if (item.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
            int position = list.getPositionForView(item);
            list.performItemClick(item, position, list.getItemIdAtPosition(position));
        } else {
            for (item = v; !item.isClickable() && item.getParent() instanceof View; ) {
                item = (View) item.getParent();
            }
            item.performClick(); // a tab or a control that handles its own clicks
        }
    }

    /** A finger put down on one point and moved to another, through the window as on a device. */
    private static void drag(Activity a, String from, String to) throws Exception {
        float[] p = point(a, from), q = point(a, to);
        View root = find(a, from.split("@")[0]).getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        int steps = 20;
        for (int i = 0; i <= steps + 1; i++) {
            float t = Math.min(i, steps) / (float) steps;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i > steps ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
                    p[0] + (q[0] - p[0]) * t, p[1] + (q[1] - p[1]) * t, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** A point "name[#n][@x:y]" in window coordinates (x and y in percent of the view). */
    private static float[] point(Activity a, String at) {
        String[] parts = at.split("@");
        View v = find(a, parts[0]);
        String[] xy = parts.length > 1 ? parts[1].split(":") : new String[]{"50", "50"};
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return new float[]{loc[0] + v.getWidth() * Float.parseFloat(xy[0]) / 100f, loc[1] + v.getHeight() * Float.parseFloat(xy[1]) / 100f};
    }

    /** The view "name#n" (by id name, or else by the text it shows) in the window in front (a dialog or popup takes the touches). */
    static View find(Activity a, String name) {
        String[] nth = name.split("#");
        int id = a.getResources().getIdentifier(nth[0], "id", a.getPackageName());
        int index = nth.length > 1 ? Integer.parseInt(nth[1]) - 1 : 0;
        View front = windows(a).get(0);
        for (boolean onScreen : new boolean[]{true, false}) {
            java.util.List<View> found = new java.util.ArrayList<>();
            collect(front, id, nth[0], onScreen, found);
            if (index < found.size()) {
                return found.get(index); // what the screen shows first, else a view not laid out yet
            }
        }
        throw new IllegalArgumentException("no view " + name + " in the window in front on " + a.getClass().getSimpleName());
    }

    /** The windows of the activity that are shown, the one in front first (popups, dialogs, then the activity). */
    static java.util.List<View> windows(Activity a) {
        java.util.List<View> roots = new java.util.ArrayList<>();
        for (View r : ReflectionHelpers.<java.util.List<View>>getField(android.view.WindowManagerGlobal.getInstance(), "mViews")) {
            Context c = r.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == a && r.isShown() && r != a.getWindow().getDecorView()) {
                roots.add(0, r);
            }
        }
        roots.add(a.getWindow().getDecorView());
        return roots;
    }

    private static void collect(View v, int id, String text, boolean onScreen, java.util.List<View> found) {
        if (v.getVisibility() != View.VISIBLE || onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        String shown = v instanceof TextView ? ((TextView) v).getText().toString().trim().toLowerCase() : null;
        String wanted = text.toLowerCase();
        if (id != 0 ? v.getId() == id : shown != null && (wanted.endsWith("*") ? shown.startsWith(wanted.substring(0, wanted.length() - 1)) : shown.equals(wanted))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, text, onScreen, found);
            }
        }
    }

    /** Answers a pick the activity asked for with the file of that kind given last, as a user would; returns the screen in front. */
    public static Activity pick(Activity a) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).peekNextStartedActivityForResult();
        if (asked == null || !(Intent.ACTION_PICK.equals(asked.intent.getAction())
                || Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction()))) {
            return a;
        }
        String kind = String.valueOf(asked.intent.getType()).split("/")[0];
        if (!GIVEN.containsKey(kind)) {
            return a;
        }
        answerPick(a, GIVEN.get(kind));
        Activity next = follow(a);
        return next == null ? a : next;
    }

    /** The screen in front: the activity, then each visible view with its id and text. */
    public static String screen(Activity a) {
        StringBuilder sb = new StringBuilder("== ").append(a.getClass().getName()).append('\n');
        java.util.List<View> windows = windows(a);
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) {
                sb.append("== in front: ").append(windows.get(i).getClass().getSimpleName()).append('\n'); // a dialog or popup
            }
            dump(windows.get(i), 0, sb);
        }
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = "";
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) v).isChecked()) {
            text += " (ticked)"; // a checkbox, switch or radio button that is on
        }
        boolean drawn = v instanceof android.widget.ImageView ? ((android.widget.ImageView) v).getDrawable() != null
                : !(v instanceof ViewGroup || v instanceof TextView || v.getClass().getName().startsWith("android")); // the app's own drawing (a timeline)
        if (drawn && v.getWidth() > 0 && v.getHeight() > 0) {
            Bitmap shown = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new android.graphics.Canvas(shown));
            text = String.format(" [#%08x]", shown.getPixel(v.getWidth() / 2, v.getHeight() / 2)); // the colour in its middle (ARGB)
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(id).append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }
}
