/*
 * Reads a zip stream entry by entry and writes each entry under destDir, creating folders as it
 * goes. An entry whose resolved path leaves destDir stops the whole extraction with an
 * IOException, and files written before it stay in place. The file-path overload only opens and
 * closes the stream around the stream overload.
 */
package app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip (an asset stream or a downloaded file) into a folder, keeping its folder tree.
 */
public class ZipExtractor {

    /**
     * The file stream is closed here. The stream overload also closes it through its
     * ZipInputStream, which is harmless.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        try (InputStream in = new FileInputStream(zipPath)) {
            unzip(in, destDir);
        }
    }

    public static void unzip(InputStream in, String destDir) throws IOException {
        File dest = new File(destDir);
        dest.mkdirs();
        // Canonical paths resolve ".." and symbolic links, so the check below compares real
        // locations.
        String destPath = dest.getCanonicalPath();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                String outPath = out.getCanonicalPath();
                // With destPath "/a/b", an entry "../c.txt" resolves to "/a/c.txt" and is
                // rejected. The separator suffix also rejects a sibling "/a/bc/x", which starts
                // with "/a/b" but is not under it.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates the parent folders because a file entry can come before the entry for
                // its folder, or with no folder entry at all.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // zip.read stops at the end of the current entry, so each file receives only
                    // its own bytes.
                    while ((n = zip.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
