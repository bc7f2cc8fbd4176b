package app.context;

import android.util.Patterns;

/** Checks on what the user typed. */
public final class InputUtils {
    private InputUtils() {
    }

    /** True when s is an e-mail address (the sign-in page then signs in by e-mail, else by account id). */
    public static boolean isEmail(CharSequence s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }
}
