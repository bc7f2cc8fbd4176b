/*
 * Callback interface that hands a HomeGameConfig to onHomeConfClick.
 */
package com.dallenia.chatroom.room2.view;

import com.common.data.game.data.HomeGameConfig;

public interface HomeGameConfListener {
    void onHomeConfClick(HomeGameConfig homeGameConfig);
}
