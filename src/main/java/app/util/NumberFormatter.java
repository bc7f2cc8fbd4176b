/*
 * Shortens counts for display: small magnitudes print as integers, larger ones are scaled by 10^4
 * ("w") or 10^3 ("k"), kept to one decimal rounded toward zero, with trailing zeros stripped.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化工具
 *
 */
public class NumberFormatter {

    /**
     * Plain output covers -99999 to 99999; 123456 floors to 12.3 giving "12.3w", and 100000 gives
     * "10w" because trailing zeros are stripped before toPlainString.
     */
    public static String formatWanFloor(long num) {
        if (num < 0) {
            if (num > -100000) {
                return String.valueOf(num);
            }
            // CEILING on a negative value rounds toward zero, mirroring FLOOR for positives:
            // -123456 gives "-12.3w".
            return BigDecimal.valueOf(num).movePointLeft(4).setScale(1, RoundingMode.CEILING).stripTrailingZeros().toPlainString() + "w";
        }
        if (num < 100000) {
            return String.valueOf(num);
        }
        return BigDecimal.valueOf(num).movePointLeft(4).setScale(1, RoundingMode.FLOOR).stripTrailingZeros().toPlainString() + "w";
    }

    public static String formatWan(long num) {
        if (num < 0) {
            if (num > -10000) {
                return String.valueOf(num);
            }
            return BigDecimal.valueOf(num).movePointLeft(4).setScale(1, RoundingMode.CEILING).stripTrailingZeros().toPlainString() + "w";
        }
        if (num < 10000) {
            return String.valueOf(num);
        }
        return BigDecimal.valueOf(num).movePointLeft(4).setScale(1, RoundingMode.FLOOR).stripTrailingZeros().toPlainString() + "w";
    }

    /**
     * The threshold stays at 10000 although the divisor is 1000, so 9999 prints as is and 12345
     * gives "12.3k".
     */
    public static String formatThousand(long num) {
        if (num < 0) {
            if (num > -10000) {
                return String.valueOf(num);
            }
            return BigDecimal.valueOf(num).movePointLeft(3).setScale(1, RoundingMode.CEILING).stripTrailingZeros().toPlainString() + "k";
        }
        if (num < 10000) {
            return String.valueOf(num);
        }
        return BigDecimal.valueOf(num).movePointLeft(3).setScale(1, RoundingMode.FLOOR).stripTrailingZeros().toPlainString() + "k";
    }

    /**
     * 将回车替换为空格
     */
    public static String flattenNewlines(String src) {
        if (src == null) {
            return "";
        }
        // Only line feeds are replaced; carriage returns are kept.
        return src.replaceAll("\n", " ");
    }


}
