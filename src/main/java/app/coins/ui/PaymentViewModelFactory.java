/*
 * Lets a ViewModelProvider build a PaymentViewModel that needs the hosting activity and the shared
 * user-info LiveData, which the factory holds and passes to every model it creates.
 */
package app.coins.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.data.user.data.UserInfo;
import com.dallenia.star.state.PaymentViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PaymentViewModelFactory extends ViewModelProvider.NewInstanceFactory {
  public final @NotNull ComponentActivity activity;
  public final @NotNull MutableLiveData<UserInfo> userInfoLiveData;

  public PaymentViewModelFactory(@NotNull ComponentActivity activity, @NotNull MutableLiveData<UserInfo> userInfoLiveData) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(userInfoLiveData, "userInfoLiveData");
    this.activity = activity;
    this.userInfoLiveData = userInfoLiveData;
    }

    @Override
  public @NotNull <T extends ViewModel> T create(@NotNull Class<T> cls) {
    Intrinsics.checkNotNullParameter(cls, "modelClass");
    // The requested class is ignored and a PaymentViewModel is always returned, so callers must
    // ask for PaymentViewModel; any other class fails with a ClassCastException where the result
    // is used.
    return (T) new PaymentViewModel(activity, userInfoLiveData);
    }
}
