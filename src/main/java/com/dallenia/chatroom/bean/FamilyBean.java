/*
 * Two plain data holders with public fields: a tag with two image URLs that default to empty
 * strings, and a friend entry with a name and an avatar.
 */
package com.dallenia.chatroom.bean;

public class FamilyBean {

    public static class Tag{
        public String tagUrl = "";
        public String bgUrl = "";

    }

    public static class ShareFriend{
        public String name;
        public String avatar;
    }
}
