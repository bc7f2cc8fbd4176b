/*
 * Shows the account security page: the user can bind a Facebook account or go to phone
 * verification, and is asked to recharge when their orest value is zero or below. Clicks reach
 * AccountActions through the data binding. The Facebook button lazily builds loginHelper, whose
 * success callback calls SettingViewModel.bindFacebook, and the result comes back through the
 * bindResult LiveData to onBindResult. The user info LiveData drives the phone and Facebook labels
 * and the recharge prompt. Results from onActivityResult are forwarded to the helper's
 * callbackManager, and the gift-dismiss tasks still waiting in the handler are cleared in
 * onDestroyView.
 */
package com.dallenia.star.ui.page

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.router.AppRouter
import app.ui.fragment.BaseFragment
import app.ui.adapter2.NavigationHelper
import app.context.AppContext
import app.context.StatusBarHelper
import app.ui.binding.AccountSecurityBinding
import app.gift.popup.GiftPopupDialog
import app.auth.facebook.FacebookLoginHelper
import app.auth.facebook.FacebookUserInfo
import app.dialog.SafeRechargeDialog
import app.stat2.StatManager
import com.common.data.AppViewModel
import com.common.data.net.dada.LudoRemoteData
import com.common.data.user.data.BindResult
import com.common.data.user.data.UserInfo
import com.dallenia.chatroomsignal.utils.AppActivityManager
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.state.SettingViewModel
import com.dallenia.stat.StatEntity

class AccountSecurityFragment : BaseFragment() {
    /**
     * Main-thread handler used only to schedule the dismissal of the gift popup. Its queue is
     * cleared in onDestroyView.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    private var facebookHelper: FacebookLoginHelper? = null
    private var rechargeDialog: SafeRechargeDialog? = null
    /**
     * Set once user info reports orest of zero or below. After that, showRechargeDialog returns at
     * once, so the user info observer offers the dialog at most once per fragment instance.
     */
    private var rechargeRequired = false

    // Creates the Facebook login helper and its listener on first use.
    private val loginHelper: FacebookLoginHelper
        get() {
            // The helper and its listener are built only on the first read and kept in
            // facebookHelper, so onActivityResult and the bind click share one callbackManager.
            var helper: FacebookLoginHelper? = facebookHelper
            if (helper == null) {
                helper = FacebookLoginHelper(AppContext.getApp())
                facebookHelper = helper
                helper.setListener(object : FacebookLoginHelper.FacebookListener {
                    override fun onError(facebookError: String) {
                        StatManager.instance.trackEvent(
                            "bind_facebook_result",
                            StatEntity(AppViewModel.userId, null, "setting", "log_facebook_fail")
                        )
                        showShortToast(R.string.bind_account_error)
                    }

                    override fun onSuccess(facebookUserInfo: FacebookUserInfo?) {
                        // The bind request starts only if an activity is still showing. The
                        // Facebook name is kept in regionCode so that onBindResult can write it
                        // into the user info and the label once the server confirms.
                        val currentActivity = AppActivityManager.getInstance().getCurrentActivity()
                        if (currentActivity != null && !currentActivity.isFinishing) {
                            // The container stays visible while the request runs. onBindResult
                            // hides it again first thing, whatever the outcome.
                            mBinding.container.setVisibility(View.VISIBLE)
                            mSettingViewModel.regionCode = facebookUserInfo?.name.toString()
                            mSettingViewModel.bindFacebook(facebookUserInfo, 2)
                        }
                    }

                    override fun onCancel() {
                        StatManager.instance.trackEvent(
                            "bind_facebook_result",
                            StatEntity(AppViewModel.userId, null, "setting", "bind_facebook_cancel")
                        )
                        showShortToast(R.string.bind_account_cancel)
                    }
                })
            }
            return helper
        }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // Reading loginHelper here creates the helper if it does not exist yet. The Facebook SDK
        // needs this forward to deliver the login result to the listener.
        loginHelper.callbackManager.onActivityResult(i, i2, intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending gift-dismiss task so that it does not run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    lateinit var mBinding: AccountSecurityBinding

    lateinit var mSettingViewModel: SettingViewModel

    lateinit var mAppViewModel: AppViewModel

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.account_security, viewGroup, false)
        val bind = AccountSecurityBinding.bind(inflate)
        mBinding = bind
        // AccountActions becomes the binding's listener, so layout click handlers and the title
        // back button both route through it.
        bind.listener = AccountActions()
        StatusBarHelper.fitStatusBar(mBinding.titleLayout)
        // observeViewModels must run before initView, because initView reads mAppViewModel, which
        // is assigned there.
        observeViewModels()
        initView()
        StatManager.instance.trackPageEvent("set_account_safe_show")
        return inflate
    }

    private fun observeViewModels() {
        mAppViewModel = getApplicationViewModel<AppViewModel>(AppViewModel::class.java)
        mSettingViewModel = getFragmentViewModel<SettingViewModel>(SettingViewModel::class.java)
        val bindResult = mSettingViewModel.bindResult
        val viewLifecycleOwner = getViewLifecycleOwner()
        val observer = Observer { data: LudoRemoteData<BindResult>? -> onBindResult(data) }
        bindResult.observe(viewLifecycleOwner, observer)
        // The observer force-unwraps the user info, so this LiveData must only emit non-null
        // values here.
        mAppViewModel.userInfoLiveData.observe(getViewLifecycleOwner(), Observer { userInfo: UserInfo? -> onUserInfoChanged(userInfo!!) })
    }

    private fun onBindResult(data: LudoRemoteData<BindResult>?) {
        mBinding.container.setVisibility(View.GONE)
        if (data == null) {
            StatManager.instance.trackEvent(
                "bind_facebook_result",
                StatEntity(AppViewModel.userId, null, "setting", "bind_gogo_fail ")
            )
            showShortToast(R.string.bind_account_error)
        } else if (data.head.code != 200) {
            showShortToast(data.head.msg)
            StatManager.instance.trackEvent(
                "bind_facebook_result",
                StatEntity(AppViewModel.userId, null, "setting", "bind_gogo_fail ")
            )
        } else {
            StatManager.instance.trackEvent(
                "bind_facebook_result",
                StatEntity(AppViewModel.userId, null, "setting", "bind_success ")
            )
            val value: UserInfo? = mAppViewModel.userInfoLiveData.value
            // The cached user info is updated in place with the bound name and posted again, so
            // onUserInfoChanged repaints the labels.
            if (value != null) {
                value.bindFB = mSettingViewModel.regionCode
                mAppViewModel.userInfoLiveData.postValue(value)
            }
            val activity = getActivity()
            // Stops here if the activity is gone. The user info has already been updated above.
            if (activity == null || activity.isFinishing()) {
                return
            }
            mBinding.accountText.setText(mSettingViewModel.regionCode)
            val bindResult = data.data as BindResult
            // No gift popup is shown when giftUrl is null or empty.
            if (TextUtils.isEmpty(bindResult.giftUrl)) {
                return
            }
            val bindedGiftDialog = GiftPopupDialog.Builder().create(activity)
            bindedGiftDialog.showGift(bindResult.giftUrl)
            bindedGiftDialog.show()
            // staySeconds is converted to milliseconds (for example, 3 becomes 3000). After that
            // delay, the popup is dismissed if it is still showing.
            handler.postDelayed({ dismissGiftDialog(bindedGiftDialog) }, (bindResult.staySeconds * 1000L))
        }
    }

    private fun dismissGiftDialog(giftPopupDialog: GiftPopupDialog?) {
        if (giftPopupDialog != null && giftPopupDialog.isShowing()) {
            giftPopupDialog.dismiss()
        }
    }

    private fun onUserInfoChanged(userInfo: UserInfo) {
        // The phone row is made visible only when tabType is 1. Otherwise this method leaves the
        // row untouched.
        if (AppViewModel.tabType == 1) {
            mBinding.bottomLayout.setVisibility(View.VISIBLE)
            // A bound phone or Facebook name replaces the label text, turns it white and removes
            // its compound drawables. Empty values leave the view as it is.
            if (!TextUtils.isEmpty(userInfo.bindPhone)) {
                mBinding.phoneText.setText(userInfo.bindPhone)
                mBinding.phoneText.setTextColor(resources.getColor(R.color.white))
                mBinding.phoneText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        if (!TextUtils.isEmpty(userInfo.bindFB)) {
            mBinding.accountText.setText(userInfo.bindFB)
            mBinding.accountText.setTextColor(resources.getColor(R.color.white))
            mBinding.accountText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The dialog call comes before the flag is set, so the first time orest is zero or below
        // the prompt still appears.
        if (userInfo.orest <= 0) {
            showRechargeDialog()
            rechargeRequired = true
        }
    }

    private fun showRechargeDialog() {
        if (rechargeRequired) {
            return
        }
        // The dialog is created once and reused. It is still null-checked because the builder is
        // given the attached activity.
        if (rechargeDialog == null) {
            rechargeDialog = SafeRechargeDialog.Builder().create(getAttachedActivity())
            val safeRechargeDialog = rechargeDialog
            if (safeRechargeDialog != null) {
                safeRechargeDialog.setListener(RechargeDialogListener())
            }
        }
        val safeRechargeDialog2 = rechargeDialog
        // Does nothing if the dialog could not be created or is already on screen. The page event
        // is logged only when the dialog actually appears.
        if (safeRechargeDialog2 == null || safeRechargeDialog2.isShowing) {
            return
        }
        safeRechargeDialog2.show()
        StatManager.instance.trackPageEvent("set_account_safe_recharge_show")
    }

    fun initView() {
        StatusBarHelper.fitStatusBar(mBinding.titleLayout)
        mBinding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                mBinding.listener?.navigateBack()
            }
        })
        // Both the plain ID text and the pretty UID string are passed. With no user info loaded
        // yet, the second argument is the string "null".
        mBinding.uidText.showUidWithFallback("ID:" + AppViewModel.userId, mAppViewModel.userInfoLiveData.value?.prettyUid.toString())
    }

    inner class AccountActions {
        fun navigateBack() {
            this@AccountSecurityFragment.findNavController().navigateUp()
        }

        fun onBindFacebookClick() {
            StatManager.instance.trackPageEvent("set_account_bind_facebook_click")
            val value = mAppViewModel.userInfoLiveData.value
            // Login starts only when user info is loaded and no Facebook name is bound yet, so an
            // already bound account cannot be rebound from here.
            if (value != null && TextUtils.isEmpty(value.bindFB)) {
                loginHelper.login(this@AccountSecurityFragment)
            }
        }

        fun onBindPhoneClick() {
            StatManager.instance.trackPageEvent("set_account_bind_phone_click")
            val value = mAppViewModel.userInfoLiveData.value
            // Navigation happens only when user info is loaded and no phone is bound. The
            // verification page receives source 2.
            if (value != null && TextUtils.isEmpty(value.bindPhone)) {
                val bundle = Bundle()
                bundle.putInt("source", 2)
                NavigationHelper.navigateFragmentToWithArgs(this@AccountSecurityFragment, R.id.action_accountSecurity_to_fragment_verification, bundle)
            }
        }
    }

    class RechargeDialogListener : SafeRechargeDialog.OnRechargeListener {
        override fun onOptionSelected(selectedRechargeId: Int) {
            // Every selected option opens the wallet with source account_safe. selectedRechargeId
            // is not passed on.
            AppRouter.openWallet("account_safe", 0, "")
        }
    }
}
