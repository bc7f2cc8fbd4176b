/*
 * Builds a GameUserInfo from a UserInfo field by field; profilePhoto becomes avatar, and the
 * audience flag comes from the caller.
 */
package app.ludo.shared.model.convert

import com.common.data.game.data.GameUserInfo
import com.common.data.user.data.UserInfo

/** A signed-in user as a game-room user (the reverse of app.user.GameUserConverter.toUserInfo). */
object UserInfoConverter {
    @JvmStatic
    fun toGameUserInfo(userInfo: UserInfo, audience: Boolean): GameUserInfo = GameUserInfo(
        userId = userInfo.userId, nickname = userInfo.nickname, avatar = userInfo.profilePhoto,
        gender = userInfo.gender, audience = audience, yunXinAccount = userInfo.yunXinAccount,
        smr = userInfo.smr, charm = userInfo.charm, growth = userInfo.growth, gameData = userInfo.gameData
    )
}
