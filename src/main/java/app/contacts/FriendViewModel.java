/*
 * View model that exposes a live list of friend user info; it creates neither the provider nor the
 * list, so both stay null until assigned through the public fields.
 */
package app.contacts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallenia.imlib.contacts.IMFriendProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;

/**
 * Friend view model
 */
public final class FriendViewModel extends ViewModel {
    public IMFriendProvider friendProvider;
    public MutableLiveData<ArrayList<NimUserInfo>> friendInfoList;

    public FriendViewModel() {
    }

    /**
     * Get friend info list live data
     */
    public final MutableLiveData<ArrayList<NimUserInfo>> getFriendInfoList() {
        return this.friendInfoList;
    }
}
