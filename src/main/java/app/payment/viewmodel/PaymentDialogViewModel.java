/*
 * Holds the payment dialog's chosen payment method and sends its analytics events. It builds on a
 * shared PaymentViewModel that owns the selected product and the payment data. The constructor
 * sets isSubscription from the selected item's SkuDetails type and takes source from the AB id;
 * neither is refreshed afterwards. selectDefaultMethod and selectMethod unflag the previous choice
 * when a new one is picked, and reportPayClick reads the chosen method's description.
 */
package app.payment.viewmodel;

import androidx.lifecycle.ViewModel;

import app.coins.ui.PaymentItem;
import app.stat2.StatManager;

import com.android.billingclient.api.SkuDetails;
import com.common.data.game.data.PaymentData;
import com.dallenia.star.billing.request.PaymentMethodData;
import com.dallenia.star.state.PaymentViewModel;
import com.dallenia.stat.StatEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PaymentDialogViewModel extends ViewModel {

  public final PaymentViewModel paymentState;
  public boolean isSubscription;
  public PaymentMethodData selectedMethod;
  public String source;

  public PaymentDialogViewModel(PaymentViewModel paymentViewModel) {
    super();
    Intrinsics.checkNotNullParameter(paymentViewModel, "paymentViewModel");
    paymentState = paymentViewModel;
    PaymentItem selectedItem = paymentViewModel.getSelectedItem();
    String type = null;
    if (selectedItem != null) {
      SkuDetails details = selectedItem.getSkuDetails();
      if (details != null) {
        type = details.getType();
      }
    }

    // "subs" is the Play Billing type string for subscriptions. With no selected item or no
    // SkuDetails the type stays null, this flag is false, and the reports use "coins".
    this.isSubscription = Intrinsics.areEqual(type, "subs");
    this.source = paymentViewModel.getAbId();
  }

  /**
   * Picks the first method whose isDefault() is 1 and records its list index. If none matches,
   * nothing changes and selectedMethod keeps its previous value.
   */
  public final void selectDefaultMethod(List<PaymentMethodData> paymentMethods) {
    Intrinsics.checkNotNullParameter(paymentMethods, "paymentMethods");
    for (PaymentMethodData item : paymentMethods) {
      if (item.isDefault() == 1) {
        item.setSelected(true);
        this.selectMethod(item, paymentMethods.indexOf(item));
        break;
      }
    }

  }

  public final PaymentMethodData getSelectedMethod() {
    return this.selectedMethod;
  }

  public final boolean isSubscription() {
    return this.isSubscription;
  }

  public final void selectMethod(PaymentMethodData paymentMethodData, int position) {
    Intrinsics.checkNotNullParameter(paymentMethodData, "paymentMethodData");
    // The old flag is cleared first, so reselecting the same method still leaves it selected.
    PaymentMethodData it = this.selectedMethod;
    if (it != null) {
      it.setSelected(false);
    }

    paymentMethodData.setSelected(true);
    paymentMethodData.setPosition(position);
    this.selectedMethod = paymentMethodData;
  }

  public final void reportPayClick() {
    StatManager statManager = StatManager.INSTANCE;
    String event = this.isSubscription ? "vip" : "coins";
    String currentSource = this.source;
    PaymentItem selectedItem = this.paymentState.getSelectedItem();
    String sku = null;
    if (selectedItem != null) {
      SkuDetails details = selectedItem.getSkuDetails();
      if (details != null) {
        sku = details.getSku();
      }
    }

    PaymentMethodData method = this.selectedMethod;
    String description = method == null ? null : method.getDescription();

    PaymentData paymentData = this.paymentState.getPaymentDataFor(this.isSubscription);
    Double noPrice = null;
    // With no payment data, String.valueOf gets a null Double and logs the text "null"; a price of
    // 4.99 logs "4.99".
    String price = String.valueOf(paymentData != null ? Double.valueOf(paymentData.getPrice()) : noPrice);
    String orderSource = this.paymentState.getSource();
    statManager.trackEvent(event, new StatEntity("click", currentSource, null, sku, description, price, null, orderSource, null, 324, null));
  }

  public final void reportPayShow() {
    StatManager statManager = StatManager.INSTANCE;
    String event = this.isSubscription ? "vip" : "coins";
    PaymentItem selectedItem = this.paymentState.getSelectedItem();
    String sku = null;
    if (selectedItem != null) {
      SkuDetails details = selectedItem.getSkuDetails();
      if (details != null) {
        sku = details.getSku();
      }
    }

    String orderSource = this.paymentState.getSource();
    // Unlike the click report, this one sends no source, method or price, only the sku and the
    // order source.
    statManager.trackEvent(event, new StatEntity("thirdparty_show", null, null, sku, null, null, null, orderSource, null, 374, null));
  }
}
