/*
 * Holds the process-wide selected language type in a static field, where -1 means not loaded yet.
 */
package app.locale;

public final class LanguageTypeHolder {
    public static final LanguageTypeHolder instance = new LanguageTypeHolder();
    public static int languageType = -1;

    public final int getLanguageType() {
        return languageType;
    }

    public final void setLanguageType(int type) {
        languageType = type;
    }
}
