/*
 * Android InputFilter that removes every typed or pasted character whose one-character string
 * fully matches the given regex.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class InputCharFilter implements InputFilter {
    public String pattern;

    public InputCharFilter(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        if (TextUtils.isEmpty(charSequence))
            return null;
        StringBuilder builder = new StringBuilder();
        boolean flag = false;
        for (int i = start; i < end; i++) {
            char tempC = charSequence.charAt(i);
            if (String.valueOf(tempC).matches(pattern)) {
                flag = true;
                continue;
            }
            builder.append(tempC);
        }
        // Returning null tells Android to keep the input unchanged, so spans survive when nothing
        // matched; for pattern "[0-9]" and input "a1b" the replacement is "ab".
        if (flag)
            return builder.toString();
        else
            return null;
    }
}
