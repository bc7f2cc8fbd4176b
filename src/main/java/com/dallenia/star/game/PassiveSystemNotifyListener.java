/*
 * Supplies a SystemNotifyListener whose followRoom, follow and toLudoRoom callbacks all do
 * nothing, for page notices needing no reaction.
 */
package com.dallenia.star.game;

import com.dallenia.chatroomsignal.widgets.notify.GameNotifyHelper;

public final class PassiveSystemNotifyListener implements GameNotifyHelper.SystemNotifyListener {
    @Override
    public void followRoom(long roomId) {
    }

    @Override
    public void follow(String otherId) {
    }

    @Override
    public void toLudoRoom(String msg) {
    }
}
