package com.dallenia.star.chat.aidl;

import xiaofei.library.hermes.annotation.ClassId;
import xiaofei.library.hermes.annotation.MethodId;

/**
 * Loads one account's NIM user info in the main process (NimUserInfoTask), for the game process.
 */
@ClassId("NimUserInfoTask")
public interface INimUserInfoTask {
    @MethodId("start")
    void start(NimUserInfoCallback loadingCallback);
}
