/*
 * Runs a gold-coin purchase screen with a product list, a promo card and button styled by a
 * billing-page A/B value, and the user's coin balance. onCreateView binds the layout and builds
 * the adapter and A/B value. onViewCreated then wires LiveData observers, so store prices flow
 * through handleCoinPriceList into the adapter and updatePaymentCards. A product click selects it
 * and refreshes payment methods, which either open one method's web page or lead to a chooser.
 * Purchase results drive the recharge dialog, the failure popup and, in onPurchaseSuccess, the
 * removal of listed products.
 */
package com.dallenia.star.billing

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.common.data.AppViewModel
import com.common.data.game.data.AbTestData
import com.common.data.game.data.PaymentData
import com.common.data.user.data.UserInfo
import com.dallenia.chatroomsignal.widgets.AppPopupWindow
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.billing.request.PaymentMethodData
import com.dallenia.star.web.WebViewActivity
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import app.abtest.AbTestManager
import app.coins.ui.CoinsFragment
import app.context.AppContext
import app.context.DensityUtils
import app.context.ScreenUtils
import app.context.StatusBarHelper
import app.gift.popup.RechargeDialog
import app.lifecycle.ChannelConfig
import app.payment.ui.GoldCenterAdapter
import app.room.FloatRoomManager
import app.stat2.StatManager
import app.ui.adapter.BaseBindingAdapter
import app.ui.adapter2.NavigationHelper
import app.ui.binding.TitleRecyclerBinding

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import xiaofei.library.hermes.R

class GoldFragment : CoinsFragment() {

    /**
     * Set in onCreateView; every later method reads views through it, so none may run before the
     * view is created.
     */
    private lateinit var binding: TitleRecyclerBinding
    /**
     * Built in setupRecycler and cancelled in onDestroyView, which relies on onCreateView having
     * run first.
     */
    private lateinit var goldCenterAdapter: GoldCenterAdapter
    /**
     * Resolved once in setupRecycler; updatePaymentCards reads its value, so prices must not be
     * handled before setupRecycler runs.
     */
    private lateinit var abTestData: AbTestData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // View models are set up before setupRecycler, whose click listener and later observers
        // use paymentViewModel.
        this.initViewModels()
        val view = inflater.inflate(R.layout.fragment_title_recycler, container, false)
        binding = TitleRecyclerBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        // The back listener in setupRecycler calls goBack on this same item, so it must be set for
        // back to work.
        binding.item = actions
        StatusBarHelper.adjust(binding.titleLayout)
        setupRecycler(binding.recyclerView)
        return view
    }

    override fun onDestroyView() {
        // Stops the adapter's countdown before the views go away, so it no longer ticks against a
        // destroyed view.
        goldCenterAdapter.cancelCountDown()
        super.onDestroyView()
    }

    fun setupRecycler(recyclerView: RecyclerView) {
        // Each click clears popupShown, so the recharge dialog may show once more after a new
        // selection. It then selects the product, asks for payment methods (answered in
        // handlePaymentMethods) and logs the click.
        goldCenterAdapter = GoldCenterAdapter().also {
            it.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<PaymentData> {
                override fun onItemClick(item: PaymentData, position: Int) {
                    paymentViewModel.popupShown = false
                    paymentViewModel.selectProduct(item, position)
                    paymentViewModel.refreshPaymentMethods()
                    StatManager.instance.trackEvent(
                        "coins", StatEntity(
                            "click", paymentViewModel.currentSku,
                            item.productId, paymentViewModel.statChannel
                        )
                    )
                    StatManager.instance.trackEvent("coins_click")
                    FloatRoomManager.getInstance().startHideTimer()
                }
            })
        }
        recyclerView.adapter = goldCenterAdapter
        binding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                binding.item?.goBack()
            }
        })
        // With no test found, the fallback value "0" makes setPromoMode and updatePaymentCards
        // take their default styling.
        abTestData = AbTestManager.getInstance().findBillingPageTest()
            ?: AbTestData(
                AbTestManager.billingPageKeyValue, AbTestManager.currentTestId, "0"
            )
        goldCenterAdapter.setPromoMode(abTestData.value)
    }

    override fun onBindPriceSelected(position: Int, price: String) {
        super.onBindPriceSelected(position, price)
        val param = Bundle()
        // The target screen receives source 1 and the chosen price string as arguments.
        param.putInt("source", 1)
        param.putString("price", price)
        NavigationHelper.navigateFragmentToWithArgs(this, R.id.goldCentersRemainFragment, param)
    }

    override fun onHistoryClick() {
        super.onHistoryClick()
        NavigationHelper.navigateFragmentTo(this, R.id.goldCenterHistoryFragment)
    }

    override fun onHelpCenterClick() {
        super.onHelpCenterClick()
        NavigationHelper.navigateFragmentTo(this, R.id.goldHelpCenterFragment)
    }

    override fun showLoading(show: Boolean, showDone: Boolean) {
        // Hiding only happens if the bar was visible, so the done toast appears only when a load
        // was actually in progress. A call with show false while the bar is hidden does nothing.
        if (show) {
            binding.progressBar.visibility = View.VISIBLE
        } else if (binding.progressBar.visibility == View.VISIBLE) {
            binding.progressBar.visibility = View.GONE
            if (showDone) {
                showShortToast(R.string.refresh_done)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the balance at once from the cached user, before the observers below deliver
        // anything.
        mAppViewModel.userInfoLiveData.value?.let {
            binding.bottomText.text = it.goldenCoin.toString()
        }
        mAppViewModel.userInfoLiveData.observe(viewLifecycleOwner) {
            updateGoldenCoin(it)
        }
        mAppViewModel.balanceLiveData.observe(viewLifecycleOwner) {
            updateCoinBalance(it)
        }
        paymentViewModel.inappSkuDetails.observe(viewLifecycleOwner) {
            // Store prices go onto the backend's products; no details leaves the list empty.
            handleCoinPriceList(it?.let { d -> paymentViewModel.applyPrices(d); paymentViewModel.paymentDataList?.let { l -> ArrayList(l) } })
        }
        rechargeDialogViewModel.paymentData.observe(viewLifecycleOwner) {
            launchPurchase(it)
        }
        paymentViewModel.errorCode.observeEvent(this) {
            handleCoinPriceNotShow(it)
        }
        paymentViewModel.paymentMethodsLiveData.observe(viewLifecycleOwner) {
            handlePaymentMethods(it)
        }
        paymentViewModel.purchaseSuccessLiveData.observe(viewLifecycleOwner) {
            showRechargeDialog(it)
        }
        paymentViewModel.authFailed.observeEvent(this) {
            showPopupWindow(it)
        }
        // When billing is enabled for the channel, the recharge flow starts as soon as the view
        // exists.
        if (ChannelConfig.billingEnabled) {
            actions.openRecharge()
        }
        showRecordTip()
    }

    private fun handlePaymentMethods(list: List<PaymentMethodData>?) {
        if (list != null) {
            // Exactly one method opens its URL in a web page with request code 111. An empty list
            // and a list of two or more both go to the method chooser, and null is ignored.
            if (list.size == 1) {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", list[0].url)
                intent.putExtra("title", getString(R.string.gold_center))
                startActivityForResult(intent, 111)
            } else {
                NavigationHelper.navigateFragmentTo(this, R.id.gold_center_method)
            }
        }
    }

    fun showRecordTip() {
        // A pending order marked "record" sends the user straight to the help center.
        if ("record" == paymentViewModel.getPendingOrder()) {
            NavigationHelper.navigateFragmentTo(this, R.id.goldHelpCenterFragment)
        }
    }

    private fun handleCoinPriceNotShow(errorCode: Int?) {
        StatManager.instance.trackEvent(
            "coin_pricenotshow", StatEntity(
                paymentViewModel.currentSku,
                errorCode.toString(), "google"
            )
        )
    }

    private fun handleCoinPriceList(list: ArrayList<PaymentData>?) {
        // A null or empty list shows the middle text and logs a failure. A non-empty list becomes
        // paymentList and fills the adapter and promo cards.
        if (list.isNullOrEmpty()) {
            binding.middleText.visibility = View.VISIBLE
            StatManager.instance.trackEvent(
                "coins", StatEntity(
                    "fail", paymentViewModel.currentSku,
                    "20", paymentViewModel.statChannel
                )
            )
        } else {
            paymentViewModel.paymentList = list
            binding.middleText.visibility = View.GONE
            // The adapter gets paymentDataList itself, while paymentList holds the copy built in
            // the observer, so later removals from paymentList do not touch it.
            paymentViewModel.paymentDataList?.let { goldCenterAdapter.appendPayments(it) }
            StatManager.instance.trackEvent(
                "coin_price_show", StatEntity()
            )
            updatePaymentCards(paymentViewModel.paymentList)
            val userInfo = mAppViewModel.userInfoLiveData.value
            // For a fresh user, sku details are also fetched for the recharge dialog, filling the
            // list that showRechargeDialog requires.
            if (userInfo != null && userInfo.fresh) {
                rechargeDialogViewModel.queryGoogleSkuDetails(paymentViewModel)
            }
        }
    }

    override fun onSettingChanged() {
        // The animation is loaded once and reused on later refreshes.
        if (null == loadingAnimation) {
            loadingAnimation =
                AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_rotate1)
        }
        binding.moreButton.startAnimation(loadingAnimation)
        mAppViewModel.requestBalance()
        // The progress bar is hidden again by updateCoinBalance when the balance request answers.
        showLoading(true)
    }

    override fun onBannerClick() {
        // Redraws the promo card's product in the list before the base click handling runs.
        selectedPayment?.let {
            goldCenterAdapter.refreshItem(it)
        }
        super.onBannerClick()
    }

    private fun updateGoldenCoin(info: UserInfo?) {
        val userInfo = info ?: return
        binding.bottomText.text = "${userInfo.goldenCoin}"
    }

    private fun updateCoinBalance(balance: Long?) {
        showLoading(false)
        balance?.let {
            binding.bottomText.text = it.toString()
        }
    }

    val selectedPayment: PaymentData?
        get() {
            // The promo card's tag holds its product, set by updatePaymentCards. The value stays
            // null until prices have been handled.
            val tag = binding.backButton.tag
            if (tag is PaymentData) {
                return tag
            }
            return null
        }

    fun updatePaymentCards(paymentList: java.util.ArrayList<PaymentData>) {
        if (paymentList.isEmpty()) {
            return
        }
        binding.backButton.visibility = View.VISIBLE
        // With two products, the first is shown if its expire is above zero, else the second. For
        // example, [A with expire 0, B] tags B. One product, or three or more, always tags the
        // first.
        if (paymentList.size == 2) {
            if (paymentList[0].expire > 0L) {
                binding.backButton.tag = paymentList[0]
            } else {
                binding.backButton.tag = paymentList[1]
            }
            binding.backButton.setImageResource(R.drawable.icon_second_two)
        } else {
            binding.backButton.tag = paymentList[0]
            binding.backButton.setImageResource(R.drawable.icon_first_one)
        }
        // Card heights follow the screen width minus the side margins, scaled by the artwork ratio
        val margin = DensityUtils.dpToPx(20.toFloat())
        val layoutParams1 = binding.backButton.layoutParams as ConstraintLayout.LayoutParams
        val screenWidth = ScreenUtils.getScreenWidth() - margin * 2
        // The multiplication runs before the integer division so little is lost. At 1080 px wide
        // and 3 px per dp, 960 * 366 / 960 gives 366 px.
        layoutParams1.height =
            screenWidth * DensityUtils.dpToPx(122.toFloat()) / DensityUtils.dpToPx(320.toFloat())
        val layoutParams2 = binding.rightText.layoutParams as ConstraintLayout.LayoutParams
        if (abTestData.value == "1") {
            binding.rightText.setBackgroundResource(R.drawable.bg_22test1_button_selector)
            // Same width as the card and a 48:312 ratio. At 1080 px and 3 px per dp, 960 * 144 /
            // 936 gives 147 px.
            layoutParams2.height = (ScreenUtils.getScreenWidth() - margin * 2) *
                DensityUtils.dpToPx(48.toFloat()) / DensityUtils.dpToPx(312.toFloat())
        } else if (abTestData.value == "2") {
            // Variant "2" uses smaller side margins and removes the top margins of the button and
            // the list. At 1080 px and 3 px per dp, 1020 * 378 / 1071 gives 360 px.
            val textMargin = DensityUtils.dpToPx(10.toFloat())
            binding.rightText.setBackgroundResource(R.drawable.bg_22test2_button_selector)
            layoutParams2.topMargin = 0
            layoutParams2.height = (ScreenUtils.getScreenWidth() - textMargin * 2) *
                DensityUtils.dpToPx(126.toFloat()) / DensityUtils.dpToPx(357.toFloat())
            binding.rightText.setPadding(textMargin, 0, textMargin, textMargin)
            binding.rightText.setTextColor(Color.parseColor("#794600"))
            val layoutParams = binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 0
        } else {
            binding.rightText.setBackgroundResource(R.drawable.bg_22_button_selector)
            layoutParams2.height = (ScreenUtils.getScreenWidth() - margin * 2) *
                DensityUtils.dpToPx(48.toFloat()) / DensityUtils.dpToPx(312.toFloat())
        }
        binding.rightText.visibility = View.VISIBLE
    }

    private fun launchPurchase(payment: PaymentData?) {
        // Runs on GlobalScope, outside the view lifecycle. A null payment still queries with an
        // empty sku list, and results go into skuDetailsList.
        GlobalScope.launch {
            val skus = ArrayList<String>()
            if (payment != null) {
                skus.add(payment.productId)
            }
            paymentViewModel.querySkuDetails(
                skus, false,
                rechargeDialogViewModel.skuDetailsList
            )
        }
    }

    private fun showRechargeDialog(signal: Boolean) {
        // Shows at most once until a product click resets popupShown. It also waits for sku
        // details, which onPurchaseSuccess clears.
        if (!paymentViewModel.popupShown) {
            if (rechargeDialogViewModel.skuDetailsList.value == null) {
                return
            }
            RechargeDialog.Builder().setNegativeBtn("", ::openCustomerService)
                .build(getAttachedActivity()).show()
            paymentViewModel.popupShown = true
            StatManager.instance.trackEvent(
                "coins_popup_show", StatEntity(
                    rechargeDialogViewModel.rechargeDialogInfo.value?.groupId
                )
            )
        }
    }

    private fun openCustomerService(v: View?) {
        val serviceAccount = IMAssistant.getServiceAccount()
        // Clears the service chat's unread count before opening it. The route arguments are nested
        // under "route_bundle".
        IMAssistant.clearUnreadCount(serviceAccount, SessionTypeEnum.P2P)
        val param = Bundle()
        param.putString("user_id", IMAssistant.getServiceUid())
        param.putString("session_id", serviceAccount)
        param.putString("from", "wallet")
        val detailParam = Bundle()
        detailParam.putBundle("route_bundle", param)
        NavigationHelper.navigateFragmentToWithArgs(this, R.id.customerServiceFragment, detailParam)
        val userId = AppViewModel.userId
        // The gold-coin sync runs only when a user id is known.
        if (!TextUtils.isEmpty(userId)) {
            paymentViewModel.syncGoldCoin(false)
        }
    }

    private fun showPopupWindow(success: Boolean) {
        // Only a failed result shows the popup, and its confirm button just dismisses it.
        if (!success) {
            val popupWindow = AppPopupWindow(context)
            popupWindow.setOnPositiveClick { dismissPopup(popupWindow) }
            popupWindow.setTitle(getString(R.string.coins_recharge_failed))
            popupWindow.setPositiveText(getString(R.string.coins_confirm))
            popupWindow.showAtLocation(getAttachedActivity(), Gravity.BOTTOM, 0, 0)
        }
    }

    private fun dismissPopup(popupWindow: AppPopupWindow) {
        popupWindow.dismiss()
    }

    override fun onPurchaseSuccess(sku: String) {
        val paymentList = paymentViewModel.paymentList
        if (!paymentList.isNullOrEmpty()) {
            var needClear = false
            // The break stops iteration right after removing from the list being looped over,
            // which would otherwise throw a concurrent modification error.
            for (i in paymentList) {
                if (i.productId == sku) {
                    binding.rightText.visibility = View.INVISIBLE
                    binding.backButton.visibility = View.INVISIBLE
                    goldCenterAdapter.removeItem(sku)
                    paymentList.remove(i)
                    needClear = true
                    break
                }
            }
            // Once the purchased product is found, the other listed products are removed too
            if (needClear) {
                for (i in paymentList) {
                    // These remaining products leave the adapter but stay in paymentList.
                    goldCenterAdapter.removeItem(i.productId)
                }
                rechargeDialogViewModel.skuDetailsList.value = null
            }
        }
        // Runs on every success, even when the sku matched nothing in the list.
        resetPaymentExpire()
    }
}
