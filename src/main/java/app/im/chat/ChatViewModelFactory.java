/*
 * Creates each IMMessageViewModel with the chat screen's lifecycle, session id and session type.
 * The plain NewInstanceFactory cannot pass those constructor arguments.
 */
package app.im.chat;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallenia.imlib.chat.IMMessageViewModel;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class ChatViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final Lifecycle lifecycle;
    public final String sessionId;
    public final SessionTypeEnum sessionType;

    public ChatViewModelFactory(Lifecycle lifecycle, String sessionId, SessionTypeEnum sessionType) {
        this.lifecycle = lifecycle;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked, so callers must ask for
        // IMMessageViewModel or a supertype.
        return (T) new IMMessageViewModel(lifecycle, sessionId, sessionType);
    }
}
