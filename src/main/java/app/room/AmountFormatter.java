/*
 * Formats an amount counted in hundredths as a decimal string, and drops the fraction when the
 * amount is a whole number.
 */
package app.room;

import java.math.BigDecimal;

public final class AmountFormatter {
  public static final AmountFormatter INSTANCE = new AmountFormatter();

  private AmountFormatter() {
  }

  /**
   * 金额除以 100：能整除时返回整数，否则四舍五入保留两位小数
   * 例如 110 -> 1.10
   */
  public final String formatAmount(long amount) {
    if (amount % 100 > 0) {
      // Scale 2 divides the value by 100 exactly, so 12345 gives "123.45", while 300 takes the
      // other branch and gives "3".
      BigDecimal decimal = BigDecimal.valueOf(amount, 2);
      decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
      return decimal.toString();
    } else {
      return String.valueOf(amount / 100);
    }
  }
}
