/*
 * Runs the gold-coin purchase screen. It binds a layout, fills a list with offers once SKU price
 * details arrive, and turns view-model results into navigation, a payment web page or a recharge
 * dialog. onCreateView has to run first, because it creates the binding and adapter that later
 * methods reach through lateinit fields. Offer clicks go into paymentViewModel, and its LiveData
 * results come back through the observers registered in onViewCreated. A successful purchase trims
 * both the adapter and the paymentList copy, and stat events are sent at each step.
 */
package com.dallenia.star.billing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.common.data.AppViewModel
import com.common.data.game.data.AbTestData
import com.common.data.game.data.PaymentData
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.web.WebViewActivity
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.abtest.AbTestManager
import app.api.WebApi
import app.coins.ui.CoinsFragment
import app.context.AppContext
import app.context.DensityUtils
import app.context.StatusBarHelper
import app.gift.popup.RechargeDialog
import app.lifecycle.ChannelConfig
import app.payment.ui.GoldCenterAdapter
import app.room.FloatRoomManager
import app.router.AppRouter
import app.stat2.StatManager
import app.ui.adapter.BaseBindingAdapter
import app.ui.adapter2.NavigationHelper
import app.ui.binding.GameListBinding
import app.ui.badge.SpaceItemDecoration
import app.util.ToastUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xiaofei.library.hermes.R

/**
 * Uses paymentViewModel, rechargeDialogViewModel, mAppViewModel, actions and loadingAnimation,
 * none of which this class declares.
 */
class GoldFragmentNew : CoinsFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: GameListBinding
    /**
     * Created in setupRecycler, so onDestroyView and the observers depend on onCreateView having
     * run.
     */
    private lateinit var goldCenterAdapter: GoldCenterAdapter
    private lateinit var abTestData: AbTestData

    /**
     * Hides the bar only if it is visible, so the toast appears once per finished load. A call
     * with (false, true) while the bar is already gone does nothing.
     */
    override fun showLoading(loading: Boolean, showRefreshDone: Boolean) {
        if (loading) {
            mBinding.progressBar.visibility = View.VISIBLE
        } else {
            if (mBinding.progressBar.visibility == View.VISIBLE) {
                mBinding.progressBar.visibility = View.GONE
                if (showRefreshDone) {
                    showShortToast(R.string.refresh_done)
                }
            }
        }
    }

    private fun setupRecycler(recycler: RecyclerView) {
        goldCenterAdapter = GoldCenterAdapter().apply {
            setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<PaymentData> {
                override fun onItemClick(item: PaymentData, position: Int) {
                    // Clearing the flag lets the purchase-success observer show the recharge
                    // dialog again after this new selection.
                    paymentViewModel.popupShown = false
                    paymentViewModel.selectProduct(item, position)
                    // The result comes back through paymentMethodsLiveData, which onViewCreated
                    // observes to choose the next screen.
                    paymentViewModel.refreshPaymentMethods()

                    StatManager.trackEvent(
                        "coins", StatEntity(
                            "click",
                            paymentViewModel.currentSku,
                            item.productId,
                            paymentViewModel.statChannel
                        )
                    )
                    StatManager.trackEvent("coins_click")
                    FloatRoomManager.getInstance().startHideTimer()
                }
            })
            setItemViewType(1)
        }

        // The 5 dp spacing is converted to pixels before it is passed to the decoration.
        recycler.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dp(5.0f)))
        recycler.adapter = goldCenterAdapter

        mBinding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                // listItem is the nullable binding variable set to actions in onCreateView; if it
                // is null, the back click does nothing.
                mBinding.listItem?.goBack()
            }
        })

        // If no billing-page test is found, a default AbTestData is built from the manager's key
        // and current test id. This way the promo mode and the abtest event below always get a
        // value.
        abTestData = AbTestManager.getInstance().findBillingPageTest()?:AbTestData(AbTestManager.billingPageKeyValue,
            AbTestManager.currentTestId, "3")
        goldCenterAdapter.setPromoMode(abTestData.value)

        StatManager.trackEvent("abtest", StatEntity(
            abTestData.key,abTestData.group,abTestData.value
        ))
    }

    private fun showRecordWarning() {
        // Opens the unfinished-order screen only when the pending order equals "record"; any other
        // value, null included, leaves the screen as it is.
        if ("record" == paymentViewModel.getPendingOrder()) {
            NavigationHelper.navigateFragmentTo(this, R.id.action_global_paymentUnfinishedOrderNew)
        }
    }

    private fun checkPriceList(priceList: ArrayList<PaymentData>) {
        if (priceList.isEmpty()) {
        }
    }

    override fun onBindPriceSelected(itemIndex: Int, price: String) {
        super.onBindPriceSelected(itemIndex, price)

        // The payment screen receives a fixed source of 1 together with the chosen price string.
        val arg = Bundle().apply {
            putInt("source", 1)
            putString("price", price)
        }
        NavigationHelper.navigateFragmentToWithArgs(this, R.id.action_global_payment2, arg)
    }

    override fun onHelpCenterClick() {
        super.onHelpCenterClick()
        NavigationHelper.navigateFragmentTo(this,R.id.galdenCenterHelper)
    }

    override fun onHistoryClick() {
        super.onHistoryClick()
        NavigationHelper.navigateFragmentTo(this, R.id.action_global_paymentHistoryNew)
    }

    /**
     * Removes only the matched entry from paymentList, but clears every offer from the adapter.
     * For a list [A, B, C] and sku B, paymentList becomes [A, C] and the adapter ends up empty.
     * resetPaymentExpire runs even when nothing matches or the list is empty.
     */
    override fun onPurchaseSuccess(sku: String) {
        val paymentList = paymentViewModel.paymentList

        if (!paymentList.isEmpty()) {
            val iterator = paymentList.iterator()
            while (iterator.hasNext()) {
                val paymentData = iterator.next()
                if (paymentData.productId == sku) {
                    // Drop the purchased item, then every remaining offer, from the adapter
                    goldCenterAdapter.removeItem(sku)
                    // The iterator is never advanced after this remove, because the break follows,
                    // so it never throws ConcurrentModificationException.
                    paymentList.remove(paymentData)

                    for (data in paymentList) {
                        goldCenterAdapter.removeItem(data.productId)
                    }

                    // While this value is null, the purchase-success observer skips the recharge
                    // dialog.
                    rechargeDialogViewModel.skuDetailsList.value = null
                    break
                }
            }
        }

        resetPaymentExpire()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view models have to be ready before setupRecycler and the observers use them.
        initViewModels()
        val rootView = inflater.inflate(R.layout.fragment_gold_new, container, false)
        mBinding = GameListBinding.bind(rootView)
        // Lets LiveData-bound expressions in the layout follow the view's lifecycle, not the
        // fragment's.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.listItem = actions

        StatusBarHelper.setStatusBarPadding(mBinding.titleLayout)
        // Needs mBinding to be set already, because setupRecycler also wires titleLayout and
        // listItem.
        setupRecycler(mBinding.listView)
        return rootView
    }

    override fun onDestroyView() {
        // Stops the adapter's countdown before the view goes away, so ticks do not outlive it.
        goldCenterAdapter.cancelCountDown()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mAppViewModel.userInfoLiveData.value)?.let {
            mBinding.subtitleText.text = (it.goldenCoin).toString()
        }

        mAppViewModel.userInfoLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                mBinding.subtitleText.text = (it.goldenCoin).toString()
            }
        })
        // A balance result ends the loading started by onSettingChanged and replaces the coin
        // count in the subtitle.
        mAppViewModel.balanceLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            showLoading(false)
            it?.let {
                mBinding.subtitleText.text = it.toString()
            }
        })

        paymentViewModel.inappSkuDetails.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // A null or empty result shows the empty text and logs a "fail" coins event. The price
            // list is left as it was.
            if (it.isNullOrEmpty()) {
                mBinding.emptyText.visibility = View.VISIBLE
                StatManager.trackEvent(
                    "coins", StatEntity(
                        "fail",
                        paymentViewModel.currentSku,
                        "20",
                        paymentViewModel.statChannel
                    )
                )
            } else {
                paymentViewModel.applyPrices(it)
                // ArrayList(l) makes a copy, so removals in onPurchaseSuccess change paymentList
                // but not paymentDataList.
                paymentViewModel.paymentDataList?.let { l -> paymentViewModel.paymentList = ArrayList(l) }
                mBinding.emptyText.visibility = View.GONE
                paymentViewModel.paymentDataList?.let { selectedPayments ->
                    goldCenterAdapter.appendPayments(selectedPayments)
                }

                StatManager.trackEvent("coin_price_show", StatEntity())
                checkPriceList(paymentViewModel.paymentList)
                mAppViewModel.userInfoLiveData.value?.let {
                    // Only users marked fresh trigger the extra SKU query for the recharge dialog.
                    if (it.fresh) {
                        rechargeDialogViewModel.queryGoogleSkuDetails(paymentViewModel)
                    }
                }
            }
        })
        rechargeDialogViewModel.paymentData.observe(viewLifecycleOwner, Observer {
            // The list holds at most one product id and is empty when paymentData is null. The
            // query fills rechargeDialogViewModel.skuDetailsList.
            GlobalScope.launch {
                val list = mutableListOf<String>()
                it?.let { paymentData ->
                    list.add(paymentData.productId)
                }

                paymentViewModel.querySkuDetails(list, false, rechargeDialogViewModel.skuDetailsList)
            }
        })
        paymentViewModel.errorCode.observeEvent(this, Observer {
            StatManager.trackEvent(
                "coin_pricenotshow", StatEntity(
                    paymentViewModel.currentSku,
                    it.toString(),
                    "google"
                )
            )
        })
        paymentViewModel.paymentMethodsLiveData.observe(viewLifecycleOwner, Observer { payments ->
            payments?.let {
                // Exactly one method opens its url in WebViewActivity for a result with request
                // code 111. Zero or several methods go to the recharge-channel screen.
                if (it.size == 1) {
                    val intent = Intent(requireContext(), WebViewActivity::class.java).apply {
                        putExtra("url", payments[0].url)
                        putExtra("title", getString(R.string.payment_coins_purchase))
                    }
                    startActivityForResult(intent, 111)
                } else {
                    NavigationHelper.navigateFragmentTo(this, R.id.action_global_rechargeChannel)
                }
            }
        })

        paymentViewModel.purchaseSuccessLiveData.observe(viewLifecycleOwner, Observer {
            // The dialog appears only when popupShown is false and skuDetailsList holds a value.
            // After showing it, the flag is set, so repeated emissions do nothing until an offer
            // click resets it.
            if (!paymentViewModel.popupShown) {
                rechargeDialogViewModel.skuDetailsList.value?.let {
                    RechargeDialog.Builder()
                        .setNegativeBtn("") {
                            // Clears the service account's unread count first, then opens its P2P
                            // chat. The chat arguments are nested under "route_bundle".
                            val chatId = IMAssistant.getServiceAccount()
                            IMAssistant.clearUnreadCount(chatId, SessionTypeEnum.P2P)
                            val bundle = Bundle().apply {
                                putString("user_id", IMAssistant.getServiceUid())
                                putString("session_id", chatId)
                                putString("from", "wallet")
                            }

                            val args = Bundle().apply {
                                putBundle("route_bundle", bundle)
                            }

                            NavigationHelper.navigateFragmentToWithArgs(this,R.id.action_global_chat,args)

                            paymentViewModel.userId = AppViewModel.userId.toLong()
                        }
                        .build(getAttachedActivity()).show()
                    paymentViewModel.popupShown = true

                    val rechargeDialogInfo = rechargeDialogViewModel.rechargeDialogInfo.value

                    StatManager.trackEvent(
                        "coins_popup_show", StatEntity(
                            rechargeDialogInfo?.groupId
                        )
                    )
                }
            }
        })
        paymentViewModel.authFailed.observeEvent(this, Observer { ToastUtils.showLongToast(R.string.auth_pay_fail) })

        // Opens recharge only when billing is enabled for the channel. The pending-order check
        // runs either way.
        if (ChannelConfig.billingEnabled) {
            actions.openRecharge()
        }
        showRecordWarning()
    }

    override fun onRechargeDone() {
        super.onRechargeDone()

        // The URL is built from the web base URL plus the current app language and a wallet
        // origin.
        val pageUrl = WebApi.getInstance().webBaseUrl +
                "ab-test?lang=${AppViewModel.language}&from=wallet"

        AppRouter.handleWebLink(getAttachedActivity(), pageUrl, getString(R.string.voiceroom_giftfree_text))

        StatManager.trackEvent("h5_firstpay_click", StatEntity("wallet"))
    }

    override fun onSettingChanged() {
        // The rotate animation is loaded on first use and reused afterwards.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_rotate1)
        }
        mBinding.closeIcon?.startAnimation(loadingAnimation)
        // The balance observer hides the loading bar once the requested balance arrives.
        mAppViewModel.requestBalance()
        showLoading(true)
    }
}
