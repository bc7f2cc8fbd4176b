package com.dallenia.chatroom.room.view.dialog.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Emoji;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.ProtoRequests;
import app.network.RxUtils;
import app.ui.adapter2.UiStateViewModel;

public class EmojiViewModel extends UiStateViewModel {
    /**
     * Each call returns a new LiveData that receives the result of one request for emojiId.
     */
    public MutableLiveData<DataResult<Emoji.QueryEmojiInfoRsp>> emojiPackageDetailRQ(long emojiId) {
        final MutableLiveData<DataResult<Emoji.QueryEmojiInfoRsp>> mutableLiveData = new MutableLiveData<>();
        io.reactivex.Observable request = ProtoRequests.request(Emoji.QueryEmojiInfoReq.newBuilder().setId(emojiId).build(), "zalrivo.emoji.emojiInfo", Emoji.QueryEmojiInfoRsp.PARSER);
        RxUtils.subscribeToLiveData(request, mutableLiveData);
        return mutableLiveData;
    }

    /**
     * Sends the id to the list endpoint and parses a pack info response.
     */
    public MutableLiveData<DataResult<Emoji.QueryPackInfoRsp>> emojiPackageRQ(long id) {
        final MutableLiveData<DataResult<Emoji.QueryPackInfoRsp>> mutableLiveData = new MutableLiveData<>();
        io.reactivex.Observable request = ProtoRequests.request(Emoji.QueryEmojiInfoReq.newBuilder().setId(id).build(), "zalrivo.emoji.list", Emoji.QueryPackInfoRsp.PARSER);
        RxUtils.subscribeToLiveData(request, mutableLiveData);
        return mutableLiveData;
    }
}
