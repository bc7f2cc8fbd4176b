/*
 * Small text helpers: compact count labels, random alphanumeric strings and normalizing of an
 * install source label.
 */
package app.context;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
  public static String formatCount(long count) {
    if (count <= 0) {
      return "0";
    }
    if (count > 0 && count < 1000) {
      return String.valueOf(count);
    }
    if (count >= 1000) {
      // Counts from 1000 up become thousands cut (not rounded) to one decimal: 1500 gives 1.5K,
      // 1999 gives 1.9K and a million gives 1000.0K.
      float tempValue = (float) count / 1000;
      return new BigDecimal(tempValue).setScale(1, BigDecimal.ROUND_DOWN).toString() + "K";
    }
    return "";
  }

  public static String randomString(int length) {
    String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    Random random = new Random();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < length; i++) {
      // 62 is the length of chars, so every index drawn is valid; a length of zero or less yields
      // an empty string.
      int number = random.nextInt(62);
      sb.append(chars.charAt(number));
    }
    return sb.toString();
  }

  /**
   *
   *  处理一下source的来源
   *
   * @param source source
   * @return Google Organic Search 开头的统一返回 Google Organic Search，包含阿拉伯语的统一处理成unknown_ar，其余原样返回
   */
  public static String normalizeSource(String source) {
    if (TextUtils.isEmpty(source)) {
      return source;
    }
    // 只要是 Google Organic Search 开头的，就改成默认的 Google Organic Search
    if (source.startsWith("Google Organic Search")) {
      return "Google Organic Search";
    }
    // 阿拉伯语source统一处理
    if (containsArabic(source)) {
      return "unknown_ar";
    }
    return source;
  }

  public static boolean containsArabic(String text) {
    if (TextUtils.isEmpty(text)) {
      return false;
    }
    String regEx = "[\\u0600-\\u06ff\\u0750-\\u077f].*";
    Pattern p = Pattern.compile(regEx);
    Matcher m = p.matcher(text);
    // find() succeeds if any single character anywhere in the text falls in the two ranges; the
    // trailing .* does not change the result.
    return m.find();
  }
}
