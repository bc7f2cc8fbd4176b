/*
 * Implements the in-game room panel. It inflates the chat and control card, turns button clicks,
 * seat callbacks and comment-list taps into calls on a host-supplied Listener, and keeps the local
 * mic in step with GameViewModel.enabled through RtcManager. The constructor builds the views;
 * bind must then set the view model and room id before attachActivity, because attachActivity
 * observes the view model's LiveData. attachActivity also supplies the activity and emoji view
 * model that loadInputData and observeActivityStatus need, and scheduleDelayedLoads starts both.
 * At most one user card and one kick dialog are held at a time, and each new one replaces the
 * last.
 */
package app.chat.panel

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import common.chat.message.base.model.BaseParcelableModel
import app.util.CollectionUtils
import app.context.LogUtils
import app.util.ToastUtils
import app.locale.LocaleManager
import app.context.AppContext
import app.context.Logger
import app.context.ScreenUtils
import app.room.comment.CommentAdapter
import app.chatroom.seat.RoomModel
import app.game.dialog.GameUserDialog
import app.ui.base.BaseDialog
import app.game.dialog.KickoutDialog
import app.net.api2.GameUserCallback
import app.stat2.StatManager
import com.zalrivo.model.pb.Activity
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.Emoji
import com.common.data.game.data.GameUserDetail
import com.common.data.game.data.GameUserInfo
import com.dallenia.chatroom.room.view.dialog.InputDialog
import com.dallenia.chatroom.room.view.dialog.viewmodel.EmojiViewModel
import com.dallenia.chatroom.room.view.floatView.ActivityView
import com.dallenia.chatroomsignal.model.ActivityBanner
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.chatroomsignal.model.room.EmojiBean
import com.dallenia.imlib.login.IMLoginManager
import com.dallenia.room.manager.RtcManager
import com.dallenia.star.game.GameRoomBaseActivity
import com.dallenia.star.game.ui.GameUserListLayout
import com.dallenia.star.state.GameViewModel
import com.dallenia.star.user.bean.UserAttention
import com.dallenia.star.user.bean.UserAttentionStatus
import com.dallenia.stat.StatEntity
import io.agora.rtc.IRtcEngineEventHandler
import xiaofei.library.hermes.R

/**
 * Serves both as the click listener for its own buttons and as the listener of a
 * GameUserListLayout. The overrides onGuideDismissed, onEmptySeatClicked, onUserClicked and
 * onSpeakStopped come from that second role.
 */
class GameRoomView(context: Context) : RelativeLayout(context, null),
    View.OnClickListener, GameUserListLayout.Listener {

    interface Listener {

        /**
         * Gets 1 when the mic turns on and 0 when it turns off, and only when the state really
         * changes (see applyAudioState).
         */
        fun onAudioModeChanged(mode: Int)

        /**
         * Called with null from the leave button. It is called with a user for a seat tap on
         * someone other than the viewer, and from the user card's onChat action.
         */
        fun onUserClicked(userInfo: GameUserInfo?)

        /**
         * Reached from the comment list's onUserKicked callback.
         */
        fun onMessageClicked(userInfo: GameUserInfo)

        /**
         * Reached from the user card's onAdmin action, which also tracks "user_clickchat".
         */
        fun onChatClicked(userInfo: GameUserInfo)

        fun onFollowSelected(userInfo: GameUserInfo)

        fun onEmojiSelected(emoji: String, url: String)

        fun onDismiss()

        fun onSettingsClick()

        /**
         * Receives an empty string from the send button, and the formatted welcome text from the
         * comment list's onUserLeft callback.
         */
        fun onWelcomeMessage(content: String)

        /**
         * Called after the kick dialog's confirm button, with kickPrice already set to the
         * dialog's amount.
         */
        fun onKickUser(userInfo: GameUserInfo?)

        fun onRefreshRequested()

        fun onInviteRequested()

        fun onLayoutHidden()

        fun onUserSelected(userId: String, yunXinId: String)

        fun onAudienceChanged(status: Int)

        /**
         * Requested whenever the mic would be switched on but RtcManager reports voice as not
         * permitted.
         */
        fun onAudioStartNeeded()

        fun onUserCardShown(userId: String)

        fun onUserProfileClick(userId: String)
    }

    /**
     * Stays null until the first syncAudienceState call. After that it holds the last applied
     * audience flag, so later syncs act only on a change.
     */
    var mLastAudienceStat: Boolean? = null
    /**
     * Assigned in attachActivity and set in bind. Any use before that throws
     * UninitializedPropertyAccessException, for example a tap on the mic button before bind.
     */
    lateinit var emojiViewModel: EmojiViewModel
    lateinit var viewModel: GameViewModel
    var mListener: GameRoomView.Listener? = null
    lateinit var mCommentRecyclerView: RecyclerView
    /**
     * Created lazily by the first addMessage call. Until then the recycler view has no adapter.
     */
    var mCommentListAdapter: CommentAdapter? = null
    lateinit var mAudioBtn: ImageView
    /**
     * The currently shown user card. showUserCard replaces it, and UserDialogCallback.onMute
     * clears it.
     */
    var mGameUserDialog: GameUserDialog? = null
    var mKickDialog: KickoutDialog? = null
    private var activityStub: ViewStub? = null
    private var inputDialog: InputDialog? = null
    private var activity: GameRoomBaseActivity? = null
    /**
     * showActivities stops adding banners when this equals 4. With the starting value of -1 that
     * check never triggers.
     */
    private var mLiveStage: Int = -1
    /**
     * Given to the input dialog in loadInputData. It tracks a "voiceroom_comment" stat for each
     * kind of input and forwards emoji picks to the listener.
     */
    private val emotionCallback = object : InputDialog.EmotionCallback {
        override fun emojiClick(bean: EmojiBean) {
            // When a gif URL exists it replaces the static URL, so the listener receives the
            // animated image.
            bean.gifUrl?.let {
                bean.url = it
            }
            // A packageId of -1 is logged as a plain emoji. Any other id is logged by pack and
            // emoji, for example packageId 7 and id 3 give StatEntity("id7", "3", ...).
            if (bean.packageId != -1) {
                StatManager.getInstance().trackEvent(
                    "voiceroom_comment",
                    StatEntity("id" + bean.packageId, "" + bean.id, "ludo", "not laba", mRoomId)
                )
            } else {
                StatManager.getInstance().trackEvent(
                    "voiceroom_comment",
                    StatEntity("emoji", "", "ludo", "not laba", mRoomId)
                )
            }
            mListener?.onEmojiSelected(bean.emojiName, bean.url)

        }

        // Only tracks the stat. When the text contains a blocked word, it also shows a toast and
        // clears the dialog's input.
        override fun sendMessageCallback(
            msg: String,
            atUid: MutableList<Long>,
            name: MutableList<String>
        ) {
            StatManager.getInstance().trackEvent(
                "voiceroom_comment",
                StatEntity("text", "", "ludo", "not laba", mRoomId)
            )
            if (!TextUtils.isEmpty(msg)){
                msg?.let {  
                    if (IMLoginManager.getCurrentInstance().containsBlockedWord(it)) {
                        ToastUtils.showShortToast(R.string.dirty_word_toast)
                        if (inputDialog != null) {
                            inputDialog?.clearInput()
                        }
                    }
                }
            }
        }

        // REGION horns are logged as a room horn; every other HornType is logged as a world horn.
        override fun sendTrumpetCallback(msg: String, trumpetType: Constant.HornType) {
            if (trumpetType == Constant.HornType.REGION) {
                StatManager.getInstance().trackEvent(
                    "voiceroom_comment",
                    StatEntity("laba", "", "ludo", "roomlaba ", mRoomId)
                )
            } else {
                StatManager.getInstance().trackEvent(
                    "voiceroom_comment",
                    StatEntity("laba", "", "ludo", "worldlaba ", mRoomId)
                )
            }
        }
    }
    /**
     * Cleared when the guide layout is dismissed.
     */
    private var mInCall: Boolean = false
    private var activityView: ActivityView? = null
    /**
     * Empty until bind. It is sent with every stat event and parsed to a Long in
     * observeActivityStatus.
     */
    var mRoomId: String = ""

    fun setListener(listener: GameRoomView.Listener) {
        mListener = listener
    }

    /**
     * Runs from init. adjustCommentHeight must come after the recycler view is looked up, because
     * it reads that view's layout params.
     */
    fun initViews() {
        inflate(context, R.layout.layout_game_card_layout, this)


        findViewById<View>(R.id.btn_send).setOnClickListener(this)
        mCommentRecyclerView = findViewById(R.id.rv_live_comment)
        mAudioBtn = findViewById(R.id.iv_audio)
        mAudioBtn.setOnClickListener(this)
        activityStub = findViewById(R.id.vs_activity)
        findViewById<View>(R.id.game_btn_leave).setOnClickListener(this)
        findViewById<View>(R.id.game_btn_invite).setOnClickListener(this)
        findViewById<View>(R.id.game_btn_settings).setOnClickListener(this)
        findViewById<View>(R.id.et_chat_input).setOnClickListener(this)
        adjustCommentHeight()
    }

    /**
     * The leave button does not leave by itself; it sends onUserClicked(null) and lets the host
     * decide.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send -> {
                onSendClick()
            }
            R.id.iv_audio -> {
                onAudioToggleClick()
            }
            R.id.game_btn_leave -> {

                mListener?.onUserClicked(null)
            }
            R.id.game_btn_settings -> {

                mListener?.onSettingsClick()
            }
            R.id.et_chat_input -> {

                showInputDialog()
            }
            R.id.game_btn_invite -> {

                mListener?.onInviteRequested()
            }
        }
    }

    fun adjustCommentHeight() {
        // Gives the comment list 115/640 of the screen height using integer math, for example 1920
        // px * 115 / 640 = 345 px.
        val height = ScreenUtils.getScreenHeight() * 115 / 640
        val layoutParams = mCommentRecyclerView.layoutParams
        layoutParams.height = height
    }

    /**
     * The first call always applies the audience role, because mLastAudienceStat is still null.
     */
    fun bind(gameViewModel: GameViewModel, roomId: String) {
        viewModel = gameViewModel
        mRoomId = roomId
        syncAudienceState()
    }

    /**
     * Pushes new detail only into dialogs that are showing at the time. If neither dialog is
     * showing, the update is dropped.
     */
    fun updateUserDetail(gameUserDetail: GameUserDetail, flag: Boolean) {
        if (mGameUserDialog != null && mGameUserDialog!!.isShowing()) {
            mGameUserDialog!!.bindUserDetail(gameUserDetail, flag)
        }
        if (mKickDialog != null && mKickDialog!!.isShowing()) {
            mKickDialog!!.updateTotal(gameUserDetail, flag)
        }
    }


    /**
     * A null LiveData value is ignored.
     */
    private fun onAttentionChanged(it: UserAttention?) {
        it?.let {
            onFollowResult(it)
        }
    }

    private fun onAttentionStatus(it: UserAttentionStatus?) {
        it?.let {
            setAttention(it)
        }

    }

    /**
     * The status reaches the user card only while it is showing.
     */
    fun setAttention(userAttention:UserAttentionStatus) {
        mGameUserDialog?.let {
            if (it.isShowing()) {
                mGameUserDialog?.onAttentionStatus(userAttention)
            }
        }
    }

    /**
     * Adds one tab per returned pack after the fixed first tab from loadInputData. On failure it
     * logs the code and message but still passes the list, so the dialog gets at least that first
     * tab. The list is shared by every emission of one observer, so each further emission appends
     * to it again.
     */
    private fun onEmojiPackLoaded(
        tabList: MutableList<InputDialog.EmojiTabBean>,
        it: DataResult<*>
    ) {
        if (it.isSucceed()) {
            val queryPackInfoRsp: Emoji.QueryPackInfoRsp = it.data as Emoji.QueryPackInfoRsp

            val list = queryPackInfoRsp.emojiPackInfoListList
            list.forEach {
                tabList.add(
                    InputDialog.EmojiTabBean(
                        it.id.toInt(),
                        it.name,
                        it.pngUrl,
                        it.copyRight,
                        2,
                        null,
                        false
                    )
                )
            }
        } else {
            Logger.error(
                "dallenia",
                String.format("emoji package error=%d, msg=%s", it.getRetCode(), it.errorMessage)
            )
        }
        inputDialog?.setTabData(tabList)
    }

    private fun onEmojiListLoaded(it: com.zalrivo.model.pb.System.GetUserPictureListRsp?) {
        // Expects a non-null response; the !! throws NullPointerException on null.
        inputDialog?.initEmoji(it!!)
    }

    /**
     * Does nothing until attachActivity has set the activity and selfUserId is non-empty.
     * selfUserId must be numeric, since toLong throws NumberFormatException otherwise. Each call
     * registers two new observers tied to the activity's lifecycle.
     */
    fun loadInputData() {
        if (this@GameRoomView.activity != null && !TextUtils.isEmpty(viewModel.selfUserId)) {
            // The dialog is created once and reused by later calls; one the fragment manager rebuilt
            // after a turned screen is taken up.
            if (inputDialog == null) {
                // as? binds tighter than ?:, so a missing tag or a fragment of another type both
                // lead to a new InputDialog.
                inputDialog = activity!!.supportFragmentManager.findFragmentByTag("input_dialog") as? InputDialog ?: InputDialog(0, activity!!)
                inputDialog!!.setCallback(emotionCallback)
            }


            viewModel.getUserPictureList(viewModel.selfUserId.toLong()).observe(activity!!, Observer {
                onEmojiListLoaded(it)
            })
            val tabList = java.util.ArrayList<InputDialog.EmojiTabBean>()
            // This fixed first tab comes before any tabs added by onEmojiPackLoaded.
            tabList.add(InputDialog.EmojiTabBean(0, "", "", "ludo", 1, null, true))
            emojiViewModel.emojiPackageRQ(viewModel.selfUserId.toLong()).observe(activity!!, Observer {
                onEmojiPackLoaded(tabList, it)
            })
        }
    }

    /**
     * Does nothing until loadInputData has created the dialog. The isAdded check keeps a dialog
     * that is already attached from being shown twice.
     */
    fun showInputDialog() {
        if (inputDialog != null && !inputDialog!!.isAdded) {
            inputDialog!!.showInputDialog(true, true)
        }
    }

    fun onKickUser(userInfo: GameUserInfo) {
    }

    /**
     * The "room_follow" stat is tracked for every result. The toast and success stat depend only
     * on a card reference existing, even if that card is no longer showing.
     */
    fun onFollowResult(userAttention: UserAttention) {
        StatManager.getInstance().trackEvent(
            "room_follow",
            StatEntity(
                null,
                mRoomId,
                "gameusecard",
                "follow"
            )
        )
        if (mGameUserDialog != null) {
            if (mGameUserDialog!!.isShowing()) {
                mGameUserDialog?.onAttentionChanged(userAttention)
            }
            if (userAttention.success) {
                Toast.makeText(context, R.string.user_followtoast, Toast.LENGTH_SHORT).show()
                StatManager.getInstance().trackEvent(
                    "user_follow_success",
                    StatEntity(
                        userAttention.targetUid,
                        mRoomId,
                        null,
                        "game_card"
                    )
                )
            } else {
                Toast.makeText(context, R.string.user_followtoast_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Hides the float layout and clears mInCall before notifying the host.
     */
    override fun onGuideDismissed() {
        mInCall = false
        findViewById<View>(R.id.float_layout).visibility = View.GONE
        mListener?.onDismiss()

    }

    override fun onEmptySeatClicked(status: Int) {
        mListener?.onAudienceChanged(status)
    }

    fun getUserList(): ArrayList<GameUserInfo> {
        return arrayListOf()
    }

    fun setUserList(userList: ArrayList<GameUserInfo>) {
    }

    /** The card layout keeps no user list (see setUserList); seats are GameSeatLayout's. */
    fun addUser(userInfo: GameUserInfo) {
    }

    /** Follows the chosen user (an audience avatar), as the follow buttons of the comments do. */
    fun followUser(userInfo: GameUserInfo) {
        // Empty ids skip the request. Non-numeric ids throw NumberFormatException from toLong.
        if (!TextUtils.isEmpty(userInfo.userId) && !TextUtils.isEmpty(viewModel.selfUserId)) {
            viewModel.follow(userInfo.userId.toLong(), viewModel.selfUserId.toLong())
        }
    }

    /** Once the round starts, the audience flag is final: the role and mic button follow it. */
    fun onGameStarted() {
        syncAudienceState()
    }

    fun updateVolume(infos: Array<IRtcEngineEventHandler.AudioVolumeInfo>?) {
    }

    fun onResetState() {

    }

    /**
     * A tap on the viewer's own seat opens the viewer's own card here. Taps on other users go to
     * the host.
     */
    override fun onUserClicked(userInfo: GameUserInfo) {
        if (viewModel.selfUserId != userInfo.userId) {
            mListener?.onUserClicked(userInfo)
        } else {
            showUserCard(userInfo)
        }

    }


    fun getUserY(): Int {
        return 0
    }

    override fun onSpeakStopped(userId: String, yunXinId: String) {
        mListener?.onUserSelected(userId, yunXinId)
    }

    fun startAudio() {
        // The mic is switched on and the view model updated before RtcManager is told that
        // permission was granted.
        applyAudioState(true)
        RtcManager.instance.onVoicePermissionGranted()
    }

    fun dismissKickDialog() {
        mKickDialog?.dismiss()
    }

    fun isUserBlocked(userId: String): Boolean {
        return false
    }

    /**
     * Any earlier kick dialog is dismissed and dropped first, so only one exists. Both buttons
     * read the dialog's current amount into info.kickPrice when tapped.
     */
    private fun showKickDialog(info: GameUserInfo) {
        if (mKickDialog != null) {
            if (mKickDialog!!.isShowing()) {
                mKickDialog?.dismiss()
            }
            mKickDialog = null
        }
        mKickDialog = KickoutDialog.Builder().setUserInfo(
            info.nickname, info.avatar, info.userId,
            info.kickPrice
        )
            .setPositiveBtn("") {
                onKickConfirmClick(info, it)
            }.setNegativeBtn("") {
                // Passes this view as the second argument so the handler can reach the kick dialog
                // and view model.
                onKickCancelClick(info, this, it)
            }.build(this.context)
        mKickDialog?.show()
        StatManager.getInstance().trackEvent(
            "user_pop_kick_show",
            StatEntity(
                viewModel.sessionId,
                mRoomId,
                null,
                info.userId
            )
        )
    }

    /**
     * The first message creates the adapter with a list holding only that message and installs it
     * on the recycler view. Later messages go through the adapter's addMessage. Right-to-left
     * layout is set once, from whether the locale is Arabic.
     */
    fun addMessage(pb: BaseParcelableModel) {
        Logger.debug("rtm", "showMessage")
        if (mCommentListAdapter == null) {
            val list = ArrayList<BaseParcelableModel>()
            list.add(pb)
            mCommentListAdapter = CommentAdapter(context, list)
            mCommentListAdapter?.setRtl(LocaleManager.isArabic(context))
            mCommentListAdapter?.setListener(object : GameUserCallback {
                // The stat is skipped for the viewer's own id, but the follow request is sent
                // whenever both ids are non-empty.
                override fun onGameMessage(userId: String) {
                    if (viewModel.selfUserId != userId) {
                        StatManager.getInstance().trackEvent(
                            "befollowed_message_click",
                            StatEntity(
                                userId,
                                mRoomId,
                                viewModel.roundId
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(viewModel.selfUserId)) {
                        viewModel.follow(userId.toLong(), viewModel.selfUserId.toLong())
                    }
                }

                override fun onUserJoined(userInfo: GameUserInfo) {
                    showUserCard(userInfo)
                }

                // For users other than the viewer, this sends the formatted welcome text with the
                // nickname, tracks "hello_message_click" and follows the user.
                override fun onUserLeft(userInfo: GameUserInfo) {
                    if (viewModel.selfUserId != userInfo.userId) {
                        mListener?.onWelcomeMessage(
                            String.format(
                                context.getString(R.string.agora_welcome_new),
                                userInfo.nickname
                            )
                        )
                        StatManager.getInstance().trackEvent(
                            "hello_message_click",
                            StatEntity(
                                userInfo.userId,
                                mRoomId,
                                viewModel.roundId
                            )
                        )
                        if (!TextUtils.isEmpty(userInfo.userId) && !TextUtils.isEmpty(
                                viewModel.selfUserId
                            )
                        ) {
                            viewModel.follow(
                                userInfo.userId.toLong(),
                                viewModel.selfUserId.toLong()
                            )
                        }
                    }
                }

                // Acts only while the mic is off. An audience member gets a toast if the activity
                // is alive. A player either asks for voice permission or has the mic switched on,
                // since !enabled is true here. The stat is tracked in every case.
                override fun onGameClosed() {
                    if (!viewModel.enabled) {
                        if (viewModel.getIsAudience()) {
                            if (AppContext.isActivityAlive(context)) {
                                Toast.makeText(
                                    context, R.string.open_audio, Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            if (!RtcManager.instance.isVoicePermitted()) {
                                mListener?.onAudioStartNeeded()
                            } else {
                                applyAudioState(!viewModel.enabled)
                            }

                        }
                    }
                    StatManager.getInstance().trackEvent(
                        "voice_message_click",
                        StatEntity(
                            "",
                            mRoomId,
                            viewModel.roundId
                        )
                    )
                }

                override fun onUserKicked(userInfo: GameUserInfo) {
                    mListener?.onMessageClicked(userInfo)
                }

                override fun onUserUpdated(userInfo: GameUserInfo) {
                    if (viewModel.selfUserId != userInfo.userId) {
                        StatManager.getInstance().trackEvent(
                            "follow_message_click",
                            StatEntity(
                                userInfo.userId,
                                mRoomId,
                                viewModel.roundId
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(userInfo.userId) && !TextUtils.isEmpty(
                            viewModel.selfUserId
                        )
                    ) {
                        viewModel.follow(
                            userInfo.userId.toLong(),
                            viewModel.selfUserId.toLong()
                        )
                    }

                }
            })
            mCommentRecyclerView.adapter = mCommentListAdapter
        } else {
            mCommentListAdapter!!.addMessage(pb, mCommentRecyclerView)
        }
    }

    /**
     * A status of 0 passes false to switchClientRole and hides the mic button. Any other value
     * passes true, shows the button and turns the mic on, or keeps it muted and asks for
     * permission. Unlike syncAudienceState this has no change check, so each seat-status emission
     * applies the role again.
     */
    fun applyAudienceCount(status: Int) {
        if (status == 0) {
            RtcManager.instance.switchClientRole(false)
            hideAudioBtn()
        } else {
            RtcManager.instance.switchClientRole(true)
            showAudioBtn()
            if (!RtcManager.instance.isVoicePermitted()) {
                mListener?.onAudioStartNeeded()
                applyAudioState(false)
            } else {
                applyAudioState(true)
            }

        }

    }

    /**
     * An earlier card is dismissed and dropped first. The new card's dismiss listener only hides
     * its animation, so the reference stays until another card replaces it or onMute clears it.
     */
    fun showUserCard(userInfo: GameUserInfo) {
        if (mGameUserDialog != null) {
            if (mGameUserDialog!!.isShowing()) {
                mGameUserDialog?.dismiss()
            }
            mGameUserDialog = null
        }
        val builder = GameUserDialog.GameUserBuilder()
        mGameUserDialog = builder.bind(viewModel.selfUserId, userInfo)
            .setDismissListener(BaseDialog.DismissListener {
                onGameUserDialogDismiss(this, it)
            }).setKickListener(UserDialogCallback(userInfo, this))
            .build(context)
        mGameUserDialog?.show()
        mListener?.onUserCardShown(userInfo.userId)
        StatManager.getInstance().trackEvent(
            "user_show",
            StatEntity(
                viewModel.sessionId,
                getUserRole(userInfo),
                mRoomId,
                userInfo.userId
            )
        )

    }

    /**
     * Null or non-audience users count as "gamer".
     */
    private fun getUserRole(userInfo: GameUserInfo?): String {
        val role: String = if (userInfo != null && userInfo.audience) {
            "viewer"
        } else {
            "gamer"
        }
        return role
    }

    /**
     * Maps the user card's actions to listener calls and kick handling. It holds the view strongly
     * for as long as the card keeps this callback.
     */
    class UserDialogCallback(
        private val info: GameUserInfo,
        private val gameRoomView: GameRoomView
    ) : GameUserDialog.KickListener {
        override fun onKick() {
            gameRoomView.mListener?.onRefreshRequested()

        }

        override fun onMute() {
            // The amount is read before the card reference is cleared two lines later; in the
            // other order the !! would throw.
            info.kickPrice = gameRoomView.mGameUserDialog!!.getAmount()
            gameRoomView.showKickDialog(info)
            gameRoomView.mGameUserDialog?.hideSvga()
            // Once cleared, updateUserDetail and setAttention no longer reach this card.
            gameRoomView.mGameUserDialog = null
            StatManager.getInstance().trackEvent(
                "user_clickkick",
                StatEntity(
                    gameRoomView.viewModel.sessionId,
                    gameRoomView.mRoomId,
                    info.kickPrice.toString(),
                    info.userId
                )
            )

        }

        override fun onBlock() {
        }

        override fun onChat() {
            gameRoomView.mListener?.onUserClicked(info)
        }

        override fun onReport() {
            gameRoomView.mListener?.onUserProfileClick(info.userId)

        }

        override fun onAdmin() {
            gameRoomView.mListener?.onChatClicked(info)
            StatManager.getInstance().trackEvent(
                "user_clickchat",
                StatEntity(
                    gameRoomView.viewModel.sessionId,
                    gameRoomView.getUserRole(info),
                    gameRoomView.mRoomId,
                    info.userId
                )
            )
        }

    }

    /**
     * Sends an empty string to onWelcomeMessage.
     */
    fun onSendClick() {
        mListener?.onWelcomeMessage("")
    }

    fun onAudioToggleClick(): Unit {
        // Turning the mic off needs no permission, so an enabled mic always toggles. Turning it on
        // without permission asks the host instead.
        if (RtcManager.instance.isVoicePermitted() || viewModel.enabled
        ) {
            applyAudioState(!viewModel.enabled)

        } else {
            mListener?.onAudioStartNeeded()
        }

    }

    /**
     * Of the four load events, only a failure has a visible effect, a toast.
     */
    private class ActivityLoadCallback : ActivityView.OnLoadFinishListener {

        override fun onLoadStart() {

        }

        override fun onLoadFinished() {

        }

        override fun onLoadFailed(msg: String) {
            ToastUtils.showShortToast(R.string.activity_list_load_failed)
        }

        override fun onOpenHalfGame(url: String) {

        }
    }

    fun showActivities(activityList: List<Activity.ActivityInfo>) {
        // Hidden first, so an empty or fully filtered list leaves the banners hidden. After
        // inflation, ViewStub forwards this visibility to the inflated view.
        activityStub?.visibility = View.GONE
        val activityInfos = ArrayList<Activity.ActivityInfo>()
        if (CollectionUtils.isEmpty(activityList)) {
            return
        }
        for (info in activityList) {
            // Skipped entries do not end the run. For example, config, unavailable, config gives
            // two banners, while config, other category, config gives one.
            if (!info.hasActivityCategory() || !info.isAvailable) {
                LogUtils.logDefault(info.address + "is not display")
                continue
            }
            val category = info.activityCategory
            // Only leading configuration activities are shown, and none once the stage is 4
            if (category === Activity.ActivityCategory.CONFIGURATION_ACTIVITY) {
                if (mLiveStage == 4) {
                    break
                }
                activityInfos.add(info)
            } else {
                break
            }
        }
        val returnBanners =
            activityInfos.toBanners()
        showActivityBanners(returnBanners)
    }

    /**
     * Wraps each activity in an ActivityBanner with the value 1. An empty list gives an empty
     * result.
     */
    fun List<Activity.ActivityInfo>.toBanners() =
        arrayListOf<ActivityBanner>().apply {
            if (!CollectionUtils.isEmpty(this@toBanners)) {
                this@toBanners.forEach {
                    add(
                        ActivityBanner(
                            it,
                            1
                        )
                    )
                }
            }
        }

    fun showActivityBanners(banner: List<ActivityBanner>) {
        if (!CollectionUtils.isEmpty(banner)) {
            activityStub?.let {
                // A ViewStub can be inflated only once, so the ActivityView is cached and reused
                // on later calls.
                if (null == activityView) {
                    activityView = it.inflate() as ActivityView
                    activityView!!.setOnLoadFinishListener(ActivityLoadCallback())
                }
                activityView?.setRoomId(0)
                activityView?.setData(banner)
                activityStub!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only records the amount and tracks the cancel stat. Nothing goes to the host.
     */
    private fun onKickCancelClick(
        info: GameUserInfo,
        it: GameRoomView,
        view: View
    ) {
        info.kickPrice = it.mKickDialog!!.getAmount()
        StatManager.getInstance().trackEvent(
            "user_pop_kick_cancel",
            StatEntity(
                it.viewModel.sessionId,
                it.mRoomId,
                info.kickPrice.toString(),
                info.userId
            )
        )
    }

    /**
     * The listener hears only real changes. For example, with enabled false, status true sends
     * onAudioModeChanged(1). The view model flag, icon and local mute are reapplied on every call,
     * even when nothing changed.
     */
    private fun applyAudioState(status: Boolean) {

        if (status != viewModel.enabled) {
            mListener?.onAudioModeChanged(if (status) 1 else 0)
        }
        if (status) {
            viewModel.enabled = true
            mAudioBtn.setImageResource(R.drawable.game_btn_unmuted)
            RtcManager.instance.muteLocalAudio(false)
        } else {
            viewModel.enabled = false
            mAudioBtn.setImageResource(R.drawable.game_btn_muted)
            RtcManager.instance.muteLocalAudio(true)
        }

    }

    private fun onKickConfirmClick(
        info: GameUserInfo,
        it: View
    ) {
        // Without a listener, the confirm tap does nothing, including the stat.
        if (mListener != null) {
            info.kickPrice = mKickDialog!!.getAmount()
            mListener?.onKickUser(info)
            StatManager.getInstance().trackEvent(
                "user_pop_kick_confirm",
                StatEntity(
                    viewModel.sessionId,
                    mRoomId,
                    info.kickPrice.toString(),
                    info.userId
                )
            )
        }
    }

    fun hideAudioBtn() {
        mAudioBtn.visibility = View.GONE
    }



    /**
     * A null response is ignored.
     */
    private fun onActivityStatus(it: Activity.GetStatusRsp?) {
        if (it != null) {
            val activityList: List<Activity.ActivityInfo> = it.activityListList
            showActivities(activityList)
        }

    }


    private fun onGameUserDialogDismiss(
        it: GameRoomView,
        dismiss: Boolean
    ) {
        // Hides the card's animation on dismiss, but keeps the reference.
        it.mGameUserDialog?.hideSvga()
    }

    fun syncAudienceState() {
        // Returns early when the flag matches the last applied one. For example, a second call
        // while still audience does nothing. The first call always continues, because the stored
        // value is null.
        if (mLastAudienceStat != null && mLastAudienceStat == viewModel.getIsAudience()) {
            return
        }
        mLastAudienceStat = viewModel.getIsAudience()
        if (mLastAudienceStat == true) {
            RtcManager.instance.switchClientRole(false)
            hideAudioBtn()
        } else {
            RtcManager.instance.switchClientRole(true)
            showAudioBtn()
            if (!RtcManager.instance.isVoicePermitted()) {
                mListener?.onAudioStartNeeded()
                applyAudioState(false)
            } else {
                applyAudioState(true)
            }

        }
    }

    fun observeActivityStatus() {
        // Needs attachActivity first. Room and user ids that do not parse, such as an empty
        // mRoomId, are sent as 0.
        if (!AppContext.isActivityAlive(activity)) {
            return
        }
         RoomModel().getActivityStatus(mRoomId.toLongOrNull() ?: 0L, viewModel.selfUserId.toLongOrNull() ?: 0L).observe(activity!!, Observer{
             onActivityStatus(it)
         })
    }

    fun showAudioBtn() {
        mAudioBtn.visibility = View.VISIBLE
    }

    /**
     * Declared after all property initializers, so it runs once they are set. initViews fills the
     * lateinit view fields.
     */
    init {
        initViews()
    }

    /**
     * bind must come first, because this reads viewModel at once. All three observers end with the
     * activity's lifecycle.
     */
    fun attachActivity(activity: GameRoomBaseActivity, emojiVM: EmojiViewModel) {
        emojiViewModel = emojiVM
        this@GameRoomView.activity = activity
        viewModel.attentionStatus.observe(activity, Observer {
            onAttentionStatus(it)
        })
        viewModel.followResult.observe(activity, Observer {
            onAttentionChanged(it)
        })

        viewModel.seatStatusLiveData.observe(activity, Observer {
            it?.let { status -> applyAudienceCount(status) }
        })
    }

    fun scheduleDelayedLoads(handler: Handler) {
        // The input data loads after 3000 ms and the activity status after 6000 ms.
        handler.postDelayed({ loadInputData() }, DELAYED_MILLIS)
        handler.postDelayed({ observeActivityStatus() }, 2 * DELAYED_MILLIS)
    }

    companion object {
        private const val DELAYED_MILLIS: Long = 3000
    }
}
