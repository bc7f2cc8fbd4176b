/*
 * Shows the room's background-music playlist as a slide-in panel, with controls for volume, play
 * mode, previous, next and play-pause, all of which act on the shared RoomBgmManager singleton.
 * The screen holds no playback state of its own. It reads volume, mode and playing state from the
 * manager once at startup, then follows changes through a registered listener that refreshes the
 * list and the bound flags. Adding tracks opens BgmSelectActivity with a copy of the playlist, and
 * onActivityResult applies the returned list. Closing, by back or by tapping immerseLayout, plays
 * an exit animation and finishes when it ends.
 */
package com.dallenia.chatroom.room2

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoomBgmBinding
import app.util.ToastUtils
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room2.bgm.BgmSelectActivity
import com.dallenia.chatroom.widget.RoomBgmVolumeProgressView
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmItem
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmManager
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmMode
import com.dallenia.chatroomsignal.base.BaseViewDataActivity

class BgmListActivity : BaseViewDataActivity<RoomBgmBinding>() {

    /**
     * Set to null once it has run, so a later exitWithAnimation finishes at once instead of
     * replaying it.
     */
    private var exitAnimation: Animation? = null
    private var enterAnimation: Animation? = null

    /**
     * Read once on first access, and -1 when the intent or the "room_id" extra is absent.
     */
    private val roomId by lazy {
        intent?.getLongExtra(
            "room_id",
            -1L
        ) ?: -1L
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_bgmlist
    }

    override fun checkViewState(savedInstanceState: Bundle?): Boolean {
        // Loaded here because initView starts enterAnimation and initData attaches the finish
        // listener to exitAnimation, which it dereferences with !!.
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_bgmlist_audiorecord_in)
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_bgmlist_audiorecord_out)

        // Registered here and removed in onDestroy, so the list and the bound flags stay in step
        // with playback while the screen exists.
        RoomBgmManager.instance.addListener(bgmListener)
        return super.checkViewState(savedInstanceState)
    }

    override fun initView() {
        mBinding.rootLayout.startAnimation(enterAnimation)

        // Initial state is pulled from the manager only once. After that the listener pushes mode
        // and playing state, but onVolumeChanged does nothing, so the slider is not updated again.
        mBinding.volumeProgress.setCurProgress(RoomBgmManager.instance.getVolumeData())
        mBinding.bgmMode = RoomBgmManager.instance.getModeData()
        // The muted flag is bound to isPlaying, and the listener sets it true on start and false
        // on stop.
        mBinding.setMuted(RoomBgmManager.instance.isPlaying())

        mBinding.listView.layoutManager = LinearLayoutManager(this)
        // The adapter fills itself from the playlist in its init block, so the list is ready
        // before the scroll below asks for the current position.
        mBinding.listView.adapter = MAdapter()
        (mBinding.listView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            (mBinding.listView.adapter as MAdapter).getCurrentPosition(),
            0
        )

    }

    override fun initData() {
        exitAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // The activity finishes only here, after the slide-out completes. The animation is
            // cancelled and dropped first so it cannot run again.
            override fun onAnimationEnd(animation: Animation) {
                exitAnimation?.let {
                    it.cancel()
                    exitAnimation = null
                }
                this@BgmListActivity.finish()
                // Passing zero resources suppresses the system transition, since the panel has
                // already animated itself out.
                overridePendingTransition(0, 0)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        mBinding.immerseLayout.setOnClickListener(this@BgmListActivity::onCloseClick)
        mBinding.volumeProgress.setChangeProgressListener(VolumeChangeListener())
        // minusIcon and the empty-list header text both open the track picker with the same copied
        // playlist.
        mBinding.minusIcon.setOnClickListener(this@BgmListActivity::onAddBgmClick)
        mBinding.plusIcon.setOnClickListener(this@BgmListActivity::onPlayModeClick)
        mBinding.headerBinding.tvText.setOnClickListener(this@BgmListActivity::onEmptyAddClick)
        mBinding.bgmIcon.setOnClickListener(this@BgmListActivity::onNextClick)
        mBinding.muteIcon.setOnClickListener(this@BgmListActivity::onPrevClick)
        mBinding.closeIcon.setOnClickListener(this@BgmListActivity::onPlayPauseClick)
    }


    fun exitWithAnimation() {
        if (null != exitAnimation) {
            window.setBackgroundDrawableResource(R.color.color_black_p60)
            mBinding.rootLayout.clearAnimation()
            mBinding.rootLayout.startAnimation(exitAnimation)
        } else {
            this@BgmListActivity.finish()
            overridePendingTransition(0, 0)
        }
    }

    private fun onCloseClick(view: View) {
        exitWithAnimation()
    }

    private fun onPrevClick(view: View) {
        // With no tracks, the control only shows a hint to add music.
        if (RoomBgmManager.instance.playList.isEmpty()) {
            ToastUtils.showShortToast(R.string.cr_add_bgm)
            return
        }
        val prev = RoomBgmManager.instance.prevItem()
        if (prev != null) {
            // The second argument carries the current isPlaying value, whereas a row tap always
            // passes true.
            RoomBgmManager.instance.playBgm(prev, RoomBgmManager.instance.isPlaying())
        }
    }

    private fun onPlayPauseClick(view: View)  {
        if (RoomBgmManager.instance.playList.isEmpty()) {
            ToastUtils.showShortToast(R.string.cr_add_bgm)
            return
        }
        // Toggles playback: stop when playing, otherwise call playBgm with a null item rather than
        // a chosen track.
        if (RoomBgmManager.instance.isPlaying()) {
            RoomBgmManager.instance.stopPlayer(false, true)
        } else {
            RoomBgmManager.instance.playBgm(null, true)
        }
    }

    private fun onAddBgmClick(view: View)  {
        // The picker gets a copy, so the manager's list changes only when the result comes back
        // through onActivityResult.
        val data = ArrayList<RoomBgmItem>(RoomBgmManager.instance.playList)
        BgmSelectActivity.startActivityForResult(this, data)
    }

    private fun onPlayModeClick(view: View)  {
        // Only two modes are cycled: LOOP switches to REPEAT, and any other mode switches to LOOP.
        if (mBinding.bgmMode == RoomBgmMode.LOOP) {
            RoomBgmManager.instance.setMode(RoomBgmMode.REPEAT)
            // mBinding.bgmMode is not set here, only in the listener's onModeChanged.
            ToastUtils.showText(resources?.getString(R.string.bgmlist_select_playmode_repeat))
        } else {
            RoomBgmManager.instance.setMode(RoomBgmMode.LOOP)
            ToastUtils.showText(resources?.getString(R.string.bgmlist_select_playmode_loop))
        }
    }

    private fun onEmptyAddClick(view: View)  {
        val data = ArrayList<RoomBgmItem>(RoomBgmManager.instance.playList)
        BgmSelectActivity.startActivityForResult(this, data)
    }

    private fun onNextClick(view: View)  {
        if (RoomBgmManager.instance.playList.isEmpty()) {
            ToastUtils.showShortToast(R.string.cr_add_bgm)
            return
        }
        val next = RoomBgmManager.instance.nextItem()
        if (next != null) {
            RoomBgmManager.instance.playBgm(next, RoomBgmManager.instance.isPlaying())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Selection result returned by BgmSelectActivity
        if (requestCode == 21
            && resultCode == 22
        ) {
            // The list may be null when no data came back, and it is passed to setPlayList as is.
            val list = data?.getParcelableArrayListExtra<RoomBgmItem>("params_select_bgm_list");
            RoomBgmManager.instance.setPlayList(list)
        }
    }

    override fun onBackPressed() {
        exitWithAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the singleton manager from calling into this activity's binding
        // after destruction.
        RoomBgmManager.instance.removeListener(bgmListener)
        mBinding.rootLayout.clearAnimation()
    }

    /**
     * Declared below checkViewState, but property initializers run during construction, so the
     * listener is set before that call.
     */
    private val bgmListener = object : RoomBgmManager.BgmListener {
        // The nullable cast lets the callback do nothing while no adapter is set.
        override fun onBgmChanged(bgm: RoomBgmItem) {
            (mBinding.listView.adapter as MAdapter?)?.refreshData()
        }

        override fun onBgmStarted(bgm: RoomBgmItem) {
            mBinding.setMuted(true)
        }

        override fun onStopped() {
            mBinding.setMuted(false)
        }

        override fun onVolumeChanged(volume: Int) {
        }

        override fun onModeChanged(mode: RoomBgmMode) {
            mBinding.bgmMode = mode
        }

        override fun onStateChanged() {
            (mBinding.listView.adapter as MAdapter?)?.refreshData()
        }

        override fun onItemRemoved() {
        }
    }


    /**
     * Forwards every slider progress value straight to the manager's volume.
     */
    private class VolumeChangeListener : RoomBgmVolumeProgressView.ChangeProgressListener {
        override fun onProgressChanged(progress: Int) {
            RoomBgmManager.instance.setVolume(progress)
        }
    }

    /**
     * Shows a snapshot of the manager's playlist. Row actions go straight to the manager, and the
     * shown rows change only when refreshData runs, either at init or from the listener.
     */
    inner class MAdapter : RecyclerView.Adapter<MAdapter.BgmViewHolder>() {

        private val items = mutableListOf<RoomBgmItem>()

        init {
            refreshData()
        }

        fun onDeleteItem(item: RoomBgmItem, view: View) {
            // No local rows are touched here, because items change only through refreshData.
            RoomBgmManager.instance.removeFromPlayList(item)
        }

        fun onMoveItem(item: RoomBgmItem, view: View) {
            RoomBgmManager.instance.moveUp(item)
        }

        fun onItemClick(item: RoomBgmItem, view: View) {
            RoomBgmManager.instance.playBgm(item, true)

        }

        /**
         * Matches by playPath, not by identity. For example, with paths [a, b, c] and current
         * track b it returns 1, while no current track or no match returns 0.
         */
        fun getCurrentPosition(): Int {
            return RoomBgmManager.instance.currentBgm?.let { currentItem ->
                RoomBgmManager.instance.playList.forEachIndexed { index, roomBgmItem ->
                    if (currentItem.playPath == roomBgmItem.playPath) {
                        return index
                    }
                }
                return 0
            } ?: 0
        }

        override fun onBindViewHolder(holder: BgmViewHolder, position: Int) {
            val item = items[position]
            // The playing row is found by playPath, the same key getCurrentPosition uses.
            if (item.playPath == RoomBgmManager.instance.currentBgm?.playPath) {
                holder.selectView.visibility = View.VISIBLE;
                holder.nameView.setTextColor(Color.parseColor("#2191FF"))
            } else {
                holder.selectView.visibility = View.GONE;
                holder.nameView.setTextColor(Color.BLACK)
            }

            holder.nameView.text = item.name
            holder.authorView.text = item.author
            // The move control is hidden on the first row, and INVISIBLE keeps its space so row
            // layouts stay aligned.
            if (position == 0) {
                holder.moveView.visibility = View.INVISIBLE
            } else {
                holder.moveView.visibility = View.VISIBLE
            }

            // Listeners are reset on every bind so a recycled holder acts on the item it now
            // shows.
            holder.deleteView.setOnClickListener {
                onDeleteItem(item, it)
            }
            holder.moveView.setOnClickListener {
                onMoveItem(item, it)
            }
            holder.itemView.setOnClickListener {
                onItemClick(item, it)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BgmViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_bgmlist_item, parent, false);
            return BgmViewHolder(view)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun refreshData() {
            // Copies the manager's list so binding reads a stable snapshot between refreshes.
            items.clear()
            items.addAll(RoomBgmManager.instance.playList)
            notifyDataSetChanged()
            // The empty-list header is shown only when there are no tracks, and INVISIBLE keeps
            // its space otherwise.
            if (itemCount == 0) {
                mBinding.headerBinding.llRoot.visibility = View.VISIBLE
            } else {
                mBinding.headerBinding.llRoot.visibility = View.INVISIBLE
            }
        }

        /**
         * Looks up the row views once per holder so onBindViewHolder does not search for them on
         * every bind.
         */
        inner class BgmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val selectView: View = itemView.findViewById(R.id.v_select)
            val nameView: TextView = itemView.findViewById(R.id.tv_name)
            val authorView: TextView = itemView.findViewById(R.id.tv_author)
            val moveView: ImageView = itemView.findViewById(R.id.iv_move)
            val deleteView: ImageView = itemView.findViewById(R.id.iv_delete)
        }
    }
}
