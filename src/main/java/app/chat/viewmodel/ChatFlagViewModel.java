/*
 * Exposes one observable Boolean flag as LiveData, held across configuration changes by the
 * ViewModel lifecycle.
 */
package app.chat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ChatFlagViewModel extends ViewModel {

    public MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getFlag() {
        return flag;
    }
}
