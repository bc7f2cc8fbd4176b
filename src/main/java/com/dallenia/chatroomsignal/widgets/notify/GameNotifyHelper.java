/*
 * Turns push messages into CommonMessage records and shows each one as a CustomNotifyView stacked
 * at the top of the root view, using ConstraintLayout params. Views are keyed by user id, so a new
 * notice for the same id replaces the old one. The getCommonMessage overloads tag each record with
 * a type number, and that number later steers the agree handler: type 0 goes to toLudoRoom, type 7
 * to the LeaveLudoRoomListener, and any other type to a room or user follow through
 * SystemNotifyListener. Two maps, one for data and one for views, share the same keys and are
 * filled and emptied together. followRoom and attentionTo send follow requests over the link
 * client directly.
 */
package com.dallenia.chatroomsignal.widgets.notify;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.RelationC2S;
import com.zalrivo.model.pb.RoomFollowingC2S;
import com.common.data.AppViewModel;
import com.common.data.user.data.CommonMessage;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.link.PacketData;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.user.info.UserManager;
import app.context.AppContext;
import app.util.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;

public final class GameNotifyHelper {
    /**
     * Picks between addLayoutInGame and addLayout each time a view is added; the constructor sets
     * it to true.
     */
    private boolean mInGame;

    /**
     * Messages now shown, keyed by user id. It is created lazily on the first addNotifyView, and
     * its size before the new entry is stored sets the new view's top margin.
     */
    private HashMap<String, CommonMessage> notifyDataList;

    /**
     * Views now shown, keyed the same way as notifyDataList. It is also created lazily in
     * addNotifyView, so removeNotifyView expects at least one add to have run first.
     */
    private HashMap<String, CustomNotifyView> notifyViewList;

    private ViewGroup mRootView;
    private Context mContext;
    private SystemNotifyListener mListener;

    /**
     * Optional; the agree handler calls it for type 7 messages only when it is set.
     */
    private LeaveLudoRoomListener leaveLudoRoomListener;

    public final LeaveLudoRoomListener getLeaveLudoRoomListener() {
        return leaveLudoRoomListener;
    }

    public final void setLeaveLudoRoomListener(LeaveLudoRoomListener leaveLudoRoomListener) {
        this.leaveLudoRoomListener = leaveLudoRoomListener;
    }


    /**
     * Actions run from a notice's agree button; the helper does not use them for type 7.
     */
    public interface SystemNotifyListener {
        void follow(String uid);

        void followRoom(long rid);

        void toLudoRoom(String uid);
    }

    public interface LeaveLudoRoomListener {
        void onLeaveLudo(CommonMessage commonMessage);
    }

    public final void setInGame(boolean inGame) {
        this.mInGame = inGame;
    }

    /**
     * The context builds each CustomNotifyView and the root view receives it; mInGame starts as
     * true.
     */
    public GameNotifyHelper(Context context, ViewGroup rootView, SystemNotifyListener listener) {
        mContext = context;
        mRootView = rootView;
        mListener = listener;
        mInGame = true;
    }

    /**
     * Builds a type 7 notice from a title/content push: the picture becomes the avatar and the
     * content becomes the message, alongside button text, schema, label and refer. No user id is
     * set here.
     */
    public final CommonMessage getCommonMessage(PushMsg.PushTitleContentMessage pushTitleContentMessage) {
        CommonMessage bean = new CommonMessage();
        String picture = pushTitleContentMessage.getPicture();
        bean.setAvatar(picture);
        String title = pushTitleContentMessage.getTitle();
        bean.setTitle(title);
        String content = pushTitleContentMessage.getContent();
        bean.setMessage(content);
        String btnTxt = pushTitleContentMessage.getBtnTxt();
        bean.setBtnText(btnTxt);
        String schema = pushTitleContentMessage.getSchema();
        bean.setSchema(schema);
        bean.setNimType(7);
        String label = pushTitleContentMessage.getLabel();
        bean.setLabel(label);
        String refer = pushTitleContentMessage.getRefer();
        bean.setRefer(refer);
        return bean;
    }

    /**
     * Builds a type 3 follow notice. The numeric uid becomes the string key used by both view
     * maps, and isBothFollowing is carried over.
     */
    public final CommonMessage getCommonMessage(PushMsg.FollowPushMessage followPushMessage) {
        CommonMessage bean = new CommonMessage();
        String nickname = followPushMessage.getNickname();
        bean.setNickname(nickname);
        String avatar = followPushMessage.getAvatar();
        bean.setAvatar(avatar);
        bean.setUserId(String.valueOf(followPushMessage.getUid()));
        String msg = followPushMessage.getMsg();
        bean.setMessage(msg);
        bean.setIsBothFollowing(followPushMessage.getIsBothFollowing());
        bean.setNimType(3);
        return bean;
    }
    /**
     * Builds a type 8 room invite keyed by the streamer's uid. The button shows the follow label
     * when shouldFollow is true and the ignore label otherwise. The room id and hasFollowed flag
     * later steer agree toward followRoom.
     */
    public final CommonMessage getCommonMessage(PushMsg.HallRoomInviteMessage hallRoomInviteMessage) {
        CommonMessage bean = new CommonMessage();
        bean.setUserId(String.valueOf(hallRoomInviteMessage.getStreamerUid()));
        String streamerAvatar = hallRoomInviteMessage.getStreamerAvatar();
        bean.setAvatar(streamerAvatar);
        String titleFormat = AppContext.getApp().getString(R.string.apppush_hint_ssc_invent);
        // Only the two values reach String.format, as the first and second format arguments:
        // streamer nickname, then game name.
        String format = String.format(titleFormat, Arrays.copyOf(new Object[]{hallRoomInviteMessage.getStreamerNickname(), hallRoomInviteMessage.getGameName()}, 2));
        bean.setTitle(format);
        String buttonText = AppContext.getApp().getString(hallRoomInviteMessage.getShouldFollow() ? R.string.apppush_ssc_button_no1 : R.string.apppush_button_ignore);
        bean.setBtnText(buttonText);
        bean.setNimType(8);
        bean.setRoomId(hallRoomInviteMessage.getRoomId());
        bean.setShouldFollow(hallRoomInviteMessage.getShouldFollow());
        bean.setHasFollowed(hallRoomInviteMessage.getHasFollowed());
        String gameUrl = hallRoomInviteMessage.getGameUrl();
        bean.setGameUrl(gameUrl);
        return bean;
    }
    /**
     * Builds a type 6 task-finished notice from icon, text and button text; like type 7, it sets
     * no user id.
     */
    public final CommonMessage getCommonMessage(PushMsg.TaskFinishMessage taskFinishMessage) {
        CommonMessage bean = new CommonMessage();
        String icon = taskFinishMessage.getIcon();
        bean.setAvatar(icon);
        String text = taskFinishMessage.getText();
        bean.setMessage(text);
        String bntText = taskFinishMessage.getBntText();
        bean.setBtnText(bntText);
        bean.setNimType(6);
        return bean;
    }
    /**
     * Replaces any notice with the same user id and creates a view for the message's type. It then
     * adds the view to the root with a margin based on how many notices remain, wires up agree and
     * cancel, records the entry in both maps and calls AppViewModel.Companion.increment().
     */
    public final void addNotifyView(CommonMessage commonMessage) {
        if (notifyViewList == null) {
            notifyViewList = new HashMap<>();
        }
        if (notifyDataList == null) {
            notifyDataList = new HashMap<>();
        }
        // Removing first keeps a replaced notice from being counted when the margin is chosen. For
        // example, with one notice shown for a different id, the new one gets a 10 px margin.
        removeNotifyView(commonMessage.getUserId());
        CustomNotifyView customNotifyView = new CustomNotifyView(mContext, commonMessage.getNimType());

        if (this.mInGame) {
            addLayoutInGame(customNotifyView);
        } else {
            addLayout(customNotifyView);
        }
        customNotifyView.setData(commonMessage);
        customNotifyView.setListener(new CustomNotifyView.CustomNotifyListener() {
            @Override
            public void agree(CommonMessage message) {
                GameNotifyHelper gameNotifyHelper = GameNotifyHelper.this;
                // The key to remove comes from the view's own data rather than from the message
                // passed to agree.
                CommonMessage data = customNotifyView.getData();
                gameNotifyHelper.removeNotifyView(data == null ? null : data.getUserId());
                // Dispatch by type: 0 opens the ludo room for the user, 7 goes to the leave
                // listener, and every other type follows a room or a user.
                if (message.getNimType() == 0) {
                    GameNotifyHelper.this.mListener.toLudoRoom(message.getUserId());
                } else if (message.getNimType() == 7) {
                    GameNotifyHelper.LeaveLudoRoomListener listener = GameNotifyHelper.this.getLeaveLudoRoomListener();
                    if (listener != null) {
                        listener.onLeaveLudo(message);
                    }
                } else {
                    // A positive room id, as set by the type 8 invite, means a room follow, which
                    // is skipped when hasFollowed is true; otherwise the user id is followed. For
                    // example, roomId 5 with hasFollowed false calls followRoom(5), while roomId 0
                    // calls follow(userId).
                    if (message.getRoomId() > 0) {
                        if (!message.getHasFollowed()) {
                            GameNotifyHelper.this.mListener.followRoom(message.getRoomId());
                        }
                    } else {
                        GameNotifyHelper.this.mListener.follow(message.getUserId());
                    }
                    AppViewModel.Companion.getUserId();
                }
            }

            @Override
            public void cancel() {
                GameNotifyHelper gameNotifyHelper = GameNotifyHelper.this;
                CommonMessage data = customNotifyView.getData();
                // Cancel only removes the notice; no listener is called.
                gameNotifyHelper.removeNotifyView(data == null ? null : data.getUserId());
                AppViewModel.Companion.getUserId();
            }
        });
        // Both maps are filled after layout, so the margin chosen above reflects the count before
        // this notice.
        notifyDataList.put(commonMessage.getUserId(), commonMessage);
        notifyViewList.put(commonMessage.getUserId(), customNotifyView);
        AppViewModel.Companion.increment();
    }
    /**
     * Detaches the view for this id from the root and drops it from both maps; a null id, or one
     * not in the view map, does nothing.
     */
    public final void removeNotifyView(String notifyId) {
        if (notifyId == null) {
            return;
        }
        HashMap<String, CustomNotifyView> hashMap = notifyViewList;
        if (!hashMap.containsKey(notifyId)) {
            return;
        }
        CustomNotifyView customNotifyView = notifyViewList.get(notifyId);
        mRootView.removeView(customNotifyView);
        notifyViewList.remove(notifyId);
        notifyDataList.remove(notifyId);
    }
    // Stacks notify views with a top margin depending on how many are already shown.
    private final void addLayout(CustomNotifyView customNotifyView) {
        // Full width and wrap-content height, pinned to the parent's top, start and end (0 is
        // ConstraintLayout's PARENT_ID).
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = 0;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        HashMap<String, CommonMessage> hashMap = notifyDataList;
        // Margins are in pixels, chosen from the count already shown: 0 gives 0, 1 gives 10, and 2
        // or more give 20, so the third and later notices share one offset.
        if (hashMap.size() == 0) {
            layoutParams.topMargin = 0;
        } else {
            HashMap<String, CommonMessage> hashMap2 = notifyDataList;
            if (hashMap2.size() == 1) {
                layoutParams.topMargin = 10;
            } else {
                layoutParams.topMargin = 20;
            }
        }
        mRootView.addView(customNotifyView, layoutParams);
    }
    /**
     * Same constraints and margins as addLayout; used while mInGame is true.
     */
    private final void addLayoutInGame(CustomNotifyView customNotifyView) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = 0;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        HashMap<String, CommonMessage> hashMap = notifyDataList;
        if (hashMap.size() == 0) {
            layoutParams.topMargin = 0;
        } else {
            HashMap<String, CommonMessage> hashMap2 = notifyDataList;
            if (hashMap2.size() == 1) {
                layoutParams.topMargin = 10;
            } else {
                layoutParams.topMargin = 20;
            }
        }
        mRootView.addView(customNotifyView, layoutParams);
    }
    /**
     * Sends a room-follow request for the current user and the given room. Success shows a toast,
     * and failure shows nothing.
     */
    public final void followRoom(long roomId) {
        PacketData packetData = new PacketData();
        packetData.setData(RoomFollowingC2S.RoomFollowReq.newBuilder().setUid(UserManager.getInstance().getUserId()).setRoomId(roomId).build().toByteArray());
        packetData.setCommand("zalrivo.roomfollowing.follow");
        LinkFactory.getLinkClient().sendData(packetData, new SendCallback() {
            @Override
            public void onDataSendFailed(int code, String msg) {
            }

            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                ToastUtils.showShortToast(R.string.toast_follow_room_success);
            }
        });
    }
    /**
     * uid follows targetUid. No callback is passed, so the result is never observed.
     */
    public final void attentionTo(long targetUid, long uid, int followSourceType) {
        PacketData packetData = new PacketData();
        packetData.setData(RelationC2S.FollowReq.newBuilder().setTargetUid(targetUid).setUid(uid).setFollowSourceType(followSourceType).build().toByteArray());
        packetData.setCommand("zalrivo.relation.follow");
        LinkFactory.getLinkClient().sendData(packetData, null);
    }
}
