/*
 * A bottom sheet with three pages: room income, today's ranking and total ranking. setData must
 * come before the view is created, because onCreateView builds the pages from mRoomId, mUid and
 * mListener. ClickProxy is bound into the layout, and its three switch methods are the single
 * place that moves the pager and styles the tabs. Taps reach them through the binding, and swipes
 * reach them through the page-change callback.
 */
package com.dallenia.chatroom.room2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zalrivo.model.pb.User
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.chatroom.R
import app.databinding.RevenueBottomSheetBinding
import com.dallenia.chatroom.room2.fragment.IncomeFragment
import com.dallenia.chatroom.room2.fragment.RankTodayFragment
import com.dallenia.chatroom.room2.fragment.RankTotalFragment

class RevenueBottomSheet : BottomSheetDialogFragment() {
    interface RankListener {
        fun onUserClick(userInfo: User.UserInfo)
    }

    /**
     * Passed only to the two rank pages; it stays null if setData is never called.
     */
    private var mListener: RankListener? = null
    private lateinit var mBinding: RevenueBottomSheetBinding

    /**
     * Until setData runs, the pages are built with room 0 and uid -1.
     */
    private var mRoomId: Long = 0L
    private var mUid: Long = -1L

    /**
     * Starts at -1 so the first page selection is never skipped by the guards below.
     */
    private var currentIndex = -1

    /**
     * Exposed to the layout as the clickProxy binding variable; each switch method selects one
     * tab, clears the other two, and moves the indicator drawable under the chosen tab.
     */
    inner class ClickProxy {
        fun close() {
            dismiss()
        }

        fun switchIncome() {
            if (currentIndex == 0) {
                return
            }
            // Skipping the call when the pager already shows page 0 keeps a call made from
            // onPageSelected from setting the page again.
            if (mBinding.viewPager.currentItem != 0) {
                mBinding.viewPager.setCurrentItem(0, false)
            }
            // Recorded so that a repeated tap or a repeated page callback for the same page
            // returns at once.
            currentIndex = 0
            mBinding.incomeTab.setSelected(true)
            mBinding.recentTab.setSelected(false)
            mBinding.totalTab.setSelected(false)
            mBinding.incomeTab.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                R.drawable.ic_home_tab_indicator
            )
            mBinding.recentTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mBinding.totalTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        fun switchRecent() {
            if (currentIndex == 1) {
                return
            }
            if (mBinding.viewPager.currentItem != 1) {
                mBinding.viewPager.setCurrentItem(1, false)
            }
            currentIndex = 1
            mBinding.incomeTab.setSelected(false)
            mBinding.recentTab.setSelected(true)
            mBinding.totalTab.setSelected(false)
            mBinding.incomeTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mBinding.recentTab.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                R.drawable.ic_home_tab_indicator
            )
            mBinding.totalTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        fun switchTotal() {
            if (currentIndex == 2) {
                return
            }
            if (mBinding.viewPager.currentItem != 2) {
                mBinding.viewPager.setCurrentItem(2, false)
            }

            currentIndex = 2
            mBinding.incomeTab.setSelected(false)
            mBinding.recentTab.setSelected(false)
            mBinding.totalTab.setSelected(true)
            mBinding.incomeTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mBinding.recentTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mBinding.totalTab.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                R.drawable.ic_home_tab_indicator
            )
        }
    }

    /**
     * The fragments are built once per initViewPager. Their order must match the tab indexes 0, 1
     * and 2 used by the switch methods.
     */
    private fun getFragmentList(): List<Fragment> {
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(IncomeFragment.create(mRoomId))
        fragmentList.add(
            (RankTodayFragment.newInstance(mRoomId)).setRankListener(mListener)
        )
        // Only the total ranking page also receives the user id.
        fragmentList.add((RankTotalFragment.newInstance(mRoomId, mUid)).setRankListener(mListener))
        return fragmentList
    }

    private fun initViewPager() {
        val viewPager = mBinding.viewPager
        // With three pages, a limit of 3 keeps every page alive while another one is shown.
        viewPager.offscreenPageLimit = 3
        val fragments = getFragmentList()
        // The fragments are owned by this sheet's child fragment manager, and createFragment hands
        // back the prebuilt instances by position.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments.get(position)
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // The pager neither saves nor restores its own or its adapter's state.
        viewPager.isSaveEnabled = false

        // Swipes go through the same switch methods as taps, so tab styling and currentIndex stay
        // in step with the page shown.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> mBinding.clickProxy?.switchIncome()
                    1 -> mBinding.clickProxy?.switchRecent()
                    else -> mBinding.clickProxy?.switchTotal()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the dialog is created so that the custom bottom sheet theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_revenue,
            container,
            false
        ) as RevenueBottomSheetBinding
        mBinding.lifecycleOwner = this
        mBinding.clickProxy = ClickProxy()

        initViewPager()
        // The dialog already exists when onCreateView runs. The listener fires only once the sheet
        // is shown and has a measured height.
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val parentLayout = bottomSheet.parent as CoordinatorLayout
            val behaviour = BottomSheetBehavior.from<View>(bottomSheet)
            // Peeking at the sheet's full height opens it fully rather than partly collapsed; the
            // parent of the coordinator is then asked to lay out again.
            behaviour.peekHeight = bottomSheet.height
            parentLayout.parent.requestLayout()
        }
        return mBinding.root
    }

    /**
     * Only stores the values; pages already built keep the values they were built with.
     */
    fun setData(roomId: Long, uid: Long, listener: RankListener) {
        mRoomId = roomId
        mUid = uid
        mListener = listener
    }
}
