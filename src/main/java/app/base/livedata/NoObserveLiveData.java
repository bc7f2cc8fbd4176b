/*
 * Turns off LiveData's plain observe and observeForever by throwing IllegalArgumentException.
 * Observers must register through the owner-keyed methods inherited from OwnerScopedLiveData.
 * setValue and postValue only delegate to the parent.
 */
package app.base.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class NoObserveLiveData<T> extends OwnerScopedLiveData<T> {

    @Deprecated
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        throw new IllegalArgumentException("observe error");
    }

    @Deprecated
    @Override
    public void observeForever(Observer<? super T> observer) {
        throw new IllegalArgumentException("observe error");
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
