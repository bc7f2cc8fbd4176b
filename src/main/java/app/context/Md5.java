/*
 * Hashes a string to its 32-character lower-case hex MD5 digest.
 */
package app.context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5 {
    /** Lower-case hex MD5 of the UTF-8 bytes; "" for null. */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Each signed byte becomes exactly two hex digits, because %02x prints a negative
                // Byte as unsigned: -1 gives "ff" and 10 gives "0a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
