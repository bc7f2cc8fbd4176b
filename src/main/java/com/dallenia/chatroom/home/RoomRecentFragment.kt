/*
 * Shows two list pages in a ViewPager2 (recent rooms at page 0, followed rooms at page 1) and
 * keeps two tab labels in step with them through TabController. initView installs a TabController
 * as the binding listener, builds the pager, then selects the recent tab. Swipes come back through
 * onPageSelected into the same controller, and the shared currentTab field stops the controller
 * from handling a tab twice. On each resume the user's own room is fetched and shown in a card
 * inflated from a stub, and that card's listener opens the room.
 */
package com.dallenia.chatroom.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.databinding.DataBindingUtil
import app.chatroom.mic.base.BaseBindingFragment
import app.context.DensityUtils
import app.databinding.RoomRecentFragmentBinding
import app.databinding.RoomRecentItemBinding
import app.router.AppRouter
import app.stat2.StatManager
import com.zalrivo.model.pb.RoomFollowingC2S
import com.common.data.AppViewModel
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.stat.StatEntity

class RoomRecentFragment : BaseBindingFragment<RoomRecentFragmentBinding>() {
    /**
     * -1 means no tab is selected yet, so the first selectRecentTab call from initView gets past
     * its early return.
     */
    private var currentTab = -1

    private val roomListViewModel: RoomListViewModel by viewModels()
    private var followBinding: RoomRecentItemBinding? = null

    inner class TabController {
        /**
         * Page 0 pairs with tabTwoText. The selected label gets the indicator drawable at its
         * bottom, and the other label has all its drawables cleared. A show event with the user
         * role and user id is logged only on a real switch.
         */
        fun selectRecentTab() {
            if (currentTab == 0) {
                return
            }
            // Stored first: moving the pager reports the page at once, and that callback then
            // returns above. Moving the pager only when it is on another page leaves a page
            // reached by swiping as it is. Passing false skips the scroll animation.
            currentTab = 0
            if (mBinding.viewPager.currentItem != 0) {
                mBinding.viewPager.setCurrentItem(0, false)
            }
            mBinding.tabTwoText.isSelected = true
            mBinding.tabOneText.isSelected = false
            mBinding.tabTwoText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, R.drawable.ic_home_tab_indicator
            )
            mBinding.tabOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            val entity = StatEntity()
            entity.setAction(RoomUserStatus.INSTANCE.getUserRoleForStat())
            entity.setLabel(AppViewModel.userId)
            StatManager.instance.trackEvent("voicelist_recently_show", entity)

        }

        /**
         * Mirrors selectRecentTab for page 1, which pairs with tabOneText.
         */
        fun selectFollowTab() {
            if (currentTab == 1) {
                return
            }
            currentTab = 1
            if (mBinding.viewPager.currentItem != 1) {
                mBinding.viewPager.setCurrentItem(1, false)
            }
            mBinding.tabTwoText.isSelected = false
            mBinding.tabOneText.isSelected = true
            mBinding.tabOneText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, R.drawable.ic_home_tab_indicator
            )
            mBinding.tabTwoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            val entity = StatEntity()
            entity.setAction(RoomUserStatus.INSTANCE.getUserRoleForStat())
            entity.setLabel(AppViewModel.userId)
            StatManager.instance.trackEvent("voicelist_followroom_show", entity)
        }

        fun enterMyRoom() {
            // Does nothing until bindFollowInfo has bound room info that has a roomId; the id is
            // passed on as a string.
            followBinding?.roomInfo?.roomId?.let {
                AppRouter.enterRoomBySource(it.toString(), EnterRoomSource.MY_ROOM)
            }
        }
    }

    /**
     * List order sets page indices: RecentListFragment at 0 and FollowListFragment at 1, matching
     * the positions TabController uses.
     */
    fun getFragmentList(): List<Fragment> {
        val list = mutableListOf<Fragment>()


        list.add(RecentListFragment())
        list.add(FollowListFragment())

        return list
    }

    override fun initView(view: View?) {
        super.initView(view)

        // The listener must be set before the pager is built, because the page callback reaches
        // TabController through mBinding.listener and its safe call would otherwise do nothing.
        mBinding.listener = TabController()
        initViewPager()
        // currentTab is still -1 and the pager already sits at 0, so this only highlights the
        // recent label and logs its show event.
        mBinding.listener?.selectRecentTab()

    }

    fun initViewPager() {
        // With two pages, a limit of 2 keeps both fragments created while the other is shown.
        mBinding.viewPager.offscreenPageLimit = 2
        val list = getFragmentList()
        mBinding.viewPager.adapter = RoomFragmentAdapter(list, this)
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Any position other than 0 is treated as the follow tab.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    mBinding.listener?.selectRecentTab()
                } else {
                    mBinding.listener?.selectFollowTab()
                }
            }
        })
    }


    override fun getContentView(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_room_recent
    }

    /**
     * Returns the prebuilt fragments by position, so the item count is the list size, here 2.
     */
    class RoomFragmentAdapter(
        private val fragments: List<Fragment>, owner: RoomRecentFragment
    ) : FragmentStateAdapter(owner) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped when there is no user id; otherwise the id is parsed to Long for the fetch.
        if (!TextUtils.isEmpty(AppViewModel.userId)) {
            roomListViewModel.fetchMyRoom(AppViewModel.userId.toLong()).observe(this) {
                // A null result is ignored, so an existing card keeps its last room info.
                it?.let { info ->
                    bindFollowInfo(info)
                }
            }
        }

    }

    fun bindFollowInfo(info: RoomFollowingC2S.RoomFollowingInfo?) {
        (mBinding.tabTwoText.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            DensityUtils.dpToPx(110f)
        // A ViewStub inflates only once, so a non-null followBinding marks the card as already
        // created and only its data is updated.
        if (followBinding == null) {
            // The followed-room card is inflated from its stub on first use only
            try {
                val view = mBinding.viewStubHolder.viewStub?.inflate()
                if (view != null) {
                    followBinding = DataBindingUtil.bind(view)
                    followBinding?.setRoomInfo(info)
                    // A fresh TabController lets the card's click reach enterMyRoom.
                    followBinding?.setListener(TabController())
                }
            } catch (e: Exception) {

            }
        } else {
            followBinding?.setRoomInfo(info)
        }

    }
}
