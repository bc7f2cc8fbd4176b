package app.context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File and file-name helpers.
 */
public final class FileNameUtils {

  public static boolean isFileExists(File file) {
    return file != null && file.exists();
  }

  /** Makes the directory and its parents; true when it exists afterwards. */
  public static boolean createDir(File dir) {
    return dir != null && (dir.isDirectory() || dir.mkdirs());
  }

  /** True when the file exists or was created, with its parent directories. */
  public static boolean createOrExistsFile(File file) {
    if (file == null) {
      return false;
    }
    if (file.exists()) {
      return file.isFile();
    }
    if (!createDir(file.getParentFile())) {
      return false;
    }
    try {
      return file.createNewFile();
    } catch (IOException e) {
      return false;
    }
  }

  /** The path with its extension replaced, e.g. ("a/b.png", ".jpg") gives "a/b.jpg". */
  public static String modifyFileExtension(String path, String extension) {
    if (path == null) {
      return null;
    }
    int dot = path.lastIndexOf('.');
    int slash = path.lastIndexOf(File.separatorChar);
    String base = dot > slash ? path.substring(0, dot) : path;
    return base + extension;
  }

  /** Lower-case hex MD5 of the file's bytes, or null if it cannot be read. */
  public static String getFileMD5String(File file) {
    try (InputStream in = new FileInputStream(file)) {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      byte[] buffer = new byte[8192];
      int len;
      while ((len = in.read(buffer)) != -1) {
        md5.update(buffer, 0, len);
      }
      StringBuilder sb = new StringBuilder();
      for (byte b : md5.digest()) {
        sb.append(String.format("%02x", b));
      }
      return sb.toString();
    } catch (IOException | NoSuchAlgorithmException e) {
      return null;
    }
  }
}
