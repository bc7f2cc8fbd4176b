/*
 * Limits how often something is shown, using values persisted in the default MMKV store: the time
 * of the last show under "showTime", and a per-day counter keyed by the yyyy-MM-dd date in the
 * device's default time zone. recordShow must run after each display so that shouldShowToday sees
 * the new time and count.
 */
package chat.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyShowLimiter {

    /**
     * 记录显示的时间和当天的次数，更新MMKV中存储的信息
     */
    public static void recordShow() {
        long showTime = System.currentTimeMillis();
        MMKV.defaultMMKV().encode("showTime", showTime);
        int count = MMKV.defaultMMKV().decodeInt(todayKey(), 0);
        MMKV.defaultMMKV().encode(todayKey(), count + 1);
    }

    /**
     * 判断当前是否应该显示，日期变化时清除上次显示日期的次数
     *
     * @return true表示应该显示，false表示不应该显示
     */
    public static boolean shouldShowToday() {
        long temTime = MMKV.defaultMMKV().decodeLong("showTime");
        // A new day since the last show removes the old day's counter and allows showing at once.
        if (!TextUtils.equals(todayKey(), formatDate(temTime))) {
            MMKV.defaultMMKV().remove(formatDate(temTime));
            return true;
        } else {
            if (MMKV.defaultMMKV().decodeInt(formatDate(temTime), 0) < 3) {
                // Within one day at most three shows are allowed, each more than five minutes
                // (300000 ms) after the previous one. For example, after two shows with the last
                // one 4 minutes ago, 240000 is not above 300000, so the result is false.
                return (System.currentTimeMillis() - temTime) > 5 * 60 * 1000;
            } else {
                return false;
            }

        }
    }

    /**
     * 获取当前日期的字符串表示，格式为yyyy-MM-dd
     *
     * @return 当前日期字符串
     */
    public static String todayKey() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 将给定的时间戳格式化为yyyy-MM-dd格式的日期字符串
     *
     * @param timestamp 要格式化的时间戳
     * @return 格式化后的日期字符串
     */
    public static String formatDate(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(timestamp));
    }
}
