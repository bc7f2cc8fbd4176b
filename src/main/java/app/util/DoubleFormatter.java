/*
 * Prints a Double without a trailing ".0" when it is whole, going through Double.toString, so 3.0
 * gives "3" and 2.5 gives "2.5". Null, NaN and infinity throw inside the try and fall back to
 * String.valueOf.
 */
package app.util;

import java.math.BigDecimal;

public class DoubleFormatter {
    public static String formatDouble(Double value) {
        try {
            BigDecimal bd = new BigDecimal(Double.toString(value));
            if (value % 1 == 0) {
                return String.valueOf(bd.toBigInteger());
            } else {
                return String.valueOf(bd);
            }
        } catch (Exception e) {

        }
        return String.valueOf(value);
    }
}
