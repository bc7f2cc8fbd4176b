/*
 * The callbacks that GameChatManager feeds with contact-side events. Recent contacts and follow
 * lists arrive here already parsed into objects, while the other events pass through unchanged.
 * GameChatManager holds one implementation at a time, set through setContactListener.
 */
package com.dallenia.star.chat.aidl;

import com.common.data.user.data.CommonMessage;
import com.dallenia.star.game.chat.data.SimpleContact;
import com.dallenia.star.user.bean.UserAttention;
import com.dallenia.star.user.bean.UserAttentionStatus;
import com.zalrivo.model.pb.RelationC2S;

import java.util.ArrayList;

/**
 * What the game process's contact screens hear from GameChatManager.
 */
public interface IGameContactListener {
    void updateUnReadCount(int count);

    void recentContactChanged(ArrayList<SimpleContact> contacts);

    void onFollowResult(UserAttention userAttention);

    void onFollowReceived(CommonMessage commonMessage);

    void onFollowListResult(ArrayList<RelationC2S.RelationUserInfo> attentionList);

    void onPushTitleContentReceived(CommonMessage commonMessage);

    void onTaskFinishReceived(CommonMessage commonMessage);

    void onAttentionStatus(UserAttentionStatus userAttentionStatus);
}
