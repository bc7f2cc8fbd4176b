/*
 * Passes the shared PaymentViewModel to each PaymentDialogViewModel it creates; create ignores
 * modelClass and always returns a PaymentDialogViewModel, cast to the requested type.
 */
package app.payment.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallenia.star.state.PaymentViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  public final PaymentViewModel paymentState;

  public PaymentViewModelFactory(PaymentViewModel paymentViewModel) {
    super();
    Intrinsics.checkNotNullParameter(paymentViewModel, "paymentViewModel");
    this.paymentState = paymentViewModel;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    return (T) new PaymentDialogViewModel(this.paymentState);
  }
}
