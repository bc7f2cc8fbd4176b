/*
 * Date helpers built on SimpleDateFormat: they parse yyyy-MM-dd strings, compute an age in whole
 * years, turn a millisecond duration into a clock string and print timestamps with fixed or
 * caller-given patterns.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  /**
   * Read on each formatDateTime call, so reassigning it changes later output.
   */
  public static String timeFormatPattern = "MM-dd HH:mm";
  public static SimpleDateFormat dateFormat = new SimpleDateFormat(
      "yyyy-MM-dd", Locale.US);

  /**
   * Returns null for empty input and for text the shared yyyy-MM-dd parser rejects; the parse
   * error is only printed.
   */
  public static Date parseDate(String value) {
    if (!TextUtils.isEmpty(value)) {
      try {
        return dateFormat.parse(value);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    return null;
  }
  /**
   * A null birth date counts as now and yields 0. Day-of-year decides whether the birthday has
   * passed: birth day 200 and today's day 100, 24 years apart, give 24 - 1 = 23.
   */
  public static int getAge(Date birthDate) {
    if (birthDate == null) {
      birthDate = new Date();
    }
    Calendar bday = Calendar.getInstance();
    bday.setTime(birthDate);
    int year1 = bday.get(Calendar.YEAR);
    Calendar today = Calendar.getInstance();
    today.setTime(new Date());
    int year2 = today.get(Calendar.YEAR);
    int age = year2 - year1;
    int doy1 = bday.get(Calendar.DAY_OF_YEAR);
    int doy2 = today.get(Calendar.DAY_OF_YEAR);
    if (doy2 < doy1) {
      age -= 1;
    }
    return age;
  }

  /**
   * Takes milliseconds and drops the remainder below a second; hours are not wrapped at 24.
   * Example: 3725000 ms is 3725 s, so h = 1, m = 2 and s = 5, giving "01:02:05". 65000 ms gives
   * "01:05" because a "00" hour is left out.
   */
  public static String formatDuration(long duration) {
    duration = duration / 1000;
    long d = duration % 3600;
    long h = duration / 3600;
    long m = d / 60;
    long s = d % 60;

    String _h = String.valueOf(h);

    if (h < 10) {
      _h = "0" + _h;
    }

    String _m = String.valueOf(m);

    if (m < 10) {
      _m = "0" + _m;
    }

    String _s = String.valueOf(s);

    if (s < 10) {
      _s = "0" + _s;
    }

    if (_h.equals("00")) {
      return _m + ":" + _s;
    } else {
      return _h + ":" + _m + ":" + _s;
    }
  }

  public static String formatDay(long timestamp) {
    Date date = new Date(timestamp);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.US);

    return simpleDateFormat.format(date);
  }

  public static String formatMonth(long timestamp) {
    Date date = new Date(timestamp);
    // Unlike the other formatters, the month name follows the device's default locale.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    return simpleDateFormat.format(date);
  }

  public static String formatDateTime(long timestamp) {
    try {
      Date date = new Date(timestamp);
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormatPattern, Locale.US);

      return simpleDateFormat.format(date);
    } catch (Exception ignored) {

    }

    return "";
  }

  public static String formatDate(String pattern,long timestamp){
    Date date = new Date(timestamp);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
    return simpleDateFormat.format(date);
  }
}
