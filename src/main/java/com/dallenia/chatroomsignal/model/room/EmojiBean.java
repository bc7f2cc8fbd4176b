/*
 * Describes one room emoji or GIF with its image URLs and display flags; copyEmojiBean derives a
 * variant carrying new GIF URLs, and isMicGif decides whether it animates on a mic seat.
 */
package com.dallenia.chatroomsignal.model.room;

import android.text.TextUtils;

import java.io.Serializable;

public class EmojiBean implements Comparable, Serializable {
    public String url;
    public String gifUrl;
    public String resultGifUrl;
    public int id;
    public EmojiType type;
    public boolean mPlayFinish;
    public boolean isBigPic;
    public String emojiName;
    public boolean isShowInAuditorium = true;
    public int packageId = -1;

    /**
     * Copies only url, id, type, emojiName and isShowInAuditorium; in the copy mPlayFinish and
     * isBigPic stay false and packageId stays -1.
     */
    public EmojiBean copyEmojiBean(String gifUrl, String resultGifUrl) {
        EmojiBean copyEmojiBean = new EmojiBean();
        copyEmojiBean.gifUrl = gifUrl;
        copyEmojiBean.resultGifUrl = resultGifUrl;
        copyEmojiBean.type = type;
        copyEmojiBean.emojiName = emojiName;
        copyEmojiBean.isShowInAuditorium = isShowInAuditorium;
        copyEmojiBean.url = url;
        copyEmojiBean.id = id;
        return copyEmojiBean;
    }

    /**
     * 麦位上展示动画
     */
    public boolean isMicGif() {
        // Example: a GIF with isShowInAuditorium true and an empty gifUrl gives false, while with
        // isShowInAuditorium false it gives true whatever gifUrl holds.
        return type == EmojiType.GIF && (!isShowInAuditorium || !TextUtils.isEmpty(gifUrl));
    }

    @Override
    public int compareTo(Object object) {
        return 0;
    }

}
