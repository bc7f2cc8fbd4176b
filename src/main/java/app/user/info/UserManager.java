/*
 * Keeps the signed-in user's state in one process-wide instance: atomic holders for counters and
 * for business and family info, plus LiveData fields that mirror some of them for observers. The
 * user itself is not held. getCurrentUser rebuilds it from the "user_info" object cache through
 * toUser on every call, while the user id and token come from the "ludo_config" preferences.
 * buildUserInfo merges that rebuilt user with the stored business info into the protobuf UserInfo,
 * and the business info overrides the level. The voice track count is fetched over the packet link
 * on a new thread and stored by setTrackCount.
 */
package app.user.info;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Account;
import com.zalrivo.model.pb.Family;
import com.zalrivo.model.pb.Nobility;
import com.zalrivo.model.pb.VoiceDynamic;
import com.common.data.user.data.UserInfo;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.model.User;

import app.cache.ObjectCache;
import app.context.Logger;
import app.context.SpUtils;
import app.link.PacketSender;
import app.util.MainThreadPoster;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class UserManager {
    /**
     * Of these LiveData fields, only businessInfoLive and trackCountLive are posted by this class,
     * both through postValue, so the posts can come from background threads.
     */
    public MutableLiveData<Account.BusinessInfoRsp> businessInfoLive = new MutableLiveData<>();
    public MutableLiveData<Long> fansCountLive = new MutableLiveData<>();
    public MutableLiveData<Long> followCountLive = new MutableLiveData<>();
    public MutableLiveData<Long> visitCountLive = new MutableLiveData<>();
    public MutableLiveData<Long> giftCountLive = new MutableLiveData<>();
    public MutableLiveData<Long> likeCountLive = new MutableLiveData<>();
    public MutableLiveData<Long> friendCountLive = new MutableLiveData<>();
    public MutableLiveData<Long> trackCountLive = new MutableLiveData<>();


    /**
     * Delegates to the holder class, so the instance is created when InstanceHolder is first
     * initialized, which the JVM does once and thread-safely.
     */
    public static UserManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public final AtomicReference<User> currentUser = new AtomicReference<>(null);

    public final AtomicLong lastSyncTime = new AtomicLong(0L);
    public final AtomicLong profileVisitCount = new AtomicLong(0L);
    public final AtomicLong requestId = new AtomicLong(0L);
    public final AtomicLong sequenceId = new AtomicLong(0L);
    public final AtomicLong roomId = new AtomicLong(0L);
    public final AtomicLong micSeat = new AtomicLong(0L);
    public final AtomicLong trackCount = new AtomicLong(0L);// 音声
    public final AtomicLong followerCount = new AtomicLong(0L);

    public final AtomicReference<Account.BusinessInfoRsp> businessInfo = new AtomicReference<>(null);

    public final AtomicReference<Family.FamilyInfo> familyInfo = new AtomicReference<>(null);

    public static class InstanceHolder {
        public static final UserManager INSTANCE = new UserManager();

        public static UserManager getInstance() {
            return INSTANCE;
        }
    }


    public static class VoiceTrackCountFetcher {
        /**
         * Sends a request over the packet link and returns the parsed response only on success. It
         * returns null when there is no response, no payload, a thrown exception, or a missing or
         * nonzero retCode. refreshVoiceTrackCount calls it from its own thread.
         */
        public static VoiceDynamic.GetUserVoiceTrackCountRsp fetchVoiceTrackCount(long uid) {
            VoiceDynamic.GetUserVoiceTrackCountReq req = VoiceDynamic.GetUserVoiceTrackCountReq.newBuilder()
                    .setUid(uid)
                    .build();
            try {
                PacketData rspData = PacketSender.getInstance().sendMessage("zalrivo.voice.getuservoicetrackcount", req);
                if (rspData == null) {
                    return null;
                }
                byte[] bRspData = rspData.getData();
                if (bRspData == null) {
                    return null;
                }
                VoiceDynamic.GetUserVoiceTrackCountRsp rsp = VoiceDynamic.GetUserVoiceTrackCountRsp.parseFrom(bRspData);

                if (rsp == null) {
                    return null;
                }
                // hasRetCode is required as well, because an unset protobuf field reads as 0 and
                // would otherwise pass as success.
                if (rsp.hasRetCode() && rsp.getRetCode() == 0) {
                    return rsp;
                }
            } catch (Throwable throwable) {

            }
            return null;
        }
    }

    /**
     * Maps a cached UserInfo to a User. It returns null for null input or an id that does not
     * parse as a long, for example "12345" gives 12345, while null or "abc" gives null. Fields the
     * cache does not carry get fixed defaults: empty location and phone, createTs 0, and markHost
     * false.
     */
    public final User toUser(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        User user = new User();
        try {
            user.setId(Long.parseLong(userInfo.getUserId()));
        } catch (Exception e) {
            return null;
        }
        user.setAvatar(userInfo.getHdAvatar());
        user.setSignature(userInfo.getBio());
        try {
            String sBirth = userInfo.getBirth();
            if (!TextUtils.isEmpty(sBirth)) {
                // A new SimpleDateFormat is built on each call because the class is not
                // thread-safe. A birth string that fails to parse leaves the birthday unset
                // without failing the conversion.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = format.parse(sBirth);
                user.setBirthday(date);

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        user.setGender(userInfo.getGender());
        user.setNickname(userInfo.getNickname());
        user.setLocation("");
        user.setCreateTs(0L);
        user.setPhone("");
        user.setUserToken(userInfo.getUserToken());
        user.setFresh(userInfo.getFresh());
        user.setFresh2(userInfo.getFresh2());
        user.setMarkHost(false);
        // With no growth info, the level defaults to 1.
        user.setLevel(userInfo.getGrowth() == null ? 1 : userInfo.getGrowth().getLevel());
        user.vipInfo = userInfo.getVipInfo();
        if (userInfo.getUserNobility() != null) {
            // Only the nobility medal is carried over, and the start and end times are set to 0.
            Nobility.NobilityInfo.Builder builder = Nobility.NobilityInfo.newBuilder().setNobilityMedal(userInfo.getUserNobility().getNobilityMedal());
            user.setUserNobilityInfo(Nobility.UserNobilityInfo.newBuilder().setNobilityInfo(builder.build()).setStartTime(0).setEndTime(0).build());
            Logger.d("dlmu", "userInfo.getUserNobility().getNobilityMedal()=" + userInfo.getUserNobility().getNobilityMedal());
        }
        user.taillights = userInfo.getTaillights();
        user.medals = userInfo.getMedals();
        return user;

    }


    /**
     * Returns null until updateBusinessInfo has accepted a response.
     */
    public Account.BusinessInfoRsp getBusinessInfo() {
        return businessInfo.get();
    }

    public User getCurrentUser() {
        // Each call re-reads the cache and builds a fresh User, so changes made to a returned User
        // do not show up in the next call.
        UserInfo userInfo = ObjectCache.getObject("user_info", null);
        User user = toUser(userInfo);
        return user;
    }

    /** The signed-in user's coin balance as last cached ("user_info"), 0 when none is. */
    public long getGoldCoins() {
        UserInfo userInfo = ObjectCache.getObject("user_info", null);
        return userInfo == null ? 0L : userInfo.getGoldenCoin();
    }

    /** Whether the signed-in user carries the host mark (chat lines show the marks only then). */
    public boolean isMarkHost() {
        User user = getCurrentUser();
        return user != null && user.isMarkHost();
    }



    /**
     * Returns -1 when the stored "user_id" string does not parse as a long, for example "42" gives
     * 42, while "" gives -1.
     */
    public long getUserId() {
        String userId = SpUtils.getNamed("ludo_config").getString("user_id");
        long id = -1;
        try {
            id = Long.parseLong(userId);
        } catch (Exception e) {}
        return id;
    }


    public long getProfileVisitCount() {
        return profileVisitCount.get();
    }

    public long getFollowerCount() {
        return followerCount.get();
    }

    public void setFollowerCount(long cnt) {
        followerCount.set(cnt);
    }

    public void setFamilyInfo(Family.FamilyInfo info) {
        familyInfo.set(info);
    }

    /**
     * Reads the flag from the cached user info and answers false when none is cached.
     */
    public Boolean getSmr() {
        UserInfo userInfo = ObjectCache.getObject("user_info", null);
        if (userInfo != null) {
            boolean smr = userInfo.getSmr();
            return smr;
        }
        return false;
    }

    public void updateBusinessInfo(Account.BusinessInfoRsp rsp) {
        if (rsp == null) {
            return;
        }
        // Only keep business info that belongs to the current user
        if (rsp.getTargetUid() == getUserId()) {
            // postValue hands the value to the main thread later, so getBusinessInfo can return
            // the new response before observers receive it.
            businessInfo.getAndSet(rsp);
            businessInfoLive.postValue(rsp);
        }
    }

    /**
     * Any exception while reading the preferences yields an empty string.
     */
    public String getUserToken() {
      try {
          return SpUtils.getNamed("ludo_config").getString("user_token");
      } catch (Exception e) {
          return "";
      }
    }

    /**
     * Builds the protobuf profile in two passes: first the fields of the cached user, then fields
     * from business info, which win where both set a value. With neither source present, it
     * returns an empty UserInfo.
     */
    public com.zalrivo.model.pb.User.UserInfo buildUserInfo() {
        com.zalrivo.model.pb.User.UserInfo.Builder profileBuilder = com.zalrivo.model.pb.User.UserInfo.newBuilder();

        User user = getCurrentUser();
        if (user != null) {
            profileBuilder.setUid(user.getId());
            profileBuilder.setNickname(user.getNickname());
            profileBuilder.setAvatar(user.getAvatar());
            profileBuilder.setSignature(user.getSignature());
            profileBuilder.setAddress(user.getLocation());
            profileBuilder.setFresh(user.isFresh());
            profileBuilder.setFresh2(user.isFresh2());
            profileBuilder.setLevel(com.zalrivo.model.pb.User.UserLevel.newBuilder().setLevel(user.getLevel()).build());
            if (user.taillights != null) {
                ArrayList<String> taillights = new ArrayList<String>();
                for (int i = 0; i < user.taillights.size(); i++) {
                    // Null entries become "" because protobuf repeated string fields reject null
                    // elements, and this keeps the list length and positions unchanged.
                    taillights.add(user.taillights.get(i) != null ? user.taillights.get(i) : "");
                }
                profileBuilder.addAllTaillights(taillights);
            }
            if (user.medals != null) {
                ArrayList<String> medals = new ArrayList<String>();
                for (int i = 0; i < user.medals.size(); i++) {
                    medals.add(user.medals.get(i) != null ? user.medals.get(i) : "");
                }
                profileBuilder.addAllMedals(medals);
            }

            if (user.vipInfo != null) {
                profileBuilder.setVipLevel(user.vipInfo.getVipLevel());
                profileBuilder.setVipMedal(user.vipInfo.getVipModel());
            }
        }
        // Optional fields are copied only when the response has them set, so unset ones keep the
        // builder's defaults. The level here replaces the one set from the cached user.
        Account.BusinessInfoRsp rsp = getBusinessInfo();
        if (rsp != null) {
            profileBuilder.setLevel(rsp.getLevel());
            if (rsp.hasLiangNumber()) profileBuilder.setLiangNumber(rsp.getLiangNumber());
            if (rsp.getSpeechIntroList() != null)
                profileBuilder.addAllSpeechIntro(rsp.getSpeechIntroList());
            if (rsp.hasMarkCertificate()) profileBuilder.setMarkCertificate(rsp.getMarkCertificate());
            if (rsp.hasUserImageFrame())
                profileBuilder.setUserImageFrame(rsp.getUserImageFrame());
            if (rsp.hasUserNobility()) profileBuilder.setUserNobility(rsp.getUserNobility());
            if (rsp.hasUserChatBubbleInfo()) profileBuilder.setUserChatBubbleInfo(rsp.getUserChatBubbleInfo());
            if (rsp.hasInvisible()) profileBuilder.setInvisible(rsp.getInvisible());
            if (rsp.hasEnableGifAvatar()) profileBuilder.setEnableGifAvatar(rsp.getEnableGifAvatar());
        }
        return profileBuilder.build();
    }

    /**
     * Does nothing without a valid user id. Each call starts its own thread, so overlapping calls
     * may finish in any order, and the last to finish sets the count.
     */
    public void refreshVoiceTrackCount() {
            long uid = getUserId();
            if (uid != -1L) {
                new Thread(() -> loadVoiceTrackCount(uid)).start();
            }
    }

    /**
     * A failed fetch or a response without a count leaves the previous track count in place.
     */
    private void loadVoiceTrackCount(long uid) {

        VoiceDynamic.GetUserVoiceTrackCountRsp rsp = VoiceTrackCountFetcher.fetchVoiceTrackCount(uid);
        if (rsp != null) {

            if (rsp.hasCount()) {

                setTrackCount(rsp.getCount());
            }
        }
    }

    /**
     * Updates the atomic at once and posts to trackCountLive, so it can be called from a worker
     * thread as loadVoiceTrackCount does.
     */
    public void setTrackCount(long trackCount) {
        this.trackCount.getAndSet(trackCount);
        trackCountLive.postValue(trackCount);
    }

    /**
     * Exposes the mutable field as read-only LiveData to observers.
     */
    public LiveData<Long> getTrackCountLive() {
        return trackCountLive;
    }
}
