/*
 * Encodes bytes as standard Base64 text with '=' padding. The static block fills decodeTable,
 * mapping each alphabet character to its 6-bit value and every other byte value to -1.
 * encodeString encodes the string's bytes in the platform default charset.
 */
package app.abtest;

public class Base64Encoder {
	public static char[] encodeTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
	public static byte[] decodeTable = new byte[256];
	static {
		int i;
		for (i = 0; i < 256; i++) {
			decodeTable[i] = (byte) -1;
		}
		for (i = 'A'; i <= 'Z'; i++) {
			decodeTable[i] = (byte) (i - 'A');
		}
		for (i = 'a'; i <= 'z'; i++) {
			decodeTable[i] = (byte) (i + 26 - 'a');
		}
		for (i = '0'; i <= '9'; i++) {
			decodeTable[i] = (byte) (i + 52 - '0');
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
	}

	public static String encodeString(String s) {
		return new String(encodeToChars(s.getBytes()));
	}

	public static char[] encodeToChars(byte[] bytes) { //变成4的倍数
		// Rounds up to whole 4-character groups: 4 input bytes give (4+2)/3*4 = 8 chars.
		char[] chars = new char[(bytes.length + 2) / 3 * 4];
		int i = 0;
		for (int j = 0; i < bytes.length; j += 4) {
			boolean quad = false;
			boolean trip = false;
			// Packs up to three bytes into one 24-bit value; trip and quad record whether the
			// second and third bytes exist.
			int val = (0xFF & (int) bytes[i]);
			val <<= 8;
			if (i + 1 < bytes.length) {
				val |= (0xFF & (int) bytes[i + 1]);
				trip = true;
			}
			val <<= 8;
			if (i + 2 < bytes.length) {
				val |= (0xFF & (int) bytes[i + 2]);
				quad = true;
			}
			// Index 64 is '=', used for missing bytes. One byte 0x4D gives groups 19 and 16, so
			// the output is "TQ==".
			chars[j + 3] = encodeTable[(quad ? (val & 0x3F) : 64)];
			val >>= 6;
			chars[j + 2] = encodeTable[(trip ? (val & 0x3F) : 64)];
			val >>= 6;
			chars[j + 1] = encodeTable[val & 0x3F];
			val >>= 6;
			chars[j + 0] = encodeTable[val & 0x3F];
			i += 3;
		}
		return chars;
	}
}
