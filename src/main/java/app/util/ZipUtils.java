/*
 * Extracts a zip file's entries into one destination folder, creating the folder if needed, and
 * returns the File for the last non-directory entry.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.context.Logger;

/**
 * zip相关工具方法
 *
 */
public class ZipUtils {

    /**
     * 解压文件到目标文件夹下
     *
     * @param filePath 文件路径
     * @param destPath 目标文件夹
     */
    public static File unzip(String filePath, String destPath) {
        // Overwrites files that already exist.
        return unzipTo(filePath, destPath, true);
    }

    public static File unzipTo(String filePath, String destPath, boolean overwrite) {
        File resultFile = null;
        try {
            Logger.log("dest: " + destPath);
            File destFile = new File(destPath);
            if (!destFile.exists()) {
                destFile.mkdirs();
            }
            FileInputStream fis = new FileInputStream(filePath);
            ZipInputStream zipIs = new ZipInputStream(fis);
            try {
            ZipEntry zipEntry = zipIs.getNextEntry();
            byte[] bytes = new byte[1024 * 1024];
            while (zipEntry != null) {
                if (!zipEntry.isDirectory()) {
                    String zipName = zipEntry.getName();
                    // Directory parts of the entry name are dropped, so every file lands directly
                    // in destPath and entries with the same file name overwrite each other in
                    // entry order, or the first one stays when overwrite is false.
                    String fileName = zipName.substring(zipName
                            .lastIndexOf("/") + 1);
                    Logger.log("svg", "解压文件 的名字： " + fileName);
                    File file = new File(destPath, fileName);
                    // Recorded before the overwrite check, so the returned File may be an existing
                    // file that was not written.
                    resultFile = file;
                    if (overwrite || !file.exists()) {
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                        int size;
                        // read returns data for the current entry only and -1 at its end, so this
                        // loop copies one entry in chunks of up to 1 MB.
                        while ((size = zipIs.read(bytes)) > 0) {
                            fos.write(bytes, 0, size);
                        }
                        } finally {
                            fos.close();
                        }
                        Logger.log("svg", "解压文件!!!");
                    }
                }
                zipEntry = zipIs.getNextEntry();
            }
            } finally {
                zipIs.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing source file, is only printed; the method then returns
            // null or the last File recorded before the failure.
            e.printStackTrace();
        }
        return resultFile;
    }

}
