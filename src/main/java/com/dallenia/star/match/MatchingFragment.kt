/*
 * Runs one matching session: it asks for a match, shows how many people are online, and retries
 * the request on a timer until a match push arrives. onCreateView hands this fragment to the link
 * client for FOLLOW_PUSH packets. onViewCreated then starts the requests through initData and
 * resetMatching. receive parses each accepted UserMatchRspMessage and passes it to
 * showMatchResult. That method stores the match in MatchingViewModel, shows both users and starts
 * a countdown that clicks mNameLeft when it finishes. Back presses either open a retain dialog or
 * leave. Statistics events mark each step, keyed by matchChannel and the view model's uuid.
 */
package com.dallenia.star.match

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.findNavController
import com.zalrivo.model.pb.PushMsg
import com.common.data.AppViewModel
import com.dallenia.chatroom.room.view.dialog.MatchingRetainDialog
import com.dallenia.chatroomsignal.link.PacketData
import com.dallenia.chatroomsignal.link.push.PushType
import com.dallenia.chatroomsignal.match.bean.MatchAnchorsBean
import com.dallenia.chatroomsignal.match.bean.MatchedResult
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.chatroomsignal.utils.AppActivityManager
import com.dallenia.star.match.state.MatchingViewModel
import com.dallenia.stat.StatEntity
import app.context.ActivityLifecycleTracker
import app.context.Logger
import app.chatroom.signal.receive.PacketReceiver
import app.link.LinkFactory
import app.locale.LocaleManager
import app.router.AppRouter
import app.stat2.StatManager
import app.ui.binding.MatchingBinding
import app.ui.fragment.BaseFragment
import app.user.info.UserManager
import app.util.SvgaHelper
import app.util.ToastUtils
import xiaofei.library.hermes.R
import java.util.Locale

/**
 * Filters pushes through canReceive and handles them in receive. Retries are posted on the
 * main-looper handler, and the countdown is kept in a field, so both are cleared in onDestroyView.
 */
class MatchingFragment : BaseFragment(), PacketReceiver {

    private lateinit var binding: MatchingBinding
    private lateinit var matchingViewModel: MatchingViewModel
    private lateinit var appViewModel: AppViewModel
    /**
     * Set when the view is created. Each stat that reports a duration subtracts it from the
     * current time, in milliseconds.
     */
    private var startTime: Long = 0
    /**
     * Built on the first showRetainDialog call and reused after that. Any incoming packet
     * dismisses it.
     */
    private var retainDialog: MatchingRetainDialog? = null

    private var countdown: MatchCountdown? = null
    /**
     * Stats label. initData sets it from the config gateway, and receive replaces it when a push
     * names a chat-room or IM type.
     */
    private var matchChannel = ""
    private var fromPage = ""

    /**
     * Holds only the retry runnable from resetMatching. Because of that,
     * removeCallbacksAndMessages(null) cancels any pending retry.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private fun initViewModels() {
        // AppViewModel is application-scoped and shared beyond this screen; MatchingViewModel
        // belongs to this fragment.
        appViewModel = getApplicationViewModel(AppViewModel::class.java)
        matchingViewModel = getFragmentViewModel(MatchingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding has to be set and initViewModels has to run before initView, because the
        // observers there read both.
        val view = inflater.inflate(R.layout.fragment_star_matching, container, false)
        binding = MatchingBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.handler = ClickHandler()
        fromPage = arguments?.getString("fromPage") ?: ""
        LinkFactory.getLinkClient().dispatchPush(PushType.FOLLOW_PUSH, this)
        initViewModels()
        initView()
        startTime = System.currentTimeMillis()
        // stateFlag is true only while this view exists and is resumed. onPause and onDestroyView
        // clear it, and onResume sets it again.
        appViewModel.stateFlag = true
        registerBackPressCallback(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        appViewModel.stateFlag = false
        // Removes the pending retry so resetMatching cannot run against a destroyed binding.
        // Cancelling the countdown also stops onFinish from clicking a stale view.
        handler.removeCallbacksAndMessages(null)
        cancelCountdown()
        // Clears pending FOLLOW_PUSH data only when handlePush returns true for this fragment.
        if (LinkFactory.getLinkClient().handlePush(PushType.FOLLOW_PUSH, this)) {
            LinkFactory.getLinkClient().clearPending(PushType.FOLLOW_PUSH)
        }
    }

    override fun onPause() {
        super.onPause()
        appViewModel.stateFlag = false
    }

    override fun onResume() {
        super.onResume()
        appViewModel.stateFlag = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Assigned to binding.handler, so layout clicks and onBackPressed both end up here.
     */
    inner class ClickHandler() {
        fun onBackClick() {
            val config = appViewModel.matchLiveData.value
            // The retain dialog appears only if the config allows it, a retain anchor has loaded
            // and no match result has been stored yet. The early return skips navigation and the
            // stats.
            if (config?.retainStatus == true &&
                matchingViewModel.retainAnchorLiveData.value != null &&
                matchingViewModel.matchType == null
            ) {
                showRetainDialog()
                return
            }
            findNavController().navigateUp()
            StatManager.instance.trackEvent(
                "match_matching_duration",
                StatEntity(null, StatManager.instance.getDeviceIdChar(14), matchChannel, (System.currentTimeMillis() - startTime).toString(), null, null, matchingViewModel.uuid)
            )
            // A null matchType means the user is still waiting, so the back press counts against
            // the matching screen, not the result screen.
            if (matchingViewModel.matchType == null) {
                StatManager.instance.trackEvent(
                    "match_matching_back_click",
                    StatEntity(null, StatManager.instance.getDeviceIdChar(14), matchChannel, null, null, null, matchingViewModel.uuid)
                )
            } else {
                StatManager.instance.trackEvent(
                    "match_result_back_click",
                    StatEntity(null, StatManager.instance.getDeviceIdChar(14), matchChannel, null, null, null, matchingViewModel.uuid)
                )
            }
        }

        fun onResultClick() {
            StatManager.instance.trackEvent(
                "match_result_click",
                StatEntity(matchingViewModel.roomUid.toString(), StatManager.instance.getDeviceIdChar(14), matchChannel, (System.currentTimeMillis() - startTime).toString(), matchingViewModel.anchorUid.toString(), if (AppActivityManager.instance.hasVisibleActivity()) "foreground" else "background", matchingViewModel.uuid)
            )
            matchingViewModel.matchType?.let {
                // Type number 2 opens a private chat and 1 enters a voice room. Any other number
                // shows an error toast. If no match is stored, only the stat is sent.
                when (it.number) {
                    2 -> {
                        gotoChatDetail()
                    }
                    1 -> {
                        gotoVoiceRoom()
                    }
                    else -> {
                        ToastUtils.showShortToast(R.string.error_toast_error)
                    }
                }
            }
        }
    }

    /**
     * Ticks once per second. Each tick posts the remaining whole seconds; for example, 5400 ms
     * left posts 5.
     */
    private inner class MatchCountdown(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            matchingViewModel.countdownLiveData.postValue(millisUntilFinished / 1000)
        }

        // Acts on the match result automatically once the countdown runs out.
        override fun onFinish() {
            binding.mNameLeft.callOnClick()
        }
    }

    /**
     * Does nothing when no countdown has been started.
     */
    fun cancelCountdown() {
        countdown?.cancel()
    }

    private fun gotoChatDetail() {
        Logger.d("Matching", "gotoChatDetail")
        // roomUid and matchKey hold the matched user's uid and imId, both stored by
        // showMatchResult. Popping afterwards removes this screen from the back stack.
        AppRouter.openPersonalChat(
            matchingViewModel.roomUid,
            matchingViewModel.matchKey,
            "match"
        )
        findNavController().popBackStack()
    }

    private fun gotoVoiceRoom() {
        Logger.d("Matching", "gotoVoiceRoom")
        // anchorUid holds the push's roomId, so this enters that room.
        AppRouter.enterRoomWithMatch(
            matchingViewModel.anchorUid.toString(),
            EnterRoomSource.MATCHING,
            matchingViewModel.uuid
        )
        findNavController().popBackStack()
    }

    private fun showMatchResult(message: PushMsg.UserMatchRspMessage) {
        binding.mIcon.visibility = View.GONE
        // expireTime is an absolute millisecond timestamp, and the countdown lasts at least 5
        // seconds. If expireTime is already past, now + 5000 is used and the countdown shows 5
        // down to 0.
        val executeTime = message.expireTime.coerceAtLeast(System.currentTimeMillis() + 5000)
        startCountdown(executeTime)
        // Cancels the pending retry so a new match request does not replace the result on screen.
        handler.removeCallbacksAndMessages(null)
        // These fields are what onResultClick, gotoChatDetail and gotoVoiceRoom read later.
        matchingViewModel.matchType = message.type
        matchingViewModel.uuid = message.uuid
        matchingViewModel.roomUid = message.user?.uid ?: 0L
        matchingViewModel.matchKey = message.user?.imId ?: ""
        matchingViewModel.anchorUid = message.roomId
        val right = message.user
        // When the push has no user, the countdown and stored fields still apply, but the panels
        // stay in matching mode.
        right?.let {
            binding.mRightGroup.visibility = View.GONE
            binding.mLeftGroup.visibility = View.VISIBLE
            // The current user goes on the right avatar and in mStatusText. The matched user goes
            // on the left avatar and in mNameRight.
            binding.mAvatarRight.setImageURI(UserManager.getInstance().buildUserInfo().avatar)
            binding.mStatusText.text = UserManager.getInstance().buildUserInfo().nickname
            binding.mAvatarLeft.setImageURI(right.avatar)
            binding.mNameRight.text = right.nickname

            val leftAnim = AnimationUtils.loadAnimation(context, R.anim.chatroom_translate_left_in)
            val rightAnim =
                AnimationUtils.loadAnimation(context, R.anim.chatroom_translate_right_in)
            // Whichever panel gets leftAnim, the Lottie view plays only after that animation ends.
            leftAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.mLottieView.playAnimation()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })

            // In Arabic layouts the animations are swapped, so each panel slides in from its
            // mirrored side.
            binding.mRightPanel.setAnimation(if (LocaleManager.isArabic(context)) rightAnim else leftAnim)
            binding.mLeftPanel.setAnimation(if (LocaleManager.isArabic(context)) leftAnim else rightAnim)
            rightAnim.start()
            leftAnim.start()

            StatManager.instance.trackEvent(
                "match_result_show",
                StatEntity(it.uid.toString(), StatManager.instance.getDeviceIdChar(14), matchChannel, (System.currentTimeMillis() - startTime).toString(), message.roomId.toString(), if (AppActivityManager.instance.hasVisibleActivity()) "foreground" else "background", message.uuid)
            )
        }
    }

    override fun canReceive(command: String?): Boolean {
        // TextUtils.equals returns false for a null command, so only USER_MATCH_RESPONSE packets
        // reach receive.
        if (TextUtils.equals(command, PushMsg.PushCmd.USER_MATCH_RESPONSE.name)) {
            return true
        }
        return false
    }

    private fun initData() {
        matchingViewModel.requestAnchors(14)
        // Starts the first match request and the retry loop. The retain anchor is loaded
        // separately so the back-press check can use it later.
        resetMatching()
        matchingViewModel.requestRetainAnchor()
        // Falls back to 1 when the argument is absent or the fragment has no arguments.
        val count = arguments?.getInt("match_times", 1) ?: 1
        binding.mTipText.text = String.format(
            Locale.US,
            getString(com.common.I18N.R.string.match_result_title_times),
            count
        )

        appViewModel.matchLiveData.value?.let { config ->
            matchChannel = when (config.matchGateWay) {
                2 -> {
                    "IMmatch"
                }
                3 -> {
                    "chatmatch"
                }
                1 -> {
                    "chatmatch"
                }
                else -> {
                    ""
                }
            }

            StatManager.instance.trackEvent(
                "match_matching_show",
                StatEntity(null, StatManager.instance.getDeviceIdChar(14), matchChannel, fromPage)
            )
        }
    }

    private fun initView() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // though the fragment may live on.
        matchingViewModel.anchorsLiveData.observe(viewLifecycleOwner) {
            updateAnchors(it)
        }
        matchingViewModel.matchResultLiveData.observe(viewLifecycleOwner) {
            onMatchResult(it)
        }
        matchingViewModel.countdownLiveData.observe(viewLifecycleOwner) {
            onCountdownChanged(it)
        }
    }

    private fun updateAnchors(obj: MatchAnchorsBean?) {
        val streamer = obj?.streamer
        // A null bean or null streamer list leaves the views unchanged. An empty list still
        // updates the count but loads no SVGA.
        if (obj != null && streamer != null) {
            if (streamer.isNotEmpty()) {
                SvgaHelper.loadMatchingSvga(binding.mSvgView, streamer)
            }
            // INVISIBLE keeps the layout space when the count is zero or negative.
            binding.mTimerText.visibility = if (obj.user_amount > 0) View.VISIBLE else View.INVISIBLE
            binding.mTimerText.text = String.format(
                Locale.US,
                getString(com.common.I18N.R.string.people_online),
                obj.user_amount
            )
        }
    }

    private fun onMatchResult(result: MatchedResult?) {
        // A non-null result changes nothing here. A null result shows an error toast and closes
        // the screen.
        result?.let {
        } ?: run {
            ToastUtils.showShortToast(R.string.error_toast_error)
            findNavController().navigateUp()
        }
    }

    private fun onCountdownChanged(countdown: Long?) {
        // At zero only the timeout label is shown. Otherwise the seconds are appended, as in the
        // label followed by "(5)".
        if (countdown == 0L) {
            binding.mNameLeft.text = getString(com.common.I18N.R.string.matching_timeout)
        } else {
            binding.mNameLeft.text =
                getString(com.common.I18N.R.string.matching_timeout) + "(" + countdown + ")"
        }
    }

    // Starts a match request and schedules a new one if no result arrives within the expiry time plus a margin.
    private fun resetMatching() {
        binding.mRightGroup.visibility = View.VISIBLE
        binding.mLeftGroup.visibility = View.GONE
        binding.mNameRight.text = ""
        binding.mStatusText.text = ""
        matchingViewModel.requestMatching()
        // Only one retry is ever pending, because the previous one is removed before a new one is
        // posted.
        handler.removeCallbacksAndMessages(null)
        val repeat = Runnable {
            resetMatching()
        }
        // matchExpireTime is treated as seconds and defaults to 20 when no config is loaded.
        // Adding 10 gives a delay of 30000 ms. Each retry re-posts itself through the handler, not
        // through nested calls.
        var extraTime = appViewModel.matchLiveData.value?.matchExpireTime ?: 20
        extraTime += 10
        handler.postDelayed(
            repeat,
            (extraTime * 1000).toLong()
        )
    }

    override fun receive(data: PacketData?) {
        // Runs before parsing, so even a null or unreadable packet closes the dialog.
        retainDialog?.dismiss()
        data?.let {
            try {
                val message = PushMsg.UserMatchRspMessage.parseFrom(data.data)
                if (message.accept) {
                    // let is inline, so this return exits receive itself. While mHintText is
                    // visible, the result and the receive stat are both skipped.
                    if (binding.mHintText.visibility == View.VISIBLE) {
                        return
                    }
                    // Other match types keep the channel set earlier.
                    if (message.type == PushMsg.MatchType.CHAT_ROOM ||
                        message.type == PushMsg.MatchType.CHAT_ROOM_IN
                    ) {
                        matchChannel = "chatmatch"
                    } else if (message.type == PushMsg.MatchType.IM) {
                        matchChannel = "IMmatch"
                    }
                    showMatchResult(message)
                }
                // Sent for every parsed message, accepted or not, as long as the early return
                // above was not taken.
                StatManager.instance.trackEvent(
                    "match_receive_push",
                    StatEntity(
                        AppViewModel.userId,
                        StatManager.instance.getDeviceIdChar(14),
                        matchChannel,
                        message.expireTime.toString(),
                        System.currentTimeMillis().toString(),
                        if (ActivityLifecycleTracker.getInstance().isInBackground(false)) "background" else "foreground",
                        message.uuid
                    )
                )
            } catch (e: java.lang.Exception) {
                // Packets that cannot be parsed are ignored.
            }
        }
    }

    private fun showRetainDialog() {
        context?.let {
            val showTime = System.currentTimeMillis()
            // The dialog is built once; later calls only refresh its data and show it again.
            if (retainDialog == null) {
                retainDialog =
                    MatchingRetainDialog.MatchingRetainDialogBuilder().setPositiveBtn("") {
                        onRetainYesClick(showTime, it)
                    }.setNegativeBtn("") {
                        onRetainNoClick(showTime, it)
                    }
                        .create(it)
            }
            // Requires a loaded retain anchor with userDetailDTO; onBackClick checks that the
            // anchor is non-null before calling here.
            retainDialog!!.setData(matchingViewModel.retainAnchorLiveData.value?.userDetailDTO!!)
            retainDialog!!.show()
            StatManager.instance.trackEvent(
                "match_result_popup_detainment_show",
                StatEntity(matchingViewModel.retainAnchorLiveData.value!!.userDetailDTO.userId)
            )
        }
    }

    private fun onRetainYesClick(showTime: Long, v: View) {
        // Reports the accept choice with the anchor's user id and room id, enters that room, sends
        // the time the dialog was open, then leaves this screen.
        matchingViewModel.postRetainAction(
            matchingViewModel.retainAnchorLiveData.value?.userDetailDTO?.userId
                ?: "",
            matchingViewModel.retainAnchorLiveData.value?.roomId.toString(), true
        )
        AppRouter.enterRoomBySource(
            matchingViewModel.retainAnchorLiveData.value?.roomId.toString(),
            EnterRoomSource.MATCH_RETAIN
        )
        StatManager.instance.trackEvent(
            "match_result_popup_detainment_click_yes",
            StatEntity(matchingViewModel.retainAnchorLiveData.value!!.userDetailDTO.userId, null, null, (System.currentTimeMillis() - showTime).toString(), null, matchingViewModel.retainAnchorLiveData.value!!.roomId.toString())
        )
        findNavController().navigateUp()
    }

    private fun onRetainNoClick(showTime: Long, v: View) {
        // Reports the decline choice and leaves without entering a room.
        matchingViewModel.postRetainAction(
            matchingViewModel.retainAnchorLiveData.value?.userDetailDTO?.userId
                ?: "",
            matchingViewModel.retainAnchorLiveData.value?.roomId.toString(), false
        )
        StatManager.instance.trackEvent(
            "match_result_popup_detainment_click_no",
            StatEntity(matchingViewModel.retainAnchorLiveData.value!!.userDetailDTO.userId, null, null, (System.currentTimeMillis() - showTime).toString())
        )
        findNavController().navigateUp()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sends the system back press through the same logic as the on-screen back button.
        binding.handler?.onBackClick()
    }

    private fun startCountdown(milli: Long) {
        // Any earlier timer is cancelled and a new one is built from the length computed on this
        // call.
        countdown?.cancel()
        // milli is an absolute time, and the timer length is what remains from now. From
        // showMatchResult that is always at least about 5000 ms.
        countdown = MatchCountdown(milli - System.currentTimeMillis())
        countdown?.let {
            it.start()
        }
    }
}
