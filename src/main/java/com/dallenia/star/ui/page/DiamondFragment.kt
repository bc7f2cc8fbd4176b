/*
 * Shows the user's diamond balance and a list of diamond-to-coin exchange tiers, and runs an
 * exchange when a tier is tapped and confirmed in a dialog. onCreateView inflates the binding,
 * attaches ExchangeActions as its listener, gets both view models and then wires observers, so
 * initViewModels must run before initView. Data flows from DiamondViewModel LiveData into the
 * views and adapter; a successful exchange refetches the balance and adds the gained coins to the
 * app-wide balance in AppViewModel. The page has two modes, a summary and an expanded tier list,
 * and the back actions collapse the list before leaving. Most user steps also send an analytics
 * event through StatManager.
 */
package com.dallenia.star.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.badge.SpaceItemDecoration
import app.ui.base.CommonDialog
import app.ui.fragment.BaseFragment
import app.ui.adapter2.NavigationHelper
import app.context.DensityUtils
import app.context.ScreenUtils
import app.context.StatusBarHelper
import app.ui.binding.BaseDiamondBinding
import app.ui.binding.ItemTextBinding
import app.stat2.StatManager
import com.common.data.AppViewModel
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.state.DiamondViewModel
import com.dallenia.star.user.bean.DiamondExchangeData
import com.dallenia.star.user.bean.DiamondRemoteData
import com.dallenia.star.user.bean.DiamondRuleRemoteData
import com.dallenia.stat.StatEntity
import java.util.Locale
import xiaofei.library.hermes.R

class DiamondFragment : BaseFragment() {

    private lateinit var mBinding: BaseDiamondBinding
    private lateinit var mAppViewModel: AppViewModel
    private lateinit var mDiamondViewModel: DiamondViewModel
    private lateinit var mAdapter: ExchangeAdapter
    /**
     * Makes "diamond_show" fire only once per fragment instance, on the first diamond emission,
     * even when that emission is null.
     */
    private var diamondShown: Boolean = false

    /**
     * System back goes through the same handler as the title back button, so an open tier list is
     * collapsed before the page is left.
     */
    override fun onBackPressed() {
        mBinding.listener?.onBackClick()
    }

    /**
     * The only check is that a balance has loaded and is above zero; a null or zero balance shows
     * the "not enough" toast instead of calling the view model.
     */
    fun exchange(amount: Long) {
        val diamond = mDiamondViewModel.diamond.value
        if (diamond != null && diamond.diamond > 0L) {
            mDiamondViewModel.exchangeDiamond(getAttachedActivity(), amount)
        } else {
            showShortToast(R.string.module_diamond_balance_is_not_enough)
        }
    }

    fun initViewModels() {
        mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
        mDiamondViewModel = getFragmentViewModel(DiamondViewModel::class.java)
    }

    fun initView() {
        StatusBarHelper.setupStatusBar(mBinding.titleLayout)
        registerBackPressCallback(true)
        // Image height follows screen width at 177/375 with integer math, e.g. a 1080 px width
        // gives 1080*177/375 = 509 px.
        val imageLayoutParams = mBinding.imageView.layoutParams as ConstraintLayout.LayoutParams
        // 375:177 ratio
        imageLayoutParams.height = ScreenUtils.getScreenWidth()*177/375
        mBinding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener{
            override fun onBackClick() {
                mBinding.listener?.onBackClick()
            }

        })
        // These observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        mDiamondViewModel.diamond.observe(viewLifecycleOwner, this::onDiamondUpdated)
        mDiamondViewModel.exchangeRule.observe(viewLifecycleOwner, this::onRuleUpdated)
        mDiamondViewModel.exchangeResult.observe(viewLifecycleOwner, this::onExchangeResult)
        mDiamondViewModel.showLoading.observeInFragment(this, this::onLoadingChanged)
        // 列表
        mAdapter = ExchangeAdapter()
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dpToPx(5f)))
        // Fetches start after the observers are registered, so their results reach the handlers
        // above.
        mDiamondViewModel.fetchDiamond()
        mDiamondViewModel.fetchExchangeRule()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = BaseDiamondBinding.inflate(inflater)
        // The listener must be set before initView, since the title back button and onBackPressed
        // call through mBinding.listener.
        mBinding.listener = ExchangeActions()
        initViewModels()
        initView()
        return mBinding.root
    }

    private fun onDiamondUpdated(data: DiamondRemoteData?) {
        if (data != null) {
            // A null update leaves the previous texts in place but still counts as the first show
            // below.
            mBinding.textView2.text = data.diamond.toString()
            mBinding.textView3.text = "≈$" + data.usd
        }
        if (!diamondShown) {
            diamondShown = true
            StatManager.trackEvent("diamond_show",
                StatEntity(mDiamondViewModel.getDiamondValue().toString()))
        }
    }

    private fun onRuleUpdated(data: DiamondRuleRemoteData?) {
        if (data != null) {
            // Each rule update replaces the whole tier list and the header texts.
            mAdapter.setItems(data.list)
            mBinding.textView7.text = data.title
            mBinding.textView1.text = data.content
        }
    }

    private fun onExchangeResult(data: DiamondRemoteData?) {
        if (data != null) {
            // A positive goldenCoin marks success; zero or less is treated as a failed exchange.
            if (data.goldenCoin > 0L) {
                showShortToast(R.string.module_diamond_salary_exchange_success)
                mDiamondViewModel.fetchDiamond()
                val balance = mAppViewModel.balanceLiveData.value
                // The app-wide coin balance is only raised when it is already known; otherwise it
                // is left for a later load.
                if (balance != null) {
                    mAppViewModel.balanceLiveData.postValue(balance + data.goldenCoin)
                }
                // Remaining diamonds are the view model's current value minus data.diamond, e.g.
                // 500 − 100 = 400, taken before the refetch above has landed.
                val remain = mDiamondViewModel.getDiamondValue() - data.diamond
                StatManager.trackEvent("diamond_exchange_success", StatEntity(
                    data.goldenCoin.toString(),
                    data.diamond.toString(),
                    remain.toString()
                ))
            } else {
                showShortToast(R.string.module_diamond_salary_exchange_failed)
                StatManager.trackEvent("diamond_exchange_fail", StatEntity(
                    mDiamondViewModel.errorCode.toString(),
                    mDiamondViewModel.exchangeAmount.toString(),
                    mDiamondViewModel.getDiamondValue().toString()
                ))
            }
        }
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // A null loading value is treated as not loading and hides the progress bar.
        if (loading == true) {
            mBinding.progressBar.visibility = View.VISIBLE
        } else {
            mBinding.progressBar.visibility = View.GONE
        }
    }

    inner class ExchangeActions {
        /**
         * Switches to list mode: hides textView5 and shows the tier list with a background; it is
         * ignored while a request is loading.
         */
        fun onExchangeClick() {
            if (mDiamondViewModel.showLoading.value == true) {
                return
            }
            mBinding.textView5.visibility = View.GONE
            mBinding.textView4.visibility = View.VISIBLE
            mBinding.recyclerView.visibility = View.VISIBLE
            mBinding.scrollView.setBackgroundResource(R.drawable.diamond_info_bg)
            StatManager.trackEvent("diamond_exchange_click", StatEntity(
                mDiamondViewModel.getDiamondValue().toString()
            ))
        }

        fun onBackClick() {
            // List visibility is the mode flag: if the list is open it is collapsed back to
            // summary, otherwise the fragment navigates up.
            if (mBinding.recyclerView.visibility == View.VISIBLE) {
                mBinding.textView4.visibility = View.GONE
                mBinding.recyclerView.visibility = View.GONE
                mBinding.textView5.visibility = View.VISIBLE
                // Resource id 0 clears the background set in onExchangeClick.
                mBinding.scrollView.setBackgroundResource(0)
            } else {
                androidx.navigation.fragment.NavHostFragment.findNavController(this@DiamondFragment).navigateUp()
            }
        }

        fun onHelpClick() {
            if (mDiamondViewModel.showLoading.value == true) {
                return
            }
            NavigationHelper.navigateFragmentTo(this@DiamondFragment, R.id.action_diamond_to_help)
        }
    }

    inner class ExchangeAdapter : RecyclerView.Adapter<ExchangeViewHolder>() {
        /**
         * Null until the first rule update, so getItemCount reports 0 and nothing is bound.
         */
        private var items: ArrayList<DiamondExchangeData>? = null

        override fun onBindViewHolder(holder: ExchangeViewHolder, position: Int) {
            val items = items
            // -1 is RecyclerView's NO_POSITION; binding is skipped for it.
            if (items != null && position != -1) {
                holder.bind(items[position], position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeViewHolder {
            val binding = ItemTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ExchangeViewHolder(binding)
        }

        /**
         * Keeps a reference to the given list rather than a copy and redraws every row.
         */
        fun setItems(items: ArrayList<DiamondExchangeData>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }
    }

    /**
     * Each holder caches the values of the tier it last bound, and its click dialog and events
     * read those cached values.
     */
    inner class ExchangeViewHolder(val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private var position: Int = 0
        private var diamond: Long = 0L
        private var totalCoins: Long = 0L

        init {
            binding.root.setOnClickListener(this)
        }

        private fun onYesClick(view: View) {
            exchange(diamond)
            StatManager.trackEvent("diamond_exchange_popup_yes_click", StatEntity(
                totalCoins.toString(),
                diamond.toString(),
                mDiamondViewModel.getDiamondValue().toString()
            ))
        }

        private fun onNoClick(view: View) {
            StatManager.trackEvent("diamond_exchange_popup_no_click", StatEntity(
                totalCoins.toString(),
                diamond.toString(),
                mDiamondViewModel.getDiamondValue().toString()
            ))
        }

        fun bind(data: DiamondExchangeData, position: Int) {
            this.position = position
            this.diamond = data.diamond
            // Total coins include the bonus, e.g. goldenCoin 100 and bonus 20 give 120, shown as
            // "100+20".
            this.totalCoins = data.goldenCoin + data.bonus
            binding.titleText.text = data.diamond.toString()
            if (data.bonus > 0L) {
                binding.subtitleText.text =  data.goldenCoin.toString() + "+" + data.bonus
            } else {
                binding.subtitleText.text = data.goldenCoin.toString()
            }

        }

        override fun onClick(v: View?) {
            // Locale.US keeps number formatting fixed; the format string gets the diamond amount
            // first, then the total coins.
            val message = String.format(Locale.US, getString(R.string.diamond_conversion_confirm), diamond, totalCoins)
            CommonDialog.CommonDialogBuilder()
                .setTitle(getString(R.string.module_diamond_exchange))
                .setContent(message)
                .setPositiveBtn(getString(R.string.view_component_button_sure)) {
                    // Confirming requests the exchange for this tier's diamond amount; the result
                    // arrives later through onExchangeResult.
                    onYesClick(it)
                }
                .setNegativeBtn(getString(R.string.view_component_button_cancel)) {
                    onNoClick(it)
                }
                .create(requireContext())
                .show()
            // Both events are sent as soon as the dialog is shown, before the user picks yes or
            // no.
            StatManager.trackEvent("diamond_exchange_which_click", StatEntity(
                totalCoins.toString(),
                diamond.toString(),
                mDiamondViewModel.getDiamondValue().toString()
            ))
            StatManager.trackEvent("diamond_exchange_popup_show", StatEntity(
                totalCoins.toString(),
                diamond.toString(),
                mDiamondViewModel.getDiamondValue().toString()
            ))
        }
    }
}
