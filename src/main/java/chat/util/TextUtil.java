/*
 * Offers a null-tolerant helper that turns every line feed into a space; carriage returns are
 * kept, so "a\r\nb" becomes "a\r b", and null yields "".
 */
package chat.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * 将文本中的换行符替换成空格，null 时返回空字符串。
     */
    public static String replaceNewlines(String text) {
        if (text != null) {
            Pattern pattern = Pattern.compile("\n");
            Matcher matcher = pattern.matcher(text);
            return matcher.replaceAll(" ");
        }
        return "";
    }
}
