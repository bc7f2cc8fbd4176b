/*
 * Holds the views of one billing row in layout_billing_item2, with PaymentData and a price string
 * as its variables. inflate creates it, and a subclass implements setPrice and setPayment. Some
 * view fields are declared after the constructor, but the constructor assigns all seven.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.PaymentData;

public abstract class PaymentBinding extends ViewDataBinding {

  // fields
  @NonNull
  public final ImageView iconView;
  /**
   * lineTop and lineBottom are plain View fields, so they carry no widget-specific methods.
   */
  @NonNull
  public final View lineTop;
  @NonNull
  public final TextView valueText;
  // variables
  public PaymentData mPayment;
  /**
   * The price is kept as a String, so any formatting happens before setPrice is called.
   */
  public String mPrice;

  /**
   * Parameter order is iconView, lineTop, nameText, valueText, lineBottom, statusText, amountText.
   * This is different from the scattered field declarations.
   */
  public PaymentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull ImageView iconView
    , @NonNull View lineTop
    , @NonNull TextView nameText
    , @NonNull TextView valueText
    , @NonNull View lineBottom
    , @NonNull TextView statusText
    , @NonNull TextView amountText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.lineTop = lineTop;
    this.nameText = nameText;
    this.valueText = valueText;
    this.lineBottom = lineBottom;
    this.statusText = statusText;
    this.amountText = amountText;
  }
  /**
   * Final without an initializer, assigned in the constructor above along with statusText,
   * nameText and amountText.
   */
  @NonNull
  public final View lineBottom;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView amountText;
  //Methods

  public abstract void setPrice(@Nullable String price);
  /**
   * Either setter may receive null.
   */
  public abstract void setPayment(@Nullable PaymentData payment);
  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, the caller must add the returned root itself, which is the usual
    // case for list rows.
    return (PaymentBinding)ViewDataBinding.inflateInternal(inflater, app.main.ui.R.layout.layout_billing_item2, root, attachToRoot, bindingComponent);
   }

}
