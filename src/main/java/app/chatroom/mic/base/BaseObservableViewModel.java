package app.chatroom.mic.base;

import androidx.lifecycle.ViewModel;

import app.chatroom.mic.base.message.BaseMessageProvider;
import app.chatroom.mic.base.message.MessageProvider;
import app.context.AppContext;

import io.reactivex.disposables.CompositeDisposable;

/**
 * View model of the RPC repositories: holds the subscriptions of its requests (disposed when it is
 * cleared) and the provider of the error texts of return codes.
 */
public class BaseObservableViewModel extends ViewModel {
    public MessageProvider messageProvider;
    protected final CompositeDisposable rxDisposable = new CompositeDisposable();
    private final androidx.lifecycle.MutableLiveData<Boolean> showLoading = new androidx.lifecycle.MutableLiveData<>();

    /** The loading flag a screen shows while an upload runs (BaseUploadViewModel). */
    public androidx.lifecycle.MutableLiveData<Boolean> getShowLoading() {
        return showLoading;
    }

    public CompositeDisposable getRxDisposable() {
        return rxDisposable;
    }

    public MessageProvider getMessageProvider() {
        if (messageProvider == null) {
            messageProvider = new BaseMessageProvider(AppContext.getContext());
        }
        return messageProvider;
    }

    public void setMessageProvider(MessageProvider messageProvider) {
        this.messageProvider = messageProvider;
    }

    public String getMessage(int retCode) {
        return getMessageProvider().getMessage(retCode);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        rxDisposable.clear();
    }
}
