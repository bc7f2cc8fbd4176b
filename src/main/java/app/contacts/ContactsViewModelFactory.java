/*
 * Builds the contacts view model, giving it a provider tied to the stored lifecycle and the shared
 * unread-count live data.
 */
package app.contacts;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallenia.imlib.contacts.IMContactsProvider;
import com.dallenia.imlib.contacts.IMContactsViewModel;

public final class ContactsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public Lifecycle lifecycle;
    public final MutableLiveData<Integer> unReadMsgCount;

    public ContactsViewModelFactory(Lifecycle lifecycle, MutableLiveData<Integer> unReadMsgCount) {
        super();
        this.lifecycle = lifecycle;
        this.unReadMsgCount = unReadMsgCount;
    }

    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked; each call creates a new provider from
        // whatever lifecycle is held at that moment.
        return (T) new IMContactsViewModel(new IMContactsProvider(this.lifecycle), this.unReadMsgCount);
    }
}
