/*
 * Gives coroutine code the registration, login and profile requests of UserApi. A wrapper hands
 * its continuation to the Java-form call and returns that call's value directly, unless the call
 * signals suspension, in which case the coroutine resumes only when the continuation completes.
 */
package app.net.api2

import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.common.data.user.data.UserEmail
import com.common.data.user.data.UserInfo
import com.dallenia.star.user.bean.AvatarRemoteData
import com.dallenia.star.user.bean.RegisterAvatarRemoteData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody

// UserApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun UserApi.register(body: RequestBody): LudoRemoteData<UserInfo> = suspendCoroutineUninterceptedOrReturn { register(body, it) }
suspend fun UserApi.getPopData(body: RequestBody): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { getPopData(body, it) }
suspend fun UserApi.getProfile(gender: Int): LudoRemoteData<AvatarRemoteData> = suspendCoroutineUninterceptedOrReturn { getProfile(gender, it) }
/**
 * Takes no argument besides the continuation, and its result type differs from getProfile's.
 */
suspend fun UserApi.getProfiles(): LudoRemoteData<RegisterAvatarRemoteData> = suspendCoroutineUninterceptedOrReturn { getProfiles(it) }
suspend fun UserApi.checkRegister(body: RequestBody): LudoRemoteData<UserEmail> = suspendCoroutineUninterceptedOrReturn { checkRegister(body, it) }
/**
 * Returns UserInfo, the same type as register.
 */
suspend fun UserApi.login(body: RequestBody): LudoRemoteData<UserInfo> = suspendCoroutineUninterceptedOrReturn { login(body, it) }
