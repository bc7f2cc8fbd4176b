/*
 * Shows a bottom panel with one room's PK season status and links to further PK actions. Once the
 * view exists it shows the host activity's loading indicator and asks Room2ViewModel for the
 * season info of the room id taken from the arguments. It then either fills the views or shows an
 * error toast and closes. Filling maps rank and privilege enums to drawables, builds the season
 * date range and sets click handlers; each handler logs a stat event, opens a web page, a dialog
 * or the start-PK listener, then dismisses. Callers build the panel through create and attach
 * listeners with the two setters.
 */
package com.dallenia.chatroom.room.view.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.zalrivo.model.pb.RoomMode
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room.view.viewmodel.Room2ViewModel
import com.dallenia.chatroomsignal.base.BaseCompatActivity
import com.dallenia.stat.StatEntity
import app.api.WebApi
import app.databinding.DialogStartPkBinding
import app.chatroom.anchor.sheet.VoiceRoomFragment
import app.context.AppContext
import app.locale.LocaleManager
import app.router.AppRouter
import app.stat2.StatManager
import app.ui.base.BaseBindingFragment
import app.util.DateUtils
import app.util.ToastUtils
import app.dialog.DialogDismissListener

class StartPKDialogFragment: BaseBindingFragment<DialogStartPkBinding>() {

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so the arguments set by create are attached before the first read; -1 when there are
     * no arguments or the key is missing.
     */
    private val mRoomId: Long by lazy {
        arguments?.getLong(ROOM_ID, -1) ?: -1
    }

    private val room2ViewModel: Room2ViewModel by viewModels()
    /**
     * Stays null until a successful response arrives; while it is null, updateContentUI does
     * nothing.
     */
    private var mRoomSeasonInfo: RoomMode.PkRoomSeasonInfoRsp? = null

    private var dismissListener: DialogDismissListener? = null

    private var startPkActionListener: StartPkActionListener? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMatchWidth()
        setWrapHeight()
        setBottomGravity()
        setAnimationStyle(R.style.DialogPopBottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseCompatActivity)?.showLoading()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. The loading
        // indicator is hidden after either branch runs. On failure, a null result shows the
        // generic error string, otherwise the response's own errorMessage.
        // dismissAllowingStateLoss lets the panel close even after the state is saved.
        room2ViewModel.getroommodeseasoninfo(mRoomId).observe(viewLifecycleOwner) {
            if (it != null && it.isSucceed && it.data != null) {
                mRoomSeasonInfo = it.data
                updateContentUI()
            } else {
                ToastUtils.showText(if (it == null) getString(R.string.error_toast_error) else it.errorMessage)
                dismissAllowingStateLoss()
            }
            (activity as? BaseCompatActivity)?.hideLoading()
        }

    }

    /**
     * Privilege tiers 1 to 4 get their own icon; every other value falls through to the "none"
     * icon.
     */
    private fun getPKPrivilegeLevel(pkPri: RoomMode.PkRoomPrivilege) : Int {
        return when (pkPri) {
            RoomMode.PkRoomPrivilege.PK_PRIVILEGE_1 -> R.drawable.ic_pk_level_one
            RoomMode.PkRoomPrivilege.PK_PRIVILEGE_2 -> R.drawable.ic_pk_level_two
            RoomMode.PkRoomPrivilege.PK_PRIVILEGE_3 -> R.drawable.ic_pk_level_three
            RoomMode.PkRoomPrivilege.PK_PRIVILEGE_4 -> R.drawable.ic_pk_level_four
            else -> R.drawable.ic_pk_level_none
        }
    }

    /**
     * Large rank badge: S through D each map to a drawable, and any other rank gets the "none"
     * badge.
     */
    private fun getRankLevelBig(rank: RoomMode.PkRoomSeasonRank) : Int {
        return when(rank) {
            RoomMode.PkRoomSeasonRank.PK_RANK_S -> R.drawable.pk_result_level_s
            RoomMode.PkRoomSeasonRank.PK_RANK_A -> R.drawable.pk_result_level_a
            RoomMode.PkRoomSeasonRank.PK_RANK_B -> R.drawable.pk_result_level_b
            RoomMode.PkRoomSeasonRank.PK_RANK_C -> R.drawable.pk_result_level_c
            RoomMode.PkRoomSeasonRank.PK_RANK_D -> R.drawable.pk_result_level_d
            else -> R.drawable.pk_result_level_none
        }
    }

    /**
     * Same mapping as getRankLevelBig but with the smaller ranking drawables, also falling back to
     * "none".
     */
    private fun getRankLevelSmall(rank: RoomMode.PkRoomSeasonRank) : Int {
        return when (rank) {
            RoomMode.PkRoomSeasonRank.PK_RANK_S -> R.drawable.pk_ranking_level_s
            RoomMode.PkRoomSeasonRank.PK_RANK_A -> R.drawable.pk_ranking_level_a
            RoomMode.PkRoomSeasonRank.PK_RANK_B -> R.drawable.pk_ranking_level_b
            RoomMode.PkRoomSeasonRank.PK_RANK_C -> R.drawable.pk_ranking_level_c
            RoomMode.PkRoomSeasonRank.PK_RANK_D -> R.drawable.pk_ranking_level_d
            else -> R.drawable.pk_ranking_level_none
        }
    }


    /**
     * Fills every view from mRoomSeasonInfo and sets the click handlers, so the buttons only
     * respond after a successful load.
     */
    private fun updateContentUI() {
        mRoomSeasonInfo?.let {
            StatManager.instance.trackEvent("pkpanel_show", StatEntity(mRoomId.toString()))
            // If the context is gone, the format string is empty and the title becomes empty.
            binding.tvFirst.text = String.format(context?.getString(R.string.pk_pkranking4) ?: "", it.seasonName)
            // In Arabic the finish time is shown first
            binding.tvSecond.text = BidiFormatter.getInstance(LocaleManager.isArabic(context)).unicodeWrap(DateUtils.formatDate("yyyy.MM.dd HH:mm:ss", if (LocaleManager.isArabic(context)) it.seasonFinishTime else it.seasonStartTime) + "-"+ DateUtils.formatDate("yyyy.MM.dd HH:mm:ss", if (LocaleManager.isArabic(context)) it.seasonStartTime else it.seasonFinishTime), TextDirectionHeuristics.ANYRTL_LTR)

            binding.ivFirst.setImageResource(getRankLevelBig(it.pkRoomSeasonRank))
            binding.ivSecond.setImageResource(getRankLevelSmall(it.pkRoomSeasonRank))

            // Score and cap are shown as "score/max"; for example, 350 and 1000 give "350/1000",
            // and the bar below is then 35% full.
            binding.tvThird.text = String.format(context?.getString(R.string.pk_panel3) ?: "", "${it.seasonRoomScore}/${it.seasonRoomRankMaxScore}")
            binding.progressBar.max = it.seasonRoomRankMaxScore.toInt()
            binding.progressBar.progress = it.seasonRoomScore.toInt()

            binding.ivThird.setImageResource(getPKPrivilegeLevel(it.pkRoomPrivilege))
            // A rank of 999 or more shows "999+", 0 shows "-", and any other value shows its
            // number, e.g. 42 gives "42".
            binding.tvFourth.text = if(it.seasonRoomRank >= 999) "999+" else  (it.seasonRoomRank.takeIf {rank ->
                rank != 0L
            }?.toString() ?: "-")
            binding.tvFifth.text = it.winStreak.toString()


            // Opens the web page built from pkRankPath with "rule" and an empty second argument,
            // then closes the panel.
            binding.layoutFirst.setOnClickListener {
                StatManager.instance.trackEvent("pk_banner_click", StatEntity(mRoomId.toString()))
                AppRouter.handleWebLink(
                    AppContext.get(),
                    WebApi.instance.webBaseUrl + String.format(WebApi.pkRankPath, "rule", ""),
                    ""
                )

                dismissAllowingStateLoss()
            }

            binding.tvSixth.setOnClickListener {
                StatManager.instance.trackEvent("pk_match_click", StatEntity(mRoomId.toString()))
                // With no listener set, a click only logs the event and dismisses.
                startPkActionListener?.startPk()
                dismissAllowingStateLoss()

            }

            binding.tvSeventh.setOnClickListener {
                StatManager.instance.trackEvent("pk_levelprivileges_click", StatEntity(mRoomId.toString()))
                try {
                    // Uses VoiceRoomFragment.lastRoomId, not mRoomId. Any Throwable raised while
                    // showing is caught, so the panel still dismisses.
                    PkExplainDialog(VoiceRoomFragment.lastRoomId, 0).show(parentFragmentManager)
                } catch (e: Throwable)  {

                }
                dismissAllowingStateLoss()
            }

            // Same pattern as the rule link, with "ranking" and "leaderboard" as the path
            // arguments.
            binding.layoutSecond.setOnClickListener {
                StatManager.instance.trackEvent("pk_seasonranking_click", StatEntity(mRoomId.toString()))
                AppRouter.handleWebLink(
                    AppContext.get(),
                    WebApi.instance.webBaseUrl + String.format(WebApi.pkRankPath, "ranking", "leaderboard"),
                    ""
                )
                dismissAllowingStateLoss()
            }

            // Opens the page built with "ranking" and "streak".
            binding.layoutThird.setOnClickListener {
                StatManager.instance.trackEvent("pk_winningstreak_click", StatEntity(mRoomId.toString()))
                AppRouter.handleWebLink(
                    AppContext.get(),
                    WebApi.instance.webBaseUrl + String.format(WebApi.pkRankPath, "ranking", "streak"),
                    ""
                )
                dismissAllowingStateLoss()
            }
        }
    }


    /**
     * Removes all pending handler callbacks, then reports the dismissal to the listener along with
     * requestId.
     */
    override fun releaseResource() {
        super.releaseResource()
        mHandler.removeCallbacksAndMessages(null)
        dismissListener?.onDismiss(this, requestId)
    }


    fun setDismissListener(dialogDismissListener: DialogDismissListener) {
        this.dismissListener = dialogDismissListener
    }

    fun setStartPkActionListener(spl: StartPkActionListener) {
        this.startPkActionListener = spl
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogStartPkBinding {
        return DialogStartPkBinding.inflate(inflater, container, attachToRoot)
    }


    companion object {

        private const val ROOM_ID = "room_id"

        /**
         * Puts roomId in the arguments bundle under ROOM_ID, where mRoomId reads it; arguments
         * survive fragment recreation, unlike constructor values.
         */
        @JvmStatic
        fun create(roomId: Long): StartPKDialogFragment {
            val fragment = StartPKDialogFragment()
            val bundle = bundleOf(
                ROOM_ID to roomId
            )
            fragment.arguments = bundle

            return fragment
        }
    }
}
