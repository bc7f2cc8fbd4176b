/*
 * Collects device and app identifiers for requests and reports: Android ID, IMEI, Wi-Fi MAC,
 * package version, network type and screen size. getDeviceInfo joins them into a key=value string,
 * and getUserAgent builds a user-agent token from the version and account. androidId, imei and
 * macAddress are static caches filled on first read and reused afterwards, and an empty cached
 * value makes the next call read again. Version lookups go through the package manager of the
 * application context from AppContext.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.common.data.AppViewModel;
import com.dallenia.star.baselib.utils.NetworkUtils;

import app.abtest.AppBuildConfig;
import app.context.AppContext;
import app.context.ScreenUtils;
import app.locale.FileStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {

    /**
     * Lowercases the secure-settings value. Any failure, including a null result, returns ""
     * without caching, so a later call tries again.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId))
            return androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID).toLowerCase();
            return androidId;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode() {
        return getVersionCodeOf(AppContext.getContext()
                .getPackageName());
    }

    /**
     * Returns -1 for an empty name or for a package that is not installed.
     */
    public static int getVersionCodeOf(String packageName) {
        if (TextUtils.isEmpty(packageName))
            return -1;
        int version = -1;
        try {
            PackageInfo packageInfo = AppContext.getContext()
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);
            if (packageInfo != null)
                version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    public static String getVersionName() {
        return getVersionNameOf(AppContext.getContext()
                .getPackageName());
    }

    /**
     * Returns "" for an empty name or a missing package; otherwise it returns the versionName as
     * reported, which may itself be null.
     */
    public static String getVersionNameOf(String packageName) {
        if (TextUtils.isEmpty(packageName))
            return "";
        String version = "";
        try {
            PackageInfo packageInfo = AppContext.getContext()
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                version = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Cached IMEI. It holds "N/A" after a failed or empty read, which is non-empty and so is never
     * re-read.
     */
    public static String imei = "";

    /**
     * Reading the device ID needs phone-state permission; a SecurityException or any other failure
     * is caught and stored as "N/A".
     */
    @SuppressLint({ "HardwareIds", "MissingPermission" })
    public static String getImei() {

        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
                if (TextUtils.isEmpty(imei)) {
                    imei = "N/A";
                }
            } catch (Exception e) {
                imei = "N/A";
            }
        }

        return imei;
    }

    public static String androidId = "";


    /**
     * Builds an ampersand-joined string in which only model and manufacturer are URL-encoded and
     * the other values go in raw. The value appended under packagename comes from
     * getVersionName().
     */
    public static String getDeviceInfo() {
        StringBuilder sbInfo = new StringBuilder();
        sbInfo.append("imei").append("=").append(getImei());
        sbInfo.append("&model").append("=").append(encodeUrl(Build.MODEL));
        sbInfo.append("&os").append("=").append(Build.VERSION.RELEASE);
        sbInfo.append("&apilevel").append("=").append(Build.VERSION.SDK_INT);
        sbInfo.append("&manu").append("=").append(encodeUrl(Build.MANUFACTURER));
        sbInfo.append("&macaddress").append("=").append(getMacAddress());
        sbInfo.append("&network").append("=").append(getNetworkType());
        sbInfo.append("&display").append("=").append(ScreenUtils.getScreenWidth()).append("*")
                .append(ScreenUtils.getScreenHeight());
        sbInfo.append("&versioncode").append("=").append(getVersionCode());
        sbInfo.append("&packagename").append("=").append(getVersionName());
        return sbInfo.toString();
    }

    /**
     * When no account is stored yet, the language code from FileStore is stored as the account
     * first, so the return is either the stored account or that code.
     */
    public static String getDeviceIdentity() {
        String accid = AppViewModel.getCurrentYunXinAccount();
        if (TextUtils.isEmpty(accid)) {
            AppViewModel.setYunXinAccount(FileStore.instance.getLanguageCode(AppContext.getContext()));
        }
        return AppViewModel.getCurrentYunXinAccount();
    }

    public static String macAddress = "";

    // the MAC is read differently depending on the API level
    public static String getMacAddress() {
        // Starts from the placeholder 02:00:00:00:00:00, then overwrites it with the reader for
        // this API level. If that reader returns null or "", the cache stays empty and the next
        // call reads again.
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "02:00:00:00:00:00";
            if (Build.VERSION.SDK_INT < 23) {
                macAddress = getWifiMacAddress(AppContext.getContext());

            } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
                macAddress = readMacFromFile();

            } else if (Build.VERSION.SDK_INT >= 24) {
                macAddress = getMacFromInterface();
            }

        }
        return macAddress;
    }

    /**
     * Returns the first line of the wlan0 sysfs address file, or the placeholder when the file
     * cannot be read.
     */
    public static String readMacFromFile() {
        String mac = "02:00:00:00:00:00";
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            mac = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Returns the placeholder when there is no context or no WifiManager, and null when connection
     * info cannot be obtained. Otherwise it returns the reported address in upper case.
     */
    public static String getWifiMacAddress(Context ctx) {
        if (ctx == null)
            return "02:00:00:00:00:00";

        WifiManager wifiMan = (WifiManager) ctx.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        if (wifiMan == null)
            return "02:00:00:00:00:00";

        WifiInfo wifiInfo = null;

        try {
            wifiInfo = wifiMan.getConnectionInfo();
        } catch (Exception e) {
        }

        if (wifiInfo == null)
            return null;

        String result = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(result)) {
            result = result.toUpperCase(Locale.ENGLISH);
        }

        return result;
    }

    /**
     * Only the interface named wlan0 is used. Its hardware address is written as two uppercase hex
     * digits per byte joined by colons, so bytes 0x0A and 0xBC give "0A:BC". A wlan0 without an
     * address returns "", and no wlan0 or an error returns the placeholder.
     */
    public static String getMacFromInterface() {
        String mac = "02:00:00:00:00:00";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName()
                        .equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * NETWORK_UNKNOWN and NETWORK_NO both map to "unknown", and any constant not listed falls to
     * "wan".
     */
    public static String getNetworkType() {

        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_4G:
                return "4G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_2G:
                return "2G";
            case NETWORK_ETHERNET:
                return "ethernet";
            case NETWORK_UNKNOWN:
            case NETWORK_NO:
                return "unknown";
            default:
                return "wan";
        }
    }

    /**
     * Falls back to AppBuildConfig.defaultToken when no account is stored. The result has the
     * shape v1-and-dallenia-<versionName>-04-<token>.
     */
    public static String getUserAgent() {

        String token = AppViewModel.getCurrentYunXinAccount();
        if (TextUtils.isEmpty(token)) {
            token = AppBuildConfig.defaultToken;
        }

        return "v1-and-dallenia-" + getVersionName() + "-04-" + token;
    }

    /**
     * Null or empty input gives "", and "N/A" remains only if UTF-8 encoding throws. Spaces become
     * "+", so "A B" gives "A+B".
     */
    public static String encodeUrl(String url) {
        String encoded = "";
        if (!TextUtils.isEmpty(url)) {
            encoded = "N/A";
            try {
                encoded = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return encoded;
    }
}
