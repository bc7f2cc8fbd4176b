/*
 * Builds a bottom-sheet dialog that shows work-data tabs, with an optional anchor header above a
 * tab strip and a pager. The caller configures it through the setters first: workTypes picks which
 * tabs exist, and anchor and rankListener are passed to the tab fragments. When the view is
 * created, setupViews fills the header and calls initTabs, which builds three parallel lists
 * (titles, fragments, event names) indexed by tab position. The pager adapter and
 * TabLayoutMediator then read those lists. A tab-selection listener reports a show event for each
 * tab the first time it is selected.
 */
package app.chatroom.anchor.sheet

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room2.bean.AnchorBean
import com.dallenia.chatroom.room2.fragment.GameRevenueFragment
import com.dallenia.chatroom.room2.fragment.GiftDataFragment
import com.dallenia.chatroom.room2.fragment.GiftRecordFragment
import com.dallenia.chatroom.room2.fragment.RankTotalFragment
import com.dallenia.chatroom.room2.fragment.RankWeekFragment
import com.dallenia.chatroom.room2.fragment.WorkTimeFragment
import com.dallenia.chatroom.room2.view.RevenueBottomSheet
import com.dallenia.stat.StatEntity

import app.databinding.AnchorInfoTabBinding
import app.context.Logger
import app.context.ScreenUtils
import app.stat2.StatManager
import app.user.info.UserManager

class AnchorWorkDataSheet : BottomSheetDialogFragment() {

    /**
     * Each entry indexes R.array.work_data_titles and selects the fragment kind in
     * createTabFragment; it must be set before onCreateView, because the tabs are built there.
     */
    private var workTypes: Array<Int>? = null
    private var anchor: AnchorBean? = null
    private var rankListener: RevenueBottomSheet.RankListener? = null

    private val titles = arrayListOf<String>()
    private val fragmentList = arrayListOf<Fragment>()
    private val tabEventNames = arrayListOf<String>()

    lateinit var mBinding: AnchorInfoTabBinding

    fun setAnchor(anchorBeanch: AnchorBean) {
        this.anchor = anchorBeanch
    }

    fun setRankListener(rankListener: RevenueBottomSheet.RankListener?) {
        this.rankListener = rankListener
    }

    fun setWorkTypes(workTypes: Array<Int>?) {
        this.workTypes = workTypes
    }

    /**
     * Selects all six tab kinds, 0 through 5, in that order.
     */
    fun setDefaultWorkTypes() {
        workTypes = arrayOf(
            0,
            1,
            2,
            3,
            4,
            5
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = DataBindingUtil.inflate<AnchorInfoTabBinding>(
            inflater,
            R.layout.fragment_anchor_work_data,
            container,
            false
        ).apply {
            // Exposes the sheet itself to the layout's data binding as the sheet variable.
            this.sheet = this@AnchorWorkDataSheet
        }
        setupViews()

        // Once the dialog is shown and the sheet has a measured height, that height becomes the
        // peek height, so the sheet opens at its full laid-out height instead of a partial peek.
        dialog!!.setOnShowListener { dialog ->
            val dialog = dialog as BottomSheetDialog

            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

            //获取子控件的父控件
            val parent = bottomSheet.parent as CoordinatorLayout

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = bottomSheet.height
            parent.parent.requestLayout()
        }
        return mBinding.root
    }

    fun setupViews() {
        // Logs tabEventNames before initTabs refills it, so this shows the previous contents, or
        // an empty list the first time.
        Logger.d("1", tabEventNames.toString())
        // The header is only shown when an anchor was supplied.
        anchor?.let { anchor ->
            mBinding.anchorInfoLayout.setVisibility(View.VISIBLE)
            mBinding.anchorHeadImage.setImageURI(anchor.headUrl)
            mBinding.anchorNameText.setText(anchor.nickname)
            mBinding.anchorIdText.setText("ID:${anchor.uid}")
        }

        // Must run before the adapter is attached, because getItemCount and createFragment read
        // the lists it fills.
        initTabs()

        // Content takes three quarters of the screen height
        val layoutParams = mBinding.contentLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = (ScreenUtils.getScreenHeight() * 0.75).toInt()
        mBinding.contentLayout.layoutParams = layoutParams

        // With state saving off, the pager does not try to restore earlier fragments and always
        // takes them from the freshly built fragmentList.
        mBinding.viewPager.isSaveEnabled = false
        // ViewPager2 rejects a limit of 0, so the limit is only set when there is at least one
        // tab; keeping every page offscreen holds all tabs alive at once.
        if (titles.size > 0) {
            mBinding.viewPager.offscreenPageLimit = titles.size
        }
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Hands back the prebuilt instance at that position rather than creating a new one.
            override fun createFragment(position: Int): Fragment = fragmentList[position]
            override fun getItemCount(): Int = titles.size
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                tab?.let {
                    // Each tab's show event is reported only once
                    if (!TextUtils.isEmpty(tabEventNames[tab.position])) {
                        Logger.d("anchor_data_show", tabEventNames[tab.position])
                        StatManager
                            .trackEvent(
                                "anchor_data_show",
                                StatEntity(
                                    tabEventNames[tab.position],
                                    anchor?.uid
                                )
                            )
                        // Blanking the name makes the isEmpty check fail on later selections of
                        // this tab.
                        tabEventNames[tab.position] = "";
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // The mediator needs the adapter already set when attach is called, so it comes last.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                setTabTitle(tab, position)
            }).attach()
    }

    /**
     * Clears all three lists first, so a second view creation does not duplicate tabs. For
     * example, workTypes [1, 4] yields titles [array[1], array[4]], events ["game_revenue",
     * "week_rank"] and a GameRevenueFragment and a RankWeekFragment.
     */
    private fun initTabs() {
        val array = resources.getStringArray(R.array.work_data_titles)
        titles.clear()
        fragmentList.clear()
        tabEventNames.clear()
        workTypes?.let {
            for (type in it) {
                titles.add(array[type])
                fragmentList.add(createTabFragment(type))
                tabEventNames.add(getTabEventName(type))
            }
        }
    }

    /**
     * An unmatched type falls through to a single-space name.
     */
    private fun getTabEventName(type: Int): String {
        var event = " "
        when (type) {
            0 -> event = "work_time"
            1 -> event = "game_revenue"
            2 -> event = "gift_data"
            3 -> event = "gift_record"
            4 -> event = "week_rank"
            5 -> event = "all_rank"
        }
        return event
    }


    /**
     * The uid defaults to the current user's id and is replaced by the anchor's uid when an anchor
     * is set. Only the gift-record and rank tabs receive rankListener, and any unknown type gets a
     * WorkTimeFragment.
     */
    fun createTabFragment(type: Int): Fragment {
        var uid = UserManager.getInstance().userId
        anchor?.let { anchor ->
            uid = anchor.uid.toLong()
        }
        return when (type) {
            0 -> WorkTimeFragment.newInstance(uid)
            1 -> GameRevenueFragment.newInstance(uid)
            2 -> GiftDataFragment.newInstance(uid)
            3 -> GiftRecordFragment.newInstance(uid)
                .setRankListener(rankListener)
            4 -> RankWeekFragment.newInstance(uid)
                .setRankListener(rankListener)
            5 -> RankTotalFragment.newInstance(0, uid)
                .setRankListener(rankListener)
            else -> WorkTimeFragment.newInstance(uid)
        }
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }

}
