/*
 * Wraps one ranking entry with a type tag; TYPE_ROOM rows carry a rank item, while the type-only
 * constructor leaves it null.
 */
package com.dallenia.chatroom.home.model;

public class RankTodayWrapper {
    public static final int TYPE_UNKNOWN = 0; // 未知
    public static final int TYPE_ROOM = 1; // room

    private int type;
    private RankItem rankItem;

    public RankTodayWrapper(int type) {
        this.type = type;
    }

    public RankTodayWrapper(int type, RankItem rankItem) {
        this.type = type;
        this.rankItem = rankItem;
    }

    public RankItem getRankItem() {
        return rankItem;
    }

    public int getType() {
        return type;
    }

    public void setRankItem(RankItem rankItem) {
        this.rankItem = rankItem;
    }

    public void setType(int type) {
        this.type = type;
    }
}
