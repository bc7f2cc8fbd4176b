/*
 * Extracts a zip stream into a directory, creating that directory and any parent directories of
 * entries as needed.
 */
package com.obnetro.cocos.bootstrap.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * Entries whose files already exist are skipped without being overwritten. The zip stream is
     * closed when extraction finishes or fails, and IO failures propagate to the caller.
     */
    public static void unzip(Context context, InputStream inputStream, String path) throws IOException {
        LogUtil.info("unZip inputStream: " + inputStream.toString());
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The trailing separator keeps the prefix test exact: with the root /data/out/, an entry
        // resolving to /data/out2/x fails the check.
        String rootPath = file.getCanonicalPath() + File.separator;

        ZipInputStream inZip = new ZipInputStream(inputStream);
        try {
        ZipEntry zipEntry = inZip.getNextEntry();

        // One 1 MiB buffer is reused across entries, and each file's read loop stops when the
        // current entry ends.
        byte[] temp = new byte[1024 * 1024];
        int len = 0;
        while (zipEntry != null) {
            // Skip entries whose name would resolve outside the target directory
            if (!new File(path + File.separator + zipEntry.getName()).getCanonicalPath().startsWith(rootPath)) {
                zipEntry = inZip.getNextEntry();
                continue;
            }
            if (zipEntry.isDirectory()) {
                file = new File(path + File.separator + zipEntry.getName());
                if (!file.exists()) {
                    file.mkdir();
                }
            } else {
                file = new File(path + File.separator + zipEntry.getName());
                if (!file.exists()) {
                    // Parent directories are created first because an archive may list a file
                    // before its directory entry, or without one.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    FileOutputStream dexWriter = new FileOutputStream(file);
                    try {
                    while ((len = inZip.read(temp)) != -1) {
                        dexWriter.write(temp, 0, len);
                    }
                    } finally {
                        dexWriter.close();
                    }
                }

            }
            zipEntry = inZip.getNextEntry();
        }
        } finally {
            inZip.close();
        }
    }
}
