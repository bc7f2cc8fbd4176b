/*
 * Adds IM system-message state to the profile-editing view model, as two LiveData objects for the
 * unread count and custom notifications. bindLifecycle creates a provider tied to the given
 * lifecycle and hands it both LiveData objects, so the provider writes into them. clearMessages
 * only asks that provider to refresh the unread count, so it has an effect only after
 * bindLifecycle has run.
 */
package app.game;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.dallenia.imlib.chat.message.IMSystemMessageProvider;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import kotlin.jvm.internal.Intrinsics;

public class ChatViewModel extends EditProfileViewModel {
    public IMSystemMessageProvider imProvider;
    public MutableLiveData<Integer> unreadCount;

    public MutableLiveData<CustomNotification> notifications;

    public final IMSystemMessageProvider getImProvider() {
        return imProvider;
    }

    public ChatViewModel() {
        this.unreadCount = new MutableLiveData<>();
        this.notifications = new MutableLiveData<>();
    }

    /**
     * Does nothing until bindLifecycle has assigned imProvider, because the field starts null.
     */
    public final void clearMessages() {
        if (this.imProvider != null) {
            IMSystemMessageProvider imSystemMessageProvider = getImProvider();
            Intrinsics.checkNotNull(imSystemMessageProvider);
            imSystemMessageProvider.refreshUnreadCount();
        }
    }

    /**
     * Each call replaces imProvider with a new provider. The LiveData fields are never reassigned,
     * so observers already attached to them keep receiving values.
     */
    public final void bindLifecycle(Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        IMSystemMessageProvider imSystemMessageProvider = new IMSystemMessageProvider(lifecycle);
        this.imProvider = imSystemMessageProvider;
        Intrinsics.checkNotNull(imSystemMessageProvider);
        imSystemMessageProvider.setUnreadCount(this.unreadCount);

        IMSystemMessageProvider iMSystemMessageProvider = this.imProvider;
        Intrinsics.checkNotNull(iMSystemMessageProvider);
        iMSystemMessageProvider.setNotificationLiveData(this.notifications);
    }
}
