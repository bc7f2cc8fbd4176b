/*
 * Shows a bottom popup of room shortcuts in three grids: a middle grid of room settings, a top
 * grid of entries that server responses switch on, and a bottom grid of tools. initData builds one
 * HomeGameConfig per shortcut, each tagged with a numeric type from 2 to 11, and fills the lists
 * by the user's room role. initView then hands each list to its own adapter, and bindListener
 * wires the clicks and the slide-in animation. Every tap passes only the row's type to the
 * ItemListener, so setItemListener must be called before the first click. The public update
 * methods read the lateinit configs, so initData must have run before any of them.
 */
package com.dallenia.chatroom.room2.view

import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chatroom.mic.base.BasePopupWindow
import app.databinding.RankListBinding
import task.manager.TaskManager
import app.stat2.StatManager
import com.zalrivo.model.pb.AppUser
import com.zalrivo.model.pb.User
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.data.game.data.HomeGameConfig
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.stat.StatEntity

/**
 * roomId is used only as the room field of tracked events.
 */
class RoomOwnerBottomWindow(val context: Context, val roomId: Long) : BasePopupWindow<RankListBinding>(context) {

    /**
     * Backs middleRecycler with mDataList; mEnterAdapter backs topRecycler with mEnterList, and
     * mToolsAdapter backs listRecycler with mToolsList.
     */
    private lateinit var mAdapter: RoomOwnerBottomAdapter
    private lateinit var mEnterAdapter: RoomOwnerBottomAdapter
    private lateinit var mToolsAdapter: RoomOwnerBottomAdapter
    /**
     * Stays -1 until the user taps the match switch; until then updateMatchSwitch looks the row up
     * in the adapter.
     */
    private var matchSwitchPosition = -1

    private lateinit var mListener: ItemListener
    lateinit var gameSettingConfig: HomeGameConfig
    lateinit var roomRevenue: HomeGameConfig
    private lateinit var mDataList: ArrayList<HomeGameConfig>
    private lateinit var mEnterList: ArrayList<HomeGameConfig>
    private lateinit var mToolsList: ArrayList<HomeGameConfig>

    lateinit var inviteConfig: HomeGameConfig
    lateinit var matchSwitchConfig: HomeGameConfig
    lateinit var dataConfig: HomeGameConfig

    /**
     * True means matching is on. setMatchSwitchShowStatus sets it to the inverse of isClose, each
     * tap on the match row flips it, and updateMatchSwitch overwrites it.
     */
    var matchSwitchStatus = true

    override fun contentViewId(): Int {
        return R.layout.fragment_room_game_sheet
    }

    override fun initData() {
        mAdapter = RoomOwnerBottomAdapter(mContext, R.layout.item_room_game_config)
        mEnterAdapter = RoomOwnerBottomAdapter(mContext, R.layout.item_room_game_config)
        mToolsAdapter = RoomOwnerBottomAdapter(mContext, R.layout.item_room_game_config)
        mDataList = ArrayList()
        mEnterList = ArrayList()
        mToolsList = ArrayList()

        // Every config leaves its first, second and fifth arguments empty and carries a type
        // (fourth) and a drawable id (sixth). Clicks report the type, and the top grid sorts on
        // it.
        val bgmConfig = HomeGameConfig("", "", mContext.resources.getString(R.string.room_manager_bgm), 2, "",
            R.drawable.ic_room_bgm)
        val bgConfig = HomeGameConfig("", "", mContext.resources.getString(R.string.room_manager_bg), 3, "",
            R.drawable.ic_room_skin)

        val settingConfig = HomeGameConfig("", "", mContext.resources.getString(R.string.voiceroom_setting_enter_button),
            4, "", R.drawable.ic_room_setting)

        inviteConfig = HomeGameConfig("", "", mContext.resources.getString(R.string.invite),
            5, "", R.drawable.ic_room_invite)

        gameSettingConfig = HomeGameConfig("", "", mContext.resources.getString(R.string.voiceroom_setting_hint_gamesetting),
            6, "", R.drawable.ic_game_setting)

        roomRevenue = HomeGameConfig("", "", mContext.resources.getString(R.string.voiceroom_setting_button_income),
            7, "", R.drawable.ic_profit_enter)

        matchSwitchConfig = HomeGameConfig("", "", mContext.resources.getString(R.string.voiceroom_more_button_matching),
            8, "", R.drawable.ic_match_on)

        val taskConfig = HomeGameConfig("", "", mContext.resources.getString(R.string.task_enter_button),
            9, "", R.drawable.ic_task_enter)

        val pkConfig = HomeGameConfig("", "", mContext.resources.getString(R.string.apply_queue),
            10, "", R.drawable.ic_mic_setting)

        dataConfig = HomeGameConfig("", "", mContext.resources.getString(R.string.me_icon_title_data),
            11, "", R.drawable.ic_room_data)

        // Owner and manager both get the background, music, task and queue rows. Only the owner
        // also gets the setting row, and it is added first so it leads the middle grid. Other
        // users see just the task row in the bottom grid, with the middle and top sections hidden.
        if(RoomUserStatus.INSTANCE.isHomeOwner() || RoomUserStatus.INSTANCE.isManager()) {
            if(RoomUserStatus.INSTANCE.isHomeOwner()) {
                mDataList.add(settingConfig)
            }
            mDataList.add(bgConfig)
            mDataList.add(bgmConfig)

            mToolsList.add(taskConfig)
            mToolsList.add(pkConfig)

            mBinding.countText.visibility = View.VISIBLE
            // A manager's header gets the setting title, while the owner keeps the layout's text.
            // A user who is both gets the owner's setting row and the manager's title.
            if(RoomUserStatus.INSTANCE.isManager()) {
                mBinding.countText.text = mContext.resources.getString(R.string.voiceroom_setting_title)
            }
            mBinding.emptyText.visibility = View.VISIBLE
            mBinding.listRecycler.visibility = View.VISIBLE
        } else {
            mBinding.countText.visibility = View.GONE
            mBinding.middleRecycler.visibility = View.GONE
            mBinding.dividerView.visibility = View.GONE
            mBinding.titleText.visibility = View.GONE
            mBinding.topRecycler.visibility = View.GONE
            mBinding.footerView.visibility = View.GONE
            mBinding.emptyText.visibility = View.VISIBLE
            mBinding.listRecycler.visibility = View.VISIBLE

            mToolsList.add(taskConfig)
        }
    }

    override fun initView() {
        // Takes the full width, with the height taken from the content.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mBinding.middleRecycler.adapter = mAdapter
        mAdapter.setList(mDataList)
        mBinding.topRecycler.adapter = mEnterAdapter
        mEnterAdapter.setList(mEnterList)
        mBinding.listRecycler.adapter = mToolsAdapter
        mToolsAdapter.setList(mToolsList)
    }

    override fun bindListener() {
        // Middle-grid and bottom-grid taps report the type first and then close the window.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val itemBean: HomeGameConfig = adapter.getItem(position) as HomeGameConfig
            mListener.onClick(itemBean.type)
            dismiss()
        }
        // Rows other than the match row close the window before the listener runs. The match row
        // keeps the window open and records its position for updateMatchSwitch. It also flips
        // matchSwitchStatus before the listener is told, so a listener reading that field sees the
        // new value.
        mEnterAdapter.setOnItemClickListener { adapter, _, position ->
            val itemBean: HomeGameConfig = adapter.getItem(position) as HomeGameConfig
            // Type 8 is the match switch: it toggles in place instead of closing the window
            if(itemBean.type != 8) {
                dismiss()
            } else {
                matchSwitchPosition = position
                matchSwitchStatus = !matchSwitchStatus
            }

            mListener.onClick(itemBean.type)
        }
        mToolsAdapter.setOnItemClickListener { adapter, _, position ->
            val itemBean: HomeGameConfig = adapter.getItem(position) as HomeGameConfig
            mListener.onClick(itemBean.type)
            dismiss()
        }
        // Slide the panel up from just below its resting position
        mBinding.headerPanel.post {
            val origin = mBinding.headerPanel.translationY
            val endY =  origin + mBinding.headerPanel.height
            val panelAnimator = ObjectAnimator.ofFloat(mBinding.headerPanel, "translationY", endY, origin)
            panelAnimator.duration = 200
            panelAnimator.start()
        }
    }

    override fun loadData() {
    }

    fun setItemListener(listener: ItemListener) {
        mListener = listener
    }

    /**
     * If isClose is true, the status becomes false and the row gets the off icon. An existing row
     * is refreshed in place; otherwise the row is added and the list re-sorted. If isShow is
     * false, the row leaves both the list and the adapter. The whole top section, divider
     * included, is then shown only while mEnterList has rows.
     */
    fun setMatchSwitchShowStatus(config: User.GetStreamerMatchCloseRsp) {
        matchSwitchStatus = !config.isClose

        if(config.isShow) {
            StatManager.trackEvent("voiceroom_more_matching_show")
            matchSwitchConfig.resId = if (config.isClose) R.drawable.ic_match_off else R.drawable.ic_match_on
            if (mEnterList.contains(matchSwitchConfig)) {
                // Refreshes the on/off icon in place without recording a click event.
                val index = mEnterAdapter.data.indexOf(matchSwitchConfig)
                if (index != -1) mEnterAdapter.setData(index, matchSwitchConfig)
            } else {
                mEnterList.add(matchSwitchConfig)
                // The comparator subtracts types, which stay between 2 and 11. Example: a list
                // holding types 7 and 5 plus the new 8 becomes 5, 7, 8.
                mEnterList.sortWith { o1, o2 -> o1.type - o2.type }
                mEnterAdapter.setList(mEnterList)
            }
        } else {
            // Removing a config that is not in the list leaves the list unchanged.
            mEnterList.remove(matchSwitchConfig)
            mEnterAdapter.remove(matchSwitchConfig)
        }

        if(mEnterList.size == 0) {
            mBinding.dividerView.visibility = View.GONE
            mBinding.titleText.visibility = View.GONE
            mBinding.topRecycler.visibility = View.GONE
        } else {
            mBinding.dividerView.visibility = View.VISIBLE
            mBinding.titleText.visibility = View.VISIBLE
            mBinding.topRecycler.visibility = View.VISIBLE
        }
    }

    /**
     * Only ever adds rows, and each contains check keeps a flag that arrives twice from adding the
     * same row again. The invite show event is tracked only when that row is first added.
     */
    fun updateInviteAndGameSetting(userInfoV2Rsp: AppUser.GetAppUserInfoV2Rsp) {
        if(userInfoV2Rsp.isFamilyInviteStreamer) {
            if(!mEnterList.contains(inviteConfig)) {
                StatManager.trackEvent("voiceroom_more_invite_button_show", StatEntity(null, null, null,
                    null, null, roomId.toString()))
                mEnterList.add(inviteConfig)
            }
        }
        if(userInfoV2Rsp.isRoomGameSetting) {
            if(!mEnterList.contains(gameSettingConfig)) {
                mEnterList.add(gameSettingConfig)
            }
        }
        if(userInfoV2Rsp.isRoomRevenue) {
            if(!mEnterList.contains(roomRevenue)) {
                mEnterList.add(roomRevenue)
            }
        }
        // Rows follow type order whatever order the flags arrived in: invite 5, game setting 6,
        // revenue 7, match 8.
        mEnterList.sortWith { o1, o2 -> o1.type - o2.type }
        mEnterAdapter.setList(mEnterList)

        // Unlike setMatchSwitchShowStatus, this toggles only the title and the grid, and leaves
        // the divider's visibility as it was.
        val tasks = mEnterList.size
        if(tasks == 0) {
            mBinding.titleText.visibility = View.GONE
            mBinding.topRecycler.visibility = View.GONE
        } else {
            mBinding.titleText.visibility = View.VISIBLE
            mBinding.topRecycler.visibility = View.VISIBLE
        }
        val dataTabList = userInfoV2Rsp.streamerDataTabsV2List
        if(!dataTabList.isNullOrEmpty()) {
            // Checks the adapter's own data rather than mToolsList. addData appends, so the data
            // row lands after the task and queue rows.
            if(!mToolsAdapter.data.contains(dataConfig)) {
                mToolsAdapter.addData(dataConfig)
            }
        }
    }

    /**
     * The parameter shadows the field, hence this.matchSwitchStatus below. The event is tracked
     * before the row lookup, so it is recorded even when the match row is absent. In that case the
     * position is -1, and neither the field nor the icon changes.
     */
    fun updateMatchSwitch(matchSwitchStatus: Boolean) {
        StatManager.trackEvent(
            if (matchSwitchStatus) "voiceroom_more_matching_click_open" else "voiceroom_more_matching_click_close",
            StatEntity(roomId.toString()))

        val position = if (matchSwitchPosition != -1) matchSwitchPosition else mEnterAdapter.data.indexOf(matchSwitchConfig)
        if (position != -1) {
            this.matchSwitchStatus = matchSwitchStatus
            matchSwitchConfig.resId =
                if (matchSwitchStatus) R.drawable.ic_match_on else R.drawable.ic_match_off
            mEnterAdapter.setData(position, matchSwitchConfig)
        }
    }

    /**
     * Rebinds every bottom row, so convert re-reads TaskManager and the task row's red dot matches
     * the current state.
     */
    fun updateUI() {
        mToolsAdapter.notifyDataSetChanged()
    }

    interface ItemListener {
        fun onClick(type: Int)
    }

    /**
     * viewId is the item layout; all three grids pass item_room_game_config.
     */
    class RoomOwnerBottomAdapter(val mContext: Context, val viewId: Int) :
        BaseQuickAdapter<HomeGameConfig, BaseViewHolder>(viewId) {

        override fun convert(holder: BaseViewHolder, item: HomeGameConfig) {
            val name = holder.getView<TextView>(R.id.tv_name)
            val cover = holder.getView<SimpleDraweeView>(R.id.iv_cover)
            val redDot = holder.getView<TextView>(R.id.tv_red_dot)

            // The task row is found by its label text; every other row hides its red dot.
            if(item.name?.contains(mContext.resources.getString(R.string.task_enter_button)) == true) {
                if(TaskManager.getInstance().hasFinishedTask()) {
                    redDot.visibility = View.VISIBLE
                } else {
                    redDot.visibility = View.GONE
                }
            } else {
                redDot.visibility = View.GONE
            }

            name.text = item.name

            loadResPic(cover, item.resId)
        }

        fun loadResPic(pic: SimpleDraweeView, _id: Int) {
            pic.setImageURI(Uri.parse("res://" + mContext.packageName + "/" + _id))
        }
    }
}
