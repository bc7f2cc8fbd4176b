/*
 * Copies the identity and profile fields of a game-side user record into a UserInfo: id, nickname,
 * avatar, gender, YunXin account, charm, growth level and game data. Fields that GameUserInfo does
 * not supply, such as the token, are left as the no-argument constructor sets them.
 */
package app.user;

import com.common.data.game.data.GameUserInfo;
import com.common.data.user.data.GameData;
import com.common.data.user.data.UserInfo;
import com.common.data.user.data.UserLevel;

import java.util.ArrayList;

public final class GameUserConverter {
  /**
   * A null gameUserInfo throws NullPointerException at the first getter.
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
    // The Kotlin default-argument constructor is synthetic (Java can't call it): the defaults, then the given values.
    UserInfo userInfo = new UserInfo();
    userInfo.setUserId(userId);
    userInfo.setYunXinAccount(yunXinAccount);
    userInfo.setNickname(nickname);
    userInfo.setGender(gender);
    // The game record's avatar becomes the profile photo.
    userInfo.setProfilePhoto(avatar);
    userInfo.setCharm(charm);
    userInfo.setGrowth(growth);
    userInfo.setGameData(gameData);
    return userInfo;
  }
}
