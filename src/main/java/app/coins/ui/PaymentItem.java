/*
 * Holds one purchasable billing product together with its index, as a mutable value pair whose
 * equality, hash and text form all cover both fields.
 */
package app.coins.ui;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 付费商品item
 **/
public final class PaymentItem {
  // 对象信息
  public @NotNull SkuDetails skuDetails;
  // 索引value
  public int position;

  /**
   * A null SkuDetails is rejected at once with an exception, while position is stored as given
   * with no range check.
   */
  public PaymentItem(@NotNull SkuDetails skuDetails, int position) {
    Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
    this.skuDetails = skuDetails;
    this.position = position;
  }

  public final int getPosition() {
    return position;
  }

  public final @NotNull SkuDetails getSkuDetails() {
    return skuDetails;
  }

  public final void setPosition(int i) {
    position = i;
  }

  public final void setSkuDetails(@NotNull SkuDetails skuDetails) {
    Intrinsics.checkNotNullParameter(skuDetails, "<set-?>");
    this.skuDetails = skuDetails;
  }

  @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PaymentItem)) {
            return false;
        }

        PaymentItem paymentItem = (PaymentItem) object;
        if (!Intrinsics.areEqual(this.skuDetails, paymentItem.skuDetails)) {
            return false;
        }
        return this.position == paymentItem.position;
    }

  @Override
    public int hashCode() {
    // Combines both fields as hash(sku) * 31 + position, so changing either field through a setter
    // while the item sits in a hash-based set or map strands it under its old hash.
    return (this.skuDetails.hashCode() * 31) + this.position;
    }

  @NonNull
  @Override
  public String toString() {
    return String.format("PaymentItem(skuDetails=%s, position=%s)", this.skuDetails, this.position);
  }
}
