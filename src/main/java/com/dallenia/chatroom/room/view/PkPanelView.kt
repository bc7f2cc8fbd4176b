/*
 * Renders a PK battle panel in a room, showing both sides' names, posters, score ratio, countdown,
 * season rank badge and top-contributor avatars, and lets the viewer send PK gifts or a free
 * support ticket. The host calls initRankData first to build the placeholder contributor, then
 * setPkPanelData with a RoomPKInfo, then updatePkPanelScore for each PKScoreMessage push. A
 * PkExplainViewModel holds the free-ticket flag and gift-send results as LiveData, which the view
 * observes using its Context as the LifecycleOwner. UI requests go out through
 * OnPkPanelViewListener, and the ticket flag chooses both the support button's click action and
 * which ticket widgets are visible.
 */
package com.dallenia.chatroom.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.databinding.DataBindingUtil
import com.zalrivo.model.pb.PushMsg.PKScoreMessage
import com.zalrivo.model.pb.RoomMode.PKContributorInfo
import com.zalrivo.model.pb.RoomMode.PkRoomSeasonRank
import com.zalrivo.model.pb.RoomMode.RoomPKInfo
import com.zalrivo.model.pb.User
import com.bumptech.glide.Glide
import com.dallenia.chatroom.R
import com.dallenia.chatroom.viewModel.PkExplainViewModel
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.stat.StatEntity
import app.pk.ui.PkRankAvatarAdapter
import app.databinding.PkBattleBinding
import app.user.info.UserManager
import app.router.AppRouter
import app.util.DisplayUtils
import app.base.BaseApplication
import app.ui.badge.SpaceItemDecoration
import app.stat2.StatManager

/**
 * The Context passed in must be a LifecycleOwner, because bindObserver casts it during
 * construction and throws ClassCastException otherwise.
 */
class PkPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    private var listener: OnPkPanelViewListener? = null
    private var roomPKInfo: RoomPKInfo? = null
    private var roomOwnerUid: Long = 0
    private val adapterMine: PkRankAvatarAdapter = PkRankAvatarAdapter()
    private val adapterOther: PkRankAvatarAdapter = PkRankAvatarAdapter()
    /**
     * The view model comes straight from the factory's create rather than from a ViewModelStore,
     * so each panel instance has its own.
     */
    private var viewModel: PkExplainViewModel =
        ViewModelProvider.AndroidViewModelFactory(BaseApplication.INSTANCE).create(PkExplainViewModel::class.java)

    private val holderList = arrayListOf<PKContributorInfo>()
    /**
     * Placeholder contributor with userId 0 and empty avatar. It must be set by initRankData
     * before any update that pads a side with fewer than three contributors, or the lateinit
     * access throws.
     */
    private lateinit var holderUser: PKContributorInfo

    /**
     * Reused buffers, cleared and refilled on every updateAdapterData call before being handed to
     * the adapters.
     */
    private val pkContributorList = arrayListOf<PKContributorInfo>()
    private val pkOpponentContributorList = arrayListOf<PKContributorInfo>()
    /**
     * Reused builder for the comma-joined uid list sent to stats, trailing comma kept, e.g.
     * "11,22,".
     */
    private val uidsSb = StringBuilder()

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child. Declared before
     * init, so it is ready when bindListener runs.
     */
    private val binding: PkBattleBinding = DataBindingUtil.inflate(
        LayoutInflater.from(this.context),
        R.layout.view_pk_panel,
        this,
        true
    )

    init {
        bindListener()
        bindObserver()
    }

    private fun bindListener() {
        // Tapping the root toggles the clFirst section, and the arrow icon follows its visibility.
        binding.clRoot.setOnClickListener {
            if (binding.clFirst.visibility == View.GONE) {
                binding.clFirst.visibility = View.VISIBLE
                binding.ivFirst.setImageResource(R.drawable.ic_pk_up_arrow)
            } else {
                binding.clFirst.visibility = View.GONE
                binding.ivFirst.setImageResource(R.drawable.ic_pk_down_arrow)
            }
        }
        binding.clSecond.setOnClickListener {
            // A true flag means the free ticket is already used, so the button opens the gift
            // popup. Otherwise it sends the ticket, with the current user's uid passed as both the
            // first and third arguments. The else branch does nothing until setPkPanelData has
            // stored roomPKInfo.
            if (viewModel.getFreeTicketResult().value == true) {
                // Before setPkPanelData runs, roomPKInfo is null and this id string becomes
                // "null".
                StatManager.trackEvent(
                    "pk_againstpanel_give_click",
                    StatEntity((roomPKInfo?.roomId).toString())
                )
                listener?.showGiftPop()
            } else {
                roomPKInfo?.let { roomPKInfo ->
                    StatManager.trackEvent(
                        "pk_againstpanel_sipport_click",
                        StatEntity(roomPKInfo.roomId.toString())
                    )
                    viewModel.sendFreePkTicket(
                        UserManager.getInstance().buildUserInfo().uid,
                        roomPKInfo.roomId,
                        UserManager.getInstance().buildUserInfo().uid,
                        roomPKInfo.freePkTicket
                    )
                }
            }
        }
        // Tapping the opponent's avatar enters the opponent's room.
        binding.avatarSecond.setOnClickListener {
            roomPKInfo?.let {
                AppRouter.enterRoomWithMatch(
                    it.opponentRoomId.toString(),
                    EnterRoomSource.MY_ROOM,
                    null
                )
            }
        }
    }

    private fun bindObserver() {
        (context as LifecycleOwner).let {
            // Fires whenever the flag turns true, whether setPkPanelData set it or the view model
            // did, and swaps the UI to the used-ticket state.
            viewModel.getFreeTicketResult().observe(it, Observer { hasUsed ->
                if (hasUsed == true) {
                    usePkTicket()
                }
            })
        }

        (context as LifecycleOwner).let {
            // Any gift-send result hides the loading shown by the gift clicks, whatever its value.
            viewModel.getGiftSentResult().observe(it, Observer {
                listener?.hideLoading()
            })
        }
    }

    /**
     * Inverse of usePkTicket: shows the support count and icon and hides tvFirstCount.
     */
    private fun resetPkTicket() {
        binding.tvSecondCount.visibility = View.VISIBLE
        binding.ivFourth.visibility = View.VISIBLE
        binding.tvFirstCount.visibility = View.GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }

    /**
     * Each call appends one more placeholder to holderList and adds one more spacing decoration to
     * each list, so it is meant to run once.
     */
    fun initRankData(roomOwnerUid: Long) {
        this.roomOwnerUid = roomOwnerUid
        holderUser = PKContributorInfo.newBuilder()
            .setAvatar("")
            .setNickName("")
            .setUserId(0)
            .setScore(0)
            .build()
        holderList.add(holderUser)

        binding.rvFirst.addItemDecoration(SpaceItemDecoration(DisplayUtils.dipToPx(2f), 0))
        binding.rvSecond.addItemDecoration(SpaceItemDecoration(DisplayUtils.dipToPx(2f), 0))
    }

    fun setOnPkPanelViewListener(listener: OnPkPanelViewListener) {
        this.listener = listener
    }

    /**
     * Placeholder rows have userId 0, so clicks on padding are ignored. The from tag ("amigo" or
     * "opponent") goes to stats. Every setPkPanelData call sets this listener again.
     */
    private fun setAdapterItemClickListener(adapter: PkRankAvatarAdapter, from: String) {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                if (it.userId != 0L) {
                    StatManager.trackEvent(
                        "pk_againstpanel_rankprofile_click",
                        StatEntity(
                            it.userId.toString(),
                            from
                        )
                    )
                    listener?.userCardShow(User.UserInfo.newBuilder().setUid(it.userId).build())
                }
            }

        }
    }

    /**
     * Only the first two gifts are shown: index 0 fills ivFifth and tvSecondScore, and index 1
     * fills ivThird and tvFirstTitle. A click sends one unit only when a listener is attached,
     * showing loading until the gift-send result observer hides it.
     */
    private fun setSetPkGifts(roomPKInfo: RoomPKInfo) {
        // setup PK gift
        if (roomPKInfo.pkGiftList.size > 0) {
            Glide.with(context).load(roomPKInfo.pkGiftList[0].snapUrl).into(binding.ivFifth)
            binding.tvSecondScore.text = roomPKInfo.pkGiftList[0].realPrice.toString()
            binding.ivFifth.setOnClickListener {
                listener?.let {
                    it.showLoading()
                    viewModel.sendPkGift(
                        UserManager.getInstance().buildUserInfo().uid,
                        roomOwnerUid,
                        roomPKInfo.roomId,
                        roomPKInfo.pkGiftList[0],
                        1,
                        false
                    )
                }
            }
        }

        if (roomPKInfo.pkGiftList.size > 1) {
            Glide.with(context).load(roomPKInfo.pkGiftList[1].snapUrl).into(binding.ivThird)
            binding.tvFirstTitle.text = roomPKInfo.pkGiftList[1].realPrice.toString()
            binding.ivThird.setOnClickListener {
                listener?.let {
                    it.showLoading()
                    viewModel.sendPkGift(
                        UserManager.getInstance().buildUserInfo().uid,
                        roomOwnerUid,
                        roomPKInfo.roomId,
                        roomPKInfo.pkGiftList[1],
                        1,
                        false
                    )
                }
            }
        }
    }

    /**
     * Converts to whole seconds and subtracts 3, e.g. 60000 ms gives 57 and 2500 ms gives -1. The
     * view model's tick callback writes "57s" and so on, and the finish callback does nothing.
     */
    private fun startCoundDown(timeMs: Int) {
        val timeSec = timeMs / 1000 - 3
        viewModel.countDownCoroutines(timeSec, {
            binding.tvFirstScore.text = "${it}s"
        }, {

        })
    }

    /**
     * Trace: mine = [uid 11] sends stat "11," as amigo and becomes [11, holder, holder]. An empty
     * side sends no stat and becomes three placeholders. Lists longer than three are kept whole.
     */
    private fun updateAdapterData(
        pkContributorInfoList: MutableList<PKContributorInfo>,
        pkOpponentContributorInfoList: MutableList<PKContributorInfo>
    ) {
        pkContributorList.clear()
        pkOpponentContributorList.clear()

        uidsSb.clear()
        pkContributorInfoList.forEach {
            pkContributorList.add(it)
            uidsSb.append(it.userId).append(",")
        }

        if (uidsSb.isNotEmpty()) {
            StatManager.trackEvent(
                "pk_againstpanel_rankprofile_show",
                StatEntity(uidsSb.toString(), "amigo")
            )
        }
        uidsSb.clear()
        pkOpponentContributorInfoList.forEach {
            pkOpponentContributorList.add(it)
            uidsSb.append(it.userId).append(",")
        }
        if (uidsSb.isNotEmpty()) {
            StatManager.trackEvent(
                "pk_againstpanel_rankprofile_show",
                StatEntity(uidsSb.toString(), "opponent")
            )
        }

        // pad both ranks to three entries with the placeholder user
        if (pkContributorList.size < 3) {
            val holderCount = 3 - pkContributorList.size
            for (i in 0 until holderCount) {
                pkContributorList.add(holderUser)
            }
        }

        if (pkOpponentContributorList.size < 3) {
            val holderCount = 3 - pkOpponentContributorList.size
            for (i in 0 until holderCount) {
                pkOpponentContributorList.add(holderUser)
            }
        }

        adapterMine.setList(pkContributorList)
        adapterOther.setList(pkOpponentContributorList)
    }

    fun setPkPanelData(roomPKInfo: RoomPKInfo) {
        this.roomPKInfo = roomPKInfo
        StatManager.trackEvent(
            "pk_againstpanel_show",
            StatEntity(roomPKInfo.roomId.toString())
        )
        binding.tvFirstLevel.text = roomPKInfo.roomName
        binding.tvSecondLevel.text = roomPKInfo.opponentName
        // A rank of 0 is shown as "-".
        if (roomPKInfo.rank == 0L) {
            binding.tvPkTime.text = "-"
        } else {
            binding.tvPkTime.text = "${roomPKInfo.rank}"
        }
        binding.tvSecondTitle.text = "${roomPKInfo.totalRankScore}"
        binding.avatarFirst.setImageURI(roomPKInfo.roomPoster)
        binding.avatarSecond.setImageURI(roomPKInfo.opponentPoster)
        // Long scores pass through toInt, which keeps only the low 32 bits of values outside Int
        // range.
        binding.pkScoreRatio.updateScore(roomPKInfo.score.toInt(), roomPKInfo.opponentScore.toInt())
        startCoundDown(roomPKInfo.countdown.toInt())

        setSetPkGifts(roomPKInfo)

        // rvFirst uses reverseLayout, so my side fills from the right edge while the opponent side
        // fills from the left. Layout managers and adapters are set again on each call.
        binding.rvFirst.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        binding.rvSecond.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFirst.adapter = adapterMine
        binding.rvSecond.adapter = adapterOther

        setAdapterItemClickListener(adapterMine, "amigo")
        setAdapterItemClickListener(adapterOther, "opponent")

        // A status of 0 means the ticket is unused: the flag is cleared and the support UI and
        // stat are shown. Any other value sets the flag true, and the observer then calls
        // usePkTicket. Setting value directly requires the main thread.
        if (roomPKInfo.pkTicketStatus == 0) {
            viewModel.getFreeTicketResult().value = false
            resetPkTicket()
            StatManager.trackEvent(
                "pk_againstpanel_sipport_show",
                StatEntity(roomPKInfo.roomId.toString())
            )
        } else {
            viewModel.getFreeTicketResult().value = true
        }

        // Unlisted enum values, such as an unrecognized one, leave whatever badge was shown
        // before.
        when (roomPKInfo.pkRoomSeasonRank) {
            PkRoomSeasonRank.NO_RANK -> {
                binding.ivSecond.setImageResource(R.drawable.pk_result_level_none)
            }
            PkRoomSeasonRank.PK_RANK_D -> {
                binding.ivSecond.setImageResource(R.drawable.pk_result_level_d)
            }
            PkRoomSeasonRank.PK_RANK_C -> {
                binding.ivSecond.setImageResource(R.drawable.pk_result_level_c)
            }
            PkRoomSeasonRank.PK_RANK_B -> {
                binding.ivSecond.setImageResource(R.drawable.pk_result_level_b)
            }
            PkRoomSeasonRank.PK_RANK_A -> {
                binding.ivSecond.setImageResource(R.drawable.pk_result_level_a)
            }
            PkRoomSeasonRank.PK_RANK_S -> {
                binding.ivSecond.setImageResource(R.drawable.pk_result_level_s)
            }
            else -> {}
        }

        val pkContributorInfoList = roomPKInfo.pkContributorInfoList
        val pkOpponentContributorInfoList = roomPKInfo.opponentPkContributorInfoList

        updateAdapterData(pkContributorInfoList, pkOpponentContributorInfoList)

    }

    /**
     * Refreshes only the score ratio and contributor lists. Names, countdown, gifts and badge keep
     * the values from setPkPanelData, and padding still needs initRankData to have run.
     */
    fun updatePkPanelScore(message: PKScoreMessage) {
        binding.pkScoreRatio.updateScore(message.roomScore.toInt(), message.opponentScore.toInt())
        val pkContributorInfoList = message.pkContributorInfoList
        val pkOpponentContributorInfoList = message.opponentPkContributorInfoList

        updateAdapterData(pkContributorInfoList, pkOpponentContributorInfoList)
    }

    /**
     * Runs each time the flag is set true, so the give-show stat can fire more than once per PK.
     */
    private fun usePkTicket() {
        StatManager.trackEvent(
            "pk_againstpanel_give_show",
            StatEntity((roomPKInfo?.roomId).toString())
        )
        binding.tvSecondCount.visibility = View.GONE
        binding.ivFourth.visibility = View.GONE
        binding.tvFirstCount.visibility = View.VISIBLE
    }

    /**
     * Implemented by the host to show the gift popup, open a user card, and show or hide loading
     * around gift sends.
     */
    interface OnPkPanelViewListener {
        fun showGiftPop()
        fun userCardShow(user: User.UserInfo)
        fun showLoading()
        fun hideLoading()
    }
}
