/*
 * Holds user-info state for a chat screen: a loading flag for data binding, the UserInfo as
 * LiveData, and a BaseUserInfoRequest reference that callers assign and read through the getter.
 */
package app.chat.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.data.user.data.UserInfo;
import com.common.data.user.request.BaseUserInfoRequest;

public final class UserInfoViewModel extends ViewModel {
    /**
     * ObservableBoolean starts false, and data binding re-reads it each time it is set.
     */
    public ObservableBoolean loading = new ObservableBoolean();

    public MutableLiveData<UserInfo> chatUserInfo = new MutableLiveData<UserInfo>();

    /**
     * Null until a caller assigns it, because no constructor sets it.
     */
    public BaseUserInfoRequest userInfoRequest;

    public final MutableLiveData<UserInfo> getChatUserInfo() {
        return chatUserInfo;
    }

    public final BaseUserInfoRequest getUserInfoRequest() {
        return userInfoRequest;
    }

}
