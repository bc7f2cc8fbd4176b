/*
 * Small file helpers for deleting recursively, copying an asset into a directory, appending a
 * line, and reading a text file into one string. IO errors are printed or logged through LogUtil
 * rather than thrown. Callers can tell a failure only from a false or null return value or from a
 * missing file.
 */
package com.obnetro.cocos.bootstrap.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {

    /**
     * Deletes depth first, removing children before their directory. It stops with false at the
     * first failure, leaving whatever remains; a plain file is deleted directly.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * 拷贝Asset到文件
     */
    public static void copyAssetToFile(Context context, String inputStream, String path) {

        // path is the destination directory. The asset is written to path/assetName, where the
        // inputStream parameter holds the asset name.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        InputStream src = null;
        try {
            src = context.getAssets().open(inputStream);
            String unCompressPath = path +File.separator + inputStream;
            File dex = new File(unCompressPath);
            // An existing target is kept as it is, so a changed asset is not copied over an older
            // copy.
            if (!dex.exists()){
                dex.createNewFile();
                FileOutputStream dexWriter = new FileOutputStream(dex);
                // Copies in 1 MiB chunks, writing only the i bytes that each read returned.
                byte[] temp = new byte[1024 * 1024];
                int i = 0;
                while ((i = src.read(temp)) != -1) {
                    dexWriter.write(temp, 0, i);
                }
                dexWriter.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (src != null) {
                    src.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void  appendLine(String filedir, String log) {
        File path = new File(filedir);
        FileWriter fw;
        try {
            // Append mode adds to the end of the file and creates the file when it is absent. Each
            // call writes the text followed by a CRLF.
            fw = new FileWriter(path, true);
            fw.write(log);
            fw.write("\r\n");
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readTextFile(String filedir) {
        try {
            File newFile = new File(filedir);
            FileInputStream inputStream = new FileInputStream(newFile);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Line breaks are dropped, so a file holding "a", a newline and "b" comes back as
                // "ab".
                sb.append(line);
            }
            inputStream.close();

            return sb.toString();

        } catch (FileNotFoundException e) {
            LogUtil.error("File not found: " + e.toString());
        } catch (IOException e) {
            LogUtil.error("Can not read file: " + e.toString());
        }

        // Reached only after a read failure, which has already been logged.
        return null;
    }

}
