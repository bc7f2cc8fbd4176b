/*
 * Shortens counts for display: a value of at least 10000 is divided by 10000, and one of at least
 * 100000000 by 100000000. The quotient is printed with a caller-supplied printf pattern plus a
 * suffix, and smaller values come back as plain digits. formatCountWithFormat chooses the 万/亿
 * suffixes or the letters W/B, and formatCountShort fixes the English letters with one decimal.
 */
package app.util;

import java.util.Arrays;

public final class CountFormatter {
  public static final String formatCountWithFormat(long count, boolean isChina, String formatArgs) {
    return isChina ? formatWanYi(count, formatArgs) : formatCountEn(count, formatArgs);
  }


  public static final String formatWanYi(long count, String format) {
    String result = String.valueOf(count);
    double value = count;
    if (value >= 1.0E8) {
      // Example with "%.1f": 123456789 gives 1.23456789, printed as "1.2亿".
      String formatted = String.format(format + "亿", Arrays.copyOf(new Object[]{value / 1.0E8}, 1));
      return formatted;
    } else if (value >= 10000.0) {
      result = String.format(format + "万", Arrays.copyOf(new Object[]{value / 10000.0}, 1));
      return result;
    } else {
      return result;
    }
  }

  public static final String formatCountEn(long count, String format) {
    String result = String.valueOf(count);
    double value = count;
    if (value >= 1.0E8) {
      String formatted = String.format(format + "B", Arrays.copyOf(new Object[]{value / 1.0E8}, 1));
      return formatted;
    } else if (value >= 10000.0) {
      result = String.format(format + "W", Arrays.copyOf(new Object[]{value / 10000.0}, 1));
      return result;
    } else {
      return result;
    }
  }


  /**
   * English suffixes and the "%.1f" pattern.
   */
  public static final String formatCountShort(long count) {
    return formatCountWithFormat(count, false, "%.1f");
  }


}
