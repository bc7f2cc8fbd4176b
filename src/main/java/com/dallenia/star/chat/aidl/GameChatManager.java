/*
 * Receives chat calls from the main process through Hermes and forwards them to whichever contact
 * and message listener is set at that moment. Contact lists, message updates and message loads
 * arrive as JSON strings and are parsed with Gson. Follow lists arrive as protobuf JSON strings
 * and are parsed with JsonFormat. Every call is dropped while its listener is null, so events that
 * arrive before a screen sets its listener are lost. One listener of each kind is held, and
 * setting a new one replaces the old one.
 */
package com.dallenia.star.chat.aidl;

import com.common.data.user.data.CommonMessage;
import com.dallenia.star.game.chat.data.RemoteSimpleMessage;
import com.dallenia.star.game.chat.data.RemoteSimpleMessageLoad;
import com.dallenia.star.game.chat.data.SimpleContact;
import com.dallenia.star.user.bean.UserAttention;
import com.dallenia.star.user.bean.UserAttentionStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.util.JsonFormat;
import com.zalrivo.model.pb.RelationC2S;

import java.util.ArrayList;

import xiaofei.library.hermes.annotation.ClassId;

/**
 * The game process's end of the chat link: turns what MainChatManager and MainChatMsgManager send
 * (JSON strings) back into objects and hands them to the current contact and message listeners.
 */
@ClassId("GameChatManager")
public class GameChatManager implements IGameChatManager {
    /**
     * Created lazily by getInstance and kept in a static field for the life of the process.
     */
    private static GameChatManager sInstance;
    private IGameContactListener contactListener;
    private IGameMessageListener messageListener;

    public static synchronized GameChatManager getInstance() {
        if (sInstance == null) {
            sInstance = new GameChatManager();
        }
        return sInstance;
    }

    public void setContactListener(IGameContactListener listener) {
        contactListener = listener;
    }

    public void setMessageListener(IGameMessageListener listener) {
        messageListener = listener;
    }

    @Override
    public void recentContactChanged(String contactsJson) {
        if (contactListener != null) {
            // The TypeToken keeps the element type, so Gson builds SimpleContact objects instead
            // of maps.
            ArrayList<SimpleContact> list = new Gson().fromJson(contactsJson, new TypeToken<ArrayList<SimpleContact>>() { }.getType());
            contactListener.recentContactChanged(list);
        }
    }

    @Override
    public void updateUnReadCount(int count) {
        if (contactListener != null) contactListener.updateUnReadCount(count);
    }

    @Override
    public void onAttentionStatus(UserAttentionStatus status) {
        if (contactListener != null) contactListener.onAttentionStatus(status);
    }

    @Override
    public void onFollowResult(UserAttention result) {
        if (contactListener != null) contactListener.onFollowResult(result);
    }

    @Override
    public void onFollowListResult(ArrayList<String> usersJson) {
        if (contactListener == null) return;
        ArrayList<RelationC2S.RelationUserInfo> list = new ArrayList<>();
        // A bad entry ends the loop. Entries parsed before it are still delivered, later ones are
        // dropped, and the listener gets the partial list. A null list is caught the same way and
        // gives an empty result.
        try {
            for (String json : usersJson) {
                RelationC2S.RelationUserInfo.Builder b = RelationC2S.RelationUserInfo.newBuilder();
                // Fields that RelationUserInfo does not declare are skipped instead of failing the
                // parse.
                JsonFormat.parser().ignoringUnknownFields().merge(json, b);
                list.add(b.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        contactListener.onFollowListResult(list);
    }

    @Override
    public void onFollowReceived(CommonMessage message) {
        if (contactListener != null) contactListener.onFollowReceived(message);
    }

    @Override
    public void onTaskFinishReceived(CommonMessage message) {
        if (contactListener != null) contactListener.onTaskFinishReceived(message);
    }

    @Override
    public void onPushTitleContentReceived(CommonMessage message) {
        if (contactListener != null) contactListener.onPushTitleContentReceived(message);
    }

    @Override
    public void updateMessage(String messageJson) {
        if (messageListener == null) return;
        RemoteSimpleMessage data = new Gson().fromJson(messageJson, RemoteSimpleMessage.class);
        // The list is delivered first, then the single msgItem when it is present.
        messageListener.updateMessage(data.list);
        if (data.msgItem != null) messageListener.updateMessage(data.msgItem);
    }

    @Override
    public void onMessageLoaded(String loadJson) {
        if (messageListener != null) {
            messageListener.onMessageLoaded(new Gson().fromJson(loadJson, RemoteSimpleMessageLoad.class));
        }
    }

    @Override
    public void sendByMe(boolean isSendByMe) {
        if (messageListener != null) messageListener.sendByMe(isSendByMe);
    }
}
