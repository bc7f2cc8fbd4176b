/*
 * Hosts the store screen: a pager of RecyclerView pages, a tab list, a loading view and purchase
 * flows driven by GameStoreViewModel. onCreateView gets the view models, binds the layout and
 * calls initView, which adapts the layout to its host activity. onViewCreated then observes the
 * view model's LiveData to toggle loading, report and track purchases, and open the billing page.
 * Back goes up the navigation graph inside MainActivity and finishes the host activity anywhere
 * else.
 */
package store.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.context.DensityUtils
import app.context.Logger
import app.context.StatusBarHelper
import app.dialog.PlainBottomSheet
import app.dialog.PropPriceDialog
import app.ui.binding.GameStoreBinding
import app.ui.fragment.BaseFragment
import app.stat2.StatManager
import e.q.i.homegame.BannerPagerAdapter
import com.zalrivo.model.pb.Syvinex
import com.common.data.AppViewModel
import com.dallenia.star.MainActivity
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.billing.GoogleBillingActivity
import com.dallenia.star.game.data.BackpackTab
import com.dallenia.star.state.GameStoreViewModel
import com.dallenia.stat.StatEntity
import xiaofei.library.hermes.R

open class StoreFragment : BaseFragment() {
    /**
     * mBinding and both view models are set in onCreateView, and mStorePagerAdapter only in
     * setupViewPager; reading any of them earlier throws.
     */
    lateinit var mBinding: GameStoreBinding
    lateinit var mViewModel: GameStoreViewModel
    lateinit var mAppViewModel: AppViewModel
    lateinit var mStorePagerAdapter: BannerPagerAdapter
    val pageViews = ArrayList<RecyclerView>()
    var priceDialog: PlainBottomSheet? = null
        private set
    /**
     * Created on the first showPurchaseDialog call and reused after that. A successful purchase
     * result dismisses it.
     */
    var purchaseDialog: PropPriceDialog? = null
        private set
    /**
     * Picks the stat label in the purchase observers: 1 is entry effect, 2 text bubble and 3 entry
     * background. Any other value, including the default 0, records nothing.
     */
    var tabPosition = 0
    // the subclasses' names for the binding, the view model and the pages
    val binding: GameStoreBinding get() = mBinding
    val viewModel: GameStoreViewModel get() = mViewModel
    val mStoreViewList get() = pageViews
    fun showToastText(resId: Int) = showShortToast(resId)

    /**
     * Needs mBinding, so it can only run after onCreateView. The listener is added after
     * currentItem is set, so the first selection never reaches onTabSelected, but later page
     * changes do.
     */
    fun setupViewPager() {
        mStorePagerAdapter = BannerPagerAdapter(pageViews)
        mBinding.mPager.adapter = mStorePagerAdapter
        mBinding.mPager.currentItem = 0
        // ViewPager keeps up to six pages on each side of the current one, so their RecyclerViews
        // are not torn down when nearby pages are shown.
        mBinding.mPager.offscreenPageLimit = 6
        mBinding.mPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                onTabSelected(position)
            }
        })
    }

    fun initViewModels() {
        mViewModel = getFragmentViewModel(GameStoreViewModel::class.java)
        mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
    }

    fun isInMainActivity(): Boolean {
        val activity = getAttachedActivity()
        return activity is MainActivity
    }

    open fun initView() {
        // Inside MainActivity the title bar stays and is fitted under the status bar. Elsewhere
        // the title and first text are hidden and the root is pushed down 96 dp.
        if (isInMainActivity()) {
            StatusBarHelper.fitStatusBar(mBinding.mTitleLayout)
            mBinding.mTitleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
                override fun onBackClick() {
                    mBinding.model?.navigateBack()
                }
            })
            mBinding.mTopLayout.setBackgroundColor(getAttachedActivity().getColor(R.color.white))
        } else {
            mBinding.mFirstText.visibility = View.GONE
            mBinding.mTitleLayout.visibility = View.GONE
            mBinding.mContentLayout.visibility = View.VISIBLE

            val root = mBinding.root
            // With attachToRoot false, the inflater still gives the root layout params made by a
            // non-null container. This branch therefore runs only when that container is a
            // FrameLayout.
            if (root?.layoutParams is FrameLayout.LayoutParams) {
                val lp = mBinding.root?.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = DensityUtils.dpToPx(96f)
            }
        }

        // A non-null tab list rebinds the whole tab RecyclerView, and null values are ignored.
        mViewModel.backpackTabs.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                mBinding.mRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (isInMainActivity()) {
            // The callback is registered with the fragment as owner, so it only handles back while
            // the fragment is at least started. Outside MainActivity none is added.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    androidx.navigation.fragment.NavHostFragment.findNavController(this@StoreFragment).navigateUp()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_game_store, container, false)
        // The view models must exist before the binding receives mViewModel and before initView
        // observes it.
        initViewModels()
        mBinding = GameStoreBinding.bind(view)
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        mBinding.model = BackNavigator()
        mBinding.setViewModel(mViewModel)
        initView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.showLoading.observe(viewLifecycleOwner) { value ->
            if (value) {
                mBinding.mLoadingView.visibility = View.VISIBLE
                mBinding.mLoadingView.startLoading()
            } else {
                mBinding.mLoadingView.visibility = View.GONE
                mBinding.mLoadingView.stopLoading()
            }
        }

        mViewModel.priceData.observe(viewLifecycleOwner) { data ->
            // the price dialog is never assigned in this class, so this cannot normally be reached
            if (data != null && priceDialog != null) {
                throw NullPointerException()
            }
        }

        mViewModel.propsData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                showLongToast(R.string.toolstore_buy_hint)
                if (priceDialog != null) {
                    throw NullPointerException()
                }
            }
            // Loading is turned off even when data is null.
            mViewModel.showLoading.setValue(false)
            when (tabPosition) {
                1 -> {
                    StatManager.instance.trackEvent("tools_shop_confirm_buy_success", StatEntity("entry effect"))
                }
                2 -> {
                    StatManager.instance.trackEvent("tools_shop_confirm_buy_success", StatEntity("text bubble"))
                }
                3 -> {
                    StatManager.instance.trackEvent("tools_shop_confirm_buy_success", StatEntity("entry background"))
                }
            }
        }

        mViewModel.storeRefresh.observe(viewLifecycleOwner) { refresh ->
            if (refresh) {
                openBillingPage(mViewModel.from)
                // LiveData hands its latest value to each new observer, so a value left at true
                // would reopen billing whenever the view is recreated.
                mViewModel.storeRefresh.setValue(false)
            }
        }

        mViewModel.purchaseResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                showLongToast(R.string.toolstore_buy_hint)
                purchaseDialog?.dismiss()
                when (tabPosition) {
                    1 -> {
                        StatManager.instance.trackEvent("tools_shop_confirm_buy_success", StatEntity("entry effect"))
                    }
                    2 -> {
                        StatManager.instance.trackEvent("tools_shop_confirm_buy_success", StatEntity("text bubble"))
                    }
                    3 -> {
                        StatManager.instance.trackEvent("tools_shop_confirm_buy_success", StatEntity("entry background"))
                    }
                }
            } else {
                when (tabPosition) {
                    1 -> {
                        StatManager.instance.trackEvent("tools_shop_confirm_buy_fail", StatEntity("entry effect"))
                    }
                    2 -> {
                        StatManager.instance.trackEvent("tools_shop_confirm_buy_fail", StatEntity("text bubble"))
                    }
                    3 -> {
                        StatManager.instance.trackEvent("tools_shop_confirm_buy_fail", StatEntity("entry background"))
                    }
                }
                Logger.d("max", "Purchase failed!")
                // Only this failure code opens billing, and it passes store as the from value
                // instead of the view model's from.
                if (result.getCode() == 1005) {
                    openBillingPage("store")
                }
            }
        }
    }

    open fun onTabSelected(position: Int) {
    }

    fun onTabClicked(item: BackpackTab, position: Int) {
        // value!! throws if backpackTabs has no value yet. Every tab is cleared first, so item
        // ends up as the only selected tab, and the whole list is rebound because two rows change.
        val value = mViewModel.backpackTabs.getValue()
        for (tab in value!!) {
            tab.mSelected = false
        }
        item.mSelected = true
        mBinding.mRecyclerView.adapter?.notifyDataSetChanged()
        mBinding.mRecyclerView.smoothScrollToPosition(position)
    }

    open fun onBackRequested() {
    }

    fun openBillingPage(from: String?) {
        val activity = getAttachedActivity()
        val intent = Intent(activity, GoogleBillingActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("name", "gold")
        startActivity(intent)
    }

    fun showPurchaseDialog(purchasableItem: Syvinex.PurchasableItem) {
        val context = context
        if (context == null) {
            return
        }
        var dialog = purchaseDialog
        if (dialog == null) {
            dialog = PropPriceDialog(getAttachedActivity(), tabPosition)
            purchaseDialog = dialog
            // The view model, the activity and tabPosition are handed over only when the dialog is
            // created, so later changes to tabPosition do not reach an existing dialog.
            dialog.setViewModel(mViewModel)
        }
        dialog.bindItem(purchasableItem)
        dialog.show()
    }

    /**
     * Set as the binding's model, and the title's back listener reaches navigateBack through it.
     * Being inner gives it the fragment for navigation and activity lookups.
     */
    inner class BackNavigator {
        fun navigateBack() {
            val inMainActivity: Boolean = isInMainActivity()
            if (inMainActivity) {
                androidx.navigation.fragment.NavHostFragment.findNavController(this@StoreFragment).navigateUp()
            } else {
                getAttachedActivity().finish()
            }
        }

        /**
         * Only forwards to onBackRequested, which does nothing unless a subclass overrides it.
         */
        fun handleBack() {
            onBackRequested()
        }
    }
}
