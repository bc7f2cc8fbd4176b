/*
 * Gives view models a CompositeDisposable that is disposed when the ViewModel is cleared. This
 * ends any Rx subscriptions added to it along with the owning ViewModel.
 */
package app.room.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    public CompositeDisposable disposables = new CompositeDisposable();

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        super.onCleared();
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // The field is nulled after disposal, so code that reaches disposables after onCleared
        // finds null rather than a disposed container.
        this.disposables = null;
    }
}
