/*
 * Holds one search result: a type tag naming which kind of result it is, the protobuf item for a
 * user, room or family, and the keyword that produced it. Fields are public and also exposed
 * through plain getters and setters; matching the filled item to the type is left to whoever fills
 * the bean.
 */
package com.dallenia.star.search.SearchBean;

public class SearchBean {

    /**
     * Each constant carries a fixed integer code in declaration order, TITLE 0 through FAMILY 3,
     * read through getCode() rather than ordinal().
     */
    public enum SearchType {
        TITLE(0), USER(1), ROOM(2), FAMILY(3);
        private int code;

        private SearchType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public com.zalrivo.model.pb.PageData.FamilySearchItem familyItem;
    public com.zalrivo.model.pb.PageData.RoomSearchItem roomItem;
    public SearchType type;
    public String keyword;
    public com.zalrivo.model.pb.PageData.UserSearchItem userItem;




    public com.zalrivo.model.pb.PageData.FamilySearchItem getFamilyItem() {
        return familyItem;
    }

    public com.zalrivo.model.pb.PageData.RoomSearchItem getRoomItem() {
        return roomItem;
    }

    public SearchType getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }

    public com.zalrivo.model.pb.PageData.UserSearchItem getUserItem() {
        return userItem;
    }

    public void setFamilyItem(com.zalrivo.model.pb.PageData.FamilySearchItem familyItem) {
        this.familyItem = familyItem;
    }

    public void setRoomItem(com.zalrivo.model.pb.PageData.RoomSearchItem roomItem) {
        this.roomItem = roomItem;
    }

    public void setType(SearchType type) {
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUserItem(com.zalrivo.model.pb.PageData.UserSearchItem userItem) {
        this.userItem = userItem;
    }
}
