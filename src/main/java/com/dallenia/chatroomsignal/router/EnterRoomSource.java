/*
 * Lists the ways a user can enter a room, each with an int code and a description string.
 * descriptionOf turns a description back into a constant by an exact string match. Any input it
 * can't match, including null or empty, falls back to OTHERS.
 */
package com.dallenia.chatroomsignal.router;

import android.text.TextUtils;

public enum EnterRoomSource {
    ROOM_LIST(1, "voicelist"),
    PUSH(2, "push"),
    PERSONAL_PAGE(3, "PERSONAL_PAGE"),
    ACTIVITY_PAGE(4, "ACTIVITY_PAGE"),
    OTHERS(5, "OTHERS"),
    QUICK_ENTER_ROOM(6, "QUICK_ENTER_ROOM"),
    TOP_ROOM_POP(7, "TOP_ROOM_POP"),
    GAME_HOME(8, "game_home"),
    MY_ROOM(9, "my_room"),
    HOME_GUIDE(10, "home_guide"),
    UPDATE_ROOM_INFO(11, "update_room_info"),
    TASK(12, "task"),
    HOME_GUIDE_TWICE(13, "home_guide_twice"),
    HOME_BC_GUIDE(14, "home_bc_guide"),
    MATCHING(15, "match"),
    SEARCH(16, "search"),
    ROOM_ENTER(17, "roomenter"),
    H5_ACTIVITY(18, "h5_activity"),
    MATCH_RETAIN(19, "match_retain"),
    EXIT_RECOMMEND(20, "detainment_invite_voice_popup"),
    ROOM_SHARE(21, "share_chatroom"),
    FOLLOW_LIST(22, "follow_list "),
    FAMILY_HOME(23,"family_home"),
    CREATE_ROOM(24, "create_room"),
    QUICK_CHAT(25, "quick_chat"),
    IM_CARD(26, "im_room_card"),
    TASK_SSC(27, "task"),
    MARQUEE(28, "Marquee"),
    GOGOGIFTS(29, "GOGO gifts"),
    LUCKYDRAW(30, "Lucky draw"),
    LUCKYGIFT(31, "Lucky gift"),
    EXPGIFTS(32, "EXP gifts");

    private final int value;
    private final String description;

    EnterRoomSource(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Compares with TextUtils.equals, which is exact and case-sensitive, and walks values() in
     * declaration order. Where two constants share a description, the first one wins:
     * descriptionOf("task") returns TASK and never TASK_SSC. Null, empty or unknown text gives
     * OTHERS.
     */
    public static EnterRoomSource descriptionOf(String description) {
        if (TextUtils.isEmpty(description)) {
            return OTHERS;
        }
        for(EnterRoomSource src : EnterRoomSource.values()) {
            if (TextUtils.equals(src.getDescription(), description)) {
                return src;
            }
        }

        return OTHERS;
    }

    public String getDescription() {
        return this.description;
    }

    public int getValue() {
        return this.value;
    }
}
