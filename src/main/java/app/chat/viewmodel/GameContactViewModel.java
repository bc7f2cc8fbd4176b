package app.chat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.RelationC2S;
import com.common.data.user.data.CommonMessage;
import com.dallenia.star.chat.aidl.GameChatManager;
import com.dallenia.star.chat.aidl.IGameContactListener;
import com.dallenia.star.chat.aidl.IMainChatManager;
import com.dallenia.star.game.chat.data.SimpleContact;
import com.dallenia.star.user.bean.UserAttention;
import com.dallenia.star.user.bean.UserAttentionStatus;
import com.dallenia.star.user.state.BaseAvatarUploadViewModel;

import java.util.ArrayList;

import xiaofei.library.hermes.Hermes;

/**
 * Republishes contact and follow callbacks from IGameContactListener as LiveData. Calls to the
 * chat service are skipped without error when Hermes is not connected or no service is returned.
 */
public class GameContactViewModel extends BaseAvatarUploadViewModel implements IGameContactListener {

    public final MutableLiveData<Integer> unreadCount;

    public final MutableLiveData<ArrayList<SimpleContact>> recentContacts;

    public MutableLiveData<UserAttentionStatus> attentionStatus = new MutableLiveData<>();

    public MutableLiveData<UserAttention> followResult = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<RelationC2S.RelationUserInfo>> followList;

    public MutableLiveData<CommonMessage> followReceived = new MutableLiveData<>();

    public MutableLiveData<CommonMessage> taskFinish = new MutableLiveData<>();

    public MutableLiveData<String> unfollowedUid = new MutableLiveData<>();

    /**
     * Decimal uids registered by queryAttentionStatus with needMonitor TRUE. Null until the first
     * such call; an entry is removed once a not-followed status names it.
     */
    public ArrayList<String> targetUids;

    public MutableLiveData<CommonMessage> pushTitleContent = new MutableLiveData<>();

    public GameContactViewModel() {
        unreadCount = new MutableLiveData<>();
        recentContacts = new MutableLiveData<>();
        followList = new MutableLiveData<>();
    }

    public final MutableLiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    public final MutableLiveData<ArrayList<SimpleContact>> getRecentContacts() {
        return recentContacts;
    }

    public final MutableLiveData<UserAttentionStatus> getAttentionStatus() {
        return attentionStatus;
    }

    public final MutableLiveData<UserAttention> getFollowResult() {
        return followResult;
    }

    public final MutableLiveData<CommonMessage> getFollowReceived() {
        return followReceived;
    }

    public final MutableLiveData<String> getUnfollowedUid() {
        return unfollowedUid;
    }

    public final MutableLiveData<ArrayList<RelationC2S.RelationUserInfo>> getFollowList() {
        return followList;
    }

    public final MutableLiveData<CommonMessage> getPushTitleContent() {
        return pushTitleContent;
    }

    public final MutableLiveData<CommonMessage> getTaskFinish() {
        return taskFinish;
    }

    @Override
    public void updateUnReadCount(int count) {
        // postValue may be called from any thread. Values posted before the main thread runs are
        // merged, so observers see only the last one.
        unreadCount.postValue(count);
    }

    @Override
    public void recentContactChanged(ArrayList<SimpleContact> contacts) {
        recentContacts.postValue(contacts);
    }

    @Override
    public void onFollowResult(UserAttention userAttention) {
        followResult.postValue(userAttention);
    }

    @Override
    public void onFollowReceived(CommonMessage commonMessage) {
        // Null messages are dropped here, while most other callbacks post null through.
        if (commonMessage != null) {
            getFollowReceived().postValue(commonMessage);
        }
    }

    @Override
    public void onFollowListResult(ArrayList<RelationC2S.RelationUserInfo> attentionList) {
        followList.postValue(attentionList);
    }

    @Override
    public void onPushTitleContentReceived(CommonMessage commonMessage) {
        pushTitleContent.postValue(commonMessage);
    }

    @Override
    public void onTaskFinishReceived(CommonMessage commonMessage) {
        if (commonMessage != null) {
            getTaskFinish().postValue(commonMessage);
        }
    }

    @Override
    public void onAttentionStatus(UserAttentionStatus userAttentionStatus) {
        // The status is posted first, even when it is null or no uid is monitored.
        attentionStatus.postValue(userAttentionStatus);

        if (targetUids == null) {
            return;
        }

        // A match needs the target uid string to equal a stored entry, e.g. uid 1234 stored as
        // "1234". Removing it means each uid is reported once until it is monitored again.
        if (userAttentionStatus != null && !userAttentionStatus.isFollow() && targetUids.contains(
                userAttentionStatus.getTargetUid())) {
            targetUids.remove(userAttentionStatus.getTargetUid());
            unfollowedUid.postValue(userAttentionStatus.getTargetUid());
        }
    }

    public final void follow(final long uid, final long targetId) {
        if (Hermes.isConnected()) {
            final IMainChatManager service = Hermes.getInstance(IMainChatManager.class);
            if (service != null) {
                service.follow(uid, targetId);
            }
        }
    }

    /**
     * @param needMonitor whether the uid is remembered, so that a later not-followed status
     * for it is removed from the list and posted to {@link #getUnfollowedUid()}.
     */
    public final void queryAttentionStatus(final long uid, final long targetId,
            final Boolean needMonitor) {
        if (Hermes.isConnected()) {
            // Monitoring is registered only while Hermes is connected, and the list never holds
            // duplicates.
            if (Boolean.TRUE.equals(needMonitor)) {
                if (targetUids == null) {
                    targetUids = new ArrayList<>();
                }
                if (!targetUids.contains(String.valueOf(uid))) {
                    targetUids.add(String.valueOf(uid));
                }
            }
            final IMainChatManager service = Hermes.getInstance(IMainChatManager.class);
            if (service != null) {
                service.attentionStatus(uid, targetId);
            }
        }
    }

    public final void registerContactListener() {
        if (Hermes.isConnected()) {
            final IMainChatManager service = Hermes.getInstance(IMainChatManager.class);
            if (service != null) {
                service.registerProvider();
            }
        }
        // Set even when Hermes is not connected; only the provider registration depends on the
        // connection.
        GameChatManager.getInstance().setContactListener(this);
    }

    public final void unregisterContactListener() {
        if (Hermes.isConnected()) {
            final IMainChatManager service = Hermes.getInstance(IMainChatManager.class);
            if (service != null) {
                service.unregisterProvider();
            }
        }
        // Cleared regardless of the connection, so this view model stops being the listener even
        // if unregisterProvider was skipped.
        GameChatManager.getInstance().setContactListener(null);
    }

    public final boolean isDirtyWord(String text) {
        boolean result = false;
        // Returns false when the service is unreachable, so the text is not flagged.
        if (Hermes.isConnected()) {
            final IMainChatManager service = Hermes.getInstance(IMainChatManager.class);
            if (service != null && service.dirtyWord(text)) {
                result = true;
            }
        }
        return result;
    }
}
