/*
 * Turns the voice room into a host for a web page. Room events such as users entering or leaving,
 * chat text, speaking, gifts and seat changes are each built into a small JSON object with an
 * "event" name and a "data" object. That object is posted to the title LiveData of a
 * WebRoomViewModel shared across the activity, where the web side can read it. Script-type push
 * messages go to the content LiveData instead. The page is loaded into the room_webview container
 * on every room user status change, using the disco URL that initRoomAds captures. A single seat
 * view for position 1 is built lazily, and a one-time welcome image is shown when the JS bridge
 * sends event type 24.
 */
package app.chatroom.anchor.sheet

import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.PushMsg
import com.zalrivo.model.pb.Room
import com.zalrivo.model.pb.Seat
import com.common.data.AppViewModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.google.protobuf.AbstractMessageLite
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout
import com.dallenia.chatroom.room2.bean.CustomDiscoAttachment
import com.dallenia.chatroom.room2.view.RoomAdsLayout
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.chatroomsignal.model.room.RoomMessage
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.star.baselib.event.JsBridgeEvent
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig
import app.room.viewmodel.WebRoomViewModel
import app.room.FloatRoomManager
import chat.util.ClickGuard
import chatroom.message.SeatUserParser
import app.util.UrlUtils
import app.context.AppContext
import app.context.DensityUtils
import app.context.Logger
import app.context.ScreenUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * 基于WebView的Fragment
 */
class RoomWebFragment : VoiceRoomFragment() {
    /**
     * Obtained from the activity's ViewModelProvider in initView, so other fragments of the same
     * activity share it; every method that posts to it depends on initView having run first.
     */
    private lateinit var webRoomViewModel: WebRoomViewModel
    /**
     * Seat view for position 1 only. It stays null until refreshMicWheatVisibility creates it, so
     * seat and status updates that arrive earlier fall through the safe calls and are not applied.
     */
    private var micSeatLayout: NewMicSeatItemLayout? = null
    /**
     * Filled from roomInfo.disco.url in initRoomAds; while it stays empty, onRoomUserStatusChanged
     * loads nothing.
     */
    private var webUrl: String = ""
    /**
     * Holds the disco data: its config is forwarded on bridge event 24, showWelcomeView reads its
     * avatar, and setRoomConfig passes it to the web fragment.
     */
    private var disco: Room.Disco? = null
    private var welcomeView: SimpleDraweeView? = null
    /**
     * Set to true as soon as the welcome view is created, so even if event 24 repeats, the welcome
     * is built at most once per fragment instance.
     */
    private var showWelcome = false

    /**
     * 文本消息
     */
    override fun onUserMessage(roomMessage: RoomMessage) {
        // Chat messages with empty text are never forwarded to the page.
        if (TextUtils.isEmpty(roomMessage.message.content)) return

        val jso = JSONObject()
        jso.put("event", "playerAction")
        val jsonData = JSONObject()
        jsonData.put("userId", roomMessage.message.fromUId)
        jsonData.put("say", roomMessage.message.content)
        jso.put("data", jsonData)
        val jsonString = jso.toString()
        // postValue hands the value to the main thread later; if several values are posted before
        // it runs, LiveData delivers only the last one.
        webRoomViewModel.getTitleLiveData().postValue(jsonString)
        Logger.d("dlmu", "onUserMessage $jsonString")
    }

    /**
     * 抱麦
     */
    override fun showInviteSeatDialog(seat: PushMsg.InviteSeat) {
        super.showInviteSeatDialog(seat)
    }

    override fun onRoomUserStatusChanged(status: Room.RealtimeRoomUserStatus?) {
        super.onRoomUserStatusChanged(status)
        // The URL is rebuilt from webUrl on every status change, and the page is fully reloaded
        // through loadWebPage.
        if (!TextUtils.isEmpty(webUrl)) {
            val width = ScreenUtils.getScreenWidth()
            // The height follows a fixed 801/750 ratio with integer division: a 1080 px wide
            // screen gives 1080*801/750 = 1153 px.
            val height = width * 801 / 750
            var url = UrlUtils.appendParam(webUrl, "ld_rid", roomInfo.roomId.toString())
            url = UrlUtils.appendParam(url, "width", width.toString())
            url = UrlUtils.appendParam(url, "height", height.toString())
            if (!TextUtils.isEmpty(AppViewModel.language)) {
                url = UrlUtils.appendParam(url, "lang", AppViewModel.language)
            }
            // The vc parameter is a fixed literal appended on every load, not read from the build.
            url = UrlUtils.appendParam(url, "vc", "30107")
            loadWebPage(url)
        }
    }

    override fun showWebViewMessage(message: PushMsg.WebViewMessage?) {
        if (null == message) return
        // Only SCRIPT messages are forwarded, and they go to the content LiveData, not to the
        // title LiveData that carries the JSON events.
        if (message.type == PushMsg.WebViewMsgType.SCRIPT) {
            webRoomViewModel.getContentLiveData().postValue(message.value)
        }
    }

    /**
     * Sends only openMic true for the speaking uid; this method has no path that reports the mic
     * closing.
     */
    override fun onPlayVoiceAnim(uid: Long) {
        val jso = JSONObject()
        jso.put("event", "playerAction")
        val jsonData = JSONObject()
        jsonData.put("userId", uid)
        jsonData.put("openMic", true)
        jso.put("data", jsonData)
        val jsonString = jso.toString()
        webRoomViewModel.getTitleLiveData().postValue(jsonString)
        Logger.d("dlmu", "onPlayVoiceAnim $jsonString")
    }

    override fun onRealtimeStatusChanged(rsp: Room.GetRealtimeRoomUserStatusRsp?) {
        Logger.d("dlmu", "onUpdateRealtimeStatus")
        if (null == rsp) {
            return
        }
        // Only the first status found for position 1 is applied to the single seat view; the loop
        // stops there, and other positions are ignored.
        for (i in 0 until rsp.statusCount) {
            val status = rsp.getStatus(i)
            if (status.positionId == 1L) {
                Logger.d("dlmu", "onUpdateRealtimeStatus position 1")
                micSeatLayout?.updateRoomUserStatus(status)
                break
            }
        }
    }

    override fun onSeatListChanged(list: List<Seat.SeatStatus>?) {
        Logger.d("dlmu", "onUpdateSeat")
        if (null == list) {
            return
        }
        for (seatStatus in list) {
            // Only position 1 updates the native seat view; the first match ends the loop.
            if (seatStatus.positionId == 1L) {
                Logger.d("dlmu", "onUpdateSeat position 1")
                micSeatLayout?.let {
                    it.setSeat(seatStatus)
                }
                break
            }
        }
        // The whole list, all positions included, still goes to the page whether or not position 1
        // was found.
        sendSeatStatusToWeb(list)
    }

    override fun initView(view: View) {
        super.initView(view)
        firstActionView?.visibility = View.GONE
        // Scoped to the activity, not the fragment, so it outlives this fragment's view and is
        // shared with the web fragment.
        webRoomViewModel = ViewModelProvider(mActivity).get(
            WebRoomViewModel::class.java
        )
        // Reorders and top-aligns the web container before the layout adjustments below run.
        moveWebViewToTop()
        mBinding.levelLayout.visibility = View.GONE
        mBinding.micSeatManager.onReset()
        // Uses the same width*801/750 height as the page URL. The second section's top margin is
        // that height minus 45, 30 and 20 dp, so it starts inside the bottom of the web area.
        val height = ScreenUtils.getScreenWidth() * 801 / 750
        val params = mBinding.flSecond.layoutParams as LinearLayout.LayoutParams
        val divideHeight = height -
                DensityUtils.dp(45f) - DensityUtils.dp(30f) - DensityUtils.dp(20f)
        params.topMargin = divideHeight
    }

    override fun refreshMicWheatVisibility() {
        // Built only once; later calls only update the visibility of the new mic button.
        if (micSeatLayout == null) {
            micSeatLayout = roomAdsLayout().initSeatLayout()
            micSeatLayout?.let {
                it.enableUserRole = false
                it.enableCheapGift = false
                it.enableIncome = false
                it.dataBind.coinText.visibility = View.GONE
                // bindSeatClick dereferences micSeatLayout with !!, so it must stay after the
                // assignment above.
                bindSeatClick()
                val layoutParams = it.dataBind.container.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = DensityUtils.dp(62f)
                layoutParams.width = DensityUtils.dp(60f)
                it.dataBind.container.layoutParams = layoutParams
                it.dataBind.container.invalidate()
            }
        }
        // Only the home owner or a manager sees the new mic button.
        if (RoomUserStatus.INSTANCE.isHomeOwner || RoomUserStatus.INSTANCE.isManager) {
            newMicWheatBtn.visibility = View.VISIBLE
        } else {
            newMicWheatBtn.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running welcome animation and drops the pending welcome timer and hide
        // callbacks that were posted on mHandler.
        welcomeView?.clearAnimation()
        mHandler?.removeCallbacksAndMessages(null)
    }

    private fun bindSeatClick() {
        val fragment = this
        // The click handler lives in the companion object and receives this fragment explicitly.
        micSeatLayout!!.seatLayout.setOnClickListener { view ->
            onSeatClick(fragment, view)
        }
    }

    override fun initRoomAds() {
        // The ads view is hidden before super.initRoomAds runs; the listener below is then
        // attached to the ads layout.
        roomAdsView().visibility = View.GONE
        super.initRoomAds()

        val fragment = this
        roomAdsLayout()?.let { it ->
            it.setListener(object : RoomAdsLayout.RoomAdsLayoutListener {
                override fun onSendDiscoGift(giftId: Int, giftName: String) {
                    // The gift target is the first parsed seat user. With no seat users, to stays
                    // empty: the page gets an empty playerTo, and the native message below gets
                    // toUid 0.
                    var to = ""
                    val list = SeatUserParser.parseSeatUsers(seatUsers())
                    if (list != null && list.size > 0) {
                        to = list[0].uid.toString()
                    }

                    // The sender's own playerAction reaches the page right away, before the chat
                    // room message goes out.
                    val jso = JSONObject()
                    jso.put("event", "playerAction")
                    val jsonData = JSONObject()
                    jsonData.put("userId", fragment.userId)
                    jsonData.put("gift", giftName)
                    jsonData.put("playerTo", to)
                    jso.put("data", jsonData)
                    val jsonString = jso.toString()
                    webRoomViewModel.getTitleLiveData().postValue(jsonString)
                    Logger.d("dlmu", "onSendDiscoGift $jsonString")

                    //to native
                    val message = PushMsg.DiscoGiftMessage.newBuilder()
                    // Native copy: the protobuf is serialized, Base64-encoded without line breaks,
                    // and wrapped with the DISCO_WITH_GIFT command name in a custom attachment. It
                    // is then sent to the chat room whose id comes from the view model.
                    message.fromUid = userId
                    var uidto = 0L
                    if (!to.isNullOrEmpty()) uidto = to.toLong()
                    message.toUid = uidto
                    message.giftId = giftId
                    message.giftName = giftName
                    val core: AbstractMessageLite<*, *> = message.build()
                    val cmd = PushMsg.PushCmd.DISCO_WITH_GIFT.name
                    val base64: String = Base64.encodeToString(
                        core.toByteArray(),
                        Base64.NO_WRAP
                    )
                    val attachment = CustomDiscoAttachment(cmd, base64)
                    val roomMessage = ChatRoomMessageBuilder
                        .createChatRoomCustomMessage(webRoomViewModel.getRoomId().toString(), attachment)
                    sendChatRoomMessage(roomMessage)

                    // Reported after sending is started, with the parsed target uid (0 when nobody
                    // is seated).
                    reporter.reportDiscoGift(userId, roomId, message.toUid, giftId)
                }
            })
        }

        // Only rooms that have a disco set webUrl and disco; otherwise webUrl stays empty and no
        // page is ever loaded.
        if (roomInfo.hasDisco()) {
            webUrl = roomInfo.disco.url
            disco = roomInfo.disco
        }
    }

    override fun updateRoomBackground() {
        // Replaces the base background update entirely; it only hides the family tag.
        mBinding.familyTagLayout.visibility = View.GONE
    }

    override fun onLeaveRoomMessage(message: PushMsg.LeaveRoomMessage) {
        super.onLeaveRoomMessage(message)
        // playerRemove is sent only when the leave message carries a uid.
        if (message.hasUid()) {
            val jso = JSONObject()
            jso.put("event", "playerRemove")
            val jsonData = JSONObject()
            jsonData.put("userId", message.uid)
            jso.put("data", jsonData)
            val jsonString = jso.toString()
            webRoomViewModel.getTitleLiveData().postValue(jsonString)
            Logger.d("dlmu", "onLeaveRoomMessage $jsonString")
        }
    }

    /**
     * Incoming gifts use the same playerAction shape as onSendDiscoGift, except that playerTo is
     * the numeric toUid rather than a string.
     */
    override fun showDiscoGift(message: PushMsg.DiscoGiftMessage?) {
        if (null == message) return
        val jso = JSONObject()
        jso.put("event", "playerAction")
        val jsonData = JSONObject()
        jsonData.put("userId", message.fromUid)
        jsonData.put("gift", message.giftName)
        jsonData.put("playerTo", message.toUid)
        jso.put("data", jsonData)
        val jsonString = jso.toString()
        webRoomViewModel.getTitleLiveData().postValue(jsonString)
        Logger.d("dlmu", "onDiscoGiftMessage $jsonString")
    }

    override fun onEnterRoomMessage(enterRoomMessage: PushMsg.EnterRoomMessage) {
        super.onEnterRoomMessage(enterRoomMessage)
        // Each entering user is reported with self false; the local user is announced separately
        // as currentUser on bridge event 24.
        if (enterRoomMessage.user == null) return

        val jso = JSONObject()
        jso.put("event", "playerAdd")
        val jsonData = JSONObject()
        jsonData.put("userId", enterRoomMessage.user.uid)
        jsonData.put("nickname", enterRoomMessage.user.nickname)
        jsonData.put("gender", enterRoomMessage.user.gender)
        jsonData.put("self", false)
        jso.put("data", jsonData)
        val jsonString = jso.toString()
        webRoomViewModel.getTitleLiveData().postValue(jsonString)
        Logger.d("dlmu", "enterRoomMessage $jsonString")
    }

    /**
     * Base-room features are switched off here with empty overrides; initPkLayout only sets the
     * float room hide delay to 0.
     */
    override fun scheduleAutoSeat() {}
    override fun scheduleCheapGift(paramBoolean: Boolean) {}
    override fun initPkLayout() {
        FloatRoomManager.getInstance().setHideDelay(0)
    }
    override fun initGameEntry() {}
    override fun startMicPopupTimer() {}
    override fun showGiftGuide() {}
    override fun showRoomLevelGuide() {}

    override fun clickNewMicWheat() {
        // Runs whatever click listener the button has, as if it had been tapped.
        newMicWheatBtn.callOnClick()
    }

    /**
     * Only logs the outcome; a failed or thrown send is not retried or surfaced to the user.
     */
    class ChatRoomSendCallback : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            Logger.d("dlmu", "sendChatRoomMessage onSuccess")
        }

        override fun onFailed(code: Int) {
            Logger.d("dlmu", "sendChatRoomMessage onFailed $code")
        }

        override fun onException(exception: Throwable) {
            Logger.d("dlmu", "sendChatRoomMessage onException $exception")
        }
    }

    fun sendChatRoomMessage(message: ChatRoomMessage) {
        // 自定义消息加上 CustomChatRoomMessageConfig
        val config = CustomChatRoomMessageConfig()
        // Custom disco messages are sent with skipHistory set.
        config.skipHistory = true
        message.chatRoomConfig = config

        val service = NIMClient.getService(
            ChatRoomService::class.java
        )
        // The send is asynchronous, and its result arrives only in ChatRoomSendCallback.
        service.sendMessage(message, false).setCallback(ChatRoomSendCallback())
    }

    /**
     * 无论WebFragement 是否已经存在 都调用这个方法刷新webfragment
     * @param url
     */
    private fun loadWebPage(url: String) {
        // Adds a fresh web fragment on every call. The add is posted to dragView so that it runs
        // after reset, on a later main-thread pass.
        val fragment = this
        val fragmentManager = childFragmentManager
        var vest =
            fragmentManager.findFragmentById(R.id.room_webview)
        // The existing web fragment is handled here only when the activity is not finished;
        // otherwise the new one is shown without touching it.
        if (vest != null && !AppContext.isFinished(activity)) {
            fragmentManager.beginTransaction().remove(vest).commitAllowingStateLoss()
        }
        mBinding.dragView.reset()
        mBinding.dragView.post {
            showWebFragment(
                url,
                fragment,
                fragmentManager
            )
        }
    }

    private fun moveWebViewToTop() {
        val webParams = mBinding.dragView.layoutParams
                as FrameLayout.LayoutParams
        // Setting gravity changes the existing params object, which the re-add below reuses.
        webParams.gravity = Gravity.TOP
        val parentView = mBinding.dragView.parent as ViewGroup
        // Removing the view and adding it back at index 1 places dragView second in its parent's
        // child order: drawn above index 0 and below later children.
        parentView.removeView(mBinding.dragView)
        parentView.addView(mBinding.dragView, 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: JsBridgeEvent?) {
        super.onEventMainThread(event)
        Logger.d("dlmu", "onEventMainThread " + RoomWebFragment::class.java.simpleName)

        if (event != null) {
            // Only event type 24 sets off this sequence: the raw disco config, then currentUser,
            // then possibly the welcome, then seat data.
            if (24 == event.type) {
                //to jsbridge
                webRoomViewModel.getTitleLiveData().postValue(disco?.config)
                // The disco config above is posted as is, without the event/data wrapper used
                // here.
                val jso = JSONObject()
                jso.put("event", "currentUser")
                val jsonData = JSONObject()
                jsonData.put("userId", userId)
                jsonData.put("nickname",
                    appViewModel.userInfoLiveData.value?.nickname)
                jsonData.put("gender", AppViewModel.requestCount)
                jso.put("data", jsonData)
                val jsonString = jso.toString()
                webRoomViewModel.getTitleLiveData().postValue(jsonString)

                //welcome
                if (!AppContext.isFinished(mActivity) && !showWelcome && mViewCreated) {
                    // The welcome appears only while the activity is alive and the view is
                    // created, if it has not been shown yet and the entry source is not OTHERS.
                    if (webRoomViewModel.getType() != EnterRoomSource.OTHERS.value) showWelcomeView()
                }

                // The full seat list is preferred. If it is empty but the local user is on a seat,
                // just that user's own seat is sent.
                if (!seatUsers().isNullOrEmpty()) {
                    sendSeatStatusToWeb(seatUsers())
                } else if (RoomUserStatus.INSTANCE.isOnSeat() && userInfo != null) {
                    sendSelfSeatToWeb()
                }
            }
        }
    }

    /**
     * Same djUserList shape as sendSeatStatusToWeb, with exactly one entry: the local user at the
     * seat position recorded in RoomUserStatus.
     */
    private fun sendSelfSeatToWeb() {
        val jso = JSONObject()
        jso.put("event", "djUserList")
        val array = JSONArray()
        val jsonData = JSONObject()
        jsonData.put("userId", userInfo.id)
        jsonData.put("position", RoomUserStatus.INSTANCE.getSeatPosition())
        array.put(jsonData)
        val jsonData2 = JSONObject()
        jsonData2.put("userList", array)
        jso.put("data", jsonData2)
        val jsonString = jso.toString()
        webRoomViewModel.getTitleLiveData().postValue(jsonString)
        Logger.d("dlmu", "initSeatToWeb updateSeatToWeb $jsonString")
    }

    private fun sendSeatStatusToWeb(list: List<Seat.SeatStatus>?) {
        if (list == null) return
        val jso = JSONObject()
        jso.put("event", "djUserList")
        val array = JSONArray()
        for (seatStatus in list) {
            // Only BUSY seats that carry user info are listed. For example, position 1 BUSY with
            // uid 5 plus position 2 IDLE gives userList [{userId:5, position:1}]; with no busy
            // seats, an empty userList is still sent.
            if (seatStatus.hasSeatState() && seatStatus.hasUserinfo() && seatStatus.seatState == Constant.SeatState.BUSY) {
                val jsonData = JSONObject()
                jsonData.put("userId", seatStatus.userinfo.uid)
                jsonData.put("position", seatStatus.positionId)
                array.put(jsonData)
            }
        }

        val jsonData2 = JSONObject()
        jsonData2.put("userList", array)
        jso.put("data", jsonData2)
        val jsonString = jso.toString()
        webRoomViewModel.getTitleLiveData().postValue(jsonString)
        Logger.d("dlmu", "updateSeatToWeb $jsonString")
    }

    private fun showWelcomeView() {
        // Nothing is shown without disco user info, and nothing when its avatar is empty (checked
        // below).
        if (disco == null || disco!!.userDiscoInfo == null) return
        if (!TextUtils.isEmpty(disco!!.userDiscoInfo.avatar)) {
            // Set before the image loads, so a load that never finishes still counts as shown.
            showWelcome = true
            welcomeView = SimpleDraweeView(mActivity)
            val draweeController: DraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(disco!!.userDiscoInfo.avatar))
                .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    override fun onFinalImageSet(
                        id: String,
                        imageInfo: ImageInfo?, animatable: Animatable?
                    ) {
                        // The delay is scheduled only once the final image is set, so it counts
                        // from display, not from creation.
                        if (!AppContext.isFinished(mActivity)) {
                            scheduleWelcome()
                        }
                    }
                })
                .build()
            welcomeView?.controller = draweeController

            // A square, screen-width view centred in dragView's parent.
            val params = FrameLayout.LayoutParams(
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenWidth()
            )
            params.gravity = Gravity.CENTER
            val parentView =
                mBinding.dragView.parent as ViewGroup
            // Inserted at childCount - 1, just below the parent's last child.
            parentView.addView(welcomeView, parentView.childCount - 1, params)
        }
    }

    private fun scheduleWelcome() {
        val fragment = this
        // The welcome stays static for 3000 ms before the exit animation starts; onDestroy clears
        // this callback through mHandler.
        mHandler.postDelayed({ playWelcomeAnim(fragment) }, 3000L)
    }

    companion object {

        /**
         * Returns early without room info, without a seat view or seat state, or on a second tap
         * within 500 ms for the same view id.
         */
        private fun onSeatClick(fragment: RoomWebFragment, view: View) {
            if (fragment.roomInfo == null || null == fragment.micSeatLayout ||
                fragment.micSeatLayout!!.seatState == null ||
                ClickGuard.isFastDoubleClick(fragment.micSeatLayout!!.id, 500L)
            ) {
                return
            }
            when (fragment.micSeatLayout!!.seatState) {
                // Managers and everyone else both get the user pop window; only the second
                // argument differs, false for managers and true otherwise.
                Constant.SeatState.BUSY -> {
                    if (fragment.micSeatLayout!!.seat != null && fragment.micSeatLayout!!.seat.hasUserinfo()) {
                        if (RoomUserStatus.INSTANCE.isManager) {
                            fragment.showUserPopWindow(
                                fragment.micSeatLayout!!.seat.userinfo,
                                false,
                                "useravatar"
                            )
                        } else {
                            fragment.showUserPopWindow(
                                fragment.micSeatLayout!!.seat.userinfo,
                                true,
                                "useravatar"
                            )
                        }
                    }
                }
                // An idle seat opens the invite popup for managers; everyone else only gets a
                // toast.
                Constant.SeatState.IDLE -> {
                    if (fragment.micSeatLayout!!.seat == null) return
                    val seatId: Long = fragment.micSeatLayout!!.seat.positionId
                    if (RoomUserStatus.INSTANCE.isManager) {
                        fragment.micSeatManagerLayout().showInvitePopup(
                            fragment.micSeatLayout!!.dataBind.root,
                            seatId,
                            false,
                            false
                        )
                    } else {
                        fragment.toast(fragment.getString(R.string.toast_mic_invite_only))
                    }
                }
                // A locked seat does something only for managers, who get the invite popup with
                // the third argument true; for others the click does nothing.
                Constant.SeatState.LOCKED -> {
                    if (RoomUserStatus.INSTANCE.isManager) {
                        if (fragment.micSeatLayout!!.seat == null) return
                        val seatId: Long = fragment.micSeatLayout!!.seat.positionId
                        fragment.micSeatManagerLayout().showInvitePopup(
                            fragment.micSeatLayout!!.dataBind.root,
                            seatId,
                            true,
                            false
                        )
                    }
                }
                else -> {}
            }
        }

        private fun showWebFragment(
            url: String,
            fragment: RoomWebFragment,
            fragmentManager: FragmentManager
        ) {
            // The instance is built from the URL and the hall-room flag; the timestamp in the tag
            // keeps repeated adds from sharing a tag.
            var target =
                WebRoomFragment.getInstance(url, fragment.roomInfo.isHallRoom)
            fragmentManager.beginTransaction().add(
                R.id.room_webview, target!!, target.javaClass.simpleName + System.currentTimeMillis()
            ).commitAllowingStateLoss()
            // The transaction commits asynchronously, so setRoomConfig is called on the instance
            // before it is attached.
            var playType = fragment.roomInfo.playType
            target.setRoomConfig(playType, fragment.disco)
        }


        private fun playWelcomeAnim(fragment: RoomWebFragment) {
            val anim = AnimationUtils.loadAnimation(
                fragment.mActivity,
                R.anim.anim_disco_welcome
            )
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                // Hiding is posted to the handler rather than done inline, so the view is removed
                // after this callback returns; it is skipped if the activity has finished.
                override fun onAnimationEnd(animation: Animation?) {
                    if (!AppContext.isFinished(fragment.mActivity)) {
                        val handler =
                            fragment.mHandler
                        handler?.post { hideWelcome(fragment) }
                    }
                }

                // Hides and detaches the welcome view from dragView's parent, the same parent
                // showWelcomeView added it to.
                private fun hideWelcome(fragment: RoomWebFragment) {
                    val view = fragment.welcomeView
                    if (view != null) {
                        view.visibility = View.GONE
                        val parentView =
                            fragment.mBinding.dragView.parent as ViewGroup
                        parentView.removeView(view)
                    }
                }
            })
            // Does nothing if welcomeView was never created.
            fragment.welcomeView?.startAnimation(anim)
        }
    }

    /**
     * Always answers false, for any state of the web fragment.
     */
    override fun closeWebviewFragment(): Boolean {
        return false
    }

    /**
     * Always reports auto play as enabled for this room type.
     */
    override fun isAutoPlayEnabled(): Boolean {
        return true
    }
}
