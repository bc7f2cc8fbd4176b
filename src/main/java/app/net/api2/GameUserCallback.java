/*
 * Listener a game screen implements to hear about players joining, leaving, being kicked or
 * changing, plus game text and the game closing.
 */
package app.net.api2;

import com.common.data.game.data.GameUserInfo;

public interface GameUserCallback {

    void onUserJoined(GameUserInfo joined);

    void onUserLeft(GameUserInfo left);

    void onUserKicked(GameUserInfo kicked);

    void onUserUpdated(GameUserInfo updated);

    void onGameMessage(String message);

    void onGameClosed();
}
