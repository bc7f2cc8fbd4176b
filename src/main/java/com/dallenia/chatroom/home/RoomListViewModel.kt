/*
 * Wraps the home screen's room-related server calls. Each fetch method builds a protobuf request,
 * sends it through ProtoRequests.request with a method name and response parser, and subscribes an
 * ApiObserver whose callbacks write the outcome into a LiveData created for that one call. Callers
 * must observe the LiveData each call returns; a later call returns a new object rather than
 * updating the old one. Of the fields, only lastIndex is read and written by the fetches:
 * fetchFollowingRooms uses it as a cursor, so following pages must be requested in order. List and
 * permission fetches wrap results in DataResult, while the guide-room, my-room and
 * sensitive-config fetches emit bare values, or null on failure.
 */
package com.dallenia.chatroom.home

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chatroom.mic.base.BaseObservableViewModel
import app.network.ApiObserver
import app.network.ProtoRequests
import app.network.RxUtils
import app.user.info.UserManager
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.Feed
import com.zalrivo.model.pb.Feed.CarouselTemplate
import com.zalrivo.model.pb.Feed.GetTemplateDataReq
import com.zalrivo.model.pb.Feed.GetTemplateDataRsp
import com.zalrivo.model.pb.Room.GetGuideToRoomFrameReq
import com.zalrivo.model.pb.Room.GetGuideToRoomFrameRsp
import com.zalrivo.model.pb.Room.GetRoomListReq
import com.zalrivo.model.pb.Room.GetRoomListRsp
import com.zalrivo.model.pb.Room.GetRoomPermissionReq
import com.zalrivo.model.pb.Room.GetRoomPermissionRsp
import com.zalrivo.model.pb.Room.GetUserAccessRoomListReq
import com.zalrivo.model.pb.Room.GetUserAccessRoomListRsp
import com.zalrivo.model.pb.Room.RoomInfo
import com.zalrivo.model.pb.RoomFollowingC2S.GetMyRoomListReq
import com.zalrivo.model.pb.RoomFollowingC2S.GetMyRoomListRsp
import com.zalrivo.model.pb.RoomFollowingC2S.GetRoomFollowingListReq
import com.zalrivo.model.pb.RoomFollowingC2S.GetRoomFollowingListRsp
import com.zalrivo.model.pb.RoomFollowingC2S.RoomFollowingInfo
import com.zalrivo.model.pb.System.GetSensitiveConfigReq
import com.zalrivo.model.pb.System.GetSensitiveConfigRsp
import com.dallenia.chatroomsignal.model.DataResult
import java.util.concurrent.atomic.AtomicBoolean

class RoomListViewModel : BaseObservableViewModel() {
    var loading: AtomicBoolean
    val bannerList by lazy {
        ArrayList<Feed.CarouselItem>()
    }
    /** Set while the recent/follow lists refresh; rooms pushed to roomListLiveData are kept in roomList then. */
    val isRefresh = AtomicBoolean(false)
    val roomListLiveData = MutableLiveData<DataResult<List<RoomInfo>>>()
    val roomList = ArrayList<RoomInfo>()
    /**
     * Paging cursor for the following list. Every fetchFollowingRooms request sends it, and each
     * successful response replaces it. A failed page leaves it unchanged, so a retry resends the
     * same cursor.
     */
    private var lastIndex: String

    /**
     * Checks the room permission of the signed-in user, not a passed uid, since the request reads
     * UserManager's userId directly.
     */
    fun fetchRoomPermission(): LiveData<DataResult<GetRoomPermissionRsp>> {
        val data = MutableLiveData<DataResult<GetRoomPermissionRsp>>()
        val observable = ProtoRequests.request(
            GetRoomPermissionReq.newBuilder().setUid(UserManager.getInstance().userId)
                .setRoomListGroup(Constant.RoomListGroup.COMMON).build(),
            "zalrivo.room.getroompermission", GetRoomPermissionRsp.PARSER
        )

        RxUtils.subscribeMain(observable, object : ApiObserver<GetRoomPermissionRsp>() {
            override fun getRetCode(o: GetRoomPermissionRsp): Int {
                return o.retCode
            }

            override fun onSuccess(o: GetRoomPermissionRsp) {
                // LiveData.setValue is used rather than postValue, which requires these callbacks
                // to run on the main thread; the same holds for every observer in this class.
                data.value = DataResult.success(o)
            }

            // An exception carries no server code, so the fixed code -2 is used to look up the
            // message. Every DataResult-returning fetch here does the same.
            override fun onException(error: Throwable?) {
                data.value = DataResult.failed(getMessage(-2))
            }

            override fun onFail(code: Int, message: String?) {
                // Unlike the other fetches, which pass only a message to DataResult.failed, this
                // one also passes the server code.
                data.value = DataResult.failed(code, getMessage(code))
            }
        })
        return data
    }

    /**
     * Loads the carousel by asking the feed service for the template with the fixed name
     * "room_carousel". The items are then decoded from that template's raw body bytes.
     */
    fun fetchCarousel(): LiveData<DataResult<List<Feed.CarouselItem>>> {

        val data = MutableLiveData<DataResult<List<Feed.CarouselItem>>>()
        val observable = ProtoRequests.request(
            GetTemplateDataReq.newBuilder().setName("room_carousel").build(),
            "zalrivo.feed.gettemplatedata", GetTemplateDataRsp.PARSER
        )

        RxUtils.subscribeMain(observable, object : ApiObserver<GetTemplateDataRsp>() {
            override fun getRetCode(o: GetTemplateDataRsp): Int {
                return o.retCode
            }

            override fun onSuccess(o: GetTemplateDataRsp) {
                // Both the template and its body must be present before parsing. For example, a
                // response with templateData set but no body skips the parse and yields an empty
                // list.
                if (o.hasTemplateData() && o.templateData.hasBody()) {
                    try {
                        val template = CarouselTemplate.parseFrom(o.templateData.body)
                        data.value = DataResult.success(template.itemsList)
                    } catch (e: Exception) {
                        data.value = DataResult.success(emptyList())
                    }


                } else {
                    data.value = DataResult.success(emptyList())
                }
            }

            override fun onException(error: Throwable?) {
                data.value = DataResult.failed(getMessage(-2))
            }

            override fun onFail(code: Int, message: String?) {
                data.value = DataResult.failed(getMessage(code))
            }
        })
        return data
    }

    /**
     * Offset and limit are sent together with the stored lastIndex cursor. For example, reading
     * pages of 20 means calling with offset 0, then offset 20 after the first result arrives, so
     * the second request carries the cursor from the first. A call made before the previous
     * response lands sends the older cursor.
     */
    fun fetchFollowingRooms(
        offset: Int,
        limit: Int,
        uid: Long
    ): LiveData<DataResult<List<RoomFollowingInfo>>> {
        val data = MutableLiveData<DataResult<List<RoomFollowingInfo>>>()
        val observable = ProtoRequests.request(
            GetRoomFollowingListReq.newBuilder().setOffset(offset).setLimit(limit).setLastIndex(
                lastIndex
            ).setUid(uid).build(), "zalrivo.roomfollowing.getfollowinglist",
            GetRoomFollowingListRsp.PARSER
        )

        RxUtils.subscribeMain(
            observable,
            object : ApiObserver<GetRoomFollowingListRsp>(rxDisposable) {
                override fun getRetCode(o: GetRoomFollowingListRsp): Int {
                    return o.retCode
                }

                override fun onSuccess(o: GetRoomFollowingListRsp) {
                    // The cursor is updated before the page is published. Any observer that
                    // triggers the next page from this emission therefore already sends the new
                    // cursor.
                    lastIndex = o.lastIndex
                    data.value = DataResult.success(o.infosList)
                }

                override fun onException(error: Throwable?) {
                    data.value = DataResult.failed(getMessage(-2))
                }

                override fun onFail(code: Int, message: String?) {
                    data.value = DataResult.failed(getMessage(code))
                }
            })
        return data
    }


    /**
     * Emits only the room id from the guide response. Failures and exceptions emit null rather
     * than a DataResult, so observers must treat a null Long as "no guide room".
     */
    fun fetchGuideRoomId(uid: Long): LiveData<Long> {
        val data = MutableLiveData<Long>()
        val observable = ProtoRequests.request(
            GetGuideToRoomFrameReq.newBuilder().setUid(uid).build(),
            "zalrivo.room.getguidetoroomframe", GetGuideToRoomFrameRsp.PARSER
        )

        RxUtils.subscribeMain(observable, object : ApiObserver<GetGuideToRoomFrameRsp>(rxDisposable) {
            override fun getRetCode(o: GetGuideToRoomFrameRsp): Int {
                return o.retCode
            }

            override fun onSuccess(o: GetGuideToRoomFrameRsp) {
                if (DataResult.success(o) != null) {
                    data.value = o.roomId
                }
            }

            override fun onException(error: Throwable?) {
                data.value = null
            }

            override fun onFail(code: Int, message: String?) {
                data.value = null
            }
        })
        return data
    }


    /**
     * Fetches at most one of the user's own rooms, using offset 0 and limit 1, and emits that
     * RoomFollowingInfo, or null on failure or exception.
     */
    fun fetchMyRoom(
        uid: Long
    ): LiveData<RoomFollowingInfo> {
        val data = MutableLiveData<RoomFollowingInfo>()
        val observable = ProtoRequests.request(
            GetMyRoomListReq.newBuilder().setUid(uid).setLimit(1).setOffset(0).build(),
            "zalrivo.roomfollowing.getmyroomlist",
            GetMyRoomListRsp.PARSER
        )

        RxUtils.subscribeMain(observable, object : ApiObserver<GetMyRoomListRsp>(rxDisposable) {
            override fun getRetCode(o: GetMyRoomListRsp): Int {
                return o.retCode
            }

            override fun onSuccess(o: GetMyRoomListRsp) {
                val result = DataResult.success(o.myInfosList)
                // When the user has no rooms, nothing is emitted at all. The LiveData then stays
                // unset instead of receiving null, so observers see no change in that case.
                if (result != null && result.data != null && result.data.isNotEmpty()) {
                    data.value = result.data[0]
                }
            }

            override fun onException(error: Throwable?) {
                data.value = null
            }

            override fun onFail(code: Int, message: String?) {
                data.value = null
            }
        })
        return data
    }

    /**
     * Returns the user's recently accessed rooms exactly as the server lists them, with no
     * filtering, ordering or merging into roomList.
     */
    fun fetchRecentRooms(uid: Long): LiveData<DataResult<List<RoomInfo>>> {
        val data = MutableLiveData<DataResult<List<RoomInfo>>>()
        val observable = ProtoRequests.request(
            GetUserAccessRoomListReq.newBuilder().setUid(uid).build(),
            "zalrivo.room.getUserLastedAccessRooms", GetUserAccessRoomListRsp.PARSER
        )

        RxUtils.subscribeMain(
            observable,
            object : ApiObserver<GetUserAccessRoomListRsp>(rxDisposable) {
                override fun getRetCode(o: GetUserAccessRoomListRsp): Int {
                    return o.retCode
                }

                override fun onSuccess(o: GetUserAccessRoomListRsp) {
                    data.value = DataResult.success(o.roomInfosList)
                }

                override fun onException(error: Throwable?) {
                    data.value = DataResult.failed(getMessage(-2))
                }

                override fun onFail(code: Int, message: String?) {
                    data.value = DataResult.failed(getMessage(code))
                }
            })
        return data
    }

    /**
     * Builds a room-list request in which versionTag, type and taskId are set only when non-null.
     * Omitted values keep the protobuf builder defaults rather than being sent as explicit nulls.
     */
    fun fetchRoomList(
        offset: Int,
        size: Int,
        versionTag: String?,
        type: Int? = null,
        taskId: Int? = null
    ): LiveData<DataResult<GetRoomListRsp>> {
        val data = MutableLiveData<DataResult<GetRoomListRsp>>()
        val request = GetRoomListReq.newBuilder()
        if (versionTag != null) {
            request.setVersionTag(versionTag)
        }
        if (type != null) {
            request.setType(type)
        }
        if (taskId != null) {
            request.setTaskId(taskId)
        }
        val observable = ProtoRequests.request(
            request.setRequireUserList(true)
                .setTypeId(0).setRoomListGroup(Constant.RoomListGroup.COMMON).setOffset(offset)
                .setSize(size).build(), "zalrivo.room.getroomlistv1",
            GetRoomListRsp.PARSER
        )

        RxUtils.subscribeMain(observable, object : ApiObserver<GetRoomListRsp>(rxDisposable) {
            override fun getRetCode(o: GetRoomListRsp): Int {
                return o.retCode
            }

            override fun onSuccess(o: GetRoomListRsp) {
                // The whole response is handed back rather than just its rooms. This lets callers
                // read any paging or version data it carries alongside the list.
                data.value = DataResult.success(o)
            }

            override fun onException(error: Throwable?) {
                data.value = DataResult.failed(getMessage(-2))
            }

            override fun onFail(code: Int, message: String?) {
                data.value = DataResult.failed(getMessage(code))
            }
        })
        return data
    }

    /**
     * Returns a MutableLiveData, unlike the other fetches. It emits the content string only when
     * that string is non-empty; failures and exceptions emit null.
     */
    fun fetchSensitiveConfig(uid: Long): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val observable = ProtoRequests.request(
            GetSensitiveConfigReq.newBuilder().setUid(uid).build(),
            "zalrivo.system.getsensitiveconfig",
            GetSensitiveConfigRsp.PARSER
        )

        RxUtils.subscribeMain(
            observable,
            object : ApiObserver<GetSensitiveConfigRsp>(rxDisposable) {
                override fun getRetCode(o: GetSensitiveConfigRsp): Int {
                    return o.retCode
                }

                override fun onSuccess(o: GetSensitiveConfigRsp) {
                    val result = DataResult.success(o)
                    // An empty or null content string (TextUtils.isEmpty covers both) emits
                    // nothing. This leaves the LiveData unset, as distinct from the null written
                    // on failure.
                    if (result != null && !TextUtils.isEmpty(o.content)) {
                        data.value = result.data.content
                    }
                }

                override fun onException(error: Throwable?) {
                    data.value = null
                }

                override fun onFail(code: Int, message: String?) {
                    data.value = null
                }
            })
        return data
    }

    /**
     * This init block sits after all property initializers, so Kotlin runs it last during
     * construction. loading and lastIndex are assigned here before any fetch can read lastIndex.
     */
    init {
        loading = AtomicBoolean(false)
        lastIndex = ""
    }
}
