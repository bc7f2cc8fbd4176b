package app.chat.panel

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.common.data.AppViewModel
import com.common.data.game.data.GameUserInfo
import com.common.data.game.data.GiftInfo
import com.common.data.game.data.SendGiftInfo
import com.dallenia.star.baselib.ui.view.BaseBottomView
import com.dallenia.star.game.GameRoomBaseActivity
import com.dallenia.star.state.GameViewModel
import com.dallenia.star.state.GiftViewModel
import com.dallenia.stat.StatEntity

import app.util.DisplayUtils
import app.chatroom.gift.ui.LuckyGiftRulesDialog
import app.ui.binding.GiftPanelBinding
import app.context.DensityUtils
import app.context.ScreenUtils
import app.ui.adapter2.RecyclerViewHelper
import app.room.comment.BagListAdapter
import app.room.comment.GiftListAdapter
import app.room.comment.SelectableUserAdapter
import app.ui.badge.SpaceItemDecoration
import app.stat2.StatManager

import xiaofei.library.hermes.R

/**
 * Bottom sheet displaying the gift panel (store + backpack tabs, user selector, quantity picker).
 */
class LuckyGiftView(context: Context, val mRoomId: String, val uid: String) :
    BaseBottomView(context, null) {
    /**
     * Assigned only in bindViewModels, so every path that reads either view model (tab listeners,
     * showForUser, selectTab for page 1, the send actions) needs bindViewModels to have run first;
     * init never touches them because its selectTab(0) skips the page-1 branch.
     */
    private lateinit var mGiftViewModel: GiftViewModel
    private lateinit var mGameViewModel: GameViewModel

    /**
     * Inflated with attachToParent set to true, so binding.root is already a child of this view
     * when init runs and casts its layout params.
     */
    private val binding: GiftPanelBinding = GiftPanelBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private lateinit var mGiftPagerAdapter: GiftPagerAdapter
    private lateinit var mGiftRecyclerView: RecyclerView
    private lateinit var mBagRecyclerView: RecyclerView
    private lateinit var mGiftAdapter: GiftListAdapter
    private lateinit var mBagAdapter: BagListAdapter
    private lateinit var mUserAdapter: SelectableUserAdapter
    /**
     * Gift count per send: reset to 1 by showForUser and set to 1, 7, 17, 77 or 177 by the
     * quantity buttons.
     */
    private var quantity = 1
    /**
     * Set by showForUser to "gift_icon" when no user is given, otherwise "user_card"; it stays
     * empty until showForUser first runs, giving tags like "gift|".
     */
    private var sourceTag = ""
    /**
     * Only assigned when showForUser receives a non-empty user id; a later call without a user
     * leaves the previous value in place.
     */
    private var mSelectedUser: GameUserInfo? = null
    private var listener: OnUserSelectListener? = null
    /**
     * Category tab indices already reported: HashSet.add returns true only the first time, so the
     * first selection of a tab logs a show event and later ones log a click event.
     */
    private val sentTabs = HashSet<Int>()

    /**
     * Invoked by ActionHandler.onSendToSelectedUser with the user stored by showForUser.
     */
    interface OnUserSelectListener {
        fun onUserSelected(userInfo: GameUserInfo)
    }

    /**
     * setupUserList creates the user adapter and, through setupPager and setupGiftList, both grids
     * and adapters, so dismiss and the setters can use them once construction ends.
     */
    init {
        // Align bottom with parent
        binding.root.layoutParams.let { it as RelativeLayout.LayoutParams }.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        // Calculate pager height: base on 4-column grid with 2 visible rows
        val availableWidth = ScreenUtils.getScreenWidth() -
            DensityUtils.dpToPx(8f) * 3 -
            DensityUtils.dpToPx(15f) * 2
        // dpToPx yields Int values here, so the sizes are whole pixels. For example, a 1080px
        // screen at 3x density gives 1080 - 72 - 90 = 918, and itemWidth = 918 / 4 = 229.
        val itemWidth = availableWidth / 4
        // Cells keep a 77:100 width-to-height ratio: 229 * 100 / 77 = 297 with integer division.
        val itemHeight = itemWidth * 100 / 77

        // Room for two grid rows plus four 4dp gaps: 297 * 2 + 12 * 4 = 642px in the example
        // above.
        binding.pager.layoutParams.let { it as ConstraintLayout.LayoutParams }.height =
            itemHeight * 2 + DensityUtils.dpToPx(4f) * 4

        setupUserList()
        setAnimView(binding.root)
        slideIn()
        // A click on the outer view closes the panel through dismiss.
        setOnClickListener { dismiss() }
    }

    /**
     * Styles the two page labels: balanceText marks page 0 and priceText marks page 1. The active
     * label is selected, drawn at 15dip instead of 14dip, and shows a triangle drawable below it.
     */
    fun selectTab(position: Int) {
        binding.balanceText.isSelected = (position == 0)
        binding.priceText.isSelected = (position == 1)

        binding.balanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (position == 0) 15f else 14f)
        binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (position == 1) 15f else 14f)

        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_trangle_black, null)
        binding.balanceText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            if (position == 0) drawable else null
        )
        binding.priceText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            if (position == 1) drawable else null
        )

        // Any page change also hides the quantity bar without animation.
        binding.rightList.visibility = GONE
        if (position == 1) {
            // Only the backpack page logs an event. This read of mGameViewModel is why page 1 must
            // not be shown before bindViewModels.
            val gameState = mGameViewModel.gameState
            StatManager.trackEvent(
                "game_backpack_list_click",
                StatEntity(null, null, null, null, null, null, null, gameState)
            )
        }
    }

    /**
     * Runs after the gift-type observer adds its RadioButtons. The checked listener fetches gifts
     * for the checked category, marks non-first categories with a tip icon that opens the rules,
     * and clears icons on all other buttons.
     */
    private fun bindTabListeners() {
        binding.tabGroup.setOnCheckedChangeListener { group, checkedId ->
            val childCount = group.childCount
            // An empty group has nothing to match, so the listener returns early.
            if (childCount <= 0) return@setOnCheckedChangeListener

            for (i in 0 until childCount) {
                if (group.getChildAt(i).id == checkedId) {
                    // The child index is passed as the gift type, so button order must match the
                    // order of the types list. uid must parse as a Long, otherwise toLong throws.
                    mGiftViewModel.fetchGiftsByType(uid.toLong(), i.toLong())

                    // The first category never gets the tip icon, so the touch listener below
                    // ignores it.
                    if (i != 0) {
                        val drawable = resources.getDrawable(R.drawable.ic_worn_tip, null)
                        (group.getChildAt(i) as RadioButton).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, drawable, null
                        )
                        (group.getChildAt(i) as RadioButton).compoundDrawablePadding =
                            DisplayUtils.dipToPx(5f)

                        if (sentTabs.add(i)) {
                            StatManager.trackEvent(
                                "luckygift_tab_show",
                                StatEntity(
                                    AppViewModel.userId,
                                    mRoomId,
                                    (group.getChildAt(i) as RadioButton).text.toString()
                                )
                            )
                        } else {
                            StatManager.trackEvent(
                                "luckygift_tab_click",
                                StatEntity(
                                    AppViewModel.userId,
                                    mRoomId,
                                    (group.getChildAt(i) as RadioButton).text.toString()
                                )
                            )
                        }
                    }
                } else {
                    (group.getChildAt(i) as RadioButton).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
        }

        // Checking the first button fires the listener above, which immediately fetches gifts for
        // type 0.
        if (binding.tabGroup.childCount > 0) {
            (binding.tabGroup.getChildAt(0) as RadioButton).isChecked = true
        }

        val tabCount = binding.tabGroup.childCount
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                (binding.tabGroup.getChildAt(i) as RadioButton).setOnTouchListener { v, event ->
                    val rb = v as RadioButton
                    // Index 2 of compoundDrawables is the right drawable; buttons without the tip
                    // icon ignore the touch.
                    val rightDrawable = rb.compoundDrawables[2] ?: return@setOnTouchListener false
                    if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false

                    val clickPos = event.x
                    // The icon starts this far from the left edge. For example, a width of 200,
                    // right padding of 36 and an icon 30 wide give 134, so an ACTION_UP at x
                    // greater than 134 opens the rules dialog.
                    val rightStart = v.getWidth() - v.paddingRight - rightDrawable.intrinsicWidth
                    if (clickPos > rightStart) {
                        LuckyGiftRulesDialog(getContext()).show()
                        StatManager.trackEvent(
                            "luckygift_rules_click",
                            StatEntity(AppViewModel.userId, mRoomId, rb.text.toString())
                        )
                    }
                    // Returning false lets the RadioButton still handle the touch, so tapping the
                    // icon also checks that tab.
                    false
                }
            }
        }
    }

    /**
     * Resets every user to non-audience and unselected, then selects the preselected user by id
     * and removes the viewer's own entry. Example: [self, A, B] with no preselection becomes [A,
     * B] with A selected. An unmatched preselected id leaves nobody selected.
     */
    fun setUserList(list: ArrayList<GameUserInfo>, preselected: GameUserInfo?) {
        val selectedId = preselected?.userId ?: ""
        var selfIndex = -1

        for (i in 0 until list.size) {
            val user = list[i]
            user.audience = false
            user.mSelect = false
            // Your own id is checked before the selection match, so you can never be preselected;
            // only the last matching index is removed.
            if (user.userId == mGameViewModel.selfUserId) {
                selfIndex = i
            } else if (selectedId == user.userId) {
                user.mSelect = true
            }
        }

        if (selfIndex >= 0) {
            list.removeAt(selfIndex)
        }
        if (list.isNotEmpty() && TextUtils.isEmpty(selectedId)) {
            list[0].mSelect = true
        }

        mUserAdapter.setDataList(list)
        RecyclerViewHelper.bindList(binding.itemList, mUserAdapter, list, false, false)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun bindViewModels(giftViewModel: GiftViewModel, gameViewModel: GameViewModel) {
        mGiftViewModel = giftViewModel
        mGameViewModel = gameViewModel
        mGiftViewModel.fetchGiftTypes(uid.toLong())

        // Null emissions are ignored; for a non-empty list the first bag item is flagged selected
        // before it is bound.
        mGiftViewModel.bagList.observe(getContext() as GameRoomBaseActivity) { bagItems ->
            if (bagItems != null) {
                if (bagItems.isNotEmpty()) {
                    bagItems[0].mSelect = true
                    mBagAdapter.clearSelection()
                }
                RecyclerViewHelper.bindList(mBagRecyclerView, mBagAdapter, bagItems, false, false)
                mBagAdapter.setDataList(bagItems)
            }
        }

        // Each emission appends one styled RadioButton per type to tabGroup and then reattaches
        // the tab listeners.
        mGiftViewModel.giftTypes.observe(getContext() as GameRoomBaseActivity) { types ->
            for (subType in types) {
                val rb = RadioButton(getContext())
                rb.textSize = 15f
                rb.setPadding(
                    DisplayUtils.dipToPx(12f),
                    0,
                    DisplayUtils.dipToPx(12f),
                    0
                )
                rb.setButtonDrawable(0)
                rb.text = subType.getName()
                rb.setTextColor(rb.resources.getColorStateList(R.color.gift_tab_text, null))
                binding.tabGroup.addView(rb)
            }
            bindTabListeners()
        }

        // The initial backpack fetch is skipped while your own user id is still empty.
        if (!TextUtils.isEmpty(mGameViewModel.selfUserId)) {
            mGiftViewModel.fetchBagGifts(mGameViewModel.selfUserId)
        }
    }

    /**
     * Prepares the panel for a new showing: it refreshes the backpack, resets quantity to 1,
     * returns to the store page, and shows the send button only when a target user is given.
     */
    fun showForUser(uInfo: GameUserInfo?) {
        val userId = uInfo?.userId ?: ""
        sourceTag = if (TextUtils.isEmpty(userId)) "gift_icon" else "user_card"

        mGiftViewModel.fetchBagGifts(mGameViewModel.selfUserId)
        binding.setSelectedTag("x1")
        quantity = 1

        val currentTab = binding.pager.getCurrentItem()
        if (currentTab == 1) {
            // Moving the pager to page 0 fires onPageSelected, which restyles the labels through
            // selectTab.
            binding.pager.setCurrentItem(0)
        }

        if (TextUtils.isEmpty(userId)) {
            binding.sendButton.visibility = View.GONE
        } else {
            mSelectedUser = uInfo
            binding.sendButton.visibility = View.VISIBLE
        }

        val roundKey = mGiftViewModel.roomRoundKey
        // Category 1 always yields the store prefix, e.g. "gift|user_card".
        val tag = buildSourceTag(1)
        val gameState = mGameViewModel.gameState
        StatManager.trackEvent(
            "game_gift_list_show",
            StatEntity(null, roundKey, tag, null, null, null, null, gameState)
        )
    }

    /**
     * Flags everyone as audience and unselected, drops your own entry, and appends the rest to the
     * adapter's existing data instead of replacing it.
     */
    fun setAudienceList(list: ArrayList<GameUserInfo>) {
        var selfIndex = -1
        for (i in 0 until list.size) {
            val audience = list[i]
            audience.audience = true
            audience.mSelect = false
            if (audience.userId == mGameViewModel.selfUserId) {
                selfIndex = i
            }
        }
        if (selfIndex >= 0) {
            list.removeAt(selfIndex)
        }

        mUserAdapter.addData(list)
        if (mUserAdapter.dataList != null) {
            RecyclerViewHelper.bindList(binding.itemList, mUserAdapter, mUserAdapter.dataList, false, false)
        }
    }

    /**
     * mode is 1 for store gifts and 2 for backpack items. With no selected targets it only logs
     * "no_user" and the panel stays open. With targets, it dispatches only when your own id is
     * known, but it dismisses either way.
     */
    private fun sendGift(gift: GiftInfo, mode: Int) {
        val targets = mUserAdapter.selectedUsers
        if (targets.isNotEmpty()) {
            if (!TextUtils.isEmpty(mGameViewModel.selfUserId)) {
                val userId = mGameViewModel.selfUserId
                val gameInfo = SendGiftInfo(gift.id, mode, quantity, 0L, gift, targets)
                val tag = buildSourceTag(mode)
                mGiftViewModel.dispatchGift(userId, getContext(), gameInfo, null, tag)
            }
            dismiss()
        } else {
            StatManager.trackEvent(
                "gift_error",
                StatEntity("no_user")
            )
        }
    }

    /**
     * Any category other than 1 maps to "backpack", e.g. buildSourceTag(2) with sourceTag
     * "gift_icon" gives "backpack|gift_icon".
     */
    private fun buildSourceTag(category: Int): String {
        val prefix = if (category == 1) "gift" else "backpack"
        return "$prefix|$sourceTag"
    }

    /**
     * Hides the panel and restores default selections, so the next showing starts on the first
     * store gift with no backpack item chosen.
     */
    fun dismiss() {
        visibility = GONE
        hideQuantityBar()
        mBagAdapter.clearSelection()
        mGiftAdapter.selectFirst()
    }

    /**
     * Does nothing when the bar is already hidden; GONE is applied only when the slide-out ends,
     * so the bar stays drawn during the animation.
     */
    private fun hideQuantityBar() {
        if (binding.rightList.visibility == VISIBLE) {
            val anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom_quick)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    binding.rightList.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.rightList.startAnimation(anim)
        }
    }

    fun setBalance(coins: Long) {
        binding.tipText.text = coins.toString()
    }

    /**
     * The first gift is flagged selected before binding, so the store grid always opens with a
     * choice when the list is non-empty.
     */
    fun setDataList(list: ArrayList<GiftInfo>) {
        if (list.isNotEmpty()) {
            list[0].mSelect = true
        }
        RecyclerViewHelper.bindList(mGiftRecyclerView, mGiftAdapter, list, false, false)
        mGiftAdapter.setDataList(list)
    }

    fun setListener(listener: OnUserSelectListener) {
        this.listener = listener
    }

    /**
     * Builds the store and backpack grids in code as 4-column grids with 4dp spacing. Both
     * adapters share one listener, so changing the selected item in either grid closes the
     * quantity bar.
     */
    private fun setupGiftList() {
        val itemGap = DensityUtils.dpToPx(4f)

        mGiftRecyclerView = RecyclerView(getContext())
        mGiftAdapter = GiftListAdapter(getContext(), mGiftRecyclerView)
        mGiftRecyclerView.adapter = mGiftAdapter
        mGiftRecyclerView.layoutManager = GridLayoutManager(getContext(), 4)
        mGiftRecyclerView.addItemDecoration(SpaceItemDecoration(itemGap, itemGap))

        mBagRecyclerView = RecyclerView(getContext())
        mBagAdapter = BagListAdapter(getContext(), mBagRecyclerView)
        mBagRecyclerView.adapter = mBagAdapter
        mBagRecyclerView.layoutManager = GridLayoutManager(getContext(), 4)
        mBagRecyclerView.addItemDecoration(SpaceItemDecoration(itemGap, itemGap))

        val hideQuantityOnSelect = object : GiftListAdapter.GiftSelectListener {
            override fun onSelectionChanged() {
                binding.rightList.visibility = View.GONE
            }
        }
        mGiftAdapter.setSelectListener(hideQuantityOnSelect)
        mBagAdapter.setSelectListener(hideQuantityOnSelect)
    }

    private fun buildQuantityButtons() {
        // The buttons are built once, on the first toggle; later toggles reuse them.
        if (binding.rightList.getChildCount() != 0) return

        // Five buttons with counts 1, 7, 17, 77 and 177. The first and last use shaped
        // backgrounds, and the middle ones use flat colors.
        for (i in 0 until 5) {
            val btn = TextView(getContext())
            btn.setTextColor(resources.getColor(R.color.white, null))
            btn.includeFontPadding = false
            btn.gravity = Gravity.CENTER
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(32f)
            )
            binding.rightList.addView(btn, lp)

            val multiplier: Int
            when (i) {
                0 -> {
                    multiplier = 1
                    btn.setBackgroundResource(R.drawable.bg_gift_quantity)
                }

                1 -> {
                    multiplier = 7
                    btn.setBackgroundColor(resources.getColor(R.color.gift_category_gray, null))
                }

                2 -> {
                    multiplier = 17
                    btn.setBackgroundColor(resources.getColor(R.color.color_7f060254, null))
                }

                3 -> {
                    multiplier = 77
                    btn.setBackgroundColor(resources.getColor(R.color.gift_category_gray, null))
                }

                4 -> {
                    multiplier = 177
                    btn.setBackgroundResource(R.drawable.bg_gift_quantity_last)
                }

                else -> multiplier = 177
            }

            btn.text = multiplier.toString()
            // The count comes back from the button text. Pressing "77" sets the tag to "x77" and
            // quantity to 77, then slides the bar out.
            btn.setOnClickListener { _ ->
                binding.setSelectedTag("x" + btn.text.toString())
                quantity = btn.text.toString().toInt()
                hideQuantityBar()
            }
        }
    }

    /**
     * Must run after setupGiftList inside it, because the pager adapter takes both RecyclerViews.
     * Page changes are applied through setCurrentItem from onTabSelected and showForUser.
     */
    private fun setupPager() {
        setupGiftList()

        mGiftPagerAdapter = GiftPagerAdapter(mGiftRecyclerView, mBagRecyclerView)
        binding.pager.setAdapter(mGiftPagerAdapter)
        binding.pager.setCanScroll(false)

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            override fun onPageSelected(i: Int) {
                selectTab(i)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        binding.pager.setCurrentItem(0)
        // Called directly so the labels are styled even if setCurrentItem(0) produces no
        // page-selected callback on a fresh pager.
        selectTab(0)
    }

    private fun setupUserList() {
        // The handler is handed to the layout binding before any list or pager setup.
        binding.setGiftTab(ActionHandler())

        // The target users scroll horizontally with 7dp spacing, and the initial quantity tag is
        // "x1" to match quantity = 1.
        val itemGap = DensityUtils.dpToPx(7f)
        binding.itemList.addItemDecoration(SpaceItemDecoration(itemGap, itemGap))
        binding.itemList.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)

        mUserAdapter = SelectableUserAdapter(getContext())
        binding.itemList.adapter = mUserAdapter
        binding.setSelectedTag("x1")

        setupPager()
    }

    /**
     * Action object passed to the binding through setGiftTab; its methods read the view models, so
     * they rely on bindViewModels having run.
     */
    inner class ActionHandler {
        fun requestSendGift() {
            mGameViewModel.titleText = "sendgift"
            // LiveData.setValue must be called on the main thread.
            mGameViewModel.micStatusLiveData.setValue(true)
        }

        fun onQuantityBarHidden() {
            binding.rightList.visibility = View.GONE
        }

        fun toggleQuantityBar() {
            if (binding.rightList.visibility != View.VISIBLE) {
                buildQuantityButtons()
                binding.rightList.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom_quick)
                binding.rightList.startAnimation(anim)
            } else {
                hideQuantityBar()
            }
        }

        fun refreshUserList() {
            mUserAdapter.applySelectionToAll()
        }

        /**
         * Page 0 sends the selected store gift as mode 1; otherwise the selected backpack item is
         * copied into a new GiftInfo and sent as mode 2. A missing selection only logs "gift_null"
         * or "bag_null".
         */
        fun onSendClick() {
            StatManager.trackEvent("game_giftlist_send_click")

            if (binding.pager.getCurrentItem() == 0) {
                val selected = mGiftAdapter.selectedItem
                if (selected != null) {
                    sendGift(selected, 1)
                } else {
                    StatManager.trackEvent(
                        "gift_error",
                        StatEntity("gift_null")
                    )
                }
            } else {
                val bagItem = mBagAdapter.selectedItem
                if (bagItem != null) {
                    val convertedGift = GiftInfo().copyFrom(bagItem)
                    sendGift(convertedGift, 2)
                } else {
                    StatManager.trackEvent(
                        "gift_error",
                        StatEntity("bag_null")
                    )
                }
            }
        }

        fun onSendToSelectedUser() {
            // Does nothing unless showForUser stored a user and setListener supplied a listener.
            if (mSelectedUser != null && listener != null) {
                listener!!.onUserSelected(mSelectedUser!!)
            }
        }

        /**
         * The id is used directly as the pager index. The category row is shown only on page 0,
         * the store.
         */
        fun onTabSelected(id: Int) {
            binding.pager.setCurrentItem(id)
            if (id == 0) {
                binding.tabGroup.visibility = View.VISIBLE
            } else {
                binding.tabGroup.visibility = View.GONE
            }
        }
    }
}
