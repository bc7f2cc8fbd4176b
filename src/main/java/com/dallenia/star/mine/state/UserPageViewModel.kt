/*
 * Backs a user profile page by recording a visit, loading the user's details and current room, and
 * checking or changing follow status, then exposing each result through LiveData or observable
 * fields. Visit and in-room requests go through ProtoRequests and RxUtils.subscribeMain with an
 * ApiObserver bound to rxDisposable. Follow, unfollow and the follow check instead serialize a
 * protobuf request into a PacketData and send it over the link client with a SendCallback. User
 * details are fetched in a coroutine started by simpleSafeLaunch. A successful follow or unfollow
 * also posts the target uid on a LiveEventBus channel.
 */
package com.dallenia.star.mine.state

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.chatroom.mic.base.BaseObservableViewModel
import app.context.Logger
import app.link.LinkFactory
import app.link.SendCallback
import app.network.ApiObserver
import app.network.ProtoRequests
import app.network.RxUtils
import com.zalrivo.model.pb.AppUser
import com.zalrivo.model.pb.RelationC2S
import com.zalrivo.model.pb.Room
import com.common.data.net.simple.simpleSafeLaunch
import com.common.data.user.data.UserInfo
import com.common.data.user.request.BaseUserInfoRequest
import com.google.protobuf.InvalidProtocolBufferException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dallenia.chatroomsignal.link.PacketData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserPageViewModel : BaseObservableViewModel() {
    /**
     * Set true when follow, checkFollowing or unfollow starts; follow and checkFollowing set it
     * back to false in both of their callbacks.
     */
    var loading = false
    var roomInfo: Room.RoomInfo? = null
    val userInfo = MutableLiveData<UserInfo>()
    val visible = ObservableBoolean(true)
    /**
     * Holds the last isFollowing value from checkFollowing; it is posted only when the server
     * retCode is 0, so any failure leaves the earlier value in place.
     */
    val followingState = MutableLiveData<Boolean>()
    /**
     * Posts true only when the send succeeds with link code 0, the payload parses and retCode is
     * 0; every other path posts false.
     */
    val followResult = MutableLiveData<Boolean>()
    val unfollowResult = MutableLiveData<Boolean>()
    /**
     * Holds the response on success and null on failure or exception, so observers must handle
     * null.
     */
    val inRoomInfo = MutableLiveData<AppUser.GetInRoomRsp>()
    fun addVisitor(uid: Long, targetUid: Long) {
        // A user viewing their own page is not recorded, because equal uids return before any
        // request is built.
        if (uid == targetUid) {
            return
        }
        RxUtils.subscribeMain(
            ProtoRequests.request(
                RelationC2S.AddVisitReq.newBuilder().setUid(uid).setTargetUid(targetUid).build(),
                "zalrivo.relation.addvisit",
                RelationC2S.AddVisitRsp.PARSER
            ),
            object : ApiObserver<RelationC2S.AddVisitRsp>(rxDisposable) {
                override fun getRetCode(rsp: RelationC2S.AddVisitRsp) = rsp.retCode

                // A visit result is only logged and updates no LiveData.
                override fun onSuccess(roomRsp: RelationC2S.AddVisitRsp) {
                    Logger.info("dallenia", "addVisitor \uff1a ${roomRsp.retCode}")
                }

                // Returns true for any code, and onSuccess only logs the retCode instead of
                // branching on it.
                override fun checkRetCode(code: Int) = true

                override fun onException(e: Throwable) {}

                override fun onFail(code: Int, msg: String) {

                }
            })
    }

    fun follow(targetUid: Long, uid: Long, followSourceType: Int) {
        loading = true
        val request = RelationC2S.FollowReq.newBuilder()
            .setTargetUid(targetUid)
            .setUid(uid)
            .setFollowSourceType(followSourceType).build()
        // The request is serialized to bytes and tagged with a command string, and the reply comes
        // back as a PacketData in the callback.
        val packet = PacketData()
        packet.data = (request.toByteArray())
        packet.command = ("zalrivo.relation.follow")
        LinkFactory.getLinkClient().send(packet, object : SendCallback {
            // On a transport failure this clears loading and reports false.
            override fun onDataSendFailed(code: Int, msg: String) {
                loading = false
                followResult.postValue(false)
            }

            override fun onDataSendSuccess(code: Int, packet: PacketData) {
                loading = false
                // Code is the link-level result, and the payload is parsed only when it is 0.
                if (code == 0) {
                    try {
                        val response = RelationC2S.FollowRsp.parseFrom(packet.data)
                        if (response != null && response.retCode == 0) {
                            followResult.postValue(true)
                            // Runs after true is posted and sends targetUid on the
                            // "otherFollowSuccess" channel.
                            LiveEventBus.get<Long>("otherFollowSuccess").post(targetUid)
                        } else {
                            followResult.postValue(false)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // A malformed payload is logged and counts as a failed follow.
                        Logger.error("dallenia", e.message)
                        followResult.postValue(false)
                    }
                } else {
                    followResult.postValue(false)
                }
            }
        })
    }

    fun checkFollowing(targetUid: Long, uid: Long) {
        loading = true
        val request: RelationC2S.IsFollowingReq = RelationC2S.IsFollowingReq.newBuilder()
            .setTargetUid(targetUid)
            .setUid(uid).build()
        val packet = PacketData()
        packet.data = request.toByteArray()
        packet.command = "zalrivo.relation.isfollowing"
        LinkFactory.getLinkClient().send(packet, object : SendCallback {
            override fun onDataSendFailed(code: Int, msg: String) {
                // On a send failure only loading is cleared, and followingState keeps its prior
                // value.
                loading = false
            }

            override fun onDataSendSuccess(code: Int, packet: PacketData) {
                loading = false
                if (code == 0) {
                    try {
                        val rsp: RelationC2S.IsFollowingRsp = RelationC2S.IsFollowingRsp.parseFrom(packet.data)
                        if (rsp != null && rsp.retCode == 0) {
                            // postValue may be called from any thread, so this works whichever
                            // thread the link client calls back on.
                            followingState.postValue(rsp.isFollowing)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.error("dallenia", e.message)
                    }
                }
            }
        })
    }

    fun loadInRoomInfo(uid: Long) {
        RxUtils.subscribeMain(
            ProtoRequests.request(
                AppUser.GetInRoomReq.newBuilder().setUid(uid).build(),
                "zalrivo.appuser.getinroom",
                AppUser.GetInRoomRsp.PARSER
            ),
            object : ApiObserver<AppUser.GetInRoomRsp>(rxDisposable) {
                override fun getRetCode(rsp: AppUser.GetInRoomRsp) = rsp.retCode

                override fun onSuccess(rsp: AppUser.GetInRoomRsp) {
                    Logger.info("dallenia", "getInRoom \uff1a ${rsp.retCode}")
                    // This assigns value directly, and LiveData allows that only on the main
                    // thread.
                    inRoomInfo.value = rsp
                }

                override fun onException(e: Throwable) {
                    inRoomInfo.value = null
                }

                override fun onFail(code: Int, msg: String) { inRoomInfo.value = null }
            })

    }

    fun initUserInfo(uid: String?) {
        // A null or empty uid returns here, and that is what makes the later uid!! non-null.
        if (TextUtils.isEmpty(uid)) {
            return
        }
        simpleSafeLaunch {
            val request = BaseUserInfoRequest()
            // This runs inside the coroutine from simpleSafeLaunch, and its result is posted to
            // userInfo.
            val userInfo = request.requestUserInfo(uid!!)
            withContext(Dispatchers.Main) {
                userInfo.let {
                    this@UserPageViewModel.userInfo.postValue(it)
                }

            }
        }
    }

    fun unfollow(targetUid: Long, uid: Long) {
        loading = true
        val request = RelationC2S.UnFollowReq.newBuilder()
            .setTargetUid(targetUid)
            .setUid(uid).build()
        val packet = PacketData()
        packet.data = (request.toByteArray())
        packet.command = ("zalrivo.relation.unfollow")
        // The result rules match follow: false for a failed send, a non-zero code, a parse error
        // or a non-zero retCode, and otherwise true plus a broadcast of targetUid on
        // "otherUnFollowSuccess".
        LinkFactory.getLinkClient().send(packet, object : SendCallback {
            override fun onDataSendFailed(code: Int, msg: String) {
                unfollowResult.postValue(false)
            }

            override fun onDataSendSuccess(code: Int, packet: PacketData) {
                if (code == 0) {
                    try {
                        val rsp = RelationC2S.UnFollowRsp.parseFrom(packet.data)
                        if (rsp != null && rsp.retCode == 0) {
                            unfollowResult.postValue(true)
                            LiveEventBus.get<Long>("otherUnFollowSuccess").post(targetUid)
                        } else {
                            unfollowResult.postValue(false)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.error("dallenia", e.message)
                        unfollowResult.postValue(false)
                    }
                } else {
                    unfollowResult.postValue(false)
                }
            }
        })
    }

}
