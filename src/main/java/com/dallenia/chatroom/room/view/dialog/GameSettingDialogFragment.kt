/*
 * Shows a bottom dialog, 60% of the screen height, that lists the game configs of a room and saves
 * the chosen one. onViewCreated gets a RoomInfoViewModel, observes its config list and its save
 * result, wires the adapter and a loading/retry manager, and then calls loadData. loadData clears
 * the adapter and asks the view model to fetch configs for roomId. A non-null list preselects the
 * entry whose id equals the response's gameId, while a null response shows the retry view, whose
 * refresh button loads again. OK sends the selected game; a true result closes the dialog and a
 * false one shows an error toast.
 */
package com.dallenia.chatroom.room.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.databinding.GameSettingDialogBinding
import app.util.DisplayUtils
import app.util.ToastUtils
import com.dallenia.chatroom.R
import com.dallenia.chatroom.presenter.RoomInfoViewModel
import com.dallenia.chatroom.room.view.dialog.adapter.GameSettingAdapter
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener
import lib.dialog.core.fragment.BaseDialogFragment

class GameSettingDialogFragment() : BaseDialogFragment() {

    /** The room id goes into the arguments, so the fragment manager can recreate the dialog. */
    constructor(roomId: Long) : this() {
        arguments = Bundle().apply { putLong("roomId", roomId) }
    }

    /**
     * Read from the arguments on every access. requireArguments throws if the no-arg constructor
     * was used and no arguments were set.
     */
    val roomId: Long get() = requireArguments().getLong("roomId")

    /**
     * Wall-clock milliseconds of the last show(manager) call, and 0 until that call.
     */
    var startTime: Long = 0

    private var loadingManager: LoadingAndRetryManager? = null
    /**
     * Lazy, so a single adapter instance serves the observers, the item click handler and the
     * RecyclerView.
     */
    val gameSettingAdapter: GameSettingAdapter by lazy {
        GameSettingAdapter()
    }
    lateinit var mBinding: GameSettingDialogBinding
    lateinit var roomInfoViewModel: RoomInfoViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_game_setting, container, false)
        mBinding = GameSettingDialogBinding.bind(view)
        // The layout calls onClose and onOk through this clickProxy binding variable.
        mBinding.clickProxy = ClickProxy()
        // Removes the title area of the dialog window, and only when a dialog exists.
        if (dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    inner class ClickProxy {

        fun onClose() {
            closeSelf()
        }

        /**
         * With no game selected, it shows a toast and sends no request. Otherwise the outcome
         * arrives through the roomGameConfigSet observer.
         */
        fun onOk() {
            val game = gameSettingAdapter.selectGame
            if (game == null) {
                ToastUtils.showShortToast(R.string.invite_user_toast_anchor_family1)
                return
            }
            roomInfoViewModel.setRoomGameConfig(game, roomId)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        var window: Window? = null
        // The also block assigns window while testing it, so the body runs only when both the
        // dialog and its window exist. Height example: a screen height of 2000 gives 1200.
        if (dialog != null && dialog.window.also { window = it } != null) {
            // The colour int 0x000000 has zero alpha, so the window background is fully
            // transparent.
            window!!.setBackgroundDrawable(ColorDrawable(0x000000))
            val attributes = window!!.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = (DisplayUtils.getScreenHeight() * 0.6).toInt()
            window!!.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomInfoViewModel = ViewModelProvider(this).get(RoomInfoViewModel::class.java)
        // Example: config ids [5, 8, 9] with gameId 8 select index 1. When no id matches,
        // updateSelectIndex is not called.
        roomInfoViewModel.gameConfigList.observe(this) { rsp ->
            if (rsp != null) {
                loadingManager?.showContent()
                var index = 0
                gameSettingAdapter.setData(rsp.configListList)
                for (c in rsp.configListList) {
                    if (c.id == rsp.gameId) {
                        gameSettingAdapter.updateSelectIndex(index)
                        break
                    }
                    index++
                }
            } else {
                loadingManager?.showRetry()
            }
        }
        roomInfoViewModel.roomGameConfigSet.observe(this) { b ->
            if (b) {
                closeSelf()
            } else {
                ToastUtils.showShortToast(R.string.error_toast_error)
            }
        }
        // Tapping an item only moves the selection. Nothing is saved until OK.
        gameSettingAdapter.setItemClickListener { _, pos ->
            gameSettingAdapter.updateSelectIndex(pos)
        }
        mBinding.recyclerView.adapter = gameSettingAdapter
        // The manager is created and set to loading before the fetch starts, so a later response
        // can switch it to content or retry.
        initLoadingManager()
        loadData()
    }

    private fun initLoadingManager() {
        loadingManager = LoadingAndRetryManager.generate(mBinding.rootLayout, object : OnLoadingAndRetryListener() {
            override fun setEmptyEvent(view: View?) {
                super.setEmptyEvent(view)
                view!!.findViewById<TextView>(R.id.data_null_tip).setText(R.string.error_toast_error)
            }

            override fun setRetryEvent(text: View?) {
                if (text == null) {
                    return
                }
                // If the retry view has no refresh button, no listener is attached and no retry is
                // possible.
                val view = text.findViewById<View>(R.id.refresh_btn) ?: return
                view.setOnClickListener {
                    loadingManager!!.showLoading()
                    loadData()
                }
            }
        })
        loadingManager!!.showLoading()
    }

    fun loadData() {
        // Clearing first keeps the list empty while a reload is pending.
        gameSettingAdapter.clearData()
        roomInfoViewModel.fetchGameConfigList(roomId)
    }

    fun closeSelf() {
        // Dismisses only while attached and showing, so repeated close requests after the first
        // have no effect.
        if (isAdded && isShowing()) {
            dismiss()
        }
    }

    override fun show(manager: FragmentManager) {
        super.show(manager)
        startTime = System.currentTimeMillis()
    }
}
