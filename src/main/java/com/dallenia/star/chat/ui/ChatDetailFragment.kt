/*
 * Runs one chat screen, either a one-to-one (P2P) conversation or a team/family group, on top of
 * the NIM messaging SDK. View models are created in onCreate, the layout is bound in onCreateView,
 * and onViewCreated wires the LiveData observers that feed the message list, the profile and room
 * cards, the follow banner and the link privilege check. Text goes out through IMMessageViewModel,
 * and so does voice recorded by RecordTouchHandler, whose callbacks arrive here as RecordListener.
 * KeyboardHelper reports keyboard height after initView registers this class, and onDestroyView
 * releases it. The inner ChatDetailActions is set as the binding handler, so layout clicks and
 * back presses reach its methods.
 */
package com.dallenia.star.chat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrivo.model.pb.AppUser
import com.zalrivo.model.pb.Game
import com.common.data.AppViewModel
import com.common.data.MainUrlData
import com.common.data.game.data.MatchConfig
import com.common.data.user.data.UserInfo
import com.google.gson.Gson
import com.dallenia.chatroom.report.ReportActivity
import com.dallenia.chatroom.report.ReportChatRecordBean
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.chatroomsignal.utils.KeyboardUtils
import com.dallenia.chatroomweb.model.WebViewModel
import com.dallenia.imlib.chat.IMMessageViewModel
import com.dallenia.imlib.chat.action.EmojiLayout
import com.dallenia.imlib.chat.message.IMsgItem
import com.dallenia.imlib.login.IMLoginManager
import com.dallenia.refresh.view.PagingRefreshLayout
import com.dallenia.star.MainActivity
import com.dallenia.star.R
import com.dallenia.star.chat.bean.ExtensionFamilyRes
import com.dallenia.star.chat.bean.GroupExtensionInfo
import com.dallenia.star.chat.state.ChatUserViewModel
import com.dallenia.star.game.chat.data.SimpleMsg
import com.dallenia.star.mine.state.UserPageViewModel
import com.dallenia.star.ui.dialog.FriendUserDialog
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.permission.PermissionCallback
import app.permission.PermissionRequester
import app.im.account.OfficialAccounts
import app.im.chat.ChatViewModelFactory
import app.im.chat.record.RecordTouchHandler
import app.ui.fragment.BaseFragment
import app.context.AppContext
import app.context.DensityUtils
import app.context.KeyboardHelper
import app.context.ScreenUtils
import app.context.StatusBarHelper
import app.context.StringUtils
import app.chat.adapter.ChatMessageAdapter
import app.ui.binding.ChatDetailBinding
import app.lifecycle.ChatKeyboardUtils
import app.stat2.StatManager
import app.chat.invite.ChatActionListener
import app.ui.adapter2.NavigationHelper
import app.ui.base.CommonDialog
import app.router.AppRouter
import app.util.DateUtils
import app.util.SvgaHelper
import app.util.ToastUtils
import app.util.ViewClickUtils
import app.user.info.UserManager
import app.chat.viewmodel.ChatFlagViewModel
import app.chat.viewmodel.ChatUserViewModelFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

class ChatDetailFragment : BaseFragment(), KeyboardHelper.KeyboardListener, RecordTouchHandler.RecordListener {
  lateinit var mBinding: ChatDetailBinding
  lateinit var appViewModel: AppViewModel
  lateinit var chatUserViewModel: ChatUserViewModel
  lateinit var imMessageViewModel: IMMessageViewModel
  lateinit var mUserPageViewModel: UserPageViewModel
  lateinit var webviewViewModel: WebViewModel
  lateinit var mChatActivityVieModel: ChatFlagViewModel
  /**
   * Read from the "key_half_screen" argument in setupHalfScreenLayout. When true, the layout is
   * compact, the profile and room card is never filled, and the follow event is tagged with a
   * different type.
   */
  var halfScreen: Boolean = false
  /**
   * Created on first use, in onViewCreated, with the host activity. As a fragment field it
   * outlives a destroyed view and is attached again to the new RecyclerView.
   */
  private val chatAdapter: ChatMessageAdapter by lazy { ChatMessageAdapter(getAttachedActivity()) }
  /**
   * Hold-to-talk needs RECORD_AUDIO next to the storage permissions, so one request covers the
   * whole switch to voice input.
   */
  private val storagePermissions: Array<String> = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")

  /**
   * The first back press only collapses an open emoji panel. Only a back press with the panel
   * hidden leaves the chat through finishActivity.
   */
  override fun onBackPressed() {
    if (mBinding.emojiLayout.visibility == View.VISIBLE) {
      mBinding.emojiLayout.setVisibilityWithAnim(false)
    } else {
      mBinding.handler?.finishActivity()
    }
  }

  /**
   * A null file sends nothing and records no stat. The duration goes into both the audio message
   * and the "send" event.
   */
  override fun onRecordSaved(file: File?, duration: Long) {
    if (file != null) {
      imMessageViewModel.sendAudio(file, duration)
      val statEntity: StatEntity = StatEntity("send", duration.toString())
      StatManager.instance.trackEvent("voice_nim_message_click", statEntity)
    }
  }

  override fun onAmplitude(amplitude: Int) {
    mBinding.recordingView.updateWaveLevel(amplitude)
  }

  override fun onTimer(duration: Int) {
    mBinding.recordingView.updateDuration(duration, false)
  }

  override fun onKeyboardHeightChanged(height: Int) {
    if(isResumed && isVisible){
      // The bottom bar is padded by 15dp plus the keyboard height, so the bar rides above the
      // keyboard and drops back to 15dp at height 0.
      mBinding.micLayout.setPadding(0,0,0,DensityUtils.dp(15f)+ height)
      // Only heights above 150 count as an open keyboard. There the bar's bottom margin is cleared
      // and the emoji panel is hidden, because the keyboard now takes its place.
      if(height > 150){
        var params = mBinding.micLayout.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = DensityUtils.dp(0f)
        mBinding.micLayout.layoutParams = params
        mBinding.emojiLayout.visibility = View.GONE
        mBinding.shareIcon.visibility = View.GONE
        mBinding.voiceIcon.visibility = View.VISIBLE
      }
    }
  }

  /**
   * A user already blocked is removed at once with no prompt. Adding a user waits for the confirm
   * button, and an empty NIM account is never passed to addToBlackList.
   */
  private fun updateBlacklist(isInBlack: Boolean) {
    if (isInBlack) {
      val friendService: FriendService = NIMClient.getService(FriendService::class.java)
      val userId: String? = chatUserViewModel.userInfo?.yunXinAccount
      friendService.removeFromBlackList(userId)
      showShortToast(R.string.remove_blacklistactive)
    } else {
      CommonDialog.CommonDialogBuilder().setTitle(getString(R.string.addblackturn)).setContent(getString(R.string.addblack)).setPositiveBtn(getString(R.string.confirm)) {
        val userId: String? = chatUserViewModel.userInfo?.yunXinAccount
        if (!TextUtils.isEmpty(userId)) {
          NIMClient.getService(FriendService::class.java).addToBlackList(userId)
        }
        showShortToast(R.string.addblacktosuc)
      }.setNegativeBtn(getString(R.string.view_component_button_cancel)) {

      }.create(requireContext()).show()
    }
  }

  override fun onRecordStart() {
    mBinding.recordingView.visibility = View.VISIBLE
    mBinding.recordingView.showIdleState()
  }

  override fun onRecordTooShort() {
    showShortToast(R.string.record_too_short_chat)
  }

  override fun onRecordCancel() {
    val statEntity: StatEntity = StatEntity("cancel")
    StatManager.instance.trackEvent("voice_nim_message_click", statEntity)
  }

  override fun onRecordFail() {
    showShortToast(R.string.record_fail)
    val statEntity: StatEntity = StatEntity("fail")
    StatManager.instance.trackEvent("voice_nim_message_click", statEntity)
  }

  /**
   * In a P2P chat with a non-empty userId, the recent text messages are stamped with the current
   * nickname and handed to ReportActivity. In a group with a familyId of 0 or more, it opens the
   * same team info screen that showMoreMenu opens.
   */
  private fun reportChat() {
    if (context == null) {
      return
    }
    if (chatUserViewModel.sessionType === SessionTypeEnum.P2P) {
      if (!TextUtils.isEmpty(chatUserViewModel.userInfo?.userId)) {
        val attachedActivity: AppCompatActivity = getAttachedActivity()
        // toLong throws on a non-numeric userId. The isEmpty check above only rules out null and
        // "".
        val userId: Long = chatUserViewModel.userInfo!!.userId.toLong()
        val beans: List<IMsgItem> = chatAdapter.getRecentTextMessages()
        for (bean in beans) {
          bean.fromNickName = chatUserViewModel.nicknameLiveData.getValue() as String? ?: ""
        }
        val reportBean: ReportChatRecordBean = ReportChatRecordBean(beans)
        ReportActivity.start(attachedActivity, userId, reportBean, 3)
      }
    } else if (chatUserViewModel.familyId >= 0) {
      val statEntity: StatEntity = StatEntity(chatUserViewModel.familyId.toString())
      StatManager.instance.trackEvent("chat_family_set_click", statEntity)
      val bundle: Bundle = Bundle()
      bundle.putString("group_name", chatUserViewModel.titleLiveData.getValue() as String?)
      val memberCount: Int? = chatUserViewModel.memberCountLiveData.getValue() as Int?
      if (memberCount != null) {
        bundle.putInt("group_member_count", memberCount)
      }

      bundle.putLong("family_id", chatUserViewModel.familyId)
      bundle.putString("team_id", chatUserViewModel.teamId)
      NavigationHelper.navigateFragmentToWithArgs(this, R.id.action_chatDetailFragment_to_teamInfoFragment, bundle)
    }
  }

  /**
   * The stat target is the peer's userId in P2P, and otherwise the familyId as text. For example,
   * a team with familyId 42 is logged as "42".
   */
  private fun sendTextMessage(content: String) {
    imMessageViewModel.sendText(content)
    val to: String? =
      if (chatUserViewModel.sessionType == SessionTypeEnum.P2P) chatUserViewModel.userInfo?.userId else chatUserViewModel.familyId
        .toString()
    val statEntity: StatEntity = StatEntity(to, "text", chatUserViewModel.from)
    StatManager.instance.trackEvent("chat_send_click", statEntity)
  }

  private fun isAppWebLink(url: String): Boolean {
    val parsed = Uri.parse(url.trim())
    val host = (parsed.host ?: Uri.parse("https://" + url.trim()).host)
      ?.lowercase(Locale.ROOT) ?: return false
    // Besides an exact match, only subdomains pass. The leading dot in the suffix stops a host
    // that merely ends in the same letters from matching.
    return host == "ludo.dating" || host.endsWith(".ludo.dating")
  }

  /**
   * MainActivity is started in a new task first, and then AppRouter is asked to enter the room,
   * tagged as coming from an IM card.
   */
  fun enterRoom(roomId: Long) {
    val intent = Intent(activity, MainActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
    AppRouter.enterRoomBySource(roomId.toString(), EnterRoomSource.IM_CARD)
  }

  override fun onRecordStop() {
    // Resetting the duration with the final flag before hiding leaves the recording view clean for
    // the next onRecordStart.
    mBinding.recordingView.updateDuration(0, true)
    mBinding.recordingView.visibility = View.GONE
  }

  override fun onCancelStateChanged(isCancel: Boolean) {
    if (isCancel) {
      mBinding.recordingView.showRecordingState()
    } else {
      mBinding.recordingView.showIdleState()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view models must exist before onCreateView, because the binding takes chatUserViewModel
    // as its variable.
    initViewModels()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view: View = inflater.inflate(R.layout.chat_detail, container, false)
    mBinding = ChatDetailBinding.bind(view)
    // With the view lifecycle, bound LiveData stops updating the layout once the view is
    // destroyed, even if the fragment lives on.
    mBinding.setLifecycleOwner(this.getViewLifecycleOwner())
    mBinding.setViewModel(this.chatUserViewModel)
    // onBackPressed and the layout's click bindings reach ChatDetailActions through this handler.
    mBinding.handler = ChatDetailActions()
    setBackPressEnabled(true)
    initView()
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    val keyboardHelper = KeyboardHelper.getInstance()
    // This undoes the registration made in initView, so the helper no longer calls back into a
    // view that is gone.
    keyboardHelper.setKeyboardListener(this, mBinding.getRoot(), false)
  }

  override fun onPause() {
    super.onPause()
    // No session counts as the open chat once this screen leaves the foreground. onResume sets it
    // again.
    NIMClient.getService(MsgService::class.java)
      .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
  }

  override fun onResume() {
    super.onResume()
    val activity: FragmentActivity = requireActivity()
    imMessageViewModel.setVoiceCallVolumeStream(activity)
    val nimMsgService: MsgService = NIMClient.getService(MsgService::class.java)
    // NIM is told which session is on screen while it is visible. This pairs with the reset in
    // onPause.
    nimMsgService.setChattingAccount(chatUserViewModel.sessionId, chatUserViewModel.sessionType)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Marks the view model as loading before the state is saved. After the view is recreated, the
    // observer in onViewCreated then drops exactly one messages delivery.
    imMessageViewModel.loading.set(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val refreshLayout: PagingRefreshLayout = mBinding.refreshLayout
    // reverseLayout puts position 0 at the bottom. Every scrollToPosition(0) below therefore jumps
    // to the newest end of the list.
    val layoutManager: LinearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
    refreshLayout.recyclerView.layoutManager = layoutManager
    refreshLayout.setAdapter(chatAdapter)
    imMessageViewModel.messages.observe(this.getViewLifecycleOwner(), Observer({ items ->
      // Skip the first delivery after a state restore
      if (!imMessageViewModel.loading.compareAndSet(true, false)) {
        chatAdapter.submitData(lifecycle, items)
      }
    }))
    imMessageViewModel.itemUpdates.observe(this.getViewLifecycleOwner(), Observer({ msgItem: IMsgItem ->
      // The item's row now: the position saved at bind time is stale once newer messages are
      // prepended (a second send before the first one's result), and would redraw another row.
      val position = chatAdapter.snapshot().indexOf(msgItem)
      if (position >= 0) chatAdapter.notifyItemChanged(position, msgItem)
      // Failures are counted here, when the status update arrives, and not when the message is
      // sent.
      if (msgItem.imMessage.getStatus() === MsgStatusEnum.fail) {
        val statEntity: StatEntity = StatEntity(msgItem.imMessage.getSessionId(), chatUserViewModel.from)
        StatManager.instance.trackEvent("chat_send_fail", statEntity)
      }
    }))
    // Starting a send always jumps to the newest message and rechecks whether sending is enabled.
    // When a send finishes, the list only jumps if the reader is near the newest end.
    imMessageViewModel.sendingStatus.observe(this.getViewLifecycleOwner(), Observer({ isSending: Boolean ->
      if (isSending) {
        refreshLayout.recyclerView.scrollToPosition(0)
        chatUserViewModel.updateSendEnabled()
      } else {
        val firstPos: Int = layoutManager.findFirstVisibleItemPosition()
        // A reader within the newest 10 rows, for example at firstPos 3, is snapped to position 0.
        // A reader at firstPos 25 is reading history and stays put.
        if (firstPos < 10) {
          refreshLayout.recyclerView.scrollToPosition(0)
        }
      }
    }))

    chatAdapter.setListener(object: ChatActionListener {
      override fun onMsgItemClick(msgItem: IMsgItem) {
        // Clicking a message item resends it, for example a message whose send failed.
        imMessageViewModel.resendMessage(msgItem)
        val statEntity: StatEntity = StatEntity(msgItem.imMessage.getSessionId(), chatUserViewModel.from)
        StatManager.instance.trackEvent("chat_send_again", statEntity)
      }

      override fun onUrlClick(url: String?, from: String?, logId: String?) {
        if (!url.isNullOrBlank()) {
          // A URL containing "game-du" opens the global game screen. The URL is wrapped in a
          // MainUrlData with an empty title and is passed both as strings and as the parcelable
          // "game_env".
          if (url.contains("game-du")) {
            var data = MainUrlData(url,"",0, 0)
            var bundle = Bundle()
            bundle.putString("url", data.url)
            bundle.putString("title", data.title)
            bundle.putParcelable("game_env", data)
            NavigationHelper.navigateFragmentToWithArgs(
              this@ChatDetailFragment,
              R.id.action_global_game,
              bundle
            )
            val statEntity = StatEntity(null, "chat", from)
            StatManager.instance.trackEvent("popup_game_click", statEntity)
          }else if (url.contains("diamond_record")) {
            NavigationHelper.navigateFragmentTo(this@ChatDetailFragment, R.id.action_global_diamondRecordFragment)
          } else {
            val statEntity: StatEntity = StatEntity(chatUserViewModel.userInfo?.userId, AppViewModel.accessor.isLoggedIn(), from, logId)
            StatManager.instance.trackEvent("chat_im_click", statEntity)
            // App domains and the "dallenia" scheme are routed directly. Any other URL waits for
            // the privilege result observed in onViewCreated, which hides bottomLayout again and
            // opens the link or shows a denial.
            if(isAppWebLink(url) || url.startsWith("dallenia")){
              AppRouter.handleWebLink(refreshLayout.context, url, "")
            }else{
              // External links are opened only after a privilege check
              mBinding.footerLayout.visibility = View.VISIBLE
              webviewViewModel.checkIMPrivilege(url)
            }
          }
        }
      }

      // Room entry from cards goes through enterRoom and the infoLayout click, not through this
      // callback.
      override fun onEnterRoom(roomId: String, source: EnterRoomSource) {

      }

      override fun onMuteChanged(account: String, isMe: Boolean) {
        showUserDialog(account, isMe)
      }

      override fun onSimpleMsgClick(msg: SimpleMsg) {

      }
    })
    chatUserViewModel.groupInfoLiveData.observe(this.getViewLifecycleOwner(), Observer({ groupInfo: GroupExtensionInfo? ->
      mBinding.headerLayout.visibility = View.VISIBLE
      // Every delivery shows the header and avatar, even when groupInfo is null. Only the family
      // tag depends on the JSON in getRes().
      mBinding.micAvatar.setImageURI(chatUserViewModel.avatar)
      if (groupInfo != null) {
        val extensionFamilyRes: ExtensionFamilyRes? =
          Gson().fromJson(groupInfo.getRes(), ExtensionFamilyRes::class.java)
        if (extensionFamilyRes != null) {
          mBinding.familyTagTwo?.setTagData(groupInfo.getTag(), extensionFamilyRes.getUrl(), extensionFamilyRes.getUrlbg())
        }
      }
    }))
    chatUserViewModel.myTeamLiveData.observe(this.getViewLifecycleOwner(), Observer({ isMyTeam: Boolean ->
      if (mBinding.settingIcon.visibility != View.GONE) {
        mBinding.settingIcon.visibility = if (isMyTeam) View.VISIBLE else View.GONE
      }
    }))
   appViewModel.userInfoLiveData.observe(this.getViewLifecycleOwner(), Observer({ userInfo: UserInfo? ->
     if (userInfo != null) {
       chatUserViewModel.updateSendEnabled()
       userInfo.smr
     }
   }))
    // A second updateSendEnabled runs 500 ms later in the view model's scope. It does not depend
    // on any observer firing.
    chatUserViewModel.viewModelScope.launch {
      delay(500)
      chatUserViewModel.updateSendEnabled()
    }
    // Outside team sessions, a chat that carries a familyId other than -1 and an avatar sends a
    // card message. This runs each time the view is created.
    if (chatUserViewModel.sessionType !== SessionTypeEnum.Team) {
      if (chatUserViewModel.familyId != -1L) {
        if (chatUserViewModel.avatar != null) {
          val activity: AppCompatActivity = getAttachedActivity()
          imMessageViewModel.sendCardMessage(
            activity,
            chatUserViewModel.familyId,
            chatUserViewModel.avatar!!
          )
        }
      }
    }
    mUserPageViewModel.inRoomInfo.observe(viewLifecycleOwner) {
      // The enter-room bar shows only when the response has a room and a type, and that type is 0.
      // Every other case hides it.
      if (it != null && it.room != null && it.hasType() && it.type == 0) {
        mBinding.actionLayout.visibility = View.VISIBLE
        val matchConfig: MatchConfig? = appViewModel.matchLiveData.getValue() as MatchConfig?
        if (matchConfig != null) {
          // The match gateway maps 1 to "chatmatch", 2 to "IMmatch" and anything else to an empty
          // string. onRoomEnterClick uses the same mapping.
          val matchQuery: String = when(matchConfig.matchGateWay) {
            1 -> "chatmatch"
            2 -> "IMmatch"
            else -> ""
          }
          val statEntity: StatEntity = StatEntity(null, StatManager.instance.getDeviceIdChar(14), matchQuery, null, it.room.roomId.toString())
          StatManager.instance.trackEvent("chat_roomenter_show", statEntity)
        }
      } else {
        mBinding.actionLayout.visibility = View.GONE
      }
    }
    appViewModel.blockStateLiveData.observe(viewLifecycleOwner, Observer<Long> { t ->
      if (TextUtils.equals(t.toString(), chatUserViewModel.userInfo?.userId)) {
        mBinding.titleTextTwo.visibility = View.GONE
        appViewModel.blockStateLiveData.value = 0L
      }
    })

    appViewModel.goldLiveData.observe(viewLifecycleOwner, Observer<Long?> { t ->
      if (TextUtils.equals(t.toString(), chatUserViewModel.userInfo?.userId)) {
        mBinding.titleTextTwo.visibility = View.VISIBLE
        appViewModel.goldLiveData.value = 0L
      }
    })
    mUserPageViewModel.followResult.observe(viewLifecycleOwner) {
      if(it){
        ToastUtils.showShortToast(R.string.user_followtoast)
        mBinding.titleTextTwo.visibility = View.GONE
        var type = "im_follow"
        // halfScreen only changes the type written to the follow-success stat. The toast and
        // hiding the follow title happen in both modes.
        if(halfScreen){
          type = " voice_room_im"
        }
        val statEntity: StatEntity = StatEntity(chatUserViewModel.userInfo?.userId, null, null, type)
        StatManager.instance.trackEvent("user_follow_success", statEntity)
      }else{
        ToastUtils.showShortToast(R.string.user_followtoast_fail)
      }
    }
    if (chatUserViewModel.sessionType === SessionTypeEnum.P2P) {
      chatUserViewModel.fetchImUserInfo().observe(
        this.getViewLifecycleOwner(),
        Observer { userResponse ->
          if (OfficialAccounts.getAccounts().contains(chatUserViewModel.sessionId)) {
            return@Observer
          }
          // The follow banner shows only when the server sent the field and it is false. A
          // response without the field leaves the banner as it was.
          if (userResponse.hasIsFollowed() && !userResponse.getIsFollowed()) {
            mBinding.titleTextTwo.visibility = View.VISIBLE
          }
          // In half-screen mode the response is used for the follow banner only.
          if (halfScreen) {
            return@Observer
          }
          var age = 0
          if (userResponse.getUser() != null) {
            mBinding.ageText.visibility = View.VISIBLE
            mBinding.uidText.visibility = View.VISIBLE
            mBinding.uidText.showUidWithFallback(userResponse.getUser().uid.toString(),userResponse.getUser().prettyUid.toString())
            mBinding.avatarView.setImageURI(userResponse.getUser().getAvatar())
            mBinding.nameText.setText(userResponse.getUser().getNickname())
            mBinding.levelText.setRank(userResponse.getUser().level.level)
            mBinding.levelText.setVipRank(userResponse.getUser().getVipLevel())
            age = DateUtils.getAge(DateUtils.parseDate(userResponse.getUser().getBirthday()))
            // The badge shows if either the age or the gender is known. For example, age 0 with
            // gender 1 gives a badge with no text, the male icon and the blue background. Gender 2
            // gets the female icon and background, and any other gender gets no icon.
            if (age > 0 || userResponse.getUser().getGender() > 0) {
              mBinding.rankText.visibility = View.VISIBLE
              mBinding.rankText.text = if (age > 0) age.toString() else ""
              mBinding.rankText.setBackgroundResource(if (userResponse.getUser().getGender() == 2) R.drawable.bg_f0916e_corner_9 else R.drawable.bg_6666ff_corner_9)
              val imgId: Int = if (userResponse.getUser().getGender() == 2) R.drawable.ic_female_w else if (userResponse.getUser().getGender() == 1) R.drawable.ic_male_w else 0
              mBinding.rankText.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0)
            }
            mBinding.vText.setV(userResponse.getUser().markCertificate, R.drawable.bg_label_corner_8, R.color.common_sure)
            ViewClickUtils.setOnSingleClick(mBinding.information) {
              showUserDialog(chatUserViewModel.sessionId, false)
            }
          }
          // Gson throws on malformed JSON. Catching that and hiding the tag keeps a bad familyRes
          // from breaking the rest of the card.
          try {
            if (!TextUtils.isEmpty(userResponse.familyRes) && !TextUtils.isEmpty(
                userResponse.familyTag
              )
            ) {
              val extensionFamilyRes: ExtensionFamilyRes =
                Gson().fromJson(userResponse.familyRes, ExtensionFamilyRes::class.java)
              mBinding.familyTag.setTagData(
                userResponse.familyTag,
                extensionFamilyRes.url,
                extensionFamilyRes.urlbg
              )
            } else {
              mBinding.familyTag.visibility = View.GONE
            }
          } catch (e: Exception) {
            mBinding.familyTag.visibility = View.GONE
          }

          // The nobility crown is shown only for roomType 0 with a non-blank medal URL. It is
          // never hidden again here.
          if (userResponse.room.roomType.number == 0) {
            if (!TextUtils.isEmpty(userResponse.user.userNobility.nobilityInfo.nobilityMedal.trim())) {
              mBinding.crownAvatar.visibility = View.VISIBLE
              mBinding.crownAvatar.setImageURI(userResponse.user.userNobility.nobilityInfo.nobilityMedal)
            }
          }
          // The card shows exactly the first two games
          if (!userResponse.gamesList.isNullOrEmpty() && userResponse.gamesList.size >= 2) {
            mBinding.bodyLayout.visibility = View.VISIBLE
            val userSscGameInfo1: Game.UserSscGameInfo? = userResponse.gamesList[0]
            if (userSscGameInfo1 != null) {
              mBinding.seatAvatar.setImageURI(userSscGameInfo1.icon)
              mBinding.hintText.text = userSscGameInfo1.name
              val resId = R.string.ludo_play_time
              val formatString = getString(resId)
              mBinding.sendText.text =
                String.format(Locale.US, formatString, userSscGameInfo1.play)
              mBinding.scoreText.text = StringUtils.formatCount(userSscGameInfo1.win.toLong())
            }
            val userSscGameInfo2: Game.UserSscGameInfo? = userResponse.gamesList[1]
            if (userSscGameInfo2 != null) {
              mBinding.sendAvatar.setImageURI(userSscGameInfo2.icon)
              mBinding.nickText.text = userSscGameInfo2.name
              val resId = R.string.ludo_play_time
              val formatString = getString(resId)
              mBinding.cancelText.text =
                String.format(Locale.US, formatString, userSscGameInfo2.play)
              mBinding.originText.text = StringUtils.formatCount(userSscGameInfo2.win.toLong())
            }
          }
          // With no room, the method returns early. The room block, the country flag, the label
          // and the infoLayout click handler are then all left untouched.
          if (!userResponse.hasRoom() || userResponse.room == null) {
            return@Observer
          }
          mBinding.countText.visibility = View.VISIBLE
          mBinding.coverAvatar.setImageURI(userResponse.room.poster)
          mBinding.likeText.text = userResponse.room.name
          if (!TextUtils.isEmpty(userResponse.room.countryInfo.flagUrl)) {
            mBinding.giftAvatar.visibility = View.VISIBLE
            mBinding.giftAvatar.setImageURI(userResponse.room.countryInfo.flagUrl)
          }
          // A game room uses fixed colours. A labelled room uses server colours through
          // Color.parseColor; a malformed string leaves the default colour.
          if (userResponse.room.hasGameSvg() && userResponse.room.hasGameUrl()) {
              mBinding.rankLayout.visibility = View.VISIBLE
              mBinding.roomAvatar.visibility = View.GONE
            SvgaHelper.loadSvgaWithImages(
              mBinding.svgaView,
              "room_game.svga",
              "img_44",
              userResponse.room.gameSvg
            )
              mBinding.replyText.text = getString(R.string.tab_game)
              mBinding.replyText.setTextColor(Color.parseColor("#7E5006"))
              val gradientDrawable = GradientDrawable()
              gradientDrawable.setColor(Color.parseColor("#FFE9B6"))
              gradientDrawable.cornerRadius = DensityUtils.dp(19f).toFloat()
              mBinding.rankLayout.background = gradientDrawable
          }
          else if (userResponse.room.hasRoomLabel()) {
              mBinding.rankLayout.visibility = View.VISIBLE
              mBinding.svgaView.visibility = View.GONE
              mBinding.roomAvatar.visibility = View.VISIBLE
              mBinding.roomAvatar.setImageURI(userResponse.room.roomLabel.roomLabelIcon)
              mBinding.replyText.text = userResponse.room.roomLabel.roomLabelName
              try {
                mBinding.replyText.setTextColor(Color.parseColor(userResponse.room.roomLabel.roomNameColor))
              } catch (e: Exception) {
              }
              val gradientDrawable = GradientDrawable()
              try {
                gradientDrawable.setColor(Color.parseColor(userResponse.room.roomLabel.roomLabelColor))
              } catch (e: Exception) {
              }
              gradientDrawable.cornerRadius = DensityUtils.dp(19f).toFloat()
              mBinding.rankLayout.background = gradientDrawable
          }else{
            // INVISIBLE keeps the label's space in the layout, so the room card keeps the same
            // shape without a label.
            mBinding.rankLayout.visibility = View.INVISIBLE
          }
          ViewClickUtils.setOnSingleClick(mBinding.infoLayout) {
            enterRoom(userResponse.room.roomId)
          }

        })
    }
    // This is set up once per view, so an emoji tap always writes into the current inputEdit.
    setEmojiListener()
    webviewViewModel.privilegeResult.observe(viewLifecycleOwner) { rsp ->
      mBinding.footerLayout.visibility = View.GONE
      if(rsp == null || rsp.code == 111){
        showShortToast(R.string.toast_access_denied)
      }else{
        AppRouter.handleWebLink(context, webviewViewModel.currentUrl, "")

      }
    }
    // Any change of the activity's flag collapses an open emoji panel and restores the voice icon.
    // A closed panel is left as it is.
    mChatActivityVieModel.flag.observe(viewLifecycleOwner) {
      if(mBinding.emojiLayout.visibility == View.VISIBLE){
        mBinding.emojiLayout.setVisibilityWithAnim(false)
        mBinding.shareIcon.visibility = View.GONE
        mBinding.voiceIcon.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Tapping an emoji appends its key at the end of the text. The delete entry sends a full key
   * down/up pair, so the edit text removes an emoji the same way a hardware backspace would.
   */
  private fun setEmojiListener(){
    mBinding.emojiLayout.setOnEmojiItemClickListener(object : EmojiLayout.OnEmojiItemClickListener{
      override fun onEmojiSelected(emojiKey: String, isDeleteAction: Boolean) {
        if (isDeleteAction) {
          // Simulate a backspace so the edit text removes the whole emoji
          val keyDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
          val keyUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
          mBinding.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown)
          mBinding.inputEdit.onKeyUp(KeyEvent.KEYCODE_DEL, keyUp)
        } else {
          mBinding.inputEdit.append(emojiKey)
        }
      }
    })
  }

  /**
   * This runs from initView, inside onCreateView, before onViewCreated reads halfScreen. The
   * margin changes apply only when the root's layout params are FrameLayout params.
   */
  private fun setupHalfScreenLayout() {

    arguments?.let {
      halfScreen = it.getBoolean("key_half_screen")
    }
      if (halfScreen) {
        // Move the half-screen panel down to the middle of the screen
        if (mBinding.getRoot().layoutParams is FrameLayout.LayoutParams) {
          // For example, a 2000 px screen at density 3 gives 1000 - 150 = 850 px of top margin.
          var topMargin =
            (ScreenUtils.getScreenHeight() / 2) - DensityUtils.dp(50f)
          var params =
            mBinding.getRoot().layoutParams as FrameLayout.LayoutParams
          // The params object is changed in place and not assigned back. The change takes effect
          // when the root is laid out.
          params.topMargin = topMargin
          var topParams =
            mBinding.columnLayout.layoutParams as ConstraintLayout.LayoutParams
          topParams.height = DensityUtils.dp(45f)
          mBinding.columnLayout.layoutParams = topParams
          mBinding.statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16F)
          var inputParams =
            mBinding.inputEdit.layoutParams as ConstraintLayout.LayoutParams
          inputParams.height = DensityUtils.dp(40f)
          mBinding.inputEdit.layoutParams = inputParams
        }
        // In half-screen mode the host activity's btnClose closes the activity. Otherwise the
        // column is padded for the status bar instead.
        getAttachedActivity().findViewById<View>(R.id.btnClose).setOnClickListener {
          getAttachedActivity().finish()
        }
      } else {
        StatusBarHelper.applyStatusBarPadding(mBinding.columnLayout)
      }
  }

  /**
   * The order matters. appViewModel comes first because chatUserViewModel's factory takes its
   * userInfoLiveData, and imMessageViewModel is built from chatUserViewModel's session id and
   * type.
   */
  private fun initViewModels() {
    appViewModel = this.getApplicationViewModel(AppViewModel::class.java)
    // This one is scoped to the activity, so other fragments of the same activity share this
    // chat's user state. The message, user-page and web view models belong to this fragment only.
    chatUserViewModel = this.getActivityViewModelWithFactory(
      ChatUserViewModelFactory(this.getArguments(), appViewModel.userInfoLiveData),
      ChatUserViewModel::class.java
    ) as ChatUserViewModel
    imMessageViewModel = this.getFragmentViewModelWithFactory(
      ChatViewModelFactory(
        this.lifecycle,
        chatUserViewModel.sessionId, chatUserViewModel.sessionType
      ),
      IMMessageViewModel::class.java
    )
    mUserPageViewModel = this.getFragmentViewModel(
      UserPageViewModel::class.java
    )
    webviewViewModel  = this.getFragmentViewModel(WebViewModel::class.java)
    mChatActivityVieModel = this.getActivityViewModel(ChatFlagViewModel::class.java)
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun initView() {
    val keyboardHelper = KeyboardHelper.getInstance()
    // This registration is released in onDestroyView. The listener is this fragment, which gets
    // onKeyboardHeightChanged.
    keyboardHelper.setKeyboardListener(this, mBinding.getRoot(), true)
    this.registerBackPressCallback(false)
    // Holding tipText drives the recording through RecordTouchHandler, which reports back to this
    // fragment's RecordListener methods.
    mBinding.tipText.setOnTouchListener(
      RecordTouchHandler(
        requireContext()
      ).apply {
        setRecordListener(this@ChatDetailFragment)
      }
    )
    setupHalfScreenLayout()
    // The stat target uses the same rule as sendTextMessage: the peer's userId in P2P, and the
    // familyId as text otherwise.
    val to: String? =
      if (chatUserViewModel.sessionType == SessionTypeEnum.P2P) chatUserViewModel.userInfo?.userId else chatUserViewModel.familyId
        .toString()
    val statEntity: StatEntity = StatEntity(to, null, chatUserViewModel.from)
    StatManager.instance.trackEvent("chat_show", statEntity)
    val list = OfficialAccounts.getAccounts()
    // Official accounts have no settings menu. Because myTeamLiveData never touches a GONE icon,
    // this stays hidden.
    if (list.contains(chatUserViewModel.sessionId)) {
      mBinding.settingIcon.visibility = View.GONE
    }
  }

  /**
   * Each grant toggles between the text field and hold-to-talk, so the mic button switches modes
   * only after the permissions are granted. Denied and never-ask-again are logged with the same
   * event.
   */
  private fun requestMediaPermissions() {
    PermissionRequester.request(
      this,
      this.storagePermissions,
      object : PermissionCallback() {
        override fun onGranted() {
          // Toggle between the text input and the hold-to-talk button
          if (mBinding.inputEdit.visibility == View.VISIBLE) {
            // INVISIBLE, not GONE, keeps the text field's space, so the bar does not shift while
            // hold-to-talk is shown.
            mBinding.inputEdit.visibility = View.INVISIBLE
            mBinding.tipText.visibility = View.VISIBLE
            mBinding.micIcon.setImageResource(R.drawable.ic_keyboard)
          } else {
            mBinding.inputEdit.visibility = View.VISIBLE
            mBinding.tipText.visibility = View.GONE
            mBinding.micIcon.setImageResource(R.drawable.ic_mic)
          }
        }

        override fun onDenied() {
          val statEntity = StatEntity("chat")
          StatManager.instance.trackEvent("permission_reject", statEntity)
        }

        override fun onNeverAskAgain() {
          val statEntity = StatEntity("chat")
          StatManager.instance.trackEvent("permission_reject", statEntity)
        }
      }
    )
  }

  /**
   * Nothing happens with no context or an empty id. In P2P it also needs userInfo to be loaded.
   */
  private fun showUserDialog(userId: String?, isMe: Boolean) {
    if (context == null || TextUtils.isEmpty(userId)) {
      return
    }
    if (chatUserViewModel.sessionType == SessionTypeEnum.P2P) {
      if (chatUserViewModel.userInfo == null) {
        return
      }
      val dialog: FriendUserDialog =
        FriendUserDialog.Builder().setPositiveBtn("") {}
          .build(requireContext())
      // For another user in P2P, the dialog gets the peer's loaded info. For yourself, it gets
      // your own info, and it opens unbound if that has not loaded yet.
      if (!isMe) {
        dialog.bindUserInfo(chatUserViewModel.userInfo!!)
      } else {
        if (appViewModel.userInfoLiveData.getValue() != null) {
          dialog.bindUserInfo(appViewModel.userInfoLiveData.getValue()!!)
        }
      }

      dialog.show()
    } else {
      val dialog: FriendUserDialog =
        FriendUserDialog.Builder().setPositiveBtn("") {

        }
          .build(requireContext())
      // In a group, another member is given to the dialog by id only, because the chat holds no
      // full info for that member.
      if (!isMe) {
        dialog.setUserId(userId!!)
      } else {
        if (appViewModel.userInfoLiveData.getValue() != null) {
          dialog.bindUserInfo(appViewModel.userInfoLiveData.getValue()!!)
        }
      }
      dialog.show()
    }
  }

  inner class ChatDetailActions {
    fun finishActivity() {
      // A chat opened from a list (ChatListActivity) goes back to it; a chat on its own closes.
      if (AppContext.isActivityAlive(activity) && !findNavController().navigateUp()) {
        activity!!.finish()
      }
    }

    fun showInputBar() {
      mBinding.inputEdit.requestFocus()
      mBinding.voiceIcon.visibility = View.GONE
      mBinding.shareIcon.visibility = View.VISIBLE
      KeyboardUtils.showKeyboard(mBinding.inputEdit)
      // The emoji panel is shown 100 ms after the keyboard request, so it is set after the
      // keyboard has begun to open.
      mBinding.inputEdit.postDelayed({ mBinding.emojiLayout.setVisibilityWithAnim(true) }, 100L)
    }


    /**
     * Nothing happens until inRoomInfo holds a room. The click stat is sent only when a match
     * config is loaded.
     */
    fun onRoomEnterClick() {
      val inRoomInfo: AppUser.GetInRoomRsp? =
        mUserPageViewModel.inRoomInfo.getValue() as AppUser.GetInRoomRsp?
      if (inRoomInfo != null && inRoomInfo.room != null) {
        AppRouter.enterRoomBySource(
          inRoomInfo.room.roomId.toString(),
          EnterRoomSource.ROOM_ENTER
        )
        val matchConfig: MatchConfig? = appViewModel.matchLiveData.getValue() as MatchConfig?
        if (matchConfig != null) {
          val matchQuery: String = when(matchConfig.matchGateWay) {
            1 -> "chatmatch"
            2 -> "IMmatch"
            else -> ""
          }
          val statEntity: StatEntity = StatEntity(null, StatManager.instance.getDeviceIdChar(14), matchQuery, null, inRoomInfo.room.roomId.toString())
          StatManager.instance.trackEvent("chat_roomenter_click", statEntity)
        }
      }
    }

    fun followUser() {
      chatUserViewModel.userInfo?.let { user ->
        user.userId?.let { userId ->
          mUserPageViewModel.follow(userId.toLong(), UserManager.getInstance().getUserId(),1)
        }
      }
    }

    fun openMediaPicker() {
      // The keyboard is hidden first, so the input switch in requestMediaPermissions does not
      // happen under an open keyboard.
      ChatKeyboardUtils.hideKeyboard(activity, mBinding.inputEdit)
      requestMediaPermissions()
    }

    fun sendInputText() {
      val sendEnable: Boolean? =
        chatUserViewModel.sendEnabledLiveData.getValue() as Boolean?
      if (sendEnable != null) {
        if (sendEnable) {
          val content: String? =
            chatUserViewModel.contentLiveData.getValue() as String?
          if (content != null) {
            val loginManager =
              IMLoginManager.getCurrentInstance()
            // Content with a blocked word is not sent, and only the toast shows.
            if (loginManager.containsBlockedWord(content)) {
              showShortToast(R.string.dirty_word_toast)
            } else {
              sendTextMessage(
                content
              )
            }
          }
          // When sending is enabled, the input is cleared in every case, whether the text was
          // sent, refused for a blocked word or null.
          chatUserViewModel.contentLiveData.setValue("")
        }
      }
    }

    fun hideInputBar() {
      mBinding.voiceIcon.visibility = View.VISIBLE
      mBinding.shareIcon.visibility = View.GONE
      KeyboardUtils.hideKeyboard(
        mBinding.inputEdit
      )
    }

    fun showMoreMenu() {
      var statEntity: StatEntity
      // A team with a familyId of 0 or more opens the team info screen with its name, its member
      // count (if known) and its ids. Every other chat gets the block/report popup instead.
      if (chatUserViewModel.sessionType === SessionTypeEnum.Team && chatUserViewModel.familyId >= 0) {
        statEntity =
          StatEntity(chatUserViewModel.familyId.toString())
        StatManager.instance.trackEvent("chat_family_set_click", statEntity)
        val bundle: Bundle = Bundle()
        bundle.putString("group_name", chatUserViewModel.titleLiveData.getValue() as String?)
        val memberCount: Int? = chatUserViewModel.memberCountLiveData.getValue() as Int?
        if (memberCount != null) {
          bundle.putInt("group_member_count", memberCount)
        }

        bundle.putLong("family_id", chatUserViewModel.familyId)
        bundle.putString("team_id", chatUserViewModel.teamId)
        NavigationHelper.navigateFragmentToWithArgs(
          this@ChatDetailFragment,
          R.id.action_chatDetailFragment_to_teamInfoFragment,
          bundle
        )
      } else {
        statEntity = StatEntity(null, chatUserViewModel.userInfo?.userId)
        StatManager.instance.trackEvent("chat_more_click", statEntity)
        // The click handlers read inBlack when they run. By then the blacklist check below has
        // already set it, so the block entry acts as an unblock for a user already blocked.
        var inBlack = false
        val popView: View = LayoutInflater.from(getAttachedActivity())
          .inflate(R.layout.layout_block, null)
        // The popup is 100dp wide and closes when touched outside. It drops down from the settings
        // icon, offset by 20dp and 10dp.
        val window: PopupWindow = PopupWindow(
          popView,
          DensityUtils.dp(100f),
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.isOutsideTouchable = true
        window.showAsDropDown(
          mBinding.settingIcon,
          DensityUtils.dp(20f),
          DensityUtils.dp(10f)
        )
        popView.findViewById<View>(R.id.blackText).setOnClickListener {
          var statEntity = StatEntity(null, chatUserViewModel.userInfo?.userId, "block")
          StatManager.instance.trackEvent("chat_more_click_popup", statEntity)
          updateBlacklist(inBlack)
          window.dismiss()
        }
        popView.findViewById<View>(R.id.reportTxt).setOnClickListener {
          var statEntity = StatEntity(null, chatUserViewModel.userInfo?.userId, "report")
          StatManager.instance.trackEvent("chat_more_click_popup", statEntity)
          reportChat()
          window.dismiss()
        }
        val yunxinId = chatUserViewModel.userInfo?.yunXinAccount
        // The state is checked only for a non-empty NIM account. A blocked user's entry is
        // relabelled, so the same item offers removal.
        if (!TextUtils.isEmpty(yunxinId)) {
          val isInBlacklist = NIMClient.getService(
            FriendService::class.java
          ).isInBlackList(yunxinId)
          if (isInBlacklist) {
            inBlack = true
            (popView.findViewById<View>(R.id.blackText) as TextView).setText(R.string.remove_shade)
          }
        }
      }
    }
  }
}
