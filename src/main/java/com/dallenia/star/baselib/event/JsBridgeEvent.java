/*
 * Pairs one of the int type codes declared below with a string payload; both fields can be
 * replaced after construction through the setters. Codes 10 to 15 are unassigned, and QUIT (17)
 * sits above RECHARGE_PRODUCT (16), so the declaration order does not follow the numbers.
 */
package com.dallenia.star.baselib.event;

public class JsBridgeEvent {
    public static final int DISCOVERY_CLOSE_DIALOG = 0;
    public static final int DISCOVERY_REFRESH_TOKEN = 1;
    public static final int DISCOVERY_TO_CHARGE = 2;

    public static final int CASH_EDIT_PERSON_INFO = 3;
    public static final int COMMON_STATUS_BAR_TRANS = 4;
    public static final int COMMON_TO_USERINFO = 5;
    public static final int COMMON_PLAY_VOICE = 6;

    public static final int TO_FAMILY_INFO = 7;
    public static final int CREATE_FAMILY = 8;
    public static final int FAMILY_FROM = 9;

    public static final int QUIT = 17;
    public static final int RECHARGE_PRODUCT = 16;
    public static final int GET_MY_INFO = 18;
    public static final int UPDATE_COIN = 19;
    public static final int RECHARGE_NEW = 20;
    public static final int SHARE_ACTION = 21;
    public static final int IMAGE_SAVE_ALBUM = 22;
    public static final int SHOW_GIFT_POP = 23;
    public static final int DISCO_LOADED = 24;

    /**
     * Meant to match a constant above, but any int is accepted without a check.
     */
    private int type;

    /**
     * Stored as given, null included, with no parsing here.
     */
    private String params;

    public JsBridgeEvent(int type, String params) {
        this.type = type;
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    public int getType() {
        return type;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setType(int type) {
        this.type = type;
    }
}
