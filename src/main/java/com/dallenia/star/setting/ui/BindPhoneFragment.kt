/*
 * Drives a phone-binding screen: the user enters a number and optionally picks a country, requests
 * a verification code, then submits the number with the code. Clicks reach ClickHandler through
 * the binding, call SettingViewModel, and its LiveData results return to onCodeResult and
 * onBindResult through observers tied to the view lifecycle. A 60-second CodeCountDownTimer locks
 * the send-code control between requests. After a successful bind the cached UserInfo is updated,
 * and the screen either closes or shows a gift dialog that closes itself after a delay. Every step
 * also logs a StatManager event tagged with price and, where set, statPage.
 */
package com.dallenia.star.setting.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.zalrivo.model.pb.Country
import com.common.data.AppViewModel
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.common.data.user.data.BindResult
import com.common.data.user.data.UserInfo
import com.dallenia.chatroom.activity.ChoiceCountryActivity
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.state.SettingViewModel
import com.dallenia.stat.StatEntity

import app.ui.fragment.BaseFragment
import app.context.StatusBarHelper
import app.ui.binding.BindPhoneBinding
import app.stat2.StatManager
import app.locale.LocaleManager
import app.gift.popup.GiftPopupDialog

/**
 * 绑定手机号界面
 */
class BindPhoneFragment : BaseFragment() {

    /**
     * Created in onCreateView, so nothing may touch it before the view exists.
     */
    lateinit var mBinding: BindPhoneBinding
    /**
     * Assigned in observeViewModels; ClickHandler depends on it, so that call must stay ahead of
     * any click.
     */
    lateinit var mSettingViewModel: SettingViewModel
    lateinit var mAppViewModel: AppViewModel
    /**
     * Read from the "source" argument and used only to choose statPage.
     */
    private var source = 0

    /**
     * Lazy, so the timer is created on the first send result or on teardown.
     */
    private val countDownTimer: CodeCountDownTimer by lazy { CodeCountDownTimer() }

    /**
     * Bound to the main looper so the delayed gift-dialog dismissal runs on the UI thread.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Taken from the "price" argument, empty when absent, and attached to every stat event.
     */
    var price: String = ""
        private set
    private var statPage: String = ""

    /**
     * A posted country reaches updateCountry through the countryInfo observer, not directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            // Only request code 1 is handled. A cancelled pick has no extras, so nothing is posted
            // and the previous country is kept.
            val choice = data?.extras?.get("choiceResult") as Country.CountryInfo?
            if (choice != null) mSettingViewModel.countryInfo.postValue(choice)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bind_phone_fragment, container, false)
        mBinding = BindPhoneBinding.inflate(view)
        // Layout click bindings call into this handler.
        mBinding.listener = ClickHandler()

        StatusBarHelper.fitStatusBar(mBinding.titleLayout)
        observeViewModels()
        initView()

        price = arguments?.getString("price") ?: ""
        // With arguments present but no "source" key, getInt yields 0, so statPage becomes
        // "setting".
        source = arguments?.getInt("source") ?: 0
        // source 1: opened from the coins page
        statPage = if (source == 1) "coins" else "setting"
        StatManager.trackEvent(
            "bind_phone_show", StatEntity(
                AppViewModel.loggedIn.toString(),
                price,
                statPage
            )
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks, which would otherwise keep writing into mBinding after the view is
        // gone.
        countDownTimer.cancel()
    }

    inner class ClickHandler {
        fun onBackClick() {
            StatManager.trackEvent(
                "bind_phone_back_click", StatEntity(
                    AppViewModel.loggedIn.toString(),
                    price
                )
            )
            findNavController().navigateUp()
        }

        fun onCountryClick() {
            // Passes the current country, which is null until countryInfo has a value.
            ChoiceCountryActivity.startActivity(
                this@BindPhoneFragment,
                mSettingViewModel.countryInfo.value
            )
        }

        fun onSendCodeClick() {
            // The control shows the bind_resend text only after the timer has finished, so a match
            // marks this as a repeat request.
            val hint = if (TextUtils.equals(
                    mBinding.hintText.text.toString(),
                    getString(R.string.bind_resend)
                )
            ) "code_resend" else null
            StatManager.trackEvent(
                "bind_phone_code_click", StatEntity(
                    AppViewModel.loggedIn.toString(),
                    price,
                    hint
                )
            )
            val phone = mBinding.phoneInput.text.toString().trim()
            // Numbers shorter than 5 characters after trimming are rejected before any request;
            // for example, "1234" shows a toast and sends nothing.
            if (TextUtils.isEmpty(phone) || phone.length < 5) {
                showShortToast(R.string.bind_verify_code)
                return
            }
            // Greys out and locks the control until onCodeResult either starts the timer or calls
            // onFinish.
            mBinding.hintText.isClickable = false
            mBinding.hintText.setBackgroundResource(R.drawable.button_lose_bg)
            mSettingViewModel.sendCode(phone)
        }

        fun onSubmitClick() {
            StatManager.trackEvent(
                "bind_phone_submit_click", StatEntity(
                    AppViewModel.loggedIn.toString(),
                    price
                )
            )
            val phoneTmp = mBinding.phoneInput.text.toString().trim()
            // The trimmed input must equal mSettingViewModel.phoneNumber exactly, so an extra
            // digit typed afterwards blocks submission.
            if (!TextUtils.equals(phoneTmp, mSettingViewModel.phoneNumber)) {
                showShortToast(R.string.bind_verify_code)
                return
            }

            val codeTmp = mBinding.codeInput.text.toString().trim()
            // Codes with fewer than 6 characters stop here without a request.
            if (codeTmp.length < 6) {
                showShortToast(R.string.bind_valid_phone)
                return
            }
            // falls back to 2 when the fragment has no arguments
            mSettingViewModel.bindPhone(phoneTmp, codeTmp, arguments?.getInt("source") ?: 2)
        }
    }

    private fun observeViewModels() {
        mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
        mSettingViewModel = getFragmentViewModel(SettingViewModel::class.java)
        // All three observers use viewLifecycleOwner, so they detach in onDestroyView along with
        // the view.
        mSettingViewModel.countryInfo.observe(viewLifecycleOwner) { info ->
            updateCountry(info)
        }

        mSettingViewModel.codeSendResult.observe(viewLifecycleOwner) { result ->
            onCodeResult(result)
        }

        mSettingViewModel.bindResult.observe(viewLifecycleOwner) { result ->
            onBindResult(result)
        }
    }

    private fun updateCountry(info: Country.CountryInfo?) {
        // A null value leaves the current labels unchanged.
        if (info != null) {
            mBinding.sendCodeButton.text = info.name
            mBinding.submitButton.text = info.dialingCode
        }
    }

    private fun updateSubmitButton() {
        val phoneTmp = mBinding.phoneInput.text.toString().trim()
        val codeTmp = mBinding.codeInput.text.toString().trim()
        // The background switches to button_bg only when the phone has at least 9 characters and
        // the code at least 6; for example, 10 and 5 keep button_lose_bg.
        if (phoneTmp.length >= 9 && codeTmp.length >= 6) {
            mBinding.footerText.isClickable = true
            mBinding.footerText.setBackgroundResource(R.drawable.button_bg)
        } else {
            mBinding.footerText.isClickable = true
            mBinding.footerText.setBackgroundResource(R.drawable.button_lose_bg)
        }
    }

    private fun onCodeResult(data: CommonRemoteData?) {
        if (data == null) {
            // Calls onFinish directly, without running the timer, so the control is unlocked and
            // shows the resend text right away.
            countDownTimer.onFinish()
            StatManager.trackEvent(
                "bind_phone_code_result",
                StatEntity(
                    AppViewModel.loggedIn.toString(),
                    price,
                    "code_fail"
                )
            )
            return
        }
        // Cancelling first restarts a full 60-second countdown even if one is already running.
        countDownTimer.cancel()
        countDownTimer.start()

        StatManager.trackEvent(
            "bind_phone_code_result",
            StatEntity(
                AppViewModel.loggedIn.toString(),
                price,
                "code_success"
            )
        )
    }

    private fun onBindResult(data: LudoRemoteData<BindResult>?) {
        // A null response, or a null head, also fails this check and takes the toast path.
        if (data?.head?.code != 200) {
            showShortToast(data?.head?.msg)
            return
        }

        // The cached user is changed in place and then re-posted so that observers of
        // userInfoLiveData see the bound number.
        val userInfo: UserInfo? = mAppViewModel.userInfoLiveData.value
        if (userInfo != null) {
            userInfo.bindPhone = mSettingViewModel.phoneNumber
            mAppViewModel.userInfoLiveData.postValue(userInfo)
        }

        val activity = activity
        // The user info has already been updated here; only the navigation and the dialog are
        // skipped when no live activity remains.
        if (activity == null || activity.isFinishing) {
            return
        }
        val bindResult = data.data as BindResult
        if (TextUtils.isEmpty(bindResult.giftUrl)) {
            findNavController().navigateUp()
        } else {
            val giftDialog = GiftPopupDialog.Builder().create(activity)
            giftDialog.setListener(object : GiftPopupDialog.Listener {
                override fun onCancelClick() {
                    findNavController().navigateUp()
                }
            }, null)
            giftDialog.showGift(bindResult.giftUrl)
            giftDialog.show()
            // Auto-dismiss delay in milliseconds; for example, staySeconds 3 gives 3000.
            mHandler.postDelayed({
                dismissGiftDialog(giftDialog)
            }, bindResult.staySeconds * 1000L)
        }
    }

    private fun dismissGiftDialog(dialog: GiftPopupDialog?) {
        // Acts only if the dialog is still showing, so a dialog that has already been closed
        // triggers no further navigation.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
            findNavController().navigateUp()
        }
    }

    private fun initView() {
        StatusBarHelper.fitStatusBar(mBinding.titleLayout)
        // The title bar's back button goes through the same handler, so it logs the same
        // back-click event.
        mBinding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {

                mBinding.listener?.onBackClick()
            }
        })
        mBinding.sendCodeButton.text = getString(R.string.bind_choice_country_title)
        // Placeholder dialing code, shown until a country value arrives.
        mBinding.submitButton.text = "+966"
        // Both watchers re-evaluate the button state after every edit to either field.
        mBinding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        mBinding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
    }

    /**
     * Runs for 60000 ms and ticks every 1000 ms, so the label counts down one second at a time.
     */
    private inner class CodeCountDownTimer : CountDownTimer(60000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds remain; for example, 42000 ms becomes "42s", or "s42" when
            // LocaleManager.isArabic returns true.
            mBinding.hintText.text =
                if (LocaleManager.isArabic(context)) "s${millisUntilFinished / 1000}"
                else "${millisUntilFinished / 1000}s"
        }

        /**
         * Restores the clickable resend state; onCodeResult also calls this directly when sending
         * fails.
         */
        override fun onFinish() {
            mBinding.hintText.isClickable = true
            mBinding.hintText.setText(R.string.bind_resend)
            mBinding.hintText.setBackgroundResource(R.drawable.button_bg)
        }
    }
}
