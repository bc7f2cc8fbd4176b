package app.abtest;

/**
 * Build and device values sent with each link request; AppInfoProvider and StatManager fill them.
 */
public class AppBuildConfig {
    public static String versionName = "";
    public static String versionCode = "";
    public static String appName = "";
    public static String packageName = "";
    public static String deviceId = "";
    public static String androidId = "";
    public static String defaultLanguage = "en";
    public static String defaultToken = "en";
}
