package app.user;

import com.common.data.game.data.GameUserInfo;
import com.common.data.user.data.GameData;
import com.common.data.user.data.UserInfo;
import com.common.data.user.data.UserLevel;

import java.util.ArrayList;

public final class GameUserConverter {
  /**
   * Only the id, nickname, avatar, gender, yunXinAccount, charm, growth and game data are taken
   * from gameUserInfo. All other constructor arguments are fixed null, zero, false or literal
   * values.
   */
  public static final UserInfo toUserInfo(GameUserInfo gameUserInfo) {
    String userId = gameUserInfo.getUserId();
    String nickname = gameUserInfo.getNickname();
    String avatar = gameUserInfo.getAvatar();
    int gender = gameUserInfo.getGender();
    String yunXinAccount = gameUserInfo.getYunXinAccount();
    long charm = gameUserInfo.getCharm();
    UserLevel growth = gameUserInfo.getGrowth();
    ArrayList<GameData> gameData = gameUserInfo.getGameData();
    return new UserInfo(userId, null, null, yunXinAccount, nickname, 0, gender, avatar, null, null, null, 0.0F, 0.0F, null, 0, false, false, false, 0L, false, false, charm, growth, gameData, null, false, null, null, null, null, null, null, null, false, null, null, null, false, 0, -283115738, 127, null);
  }
}
