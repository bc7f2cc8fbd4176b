/*
 * Formats a member count by widening it to double and passing it to DoubleFormatter, so whole
 * values print without ".0", e.g. 1500 gives "1500". Values beyond 2^53 may round in the
 * conversion.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NumberFormatHelper {
  public static final Companion INSTANCE = new Companion((DefaultConstructorMarker)null);

  public static final String formatCount(long member){
    return INSTANCE.formatCount(member);
  }

  public  static final class Companion {
    public final String formatCount(long member) {
      String formatted = DoubleFormatter.formatDouble(Double.valueOf((double)member));
      return formatted;
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
