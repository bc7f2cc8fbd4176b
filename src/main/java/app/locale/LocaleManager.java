/*
 * Decides which Locale the app runs in and applies it to Contexts and resources. Language types
 * are integers shared with FileStore: 1 Arabic, 2 Turkish, 3 "in", anything else English. A type
 * saved in FileStore's file wins; without one, the type detected from the device by detectLanguage
 * is used, and getSelectedLocale caches the result in LanguageTypeHolder the first time it runs.
 * So detectLanguage must run before anything reads the selected locale, or the cache keeps the
 * default 0, English. wrapContext, wrapDefaultContext and applyConfiguration then push the chosen
 * locale into a new or existing Configuration.
 */
package app.locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.text.TextUtilsCompat;

import app.context.AppContext;

import java.util.Locale;

public final class LocaleManager {

    public static final LocaleManager instance = new LocaleManager();

    /** The instance under the name callers use (the Kotlin original's companion): LocaleManager.LocaleHelper.x(). */
    public static final LocaleManager LocaleHelper = instance;


    /**
     * 判断上下文语言是否为从右到左布局
     */
    public static final boolean isArabic(Context context) {
        // Checks layout direction, not the language code, so it is true for any right-to-left
        // first locale, Hebrew as well as Arabic.
        if (context != null) {
            // Below API 24 the Configuration has a single locale field; from 24 the first entry of
            // the LocaleList decides, and an empty list gives false.
            if (Build.VERSION.SDK_INT < 24) {
                return TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale) == 1;
            }
            LocaleList locales = context.getResources().getConfiguration().getLocales();
            return !locales.isEmpty() && TextUtilsCompat.getLayoutDirectionFromLocale(locales.get(0)) == 1;
        }
        return false;
    }


    //默认区域
    public final String getDefaultCountry() {
        // "TR" covers both an empty default region and any exception from the lookup.
        String country = "TR";
        try {
            String defaultRegion = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(defaultRegion)) {
                defaultRegion = "TR";
            }
            country = defaultRegion;
        } catch (Exception e) {
        }
        return country;
    }

    //选中的语言
    public final String getSelectedLanguage() {
        Application app = AppContext.getApp();
        Locale selectedLocale = getSelectedLocale(app);
        String lan = selectedLocale.getLanguage();
        return lan;
    }


    /**
     * Fallback type used by getSelectedLocale when no type is saved; detectLanguage writes it, and
     * it stays 0 (English) until then.
     */
    public static int languageType = 0;


    /**
     * Unlike getSelectedLocale, this reads the file on every call, bypasses the holder cache,
     * falls back to the live device language and builds a locale with no country.
     */
    public Locale getLocale(Context context) {
        Locale local;
        int savedType = FileStore.instance.readLanguageType(context);
        if (savedType == -1) {
            savedType = getDeviceLanguageType();
        }

        switch (savedType) {
            case 1: {
                local = new Locale("ar", "");
                break;
            }
            case 2: {
                local = new Locale("tr", "");
                break;
            }
            case 3: {
                local = new Locale("in", "");
                break;
            }
            default: {
                local = Locale.ENGLISH;
                break;
            }
        }
        return local;
    }

    public int getDeviceLanguageType() {
        Locale local;
        if (Build.VERSION.SDK_INT >= 24) {
            local = LocaleList.getDefault().get(0);//Android7.0及以上
        } else {
            local = Locale.getDefault();
        }
        int type;
        if (TextUtils.equals(local.getLanguage(), "ar")) {
            type = 1;
        } else if (TextUtils.equals(local.getLanguage(), "tr")) {
            type = 2;
        } else if (TextUtils.equals(local.getLanguage(), "in")) {
            type = 3;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * The holder is filled only while it is -1, so after the first call neither the file nor
     * languageType is read again, and a later writeLanguageType takes effect only once the holder
     * is set to the new type. Example: saved type 2 with default region "DE" gives tr_DE.
     */
    public final Locale getSelectedLocale(Context context) {
        Locale local;

        if (LanguageTypeHolder.instance.getLanguageType() == -1) {
            int savedType = FileStore.instance.readLanguageType(context);
            if (savedType == -1) {
                savedType = languageType;
            }
            LanguageTypeHolder.instance.setLanguageType(savedType);

        }
        // Every branch attaches getDefaultCountry(), so the country follows the device region, not
        // the language.
        switch (LanguageTypeHolder.instance.getLanguageType()) {
            case 1:
                local = new Locale("ar", getDefaultCountry());
                break;
            case 2:
                local = new Locale("tr", getDefaultCountry());
                break;
            case 3:
                local = new Locale("in", getDefaultCountry());
                break;
            default:
                local = new Locale("en", getDefaultCountry());

        }
        return local;
    }


    /**
     * When true, detectLanguage ends with type 2 whatever the device language is.
     */
    public static boolean forceTurkish = false;

    /**
     * The device language code last seen by detectLanguage; it stays empty until that runs.
     */
    public static String languageCode = "";


    public final String getLanguageCode() {
        return languageCode;
    }

    /**
     * 是否阿拉伯语
     */
    public final boolean isArabicSelected() {
        Application app = AppContext.getApp();
        Locale selectedLocale = getSelectedLocale(app);
        return TextUtils.equals(selectedLocale.getLanguage(), "ar");
    }

    /** Whether the selected language is written right to left. */
    public final boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(getSelectedLocale(AppContext.getApp())) == android.view.View.LAYOUT_DIRECTION_RTL;
    }


    /**
     * detectLanguage first sets the fallback type that getSelectedLocale may cache. The Context
     * returned by wrapContext is not kept, so its lasting effect here is the Locale.setDefault
     * inside createLocaleContext.
     */
    public final void initLanguage(Context context) {
        detectLanguage();
        wrapContext(context);
        applyConfiguration(context);

    }

    /**
     * Changes the application resources' own Configuration in place through updateConfiguration,
     * so strings loaded through those resources switch language; on API 24 and later it also
     * replaces the default LocaleList and Locale.
     */
    public final void applyConfiguration(Context context) {
        Context applicationContext = context.getApplicationContext();
        Resources r = applicationContext.getResources();
        Configuration config = r.getConfiguration();
        Locale local = getSelectedLocale(context);
        config.setLocale(local);

        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = new LocaleList(new Locale[]{local});
            LocaleList.setDefault(list);
            config.setLocales(list);
            Context appContext = context.getApplicationContext();
            appContext.createConfigurationContext(config);
            Locale.setDefault(local);
        }
        DisplayMetrics metrics = r.getDisplayMetrics();
        r.updateConfiguration(config, metrics);

        context.createConfigurationContext(config);
    }

    public final Context wrapContext(Context context) {
        Locale selectedLocale = getSelectedLocale(context);
        return createLocaleContext(context, selectedLocale);
    }

    /**
     * Uses getLocale, so the result follows the saved or device type and ignores the holder cache.
     */
    public final Context wrapDefaultContext(Context context) {
        Context ctx = context;
        return createLocaleContext(ctx, getLocale(ctx));
    }

    /**
     * Maps the first device locale to a type (ar 1, tr 2, in 3, else 0) and stores the raw code
     * too; forceTurkish overrides the type afterwards. It does not touch the holder, so it changes
     * nothing once getSelectedLocale has cached a value.
     */
    public void detectLanguage() {
            Locale local;
        if (Build.VERSION.SDK_INT >= 24) {
            local = LocaleList.getDefault().get(0);//Android7.0及以上
        } else {
            local = Locale.getDefault();
        }

        String localesLanguage = local.getLanguage();
        languageCode = localesLanguage;
        String language = local.getLanguage();
        if (language != null) {
            switch (language) {
                case "ar":
                    setLanguageType(1);
                    break;
                case "in":
                    setLanguageType(3);
                    break;
                case "tr":
                    setLanguageType(2);
                    break;
                default:
                    setLanguageType(0);
                    break;
            }
        } else {
            setLanguageType(0);
        }
        if (forceTurkish) {
            setLanguageType(2);
        }
    }

    public void setLanguageType(int languageType) {
        LocaleManager.languageType = languageType;
    }

    /**
     * Copies the Configuration so the source Context's resources stay unchanged, then returns a
     * Context whose resources resolve in the given locale; the JVM default Locale changes as a
     * side effect.
     */
    public Context createLocaleContext(Context ctx, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = ctx.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        Context localeContext = ctx.createConfigurationContext(config);
        return localeContext;
    }
}
