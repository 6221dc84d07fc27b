package app.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The content uri of an app file, for handing it to another app with a read grant.
 */
public class FileUriUtils {
    public static final String AUTHORITY = "com.renvifen.videoeditor.photovideomaker.fileprovider";

    public static Uri getUri(File file, Context context) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
