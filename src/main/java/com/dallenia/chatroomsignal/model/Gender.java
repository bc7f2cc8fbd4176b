package com.dallenia.chatroomsignal.model;

/** The user's gender as the server codes it (UserInfo.gender: 1 male, 2 female, 0 not given). */
public enum Gender {
    UNKNOWN(0), MALE(1), FEMALE(2);

    private final int code;

    Gender(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
