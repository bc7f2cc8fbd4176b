/*
 * Builds ChatUserViewModel instances for a ViewModelProvider. Each one receives the same Bundle
 * and UserInfo LiveData captured at construction, so the view model and its creator share that
 * LiveData.
 */
package app.chat.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.data.user.data.UserInfo;
import com.dallenia.star.chat.state.ChatUserViewModel;

public final class ChatUserViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final Bundle arguments;

    public final MutableLiveData<UserInfo> userInfo;

    public ChatUserViewModelFactory(Bundle arguments, MutableLiveData<UserInfo> userInfoLiveData) {
        this.arguments = arguments;
        this.userInfo = userInfoLiveData;
    }

    /**
     * Ignores modelClass and always returns a new ChatUserViewModel, so this factory suits only
     * requests for that class.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ChatUserViewModel(arguments, userInfo);
    }
}
