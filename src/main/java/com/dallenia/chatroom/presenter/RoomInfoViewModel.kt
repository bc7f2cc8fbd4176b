/*
 * Runs the room-information screen's network calls and publishes each outcome through LiveData
 * fields that the UI observes. Each action or fetch method builds a protobuf request and sends it
 * one of two ways. One way is the link client, with a command string and a SendCallback that
 * parses the reply bytes and calls postValue. The other is ProtoRequests wrapped by
 * RxUtils.subscribeMain with an ApiObserver, which assigns value directly. Results go to fields
 * shared by all calls of the same kind, so a later request replaces the earlier result; followRoom
 * and unfollowRoom instead return a new LiveData for each call.
 */
package com.dallenia.chatroom.presenter

import androidx.lifecycle.ExternalLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chatroom.mic.base.BaseObservableViewModel
import app.link.LinkFactory
import app.link.SendCallback
import app.network.ApiObserver
import app.network.ProtoRequests
import app.network.RxUtils
import app.user.info.UserManager
import app.util.Logger
import app.context.AppContext
import com.zalrivo.model.pb.AppUser
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.Family
import com.zalrivo.model.pb.FamilyMembers
import com.zalrivo.model.pb.Game
import com.zalrivo.model.pb.Room
import com.zalrivo.model.pb.RoomFollowingC2S
import com.zalrivo.model.pb.Seat
import com.zalrivo.model.pb.User
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.link.PacketData
import com.dallenia.chatroomsignal.model.DataResult
import io.reactivex.disposables.CompositeDisposable

class RoomInfoViewModel : BaseObservableViewModel() {
    /**
     * These Lazy holders create their ExternalLiveData only when the matching delegated property
     * (updateRoomLiveData, onlineListLiveData, inviteListLiveData, inviteRspLiveData) is first
     * read, so an unused stream is never allocated.
     */
    private val updateRoomLiveDataLazy = lazy { ExternalLiveData<DataResult<Room.UpdateRoomRsp>>() }
    private val onlineListLiveDataLazy = lazy { ExternalLiveData<DataResult<Room.GetOnlineListRsp>>() }
    private val inviteListLiveDataLazy = lazy { ExternalLiveData<DataResult<Seat.GetSeatCandidateListRsp>>() }
    /**
     * The Long in the pair is the target uid passed to initSeatInvitation, so an observer can tell
     * which invited user a response belongs to.
     */
    private val inviteRspLiveDataLazy =
        lazy { ExternalLiveData<DataResult<Pair<Seat.InitInvitationRsp, Long>>>() }
    /**
     * JvmField exposes these fields directly to Java callers; the same objects are also returned
     * by the get...() methods further down.
     */
    @JvmField val activityInviteFamily = MutableLiveData<Family.GetActivityInviteFamilyRsp>()
    @JvmField val applyBatchFamily = MutableLiveData<FamilyMembers.ApplyBatchFamilyRsp>()
    /**
     * Receives the parsed response even when its retCode is nonzero (see
     * acceptApplyFamilyRequest), so observers must check retCode rather than rely on null.
     */
    private var acceptApplyFamily = MutableLiveData<FamilyMembers.AcceptApplyFamilyRsp>()
    private val refusedApplyFamily = MutableLiveData<FamilyMembers.RefusedApplyFamilyRsp>()
    /**
     * Holds the currentState argument of a successful updateStreamerMatchClose call, not the
     * closed flag that was sent.
     */
    private val matchCloseResult = MutableLiveData<Boolean>()
    private val streamerMatchClose = MutableLiveData<User.GetStreamerMatchCloseRsp>()
    @JvmField val gameConfigList = MutableLiveData<Game.GetGameConfigListRsp>()
    @JvmField val roomGameConfigSet = MutableLiveData<Boolean>()
    private val appUserInfo = MutableLiveData<AppUser.GetAppUserInfoV2Rsp>()

    /**
     * Reading this property the first time forces updateRoomLiveDataLazy; asUpdateRoomLiveData
     * hands out the same object typed as read-only LiveData.
     */
    val updateRoomLiveData by updateRoomLiveDataLazy
    fun asUpdateRoomLiveData(): LiveData<DataResult<Room.UpdateRoomRsp>> {
        return updateRoomLiveData
    }

    /**
     * Asks the server to invite user `to` into seat `position`, with `from` as the inviter; the
     * outcome lands in inviteRspLiveData as a DataResult.
     */
    fun initSeatInvitation(roomId: Long, from: Long, to: Long, position: Long) {
        val initInvitationReq = Seat.InitInvitationReq.newBuilder()
            .setUid(from)
            .setTargetUid(to)
            .setRoomId(roomId)
            .setPositionId(position)
            .build()
        // The observer gets the view model's rxDisposable, and its callbacks assign value
        // directly, which LiveData only allows on the main thread.
        RxUtils.subscribeMain(
            ProtoRequests.request(initInvitationReq,
                "zalrivo.seat.initinvitation",
                Seat.InitInvitationRsp.PARSER),
            object : ApiObserver<Seat.InitInvitationRsp>(rxDisposable) {
                override fun onSuccess(rsp: Seat.InitInvitationRsp) {
                    // `rsp to to` builds a Pair of the response and the target uid; for example,
                    // inviting uid 42 yields success(Pair(rsp, 42)).
                    inviteRspLiveData.value = DataResult.success(rsp to to)
                }

                override fun onFail(code: Int, message: String?) {
                    inviteRspLiveData.value = DataResult.failed(code, message)
                }

                // Tells the ApiObserver base which field of the response holds the server result
                // code that decides between onSuccess and onFail.
                override fun getRetCode(rsp: Seat.InitInvitationRsp): Int {
                    return rsp.retCode
                }

                // A null throwable still produces a failed result, with a null message.
                override fun onException(e: Throwable?) {
                    inviteRspLiveData.value = DataResult.failed(e?.message)
                }

                // Only code 1003 maps to the localized cr_cannot_invite text; any other code
                // returns null, leaving the base class's default handling.
                override fun getSpecialErrorMsg(code: Int): String? {
                    return if (code == 1003) {
                        AppContext.getContext().getString(R.string.cr_cannot_invite)
                    } else {
                        null
                    }
                }
            })
    }

    /**
     * Sends one batch request that covers every uid in ids, with the current user as streamer;
     * applyBatchFamily gets the response on success and null on any failure.
     */
    fun inviteBatchFamily(familyId: Long, roomId: Long, ids: List<Long>) {
        val applyFamilyReq = FamilyMembers.ApplyBatchFamilyReq.newBuilder()
            .setFamilyId(familyId)
            .addAllUid(ids)
            .setStreamerUid(UserManager.getInstance().userId.toLong())
            .setRoomId(roomId)
            .build()
        val request = PacketData()
        request.command = "zalrivo.familymembers.invitebatchfamily"
        request.data = applyFamilyReq.toByteArray()
        // The link client calls back through SendCallback; postValue is used because the callback
        // thread is not assumed to be the main one.
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
                // A send failure and a server or parse failure all post null, so observers cannot
                // tell them apart.
                applyBatchFamily.postValue(null)
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                // A nonzero transport ret skips the whole block, so nothing is posted and
                // observers keep their previous value.
                if (ret == 0) {
                    try {
                        val applyFamilyRsp = FamilyMembers.ApplyBatchFamilyRsp.parseFrom(data.data)
                        if (applyFamilyRsp != null && applyFamilyRsp.retCode == 0) {
                            applyBatchFamily.postValue(DataResult.success(applyFamilyRsp).getData())
                        } else {
                            applyBatchFamily.postValue(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        applyBatchFamily.postValue(null)
                    }
                }
            }
        })
    }

    /**
     * Only the config's id is sent as the game id; roomGameConfigSet receives true on success and
     * false on send or parse failure.
     */
    fun setRoomGameConfig(gameConfigInfo: Game.GameConfigInfo, roomId: Long) {
        val req = Game.SetRoomGameConfigReq.newBuilder().setRoomId(roomId).setGameId(gameConfigInfo.id).build()
        val request = PacketData()
        request.command = "zalrivo.room.setroomgameconfig"
        request.data = req.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
                roomGameConfigSet.postValue(false)
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val rsp = Game.SetRoomGameConfigRsp.parseFrom(data.data)
                        // When retCode is nonzero, nothing is posted here, so observers see
                        // neither true nor false for that attempt.
                        if (rsp != null && rsp.retCode == 0) {
                            roomGameConfigSet.postValue(true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        roomGameConfigSet.postValue(false)
                    }
                }
            }
        })
    }

    /**
     * The request carries closed = !currentState; for example, currentState true sends closed
     * false.
     */
    fun updateStreamerMatchClose(currentState: Boolean) {
        val req =
            User.UpdateStreamerMatchCloseReq.newBuilder()
                .setUid(UserManager.getInstance().userId.toLong())
                .setClosed(!currentState)
                .build()
        val request = PacketData()
        request.command = "zalrivo.user.updatestreamermatchclose"
        request.data = req.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            // Send failures are dropped silently here; matchCloseResult keeps whatever it held.
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val rsp = User.UpdateStreamerMatchCloseRsp.parseFrom(data.data)
                        if (rsp != null && rsp.retCode == 0) {
                            // On success the original currentState is posted, so with currentState
                            // true the observer receives true even though closed false was sent.
                            matchCloseResult.postValue(currentState)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Here uid is the current user and streamerUid is the `user` argument, the reverse of
     * inviteBatchFamily, where the current user is the streamer.
     */
    fun refuseApplyFamily(familyId: Long, roomId: Long, user: Long) {
        val applyFamilyReq = FamilyMembers.RefusedApplyFamilyReq.newBuilder()
            .setFamilyid(familyId)
            .setUid(UserManager.getInstance().userId.toLong())
            .setStreamerUid(user)
            .setRoomId(roomId)
            .build()
        val request = PacketData()
        request.command = "zalrivo.familymembers.refusedapplyfamily"
        request.data = applyFamilyReq.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
                refusedApplyFamily.postValue(null)
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val applyFamilyRsp = FamilyMembers.RefusedApplyFamilyRsp.parseFrom(
                            data.data)
                        if (applyFamilyRsp != null && applyFamilyRsp.retCode == 0) {
                            refusedApplyFamily.postValue(DataResult.success(applyFamilyRsp).getData())
                        } else {
                            refusedApplyFamily.postValue(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        refusedApplyFamily.postValue(null)
                    }
                }
            }
        })
    }

    /**
     * Sends only the room id; activityInviteFamily receives the response when retCode is 0 and
     * null on every other path.
     */
    fun fetchActivityInviteFamily(roomId: Long) {
        val req = Family.GetActivityInviteFamilyReq.newBuilder().setRoomId(roomId).build()
        val request = PacketData()
        request.command = "zalrivo.family.getfamilylistinfo"
        request.data = req.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
                activityInviteFamily.postValue(null)
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val familyRsp = Family.GetActivityInviteFamilyRsp.parseFrom(
                            data.data)
                        if (familyRsp != null && familyRsp.retCode == 0) {
                            activityInviteFamily.postValue(DataResult.success(familyRsp).getData())
                        } else {
                            activityInviteFamily.postValue(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activityInviteFamily.postValue(null)
                    }
                }
            }
        })
    }

    /**
     * Results post the raw response rather than a DataResult, so a null value is the only failure
     * signal for gameConfigList.
     */
    fun fetchGameConfigList(roomId: Long) {
        val req =
            Game.GetGameConfigListReq.newBuilder().setRoomId(roomId).setType(2).build()
        val request = PacketData()
        request.command = "zalrivo.room.getgameconfiglist"
        request.data = req.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
                gameConfigList.postValue(null)
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val rsp = Game.GetGameConfigListRsp.parseFrom(data.data)
                        if (rsp != null && rsp.retCode == 0) {
                            gameConfigList.postValue(rsp)
                        } else {
                            gameConfigList.postValue(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        gameConfigList.postValue(null)
                    }
                }
            }
        })
    }

    /**
     * Like updateStreamerMatchClose, this ignores send failures and nonzero retCodes;
     * streamerMatchClose changes only on a parsed success.
     */
    fun fetchStreamerMatchClose(roomId: Long) {
        val req1 =
            User.GetStreamerMatchCloseReq.newBuilder().setRoomId(roomId)
                .setUid(UserManager.getInstance().userId.toLong())
                .build()
        val request = PacketData()
        request.command = "zalrivo/user/getstreamermatchclose"
        request.data = req1.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val rsp = User.GetStreamerMatchCloseRsp.parseFrom(data.data)
                        if (rsp != null && rsp.retCode == 0) {
                            streamerMatchClose.postValue(rsp)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Fetches the current user's info in the context of roomId; appUserInfo is updated only when
     * the reply parses with retCode 0.
     */
    fun fetchAppUserInfo(roomId: Long) {
        val req =
            AppUser.GetAppUserInfoV2Req.newBuilder().setUid(UserManager.getInstance().userId.toLong()).setRoomId(roomId)
                .build()
        val request = PacketData()
        request.command = "zalrivo.user.getappuserinfov2"
        request.data = req.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val rsp = AppUser.GetAppUserInfoV2Rsp.parseFrom(data.data)
                        if (rsp != null && rsp.retCode == 0) {
                            appUserInfo.postValue(rsp)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * A fresh LiveData is created per call and is not stored, so each caller observes only its own
     * unfollow result and must keep the returned reference.
     */
    fun unfollowRoom(operatorId: Long, roomId: Long): MutableLiveData<DataResult<RoomFollowingC2S.RoomUnFollowRsp>> {
        val mutableLiveData = MutableLiveData<DataResult<RoomFollowingC2S.RoomUnFollowRsp>>()
        val rsp = ProtoRequests.request(RoomFollowingC2S.RoomUnFollowReq.newBuilder()
            .setUid(operatorId).setRoomId(roomId)
            .build(),
            "zalrivo.roomfollowing.unfollow", RoomFollowingC2S.RoomUnFollowRsp.PARSER)
        // The nested callback class is not inner, so it receives the target LiveData and the
        // disposable explicitly instead of reaching into the view model.
        RxUtils.subscribeMain(rsp, UnfollowRoomCallback(mutableLiveData, rxDisposable))
        return mutableLiveData
    }

    /**
     * Maps the three ApiObserver outcomes onto DataResult: success wraps the response, exception
     * keeps only the message, and server failure keeps code and message.
     */
    internal class UnfollowRoomCallback(
        private val liveData: MutableLiveData<DataResult<RoomFollowingC2S.RoomUnFollowRsp>>,
        rxDisposable: CompositeDisposable,
    ) : ApiObserver<RoomFollowingC2S.RoomUnFollowRsp>(rxDisposable) {
        override fun getRetCode(o: RoomFollowingC2S.RoomUnFollowRsp): Int {
            return o.retCode
        }

        override fun onSuccess(o: RoomFollowingC2S.RoomUnFollowRsp) {
            liveData.value = DataResult.success(o)
        }

        override fun onException(e: Throwable) {
            liveData.value = DataResult.failed(e.message)
        }

        override fun onFail(code: Int, msg: String) {
            liveData.value = DataResult.failed(code, msg)
        }
    }

    /**
     * Renames the room; updateRoomLiveData receives success with the response, or failed with a
     * code and message.
     */
    fun updateRoom(roomId: Long, operatorId: Long, roomName: String) {
        val req = Room.UpdateRoomReq.newBuilder()
            .setRoomId(roomId)
            .setUid(operatorId)
            .setName(roomName)
            .build()
        val request = PacketData()
        request.command = "zalrivo.room.updateroom"
        request.data = req.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
                // A send failure is reported as code -1 with an empty message, the same shape used
                // for a parse exception below.
                updateRoomLiveData.postValue(DataResult.failed(-1, ""))
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val followingRsp = Room.UpdateRoomRsp.parseFrom(data.data)
                        // The whole parsed response is logged before its retCode is checked.
                        Logger.logDefault("UpdateRoom info: $followingRsp")

                        if (followingRsp != null && followingRsp.retCode == 0) {
                            updateRoomLiveData.postValue(DataResult.success(followingRsp))
                        } else {
                            // For a server rejection the server's own code and msg pass through;
                            // for example, retCode 5 with msg "taken" posts failed(5, "taken"),
                            // while a null response falls back to -1 and "".
                            updateRoomLiveData.postValue(DataResult.failed(
                                followingRsp?.retCode ?: -1, followingRsp?.msg ?: ""))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        updateRoomLiveData.postValue(DataResult.failed(-1, ""))
                    }
                }
            }
        })
    }

    /**
     * Accepts user's family application for the room with the current user as uid; the result goes
     * to acceptApplyFamily.
     */
    fun acceptApplyFamilyRequest(familyId: Long, roomId: Long, user: Long) {
        val applyFamilyReq = FamilyMembers.AcceptApplyFamilyReq.newBuilder()
            .setFamilyid(familyId)
            .setUid(UserManager.getInstance().userId.toLong())
            .setStreamerUid(user)
            .setRoomId(roomId)
            .build()
        val request = PacketData()
        request.command = "zalrivo.familymembers.acceptapplyfamily"
        request.data = applyFamilyReq.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
                acceptApplyFamily.postValue(null)
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val applyFamilyRsp =
                            FamilyMembers.AcceptApplyFamilyRsp.parseFrom(
                                data.data)
                        if (applyFamilyRsp != null && applyFamilyRsp.retCode == 0) {
                            acceptApplyFamily.postValue(DataResult.success(applyFamilyRsp).getData())
                        } else {
                            // Unlike the refuse and batch-invite paths, a nonzero retCode posts
                            // the response itself instead of null.
                            acceptApplyFamily.postValue(applyFamilyRsp)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        acceptApplyFamily.postValue(null)
                    }
                }
            }
        })
    }

    /**
     * Mirrors unfollowRoom: a new LiveData per call, filled by FollowRoomCallback once the follow
     * request completes.
     */
    fun followRoom(operatorId: Long, roomId: Long): MutableLiveData<DataResult<RoomFollowingC2S.RoomFollowRsp>> {
        val mutableLiveData = MutableLiveData<DataResult<RoomFollowingC2S.RoomFollowRsp>>()
        val rsp = ProtoRequests.request(RoomFollowingC2S.RoomFollowReq.newBuilder()
            .setUid(operatorId).setRoomId(roomId)
            .build(),
            "zalrivo.roomfollowing.follow", RoomFollowingC2S.RoomFollowRsp.PARSER)
        RxUtils.subscribeMain(rsp, FollowRoomCallback(mutableLiveData, rxDisposable))
        return mutableLiveData
    }

    internal class FollowRoomCallback(
        private val liveData: MutableLiveData<DataResult<RoomFollowingC2S.RoomFollowRsp>>,
        rxDisposable: CompositeDisposable,
    ) : ApiObserver<RoomFollowingC2S.RoomFollowRsp>(rxDisposable) {
        public override fun getRetCode(o: RoomFollowingC2S.RoomFollowRsp): Int {
            return o.retCode
        }

        public override fun onSuccess(o: RoomFollowingC2S.RoomFollowRsp) {
            liveData.value = DataResult.success(o)
        }

        public override fun onException(e: Throwable) {
            liveData.value = DataResult.failed(e.message)
        }

        public override fun onFail(code: Int, msg: String) {
            liveData.value = DataResult.failed(code, msg)
        }
    }

    /**
     * These getters return the mutable objects themselves, so any caller holding one can also
     * write to it.
     */
    fun getAppUserInfo(): MutableLiveData<AppUser.GetAppUserInfoV2Rsp> {
        return appUserInfo
    }

    fun getApplyBatchFamily(): MutableLiveData<FamilyMembers.ApplyBatchFamilyRsp> {
        return applyBatchFamily
    }

    fun getAcceptApplyFamily(): MutableLiveData<FamilyMembers.AcceptApplyFamilyRsp> {
        return acceptApplyFamily
    }

    fun getRefusedApplyFamily(): MutableLiveData<FamilyMembers.RefusedApplyFamilyRsp> {
        return refusedApplyFamily
    }

    fun getActivityInviteFamily(): MutableLiveData<Family.GetActivityInviteFamilyRsp> {
        return activityInviteFamily
    }

    fun getGameConfigList(): MutableLiveData<Game.GetGameConfigListRsp> {
        return gameConfigList
    }

    fun getRoomGameConfigSet(): MutableLiveData<Boolean> {
        return roomGameConfigSet
    }

    /**
     * Delegates to inviteRspLiveDataLazy; the ExternalLiveData is created on the first read from
     * either this property or initSeatInvitation's callbacks.
     */
    val inviteRspLiveData by inviteRspLiveDataLazy
    fun asInviteRspLiveData(): LiveData<DataResult<Pair<Seat.InitInvitationRsp, Long>>> {
        return inviteRspLiveData
    }

    /**
     * Pages through seat candidates for the given queue type, starting at offset and asking for up
     * to size entries; each page replaces inviteListLiveData's value.
     */
    fun fetchSeatCandidateList(
        roomId: Long,
        operatorId: Long,
        queueType: Constant.SeatApplyQueueType,
        offset: Long,
        size: Int,
    ) {
        val req = Seat.GetSeatCandidateListReq.newBuilder()
            .setRoomId(roomId)
            .setUid(operatorId)
            .setOffset(offset)
            .setSize(size)
            .setQueueType(queueType)
            .build()

        // Uses the Rx path, so results are set with value rather than postValue, and the candidate
        // list carries no special error messages.
        RxUtils.subscribeMain(ProtoRequests.request(req,
            "zalrivo.seat.getseatcandidatelist", Seat.GetSeatCandidateListRsp.PARSER),
            object : ApiObserver<Seat.GetSeatCandidateListRsp>(rxDisposable) {
                override fun getRetCode(rsp: Seat.GetSeatCandidateListRsp): Int {
                    return rsp.retCode
                }

                override fun onSuccess(rsp: Seat.GetSeatCandidateListRsp) {
                    inviteListLiveData.value = DataResult.success(rsp)
                }

                override fun onFail(code: Int, message: String?) {
                    inviteListLiveData.value = DataResult.failed(code, message)
                }

                override fun onException(e: Throwable?) {
                    inviteListLiveData.value = DataResult.failed(e?.message)
                }
            })
    }

    val inviteListLiveData by inviteListLiveDataLazy
    fun asInviteListLiveData(): LiveData<DataResult<Seat.GetSeatCandidateListRsp>> {
        return inviteListLiveData
    }

    fun getStreamerMatchClose(): MutableLiveData<User.GetStreamerMatchCloseRsp> {
        return streamerMatchClose
    }

    fun getMatchCloseResult(): MutableLiveData<Boolean> {
        return matchCloseResult
    }

    val onlineListLiveData by onlineListLiveDataLazy
    fun asOnlineListLiveData(): LiveData<DataResult<Room.GetOnlineListRsp>> {
        return onlineListLiveData
    }

    /**
     * offset and size are sent unchanged; a caller paging by 20 would send offset 0, then 20, and
     * each reply replaces the last.
     */
    fun fetchOnlineList(roomId: Long, operatorId: Long, offset: Long, size: Int) {
        Logger.logDefault("offset = $offset,size = $size")
        val req = Room.GetOnlineListReq.newBuilder()
            .setRoomId(roomId)
            .setUid(operatorId)
            .setOffset(offset)
            .setSize(size)
            .build()
        val request = PacketData()
        request.command = "zalrivo.room.getonlinelist"
        request.data = req.toByteArray()
        LinkFactory.getLinkClient().send(request, object : SendCallback {
            override fun onDataSendFailed(errCode: Int, errMsg: String) {
                // A send failure is reported as failed(-1, "") so observers always get a
                // DataResult, unlike the null-based family streams.
                onlineListLiveData.postValue(DataResult.failed(-1, ""))
            }

            override fun onDataSendSuccess(ret: Int, data: PacketData) {
                if (ret == 0) {
                    try {
                        val onlineListRsp = Room.GetOnlineListRsp.parseFrom(data.data)
                        if (onlineListRsp != null && onlineListRsp.retCode == 0) {
                            onlineListLiveData.postValue(DataResult.success(onlineListRsp))
                        } else {
                            // A server rejection passes its retCode and msg through; a null parse
                            // result falls back to -1 and an empty message.
                            onlineListLiveData.postValue(DataResult.failed(
                                onlineListRsp?.retCode ?: -1, onlineListRsp?.msg ?: ""))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onlineListLiveData.postValue(DataResult.failed(-1, ""))
                    }
                }
            }
        })
    }
}
