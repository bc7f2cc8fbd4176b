/*
 * Finds the ZIP end record at the tail of the installed APK and follows its central directory
 * offset back to the signing block. It then walks that block's id-value pairs for the channel id
 * and parses the value as JSON into a ChannelInfo.
 */
package app.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel written into the installed APK's signing block (id 0x71777777, a JSON object
 * {"channel": ..., other extras}). An APK without one, or unreadable, gives null.
 */
public final class ApkChannelUtils {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private ApkChannelUtils() {
    }

    public static ChannelInfo readChannelInfo(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readBlock(apk.getChannel());
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> extras = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every key but channel goes into extras, and optString below gives a null channel
                // when that key is absent.
                if (!"channel".equals(key)) {
                    extras.put(key, object.getString(key));
                }
            }
            return new ChannelInfo(object.optString("channel", null), extras);
        } catch (Exception e) {
            return null;
        }
    }

    /** The value of the channel entry of the APK Signing Block that sits before the central directory. */
    private static String readBlock(FileChannel apk) throws IOException {
        long size = apk.size();
        // The end record is 22 bytes plus a comment of at most 0xffff bytes, so this tail holds
        // it; a shorter file is read whole.
        int tailLength = (int) Math.min(size, 0xffff + 22);
        ByteBuffer tail = read(apk, size - tailLength, tailLength);
        // Scans backwards from the last place a 22-byte record fits, so the match nearest the end
        // wins.
        for (int i = tailLength - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                // Offset 16 of the end record is the central directory's start, read as unsigned.
                long centralDirectory = tail.getInt(i + 16) & 0xffffffffL;
                ByteBuffer footer = read(apk, centralDirectory - 24, 24);
                if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
                    return null; // no "APK Sig Block 42"
                }
                long blockSize = footer.getLong(0);
                // The footer's size counts everything after the block's leading size field, so
                // pairs run from centralDirectory - blockSize for blockSize - 24 bytes: size 4096
                // with the directory at 100000 reads 95904 up to 99976, where the footer begins.
                ByteBuffer pairs = read(apk, centralDirectory - blockSize - 8 + 8, (int) (blockSize - 24));
                // Each pair is an 8-byte length, a 4-byte id, then length - 4 value bytes.
                while (pairs.remaining() >= 12) {
                    long length = pairs.getLong();
                    int id = pairs.getInt();
                    if (id == CHANNEL_BLOCK_ID) {
                        byte[] value = new byte[(int) (length - 4)];
                        pairs.get(value);
                        return new String(value, StandardCharsets.UTF_8);
                    }
                    pairs.position(pairs.position() + (int) (length - 4));
                }
                return null;
            }
        }
        return null;
    }

    private static ByteBuffer read(FileChannel apk, long position, int length) throws IOException {
        // ZIP fields are little-endian; flip makes the buffer read from index 0.
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        apk.read(buffer, position);
        buffer.flip();
        return buffer;
    }
}
