/*
 * Bridges the main process's IM and relation traffic to a separate game process over Hermes IPC.
 * registerProvider creates the contacts and system-message providers, connects to HermesService1
 * and subscribes to FOLLOW_PUSH. After that, listener callbacks and server pushes are turned into
 * JSON strings or CommonMessage objects and handed to an IGameChatManager fetched from the game
 * process. Follow, follow-list and is-following requests go out as protobuf packets on the link
 * client, and their callbacks reach the game through the onXxxResponse helpers. The provider
 * fields only hold objects between registerProvider and unregisterProvider, so loadContacts does
 * nothing outside that window.
 */
package com.dallenia.star.chat.aidl;

import android.text.TextUtils;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.RelationC2S;
import com.common.data.AppViewModel;
import com.common.data.user.data.CommonMessage;
import com.common.data.user.data.UserInfo;
import com.google.gson.GsonBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.link.push.PushType;
import com.dallenia.imlib.chat.message.IMSystemMessageProvider;
import com.dallenia.imlib.contacts.IMContactsProvider;
import com.dallenia.imlib.login.IMLoginManager;
import com.dallenia.star.game.chat.data.SimpleContact;
import com.dallenia.star.user.bean.UserAttention;
import com.dallenia.star.user.bean.UserAttentionStatus;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.chatroom.signal.receive.PacketReceiver;
import app.context.AppContext;
import app.context.Logger;
import app.stat2.StatManager;
import app.cache.ObjectCache;
import com.dallenia.star.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import xiaofei.library.hermes.Hermes;
import xiaofei.library.hermes.HermesService;
import xiaofei.library.hermes.annotation.ClassId;
import xiaofei.library.hermes.annotation.MethodId;

/**
 * Hermes matches this class and each annotated method across processes by these ClassId and
 * MethodId strings, so changing a string changes what the remote side must ask for.
 */
@ClassId("MainChatManager")
public class MainChatManager implements IMainChatManager, PacketReceiver {

    /**
     * Some log calls use this tag and others pass the literal "nim", so both end up under the same
     * tag.
     */
    private String TAG = "nim";

    /**
     * Created lazily by the synchronized getInstance; the constructor is private, so every caller
     * shares this one instance and its listeners.
     */
    private static MainChatManager sInstance;
    /**
     * Set by registerProvider and reset to null by unregisterProvider; loadContacts checks it for
     * null before use.
     */
    private IMContactsProvider   mProvider;
    private IMContactsProvider.ContactsListener mListener;
    private IMSystemMessageProvider.AddFriendListener mSystemMessageListener;
    private IMSystemMessageProvider sysMsgProvider;

    /**
     * Holds the most recent non-negative unread total seen in onUpdateUnreadMsgCount; a negative
     * total leaves it unchanged.
     */
    private int lastUnReadCount = 0;

    @MethodId("loadContacts")
    @Override
    public void loadContacts()
    {
        Logger.d("nim", "ChatManager loadContacts ");
         // Before registerProvider or after unregisterProvider this is a no-op, and no contact
         // list reaches the game process.
         if( mProvider != null){
             mProvider.loadRecentContacts();
         }
    }

    private IGameChatManager getGameManager()
    {
        IGameChatManager gameChatManager = null;
        // Hermes throws IllegalStateException when the service is not bound, so this returns null
        // instead and every caller must check for null.
        try {
            gameChatManager =  Hermes.getInstanceInService(HermesService.HermesService1.class,IGameChatManager.class);
        } catch (IllegalStateException e) {
            // game process not connected
            return null;
        }
        return gameChatManager;
    }

    private MainChatManager() {

        // The listener is built once here and reattached on each registerProvider, so repeated
        // register and unregister cycles reuse the same object.
        mListener = new IMContactsProvider.ContactsListener (){
            @Override
            public void onRecentContactChanged(List<? extends RecentContact> list) {

                Logger.d("nim","MainChatManager onRecentContactChanged list="+list.size());
                // An empty change list is dropped here, so the game process hears nothing for it.
                if( list.size() > 0) {
                    if( isConnectGameProcess() )
                    {
                        List<SimpleContact> array = new ArrayList<>();
                        for(RecentContact contact : list) {
                            // Team sessions are filtered out, so a change list of three contacts
                            // where one is a Team session sends a JSON array of two
                            // SimpleContacts.
                            if ( contact.getSessionType() != SessionTypeEnum.Team ) {
                                SimpleContact simpleContact = SimpleContact.copyFrom(contact);
                                array.add(simpleContact);
                            }
                        }
                        // The list crosses the process boundary as a single JSON string, which the
                        // game process must parse back into SimpleContact entries.
                        String jsonPack = new GsonBuilder()
                                    .create()
                                    .toJson(array);
                        IGameChatManager gameChatManager = getGameManager();
                        if(gameChatManager != null) {
                            gameChatManager.recentContactChanged(jsonPack);
                        }
                    }
                }
            }

            @Override
            public void onUpdateUnreadMsgCount()
            {
                Logger.d("nim","MainChatManager onUpdateUnreadMsgCount");
                int count =NIMClient.getService(MsgService.class).getTotalUnreadCount(true);
                // A negative count skips the cache update but is still forwarded below: with a
                // count of -1, lastUnReadCount keeps its old value and updateUnReadCount(-1) is
                // still sent.
                if( count >= 0) {
                if( lastUnReadCount !=count) {
                    lastUnReadCount = count;
                }
               }
                // isConnected is checked first, and getGameManager still guards against the
                // service dropping between the two calls.
                if( isConnectGameProcess() ) {
                    IGameChatManager gameChatManager =getGameManager();
                    if( gameChatManager != null) {
                        gameChatManager.updateUnReadCount(count);
                    }

                }

            }
        };

        mSystemMessageListener = new IMSystemMessageProvider.AddFriendListener() {

            @Override
            public void onAddFriendRequest(NimUserInfo nimUserInfo, boolean b) {

            }
        };
    }

    /**
     * Synchronization keeps two threads from each creating an instance on first use.
     */
    public static synchronized  MainChatManager getInstance()
    {
        if( sInstance == null)
        {
            sInstance = new MainChatManager();
        }
        return sInstance;
    }


    @MethodId("dirtyWord")
    @Override
    public boolean dirtyWord(String word)
    {
        return IMLoginManager.Companion.getInstance().containsBlockedWord(word);
    }

    private boolean  isConnectGameProcess()
    {
        // Checks whether HermesService1 is currently bound, which is the condition under which
        // calls into the game process can be attempted.
        return Hermes.isConnected(HermesService.HermesService1.class);

    }

    @MethodId("attentionStatus")
    @Override
    public void attentionStatus(long targetUid, long uid)
    {
        getAttentionStatus(targetUid,uid);
    }

    @MethodId("follow")
    @Override
    public void follow(long targetId, long uid)
    {
        // The request carries the target, the requesting user and a fixed follow source type.
        RelationC2S.FollowReq request = RelationC2S.FollowReq.newBuilder().setTargetUid(targetId)
                .setUid(uid)
                .setFollowSourceType(7)
                .build();
        PacketData data = new PacketData();
        data.setData(request.toByteArray());
        data.setCommand("zalrivo.relation.follow");
        // The result arrives asynchronously. When a send succeeds but reports a non-zero code,
        // this callback does nothing and the game process gets no follow result.
        LinkFactory.getLinkClient().sendPacket(data, new SendCallback() {
            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                if( i == 0) {
                    try {
                        RelationC2S.FollowRsp rsp = RelationC2S.FollowRsp.parseFrom(packetData.getData());
                        // A retCode of 0 counts as success. The game is told, and targetId is
                        // posted on the "otherUnFollowSuccess" LiveEventBus channel for observers
                        // in this process.
                        if( rsp != null && rsp.getRetCode() == 0) {
                            onFollowResponse(targetId,true,true);
                            LiveEventBus.get("otherUnFollowSuccess").post(targetId);
                        } else {
                            // A non-zero retCode, a parse failure and a send failure all report
                            // result=false. isFirst is passed as true on every path.
                            onFollowResponse(targetId,true,false);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        onFollowResponse(targetId,true,false);
                    }

                }
            }

            @Override
            public void onDataSendFailed(int i, String s) {
                onFollowResponse(targetId,true,false);
            }
        });
    }

    @MethodId("getFollowList")
    @Override
    public void getFollowList(long uid, int offset,int limit ) {
        // Paging is driven by offset and limit from the caller.
        RelationC2S.GetFollowingListReq request = RelationC2S.GetFollowingListReq.newBuilder()
                .setUid(uid).setOffset(offset).setLimit(limit).setLastIndex("").build();

        PacketData data = new PacketData();
        data.setData(request.toByteArray());
        data.setCommand("zalrivo.relation.getfollowinglist");
        LinkFactory.getLinkClient().sendPacket(data, new SendCallback() {
            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                if( i == 0) {
                    try {
                        RelationC2S.GetFollowingListRsp response = RelationC2S.GetFollowingListRsp.parseFrom(packetData.getData());
                        if (response != null && response.getRetCode() == 0) {
                            // A successful response is handed to the main thread, while the
                            // failure branches call onFollowListResponse directly on the callback
                            // thread.
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    String index = response.getLastIndex();
                                    // The hasHasMore flag becomes the result argument, so the game
                                    // gets the page together with whether more entries exist.
                                    onFollowListResponse(response.getInfosList(), response.hasHasMore());
                                }
                            });
                        } else {
                            onFollowListResponse(null, false);
                        }
                    }catch (InvalidProtocolBufferException e) {
                        onFollowListResponse(null,false);
                    }
                }
            }

            @Override
            public void onDataSendFailed(int i, String s) {
                onFollowListResponse(null,false);
            }
        });
    }

    /**
     * Unlike follow, any failure here (send failure, non-zero code, non-zero retCode or parse
     * error) sends nothing, so the game process gets no reply at all.
     */
    private void getAttentionStatus(long targetUid, long uid) {
        RelationC2S.IsFollowingReq request = RelationC2S.IsFollowingReq.newBuilder()
                                            .setTargetUid(targetUid)
                                            .setUid(uid)
                                            .build();

        PacketData data = new PacketData();
        data.setData(request.toByteArray());
        data.setCommand("zalrivo.relation.isfollowing");
        LinkFactory.getLinkClient().sendPacket(data, new SendCallback() {
            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                if( i == 0) {
                    try {
                        RelationC2S.IsFollowingRsp rsp = RelationC2S.IsFollowingRsp.parseFrom(packetData.getData());
                        if( rsp != null && rsp.getRetCode() == 0) {
                            onAttentionStatusResponse(targetUid,rsp.getIsFollowing());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onDataSendFailed(int i, String s) {
            }
        });
    }

    private void onAttentionStatusResponse(long targetUid,boolean isFollowing)
    {
        if( isConnectGameProcess() )
        {
            // The target uid is converted to a string before it crosses to the game process.
            UserAttentionStatus userAttentionStatus = new UserAttentionStatus(isFollowing, String.valueOf(targetUid));
            IGameChatManager gameChatManager = getGameManager();
            if( gameChatManager != null) {
                gameChatManager.onAttentionStatus(userAttentionStatus);
            }
        }
    }

    /**
     * Wraps the outcome as a UserAttention of isFirst, target uid as a string and the success
     * flag, and forwards it only when the game process is bound.
     */
    private void onFollowResponse(long targetUid, boolean isFirst,boolean result)
    {
        if( isConnectGameProcess() )
        {
            UserAttention userAttentionStatus = new UserAttention(isFirst, String.valueOf(targetUid),result);
            IGameChatManager gameChatManager = getGameManager();
            if( gameChatManager != null) {
                gameChatManager.onFollowResult(userAttentionStatus);
            }
        }
    }

    private void onFollowListResponse(List<RelationC2S.RelationUserInfo> list, boolean result)
    {
        if( isConnectGameProcess() ) {
            try {
                ArrayList<String> array = new ArrayList<>();
                // A null or empty list still sends an empty array, so the game cannot tell a
                // failed request from a user who follows nobody.
                if ( list != null &&  list.size() > 0) {
                    JsonFormat.Printer printer = JsonFormat.printer();
                    for ( RelationC2S.RelationUserInfo data : list) {
                        // Each protobuf RelationUserInfo is printed with JsonFormat into its own
                        // JSON string, giving one array element per user.
                        array.add(printer.print(data));
                    }
                }
                IGameChatManager gameChatManager = getGameManager();
                if (gameChatManager != null) {
                    gameChatManager.onFollowListResult(array);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean canReceive(String s) {
        // Three push commands are accepted by their enum name. Only follow pushes are also tracked
        // as an "apppush_receive" stat event.
        if (TextUtils.equals(s, PushMsg.PushCmd.FOLLOW_PUSH.name())) {
            StatManager.Companion.trackEvent("apppush_receive",
                    new StatEntity(getClass().getSimpleName(), "follow"));
            return true;
        } else if (TextUtils.equals(s, PushMsg.PushCmd.TASK_FINISH_MESSAGE.name())) {
            return true;
        } else if (TextUtils.equals(s, PushMsg.PushCmd.PUSH_TITLE_CONTENT_MESSAGE.name())) {
            return true;
        }
        return false;
    }

    /**
     * Starts binding to HermesService1. isConnectGameProcess only reports true once that binding
     * is up, so calls made right after this may find the game process unavailable.
     */
    public void connectGameProcess()
    {
        Logger.d("nim", "connectGameProcess ");
        Hermes.connect(AppContext.getContext(), HermesService.HermesService1.class);
    }

    public void disConnectGameProcess()
    {
        Hermes.disconnect(AppContext.getContext(), HermesService.HermesService1.class);
    }

    @MethodId("registerProvider")
    @Override
    public void registerProvider()
    {
        Logger.d("nim","MainChatManager registerProvider");
        // The listener is attached before registerObservers so that any callback raised once
        // observing starts already has a target.
        mProvider = new IMContactsProvider(null);
        mProvider.setListener(mListener);
        mProvider.registerObservers();
        sysMsgProvider = new IMSystemMessageProvider(null );
        sysMsgProvider.setAddFriendListener(mSystemMessageListener);
        sysMsgProvider.registerObservers();
        // The message manager singleton is registered in the same step, and unregisterProvider
        // undoes both.
        MainChatMsgManager.getInstance().registerProvider();

        this.connectGameProcess();
        // Only FOLLOW_PUSH is subscribed here, while receive also handles TASK_FINISH_MESSAGE and
        // PUSH_TITLE_CONTENT_MESSAGE when they are delivered to this receiver.
        LinkFactory.getLinkClient().dispatchPush(PushType.FOLLOW_PUSH, this);
    }

    @MethodId("unregisterProvider")
    @Override
    public void unregisterProvider()
    {
        Logger.d("nim","MainChatManager unregisterProvider");
        // Observers are removed before the listener is cleared and the field nulled, which is the
        // reverse of the registration order.
        if( mProvider != null) {
            mProvider.unregisterObservers();
            mProvider.setListener(null);
            mProvider = null;
        }
        if ( sysMsgProvider != null)
        {
            sysMsgProvider.unregisterObservers();
            sysMsgProvider.setAddFriendListener(null);
            sysMsgProvider =null;
        }
        MainChatMsgManager.getInstance().unregisterProvider();
        this.disConnectGameProcess();
        // Pending FOLLOW_PUSH packets are cleared only when handlePush returns true for this
        // receiver.
        if (LinkFactory.getLinkClient().handlePush(PushType.FOLLOW_PUSH, this)) {
            LinkFactory.getLinkClient().clearPending(PushType.FOLLOW_PUSH);
        }
    }

    @MethodId("totalUnreadCount")
    @Override
    public int totalUnreadCount()
    {
        // Reads the total live from the NIM message service each time rather than returning
        // lastUnReadCount.
        int count = NIMClient.getService(MsgService.class).getTotalUnreadCount(true);
        Logger.d(TAG, "ChatManager totalUnreadCount " + count);
        return  count;
    }

    @MethodId("sendInvite")
    @Override
    public void sendInvite(ArrayList<String> selectContacts)
    {
        // A null or empty selection sends nothing.
        if( selectContacts != null && selectContacts.size() != 0)
        {
            Logger.d(TAG, "sendInvite size=" + selectContacts.size());
            // Invites need the cached user profile. Without it nothing is sent for any session and
            // only a log line is written.
            UserInfo userInfo = ObjectCache.get("user_info", null);
            if( userInfo != null) {
                // A missing growth record gives a level of 0.
                int level = userInfo.getGrowth() != null ? userInfo.getGrowth().getLevel() : 0;
                // One sender message is built and shared by every session in the loop, since
                // nothing in it depends on the recipient.
                CommonMessage data = new CommonMessage(userInfo.getProfilePhoto(),
                        userInfo.getUserId(), userInfo.getNickname(), "", userInfo.getYunXinAccount(),
                        0, false, level, false, "", userInfo.getGameData());
                for(String sessionId : selectContacts) {
                    String playInfo = "";
                    try {
                        // The payload has the form {"nimType":0,"data":{...}}, where data is the
                        // Gson JSON of the sender message, so it is identical for each session.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("nimType", 0);
                        String gameData = new GsonBuilder()
                                .create()
                                .toJson(data);
                        jsonObject.put("data", new JSONObject(gameData));
                        playInfo = jsonObject.toString();
                    } catch (Exception e) {
                        Logger.d("sendInvite", e.getMessage());
                    }
                    Logger.d(TAG, "jsonMessage " + playInfo);
                    // If building the JSON threw, playInfo stays empty and this session is skipped
                    // without a notification.
                    if( !TextUtils.isEmpty(playInfo)) {
                        CustomNotification notification = new CustomNotification();
                        notification.setSessionId(sessionId);
                        notification.setSessionType(SessionTypeEnum.P2P);
                        notification.setTime(System.currentTimeMillis());
                        // The push text comes from the push_friend_invite resource, formatted with
                        // the sender's nickname and the game name "Ludo".
                        notification.setApnsText((String.format(AppContext.getContext().getString(R.string.push_friend_invite),userInfo.getNickname(),"Ludo")));

                        // The push payload carries the same playInfo string as the notification
                        // content, tagged with a fixed contentType.
                        Map<String,Object> map = new HashMap<>();
                        map.put("contentType",100);
                        map.put("content",playInfo);
                        notification.setPushPayload(map);

                        CustomNotificationConfig config = new CustomNotificationConfig();
                        // The notification pushes to the recipient's device but does not add to
                        // their unread count.
                        config.enablePush = true;
                        config.enableUnreadCount = false;
                        notification.setConfig(config);

                        notification.setContent(playInfo);

                        Logger.d(TAG, "do  sendCustomNotification");
                        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
                    }
                }
            } else {
               Logger.d(TAG, "sendInvite userInfo error!!!!! ");
            }
        }
    }

    @Override
    public void receive(PacketData packetData) {
        // Each guard returns early and drops the push: a null packet or body, a logged-out user,
        // an unbound game process, or no remote manager.
        if( packetData != null && packetData.getData() != null) {
            String uid = AppViewModel.Companion.isLoggedIn();
            if ( TextUtils.isEmpty(uid)) {
                return;
            }
            if ( !this.isConnectGameProcess()) {
                return;
            }
            IGameChatManager gameChatManager = this.getGameManager();
            if( gameChatManager == null) {
                return;
            }
            String cmd = packetData.getCommand();

            // Commands are dispatched by enum name, matching the names canReceive accepts. Each
            // branch maps its protobuf fields into a CommonMessage with its own nimType.
            if (PushMsg.PushCmd.FOLLOW_PUSH.name().equals(cmd)) {
                try {
                    PushMsg.FollowPushMessage followPushMessage = PushMsg.FollowPushMessage.parseFrom(packetData.getData());
                    CommonMessage message = new CommonMessage();
                    message.setNimType(3);
                    message.setAvatar(followPushMessage.getAvatar());
                    message.setNickname(followPushMessage.getNickname());
                    message.setUserId(String.valueOf(followPushMessage.getUid()));
                    message.setMessage(followPushMessage.getMsg());
                    // isBothFollowing is passed through so the game side knows whether the follow
                    // is mutual.
                    message.setIsBothFollowing(followPushMessage.getIsBothFollowing());

                    gameChatManager.onFollowReceived(message);

                } catch (InvalidProtocolBufferException e) {
                    // A body that fails to parse as the expected message is logged and dropped,
                    // and nothing is forwarded.
                    e.printStackTrace();
                }

            } else if (PushMsg.PushCmd.TASK_FINISH_MESSAGE.name().equals(cmd)) {
                try {
                    PushMsg.TaskFinishMessage taskFinishMessage = PushMsg.TaskFinishMessage.parseFrom(packetData.getData());
                    CommonMessage message = new CommonMessage();
                    // The getter name getBntText is used exactly as the protobuf class defines it.
                    message.setBtnText(taskFinishMessage.getBntText());
                    message.setAvatar(taskFinishMessage.getIcon());
                    message.setMessage(taskFinishMessage.getText());
                    message.setNimType(6);

                    gameChatManager.onTaskFinishReceived(message);
                    Logger.d("dallenia","onTaskFinishReceived main");
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

            } else if (PushMsg.PushCmd.PUSH_TITLE_CONTENT_MESSAGE.name().equals(cmd)) {
                try {
                    PushMsg.PushTitleContentMessage message = PushMsg.PushTitleContentMessage.parseFrom(packetData.getData());
                    CommonMessage commonMessage = new CommonMessage();
                    commonMessage.setAvatar(message.getPicture());
                    commonMessage.setTitle(message.getTitle());
                    commonMessage.setMessage(message.getContent());
                    commonMessage.setBtnText(message.getBtnTxt());
                    // Schema, label and refer are copied unchanged for the game side to act on.
                    commonMessage.setSchema(message.getSchema());
                    commonMessage.setNimType(7);
                    commonMessage.setLabel(message.getLabel());
                    commonMessage.setRefer(message.getRefer());

                    // Passed across as a CommonMessage object, not a JSON string, unlike the
                    // contact-list path.
                    gameChatManager.onPushTitleContentReceived(commonMessage);

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
