/*
 * Runs the post-purchase part of a coins screen and leaves the visible UI to subclasses through
 * open hooks. In onViewCreated it observes the payment view model: coin updates are written into
 * the shared user info, and each purchased SKU refreshes the balance and then goes to
 * onPurchaseSuccess. If the user has neither Facebook nor a phone bound, a choice dialog is shown
 * first. Choosing Facebook logs in, binds the account, and may show a gift popup before success is
 * reported. initViewModels must run before onViewCreated, because every lateinit view model is
 * read there.
 */
package app.coins.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import app.auth.facebook.FacebookLoginHelper
import app.auth.facebook.FacebookUserInfo
import app.ui.fragment.BaseFragment
import app.context.AppContext
import app.gift.popup.GiftPopupDialog
import app.gift.popup.PaymentChoiceDialog
import app.lifecycle.ChannelConfig
import app.stat2.StatManager
import com.common.data.AppViewModel
import com.common.data.net.dada.LudoRemoteData
import com.common.data.user.data.BindResult
import com.dallenia.chatroomsignal.utils.AppActivityManager
import com.dallenia.star.R
import com.dallenia.star.billing.state.RechargeDialogViewModel
import com.dallenia.star.state.PaymentViewModel
import com.dallenia.star.state.SettingViewModel
import com.dallenia.stat.StatEntity

open class CoinsFragment : BaseFragment() {
    /**
     * Null until getFacebookLoginHelper first builds it, either for a Facebook bind or in
     * onActivityResult.
     */
    private var facebookLoginHelper: FacebookLoginHelper? = null
    lateinit var mPaymentViewModel: PaymentViewModel
    val paymentViewModel: PaymentViewModel get() = mPaymentViewModel
    lateinit var mAppViewModel: AppViewModel
    lateinit var settingViewModel: SettingViewModel
    lateinit var rechargeDialogViewModel: RechargeDialogViewModel
    var loadingAnimation: Animation? = null

    /**
     * Its only use here is the gift popup's timed dismiss, and onDestroyView clears any pending
     * callback.
     */
    val handler2 = Handler()

    /**
     * Forwards UI actions to the fragment's open hooks; the recharge and banner actions do nothing
     * while ChannelConfig.billingEnabled is false.
     */
    inner class CoinsActions {
        fun openHelpCenter() {
            onHelpCenterClick()
        }

        fun openHistory() {
            onHistoryClick()
        }

        fun openRecharge() {
            if (!ChannelConfig.billingEnabled) return
            mPaymentViewModel.getGoldProductList()
        }

        fun goBack() {
            requireActivity().onBackPressed()
        }

        fun onBindDialogDismissedAction() {
            onBindDialogDismissed()
        }

        fun openBanner() {
            if (!ChannelConfig.billingEnabled) return
            onBannerClick()
        }

        fun onSettingChangedAction() {
            onSettingChanged()
        }

        fun onRechargeDoneAction() {
            onRechargeDone()
        }
    }

    /**
     * Builds the helper once with the application context and attaches one listener. Errors and
     * cancels log a stat event and show a toast. Success goes on only if a current activity exists
     * and is not finishing: it shows non-blocking loading and calls bindFacebook, and the outcome
     * comes back through settingViewModel.bindResult to onBindResultReceived.
     */
    private fun getFacebookLoginHelper(): FacebookLoginHelper {
        if (facebookLoginHelper == null) {
            facebookLoginHelper = FacebookLoginHelper(AppContext.getApp())
            facebookLoginHelper?.setListener(object : FacebookLoginHelper.FacebookListener {
                override fun onError(s: String) {
                    StatManager.trackEvent("bind_facebook_result", StatEntity(AppViewModel.getUserType(), mPaymentViewModel.selectedItem?.skuDetails?.price, "coins", "log_facebook_fail"))
                    showShortToast(R.string.login_fail_info)
                }

                override fun onSuccess(c: FacebookUserInfo) {
                    val activity = AppActivityManager.getInstance().currentActivity
                    if (activity != null && !activity.isFinishing()) {
                        showLoading(true, false)
                        settingViewModel.bindFacebook(c, 1)
                    }
                }

                override fun onCancel() {
                    StatManager.trackEvent("bind_facebook_result", StatEntity(AppViewModel.getUserType(), mPaymentViewModel.selectedItem?.skuDetails?.price, "coins", "bind_facebook_cancel"))
                    showShortToast(R.string.login_canceled)
                }
            })
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return facebookLoginHelper!!
    }

    /**
     * A null coin value is ignored; otherwise the coin is set on the object held by
     * userInfoLiveData, and that object is posted again so observers see the new balance.
     */
    private fun onGoldCoinChanged(goldCoin: Long?) {
        if (goldCoin != null) {
            val info = mAppViewModel.userInfoLiveData.value
            info?.goldenCoin = goldCoin
            mAppViewModel.postUserInfo(info)
        }
    }

    /**
     * A null SKU is ignored. Otherwise the balance is re-requested. If bindFB and bindPhone are
     * both null or empty, the choice dialog takes over and success waits for the user's choice; if
     * either is set, for example a bound phone, onPurchaseSuccess runs at once.
     */
    private fun onPurchaseStateChanged(sku: String?) {
        if (sku != null) {
            mAppViewModel.requestBalance()

            // Users without a bound Facebook account or phone are asked to bind one first
            val userInfo = mAppViewModel.userInfoLiveData.value
            if (TextUtils.isEmpty(userInfo?.bindFB)) {
                val userInfo2 = mAppViewModel.userInfoLiveData.value
                if (TextUtils.isEmpty(userInfo2?.bindPhone)) {
                    // With no attached activity the method returns, so onPurchaseSuccess is not
                    // called.
                    val activity = activity ?: return
                    // Used to log how long the dialog stayed open before a choice; a tap 2.5 s
                    // after showing logs "2500".
                    val startTime = System.currentTimeMillis()
                    val dialog = PaymentChoiceDialog.Builder().build(activity)
                    dialog.setPaymentChoiceListener(object : PaymentChoiceDialog.PaymentChoiceListener {
                        override fun onOptionSelected(i: Int) {
                            // Option 1 passes the price, or "" when no SKU details exist, and then
                            // reports success. Option 2 continues in the Facebook bind flow.
                            // Option 3 and any other value only log or do nothing, so success is
                            // not reported from here.
                            when (i) {
                                1 -> {
                                    StatManager.trackEvent("bind_popup_phone_button_click", StatEntity(AppViewModel.getUserType(), mPaymentViewModel.selectedItem?.skuDetails?.price, (System.currentTimeMillis() - startTime).toString()))
                                    onBindPriceSelected(i, mPaymentViewModel.selectedItem?.skuDetails?.price.orEmpty())
                                    onPurchaseSuccess(sku)
                                }

                                2 -> {
                                    StatManager.trackEvent("bind_popup_facebook_button_click", StatEntity(AppViewModel.getUserType(), mPaymentViewModel.selectedItem?.skuDetails?.price, (System.currentTimeMillis() - startTime).toString()))
                                    getFacebookLoginHelper().login(this@CoinsFragment)
                                }

                                3 -> {
                                    StatManager.trackEvent("bind_popup_cancel_click", StatEntity(AppViewModel.getUserType(), mPaymentViewModel.selectedItem?.skuDetails?.price, (System.currentTimeMillis() - startTime).toString()))
                                }
                            }
                        }
                    })
                    dialog.show()

                    StatManager.trackEvent("bind_popup_show", StatEntity(AppViewModel.getUserType(), mPaymentViewModel.selectedItem?.skuDetails?.price))
                    return
                }
            }

            onPurchaseSuccess(sku)
        }
    }

    /**
     * Empty by default; price is "" when there is no selected item or no SKU details.
     */
    open fun onBindPriceSelected(i: Int, price: String) {

    }

    /**
     * Loading is hidden first in every case. The detailed branches run only when a result arrives
     * and purchasedSkuLiveData holds no SKU. In any other case a bind failure is logged and
     * success is reported straight away.
     */
    private fun onBindResultReceived(bean: LudoRemoteData<BindResult>?) {
        showLoading(false, false)
        if (bean != null && TextUtils.isEmpty(mPaymentViewModel.purchasedSkuLiveData.value)) {
            // Code 200 with a gift URL shows the gift popup; 200 without one reports success
            // directly. Any other code logs a failure, shows the server message and still reports
            // success.
            if (bean.head.code == 200) {
                if (!TextUtils.isEmpty((bean.data as BindResult).giftUrl)) {
                    StatManager.trackEvent("bind_facebook_result", StatEntity(AppViewModel.getUserType(), mPaymentViewModel.selectedItem?.skuDetails?.price, "coins", "bind_success"))
                    val activity = AppActivityManager.getInstance().currentActivity
                    val bindedGiftDialog = GiftPopupDialog.Builder().create(activity)
                    bindedGiftDialog.setListener(object : GiftPopupDialog.Listener {
                        override fun onCancelClick() {
                            // Cancelling the gift popup completes the purchase flow.
                            onPurchaseSuccess(mPaymentViewModel.purchasedSkuLiveData.value!!)
                        }
                    }, mPaymentViewModel.selectedItem?.skuDetails?.price)
                    bindedGiftDialog.showGift((bean.data as BindResult).giftUrl)
                    bindedGiftDialog.show()
                    // The gift dialog closes by itself after the server-given stay time
                    handler2.postDelayed({
                        dismissGiftDialog(bindedGiftDialog)
                    }, (bean.data as BindResult).staySeconds * 1000L)
                    return
                }
                onPurchaseSuccess(mPaymentViewModel.purchasedSkuLiveData.value!!)
                return
            }
            StatManager.trackEvent("bind_facebook_result", StatEntity(AppViewModel.getUserType(), mPaymentViewModel.selectedItem?.skuDetails?.price, "coins", "bind_gogo_fail "))
            showShortToast(bean.head.msg)
            onPurchaseSuccess(mPaymentViewModel.purchasedSkuLiveData.value!!)
            return
        }
        StatManager.trackEvent("bind_facebook_result", StatEntity(AppViewModel.getUserType(), mPaymentViewModel.selectedItem?.skuDetails?.price, "coins", "bind_gogo_fail "))
        onPurchaseSuccess(mPaymentViewModel.purchasedSkuLiveData.value!!)
    }

    /**
     * Does nothing if the dialog is no longer showing, so the timer reports success only for a
     * popup that is still open.
     */
    private fun dismissGiftDialog(bindedGiftDialog: GiftPopupDialog?) {
        if (bindedGiftDialog?.isShowing() == true) {
            bindedGiftDialog.dismiss()
            onPurchaseSuccess(mPaymentViewModel.purchasedSkuLiveData.value!!)
        }
    }

    /**
     * Back presses are ignored while the setting view model is loading. Otherwise this fragment's
     * back handling is switched off before the activity handles the press, and any exception from
     * that call is swallowed.
     */
    override fun onBackPressed() {
        if (settingViewModel.loading) return
        try {
            setBackPressEnabled(false)
            activity?.onBackPressed();
        } catch (ignore: java.lang.Exception) {
        }
    }

    /**
     * Sets the scope of each model: AppViewModel is app-wide, the payment and recharge models are
     * shared with the activity, and the setting model belongs to this fragment.
     */
    fun initViewModels() {
        mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
        mPaymentViewModel = getActivityViewModel(PaymentViewModel::class.java)
        rechargeDialogViewModel = getActivityViewModel(RechargeDialogViewModel::class.java)
        settingViewModel = getFragmentViewModel(SettingViewModel::class.java)
    }

    /**
     * Only when a payment signal is held: its expire is set to 0 and the same object is assigned
     * back so observers of paymentSignal are notified.
     */
    fun resetPaymentExpire() {
        if (mAppViewModel.paymentSignal.value != null) {
            val paymentData = mAppViewModel.paymentSignal.value
            paymentData!!.expire = 0
            mAppViewModel.paymentSignal.value = paymentData
        }
    }

    /**
     * No-op by default; the bind flow calls it with blocking set to false.
     */
    open fun showLoading(loading: Boolean, blocking: Boolean = true): Unit {

    }

    open fun onBindDialogDismissed(): Unit {

    }

    open fun onHelpCenterClick(): Unit {
        StatManager.trackEvent("coins_help_center")
    }

    open fun onHistoryClick(): Unit {
        StatManager.trackEvent("coins_history_click")
    }

    open fun onBannerClick(): Unit {
        StatManager.trackEvent("coins", StatEntity("click", mPaymentViewModel.currentSku, null, "banner", mPaymentViewModel.statChannel))
        StatManager.trackEvent("coins_banner_click", StatEntity("first"))
    }

    open fun onRechargeDone(): Unit {

    }

    open fun onSettingChanged(): Unit {

    }

    /**
     * Hands results to the Facebook callback manager; this creates the helper if it does not exist
     * yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getFacebookLoginHelper().getCallbackManager().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Empty hook that ends every branch of the purchase and bind flow above.
     */
    open fun onPurchaseSuccess(sku: String) {

    }

    /**
     * Drops the gift popup timer so it cannot dismiss a dialog or report success after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler2.removeCallbacksAndMessages(null)
    }

    /**
     * Created with the fragment; being an inner class, its methods reach the fragment's hooks and
     * view models.
     */
    val actions: CoinsActions = CoinsActions()

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed. This relies on
     * initViewModels having run, otherwise the lateinit reads throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerBackPressCallback(true)

        mPaymentViewModel.goldCoinLiveData.observe(viewLifecycleOwner) { onGoldCoinChanged(it) }
        mPaymentViewModel.purchasedSkuLiveData.observe(viewLifecycleOwner) { onPurchaseStateChanged(it) }
        settingViewModel.bindResult.observe(viewLifecycleOwner) { onBindResultReceived(it) }

        mPaymentViewModel.syncGoldCoin(false)

        StatManager.trackEvent("coins", StatEntity("show", mPaymentViewModel.currentSku, mPaymentViewModel.statChannel))
    }
}
