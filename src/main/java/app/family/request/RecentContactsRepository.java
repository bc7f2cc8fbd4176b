/*
 * Wraps the NetEase IM SDK for two jobs. One loads up to 50 recent contacts, removes team sessions
 * and posts the result as a DataResult. The other sends a family invite message to a session. The
 * messageExecutor field keeps one IMMessageExecutor across calls. Each send points it at the
 * requested session before sending.
 */
package app.family.request;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chatroom.mic.base.BaseObservableViewModel;

import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.imlib.chat.send.IMMessageExecutor;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Iterator;
import java.util.List;

public class RecentContactsRepository extends BaseObservableViewModel {

    public IMMessageExecutor messageExecutor;


    public LiveData<DataResult<List<RecentContact>>> getRecentContacts() {
        final MutableLiveData<DataResult<List<RecentContact>>> liveData = new MutableLiveData<>();
        // The SDK is asked for at most 50 contacts. postValue is used so delivery works from
        // whatever thread the SDK's callback runs on.
        NIMClient.getService(MsgService.class).queryRecentContacts(50).setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recentContactList) {
                Iterator<RecentContact> recentContactIterator = recentContactList.iterator();
                while (recentContactIterator.hasNext()) {
                    RecentContact recentContact = recentContactIterator.next();
                    // Team sessions are matched by numeric value and removed through the iterator,
                    // which filters the SDK's list in place without a
                    // ConcurrentModificationException.
                    if(recentContact.getSessionType().getValue() == SessionTypeEnum.Team.getValue()) {
                        recentContactIterator.remove();
                    }
                }

                liveData.postValue(new DataResult<List<RecentContact>>(true, recentContactList, ""));
            }

            @Override
            public void onFailed(int i) {
                // The SDK's error code is dropped, and observers only see a fixed message.
                liveData.postValue(new DataResult<List<RecentContact>>(false, null, "load failed"));
            }

            @Override
            public void onException(Throwable throwable) {
                liveData.postValue(new DataResult<List<RecentContact>>(false, null, "load exception"));
            }
        });
        return liveData;
    }


    public void sendMessage(Context context, String session, Long operateId, String content) {
        // The executor is created on the first call with P2P session type. Later calls only switch
        // its session id.
        if(messageExecutor == null) {
            messageExecutor = new IMMessageExecutor(session, SessionTypeEnum.P2P);
        } else {
            messageExecutor.setSessionId(session);
        }
        messageExecutor.setSessionId(session);
        // operateId and content are passed unchanged to the invite sender.
        messageExecutor.sendInviteFamilyMessage(context, operateId, content);
    }
}
