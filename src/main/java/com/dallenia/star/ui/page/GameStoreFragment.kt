/*
 * A store screen built on StoreFragment with six pages, each a three-column grid whose adapter
 * sends item clicks to a purchase dialog. initView sets up the tab strip and then createTabViews
 * fills pageViews and the pager. onTabSelected maps the page position to an item type, loads that
 * catalogue and binds it into the page at viewModel.tabIndex, ignoring results that arrive after
 * the user has moved to another tab. onViewCreated starts the first avatar-frame load and the
 * backpack tab list, and stat events are tracked for tabs 1 to 3.
 */
package com.dallenia.star.ui.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrivo.model.pb.Syvinex.SyvinexCatalogueRsp
import com.zalrivo.model.pb.Syvinex.SyvinexItemType
import com.zalrivo.model.pb.Syvinex.PurchasableItem
import com.common.data.AppViewModel
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.stat2.StatManager
import com.dallenia.chatroomsignal.model.DataResult
import app.util.ToastUtils
import com.dallenia.star.R
import app.locale.LocaleManager
import app.ui.adapter2.NavigationHelper
import app.ui.adapter2.RecyclerViewHelper
import app.context.DensityUtils
import app.context.Logger
import com.dallenia.star.game.data.BackpackTab
import app.core.star.ui.decoration.FlexItemDecoration as BadgeItemDecoration
import app.ui.badge.SpaceItemDecoration
import app.syvinex.adapter.BackpackTabAdapter
import store.ui.StoreFragment
import com.dallenia.star.ui.page.proto.StorePropsBindingAdapter
import com.dallenia.stat.StatEntity
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation

class GameStoreFragment : StoreFragment() {

    /**
     * Moves the pager to the first index whose backpack tab equals tab; with no match the pager
     * stays put, and a null tab list throws.
     */
    private fun scrollToTab(tab: BackpackTab?, position: Int) {
        val size = viewModel.backpackTabs.value!!
            .size
        if (size > 0) {
            for (p in 0 until size) {
                if (tab == viewModel.backpackTabs.value!![p]) {
                    binding.mPager.currentItem = p
                    break
                }
            }
        }
    }

    /**
     * The purchase dialog always opens; only tabs 1, 2 and 3 send a click event, and tabs 0, 4 and
     * 5 send none.
     */
    private fun onStoreItemClick(item: PurchasableItem, position: Int) {
        showPurchaseDialog(item)
        when (tabPosition) {
            1 -> {
                StatManager.trackEvent(
                    "tools_shop_click",
                    StatEntity("entry effect")
                )
            }
            2 -> {
                StatManager.trackEvent(
                    "tools_shop_click",
                    StatEntity("text bubble")
                )
            }
            3 -> {
                StatManager.trackEvent(
                    "tools_shop_click",
                    StatEntity("entry background")
                )
            }
            else -> {
            }
        }
    }

    /**
     * Binds into the grid at tabIndex only when it is a valid page, e.g. tabIndex 2 with six pages
     * fills the third grid. The empty label is updated from the list even when no page was bound.
     */
    private fun onPropsFetched(itemType: SyvinexItemType, result: DataResult<SyvinexCatalogueRsp>) {
        if (result.isSucceed) {
            if (viewModel.tabIndex >= 0 && viewModel.tabIndex < pageViews.size) {
                Logger.d("dallenia", "onPageSelected  bindList")
                // Every page from createTabViews has a StorePropsBindingAdapter, so the non-null
                // assertion below holds for those pages.
                val recyclerView = pageViews[viewModel.tabIndex] as RecyclerView
                val adapter =
                    recyclerView.adapter as StorePropsBindingAdapter?
                RecyclerViewHelper.bindList(
                    recyclerView,
                    adapter!!,
                    (result.data as SyvinexCatalogueRsp).purchasableItemList,
                    false,
                    false
                )
            }
            val list =
                (result.data as SyvinexCatalogueRsp).purchasableItemList
            if (list == null || list.isEmpty()) {
                binding.mEmptyText.visibility = View.VISIBLE
            } else {
                binding.mEmptyText.visibility = View.GONE
            }
        } else {
            // On failure the item type is logged and the server's error message is toasted; the
            // page and empty label keep their previous state.
            Logger.d("alex", " onPageSelected fetchPropsList error type=$itemType")
            ToastUtils.showText(result.errorMessage)
        }
    }

    /**
     * Same binding and empty-label rules as onPropsFetched; used for the avatar-frame load started
     * in onViewCreated.
     */
    private fun onCatalogueLoaded(result: DataResult<SyvinexCatalogueRsp>) {
        if (result.isSucceed) {
            if (viewModel.tabIndex >= 0 && viewModel.tabIndex < pageViews.size) {
                Logger.d("dallenia", "mStoreListLiveData bindList")
                val recyclerView = pageViews[viewModel.tabIndex] as RecyclerView
                val adapter =
                    recyclerView.adapter as StorePropsBindingAdapter?
                RecyclerViewHelper.bindList(
                    recyclerView,
                    adapter!!,
                    (result.data as SyvinexCatalogueRsp).purchasableItemList,
                    false,
                    false
                )
            }
            val list =
                (result.data as SyvinexCatalogueRsp).purchasableItemList
            if (list == null || list.isEmpty()) {
                binding.mEmptyText.visibility = View.VISIBLE
            } else {
                binding.mEmptyText.visibility = View.GONE
            }
        } else {
            ToastUtils.showText(result.errorMessage)
        }
    }

    fun createTabViews() {
        // 0..5 is inclusive, giving six pages to match the six positions onTabSelected maps to
        // item types.
        for (position in 0..5) {
            val mRecyclerView =
                RecyclerView(requireContext())
            mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            // 5dp spacing is used both between columns and between rows.
            val itemSpace = DensityUtils.dpToPx(5f)
            mRecyclerView.addItemDecoration(
                SpaceItemDecoration(
                    itemSpace,
                    itemSpace
                )
            )
            val adapter =
                StorePropsBindingAdapter(requireContext())
            // A null item from the adapter throws at the non-null assertion.
            adapter.setOnItemClickListener { view: PurchasableItem?, position1: Int ->
                onStoreItemClick(
                    view!!,
                    position1
                )
            }
            mRecyclerView.adapter = adapter
            pageViews.add(mRecyclerView)
        }
        // Called once, after all six pages are in pageViews.
        setupViewPager()
    }

    override fun initView() {
        // super.initView runs first so binding and the base tab strip exist before they are
        // changed.
        super.initView()
        if (!isInMainActivity()) {
            binding.mSecondText.setText(R.string.mine_chat_text_bubble)
            binding.mThirdText.setText(R.string.mine_avatar_box)
        }
        // Right-to-left layouts get 10dp of end padding on the tab strip.
        if (LocaleManager.isArabic(context)) {
            binding.mRecyclerView.setPadding(0, 0, DensityUtils.dpToPx(10f), 0)
        }
        val layoutManager =
            binding.mRecyclerView.layoutManager as FlexboxLayoutManager?
        layoutManager!!.setFlexDirection(FlexDirection.ROW)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.alignItems = AlignItems.FLEX_START
        binding.mRecyclerView.addItemDecoration(BadgeItemDecoration())
        binding.pageAdapter = BackpackTabAdapter(requireContext()).apply {
            setOnItemClickListener { tab, position ->
                scrollToTab(tab, position)
            }
        }
        // Runs last because the pager pages depend on the setup above.
        createTabViews()
    }


    override fun onTabSelected(pos: Int) {
        // tabPosition and source are updated on every call, even for an out-of-range position.
        tabPosition = pos
        viewModel.source = pos
        if (pos >= 0 && pos < pageViews.size) {
            // Reselecting the current tab does nothing else, so a catalogue is loaded only when
            // the tab actually changes.
            if (viewModel.tabIndex != pos) {
                viewModel.tabIndex = pos
                val type: SyvinexItemType = when (pos) {
                    0 -> SyvinexItemType.DIT_AVATAR_FRAME
                    1 -> {
                        StatManager.trackEvent(
                            "tools_shop_show", StatEntity("entry effect")
                        )
                        SyvinexItemType.DIT_MOUNT
                    }
                    2 -> {
                        StatManager.trackEvent(
                            "tools_shop_show", StatEntity("text bubble")
                        )
                        SyvinexItemType.DIT_CHAT_BUBBLE
                    }
                    3 -> {
                        StatManager.trackEvent(
                            "tools_shop_show", StatEntity("entry background")
                        )
                        SyvinexItemType.DIT_ENTRY_ANIMATION
                    }
                    4 -> SyvinexItemType.DIT_DICE
                    5 -> SyvinexItemType.DIT_CHESS
                    else -> SyvinexItemType.DIT_AVATAR_FRAME
                }
                // Each change attaches a new observer to the returned data for the view's
                // lifetime; the check drops late results, e.g. tab 2's reply is ignored if the
                // user is already on tab 4.
                viewModel.loadCatalogue(AppViewModel.isLoggedIn(), type)
                        .observe(viewLifecycleOwner
                        ) { result: DataResult<SyvinexCatalogueRsp> ->
                            if (viewModel.tabIndex == pos) onPropsFetched(type, result)
                        }
                // Throws if the backpack tab list is null or shorter than pos plus one.
                onTabClicked(viewModel.backpackTabs.value!![pos], pos)
            }
        }
    }

    override fun onBackRequested() {
        // Inside the main activity back goes to the first page; elsewhere it navigates up.
        if (isInMainActivity()) {
            NavigationHelper.navigateFragmentTo(this, R.id.first_page)
        } else {
            FragmentNavigation.findNavController(this).navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads avatar frames at once and applies the result only while tabIndex is 0 or below, so
        // a late reply after switching to tab 3 is ignored.
        viewModel.loadCatalogue(AppViewModel.isLoggedIn(), SyvinexItemType.DIT_AVATAR_FRAME)
                .observe(viewLifecycleOwner
                ) { result: DataResult<SyvinexCatalogueRsp> ->
                    if (viewModel.tabIndex <= 0) onCatalogueLoaded(result)
                }
        // The tabs are loaded for the host activity, which scrollToTab and onTabSelected later
        // read.
        viewModel.loadBackpackTabs(getAttachedActivity())
        StatManager.trackEvent("tools_shop_show")
    }
}
