/*
 * Exposes LudoApi's account, config, upload and game-status calls to coroutines; each extension
 * hands the caller's continuation to the matching Java-form method as its last argument. Through
 * suspendCoroutineUninterceptedOrReturn, the method either returns its result directly or returns
 * the suspension marker and resumes the continuation once the call completes. The extensions add
 * no logic of their own.
 */
package app.net.api

import com.common.data.game.data.BalanceRemoteData
import com.common.data.game.data.ConfigRemoteData
import com.common.data.game.data.GameRoomInfo
import com.common.data.game.data.HomeGameConfig
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.common.data.user.data.BindResult
import com.common.data.user.data.InviteCodeResult
import com.common.data.user.data.PreSignedRemoteData
import com.common.data.user.data.UserInfo
import java.util.ArrayList
import kotlin.Unit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody

// LudoApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun LudoApi.getBalance(): LudoRemoteData<BalanceRemoteData> = suspendCoroutineUninterceptedOrReturn { getBalance(it) }
suspend fun LudoApi.getHomeGameConfigs(type: Int): LudoRemoteData<ArrayList<HomeGameConfig>> = suspendCoroutineUninterceptedOrReturn { getHomeGameConfigs(type, it) }
/**
 * Returns Unit, so callers learn only that the upload finished, never any response content.
 */
suspend fun LudoApi.uploadToUrl(url: String?, body: RequestBody): Unit = suspendCoroutineUninterceptedOrReturn { uploadToUrl(url, body, it) }
/**
 * The version string may be null and startTime goes through as a Long, both unchanged.
 */
suspend fun LudoApi.getHomeConfig(vs: String?, startTime: Long): LudoRemoteData<ConfigRemoteData> = suspendCoroutineUninterceptedOrReturn { getHomeConfig(vs, startTime, it) }
suspend fun LudoApi.authTelephone(body: RequestBody): LudoRemoteData<BindResult> = suspendCoroutineUninterceptedOrReturn { authTelephone(body, it) }
suspend fun LudoApi.checkPlayerStatus(gameId: String?): LudoRemoteData<GameRoomInfo> = suspendCoroutineUninterceptedOrReturn { checkPlayerStatus(gameId, it) }
suspend fun LudoApi.sendSmsCode(tel: String?): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { sendSmsCode(tel, it) }
suspend fun LudoApi.authFacebook(body: RequestBody): LudoRemoteData<BindResult> = suspendCoroutineUninterceptedOrReturn { authFacebook(body, it) }
/**
 * The list comes back as MutableList, so callers may edit it in place, unlike the ArrayList from
 * getHomeGameConfigs.
 */
suspend fun LudoApi.getSignedUrls(): LudoRemoteData<MutableList<PreSignedRemoteData>> = suspendCoroutineUninterceptedOrReturn { getSignedUrls(it) }
suspend fun LudoApi.updateUser(body: RequestBody): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { updateUser(body, it) }
suspend fun LudoApi.pauseStart(startTime: Long): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { pauseStart(startTime, it) }
suspend fun LudoApi.completeMission(): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { completeMission(it) }
/**
 * detailUserId may be null; nothing checks it before the call.
 */
suspend fun LudoApi.getUserDetail(detailUserId: String?): LudoRemoteData<UserInfo> = suspendCoroutineUninterceptedOrReturn { getUserDetail(detailUserId, it) }
suspend fun LudoApi.createInviteCode(): LudoRemoteData<InviteCodeResult> = suspendCoroutineUninterceptedOrReturn { createInviteCode(it) }
suspend fun LudoApi.setInvite(body: RequestBody): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { setInvite(body, it) }
suspend fun LudoApi.editLanguage(): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { editLanguage(it) }
