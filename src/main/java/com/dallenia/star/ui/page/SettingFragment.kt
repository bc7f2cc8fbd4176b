/*
 * Settings screen that fills its rows from the shared user info and a fragment-scoped view model,
 * and sends each ActionHandler action to a dialog, a web page or another destination in the
 * navigation graph. onCreateView registers the LiveData observers, binds the layout, hands an
 * ActionHandler to the binding as its listener and then runs initView. initView sets the row
 * labels, draws the current user state once and requests the user's own invite code. The observers
 * then keep the privacy row, the invite header and the inviter row in step with later results.
 * Sign-out and account deletion both end in doLogout, which clears cookies and the room, RTC and
 * IM sessions and may restart at SplashActivity.
 */
package com.dallenia.star.ui.page

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.common.data.AppViewModel
import com.common.data.MainUrlData
import com.common.data.net.dada.LudoRemoteData
import com.common.data.net.dada.CommonRemoteData
import com.common.data.user.data.InviteCodeResult
import com.common.data.user.data.UserInfo
import com.dallenia.chatroomsignal.agora.RtcSdkManager
import com.dallenia.imlib.login.IMLoginManager
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.splash.SplashActivity
import com.dallenia.star.state.SettingViewModel
import com.dallenia.stat.StatEntity
import app.router.AppRouter
import app.util.Logger
import app.util.MainThreadPoster
import app.util.ToastUtils
import app.locale.LanguageTypeHolder
import app.ui.base.CommonDialog
import app.ui.fragment.BaseFragment
import app.ui.adapter2.NavigationHelper
import app.context.AppContext
import app.context.StatusBarHelper
import app.lifecycle.CookieUtil
import app.ui.binding.SettingBinding
import app.dialog.InviteCodeDialog
import app.room.FloatRoomManager
import app.stat2.StatManager
import app.api.WebApi
import java.util.Locale

class SettingFragment : BaseFragment(), View.OnClickListener {
    lateinit var binding: SettingBinding
    lateinit var appViewModel: AppViewModel
    lateinit var settingViewModel: SettingViewModel

    /**
     * Cached invite-entry dialog. It is built once by showInviteDialog, reused on later taps, and
     * dismissed by the invite-submit observer after a 200 result.
     */
    private var inviteDialog: InviteCodeDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Back presses move up the navigation graph instead of getting the activity's default back
        // handling. Registering with this fragment as owner ties the callback to its lifecycle, so
        // the callback is removed when the fragment is destroyed.
        val onBackPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@SettingFragment.findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_set, container, false)
        // The observers are registered before binding is assigned. This works because LiveData
        // delivers only once viewLifecycleOwner is started, and by then the binding exists.
        observeViewModels()
        binding = SettingBinding.bind(view)
        // Giving the binding the view lifecycle lets any LiveData expressions in the layout
        // update, and stop updating, with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.listener = ActionHandler()
        initView()
        return view
    }

    private fun observeViewModels() {
        appViewModel = getApplicationViewModel(AppViewModel::class.java)
        // ironMan is read as a plain Boolean elsewhere, so userInfo?.ironMan is null only when
        // userInfo itself is null. In that case the privacy row is hidden; otherwise its title is
        // set for changing or for creating a password.
        appViewModel.userInfoLiveData.observe(viewLifecycleOwner, { userInfo: UserInfo? ->
            if (null == userInfo?.ironMan) {
                binding.itemPrivacy.visibility = View.GONE
            } else {
                if (userInfo.ironMan) {
                    binding.itemPrivacy.findViewById<TextView>(R.id.tv_title).setText(R.string.setting_change_password)
                } else {
                    binding.itemPrivacy.findViewById<TextView>(R.id.tv_title).setText(R.string.password_title_createpassword)
                }
            }
            // && binds tighter than ||, so the test is (empty bindPhone and tabType 1) or empty
            // bindFB. For example, a bound phone with tabType 1 and an empty bindFB still shows
            // the content text. This observer only ever makes that text visible and never hides it
            // again.
            if (userInfo != null && (TextUtils.isEmpty(userInfo.bindPhone) && AppViewModel.tabType == 1 || TextUtils.isEmpty(userInfo.bindFB))
            ) {
                binding.itemLanguage.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            }
        })
        settingViewModel = getFragmentViewModel(SettingViewModel::class.java)
        settingViewModel.inviteCodeResult.observe(viewLifecycleOwner, { inviteCodeResult: InviteCodeResult? ->
            if (TextUtils.isEmpty(inviteCodeResult?.inviteCode)) {
                return@observe
            }
            binding.profileHeader.root.visibility = View.VISIBLE
            binding.profileHeader.titleText.setText(R.string.invite_hint_mycode)
            binding.profileHeader.valueText.text = inviteCodeResult!!.inviteCode
        })
        settingViewModel.inviteCodeUpdateResult.observe(viewLifecycleOwner, { inviteCodeUpdateResult: LudoRemoteData<CommonRemoteData> ->
            val code: String
            val result: String
            if (inviteCodeUpdateResult.head.code == 200) {
                // Writes the submitted code into the cached UserInfo object in place, without
                // posting a new value. Observers of userInfoLiveData are therefore not notified,
                // so updateInviteCodeView is called directly to read the change.
                appViewModel.userInfoLiveData.value?.inviteCode = settingViewModel.myInviteCode
                updateInviteCodeView()
                // The dialog is only dismissed while it exists, the fragment still has an activity
                // and that activity is not finishing.
                if (inviteDialog != null && activity != null && !requireActivity().isFinishing) {
                    if (inviteDialog!!.isShowing) {
                        inviteDialog!!.dismiss()
                    }
                }
                ToastUtils.showShortToast(R.string.invite_toast_success)
                code = ""
                result = "success"
            } else {
                code = inviteCodeUpdateResult.head.code.toString()
                ToastUtils.showText(inviteCodeUpdateResult.head.msg)
                result = "fail"
            }

            // On success the stat carries "success" and an empty code. On failure it carries
            // "fail" and the head code as text, such as "500", plus the code the user submitted.
            StatManager.trackEvent("setting_invite_result", StatEntity(result, code, settingViewModel.myInviteCode))
        })
    }

    private fun doLogout() {
        // Everything below runs inside the callback given to AppViewModel.logout, not directly
        // when doLogout is called.
        appViewModel.logout {
            CookieUtil.INSTANCE.clearCookies()
            StatManager.setUserAttribute("uid", "")
            // The room exit and RTC channel leave are queued through MainThreadPoster. Any
            // exception they throw is only logged, so the IM logout and restart steps still run.
            MainThreadPoster.post {
                try {
                    FloatRoomManager.getInstance().dismissAndExitRoom()
                    RtcSdkManager.INSTANCE.leaveChannel()
                } catch (e: Exception) {
                    Logger.logInternal("SettingFragment logout error..%s", e.toString())
                }
            }
            IMLoginManager.getInstance().logout()
            activity?.let {
                // The splash restart and finish happen only while the attached activity is live.
                if (!AppContext.isActivityValid(requireActivity())) {
                    startActivity(Intent(requireActivity(), SplashActivity::class.java))
                    requireActivity().finish()
                }
            } ?: run {
                try {
                    val intent = Intent(AppContext.getAppContext(), SplashActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    AppContext.getAppContext().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Called from initView and again after a successful invite submission. With no user info it
     * does nothing. If fresh1 is false and there is no invite code, it returns early and leaves
     * itemAccount as it was.
     */
    private fun updateInviteCodeView() {
        val userInfo = appViewModel.userInfoLiveData.value
        if (userInfo != null) {
            if (userInfo.fresh1 || !TextUtils.isEmpty(userInfo.inviteCode)) {
                binding.itemAccount.visibility = View.VISIBLE
            } else {
                return
            }
            // Once an inviter code exists, the row shows it, hides the forward arrow and drops its
            // click listener, so the entry can no longer be opened from this row.
            if (!TextUtils.isEmpty(userInfo.inviteCode)) {
                binding.itemAccount.findViewById<TextView>(R.id.tv_title).setText(R.string.invite_hint_myinviter)
                binding.itemAccount.findViewById<TextView>(R.id.tv_content).text = userInfo.inviteCode
                binding.itemAccount.findViewById<ImageView>(R.id.iv_forward).visibility = View.GONE
                binding.itemAccount.setOnClickListener(null)
            }
        }
    }

    /**
     * Reached from onSignOutClicked when ironMan is false. The positive button leads to the
     * password destination rather than signing out.
     */
    private fun showDeleteAccountDialog() {
        val builder = CommonDialog.CommonDialogBuilder()
                .setTitle(getString(R.string.signout_popup_title_nopassword))
                .setContent(getString(R.string.signout_popup_hint_text))
                .setPositiveBtn(getString(R.string.signout_popup_button_yes)
                ) {
                    // Navigation happens only while the activity is live.
                    if (!AppContext.isActivityValid(requireActivity())) {
                        NavigationHelper.navigateFragmentTo(this@SettingFragment, R.id.action_settingFragment_to_pwdFragment)
                    }
                }
                .setNegativeBtn(getString(R.string.view_component_button_cancel)
                ) { }

        builder.create(requireContext()).show()
    }

    private fun showSignOutDialog() {
        // Both buttons record the same stat event, with "yes" or "no" as the choice. Only "yes"
        // calls doLogout.
        val builder = CommonDialog.CommonDialogBuilder()
                .setTitle(getString(R.string.setting_popup_title_signout))
                .setContent(getString(R.string.setting_popup_title_signout))
                .setPositiveBtn(getString(R.string.view_component_button_sure)
                ) {
                    doLogout()
                    StatManager.trackEvent("popup_setting_signout_click", StatEntity("yes"))
                }
                .setNegativeBtn(getString(R.string.view_component_button_cancel)
                ) { StatManager.trackEvent("popup_setting_signout_click", StatEntity("no")) }

        builder.create(requireContext()).show()
    }

    private fun openWebPage(data: MainUrlData) {
        // The URL and title travel to the web destination under the keys "params_url" and "title".
        val bundle = Bundle()
        bundle.putString("params_url", data.url)
        bundle.putString("title", data.title)
        NavigationHelper.navigateFragmentToWithArgs(this, R.id.action_settingFragment_to_webFragment, bundle)
    }

    private fun initView() {
        StatusBarHelper.setupStatusBar(binding.titleLayout)
        binding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                binding.listener?.navigateBack()
            }
        })
        binding.itemNotify.findViewById<TextView>(R.id.tv_title).setText(R.string.setting_hint_language)

        // languageType 0 shows the English label and 1 the Arabic label. Any other value leaves
        // tv_content as the layout set it.
        when (LanguageTypeHolder.languageType) {
            0 -> {
                binding.itemNotify.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
                binding.itemNotify.findViewById<TextView>(R.id.tv_content).setText(R.string.setting_hint_english)
            }
            1 -> {
                binding.itemNotify.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
                binding.itemNotify.findViewById<TextView>(R.id.tv_content).setText(R.string.setting_hint_arabic)
            }
        }
        // Draws the privacy row once from the value held at creation time. The observer in
        // observeViewModels repeats the same rule for later updates.
        if (null == appViewModel.userInfoLiveData.value) {
            binding.itemPrivacy.visibility = View.GONE
        } else {
            if (appViewModel.userInfoLiveData.value!!.ironMan) {
                binding.itemPrivacy.findViewById<TextView>(R.id.tv_title).setText(R.string.setting_change_password)
            } else {
                binding.itemPrivacy.findViewById<TextView>(R.id.tv_title).setText(R.string.password_title_createpassword)
            }
        }
        binding.itemAbout.findViewById<TextView>(R.id.tv_title).setText(R.string.me_button_about)
        binding.itemLogout.findViewById<TextView>(R.id.tv_title).setText(R.string.me_button_term)
        binding.divider.findViewById<TextView>(R.id.tv_title).setText(R.string.me_button_policy)
        binding.itemUpdate.findViewById<TextView>(R.id.tv_title).setText(R.string.setting_popup_policycancel_button1)
        binding.itemClear.findViewById<TextView>(R.id.tv_title).setText(R.string.blacklist_enter)
        binding.statusBar.findViewById<TextView>(R.id.tv_title).setText(R.string.setting_help_title)
        StatManager.trackEvent("setting_show")
        updateInviteCodeView()
        // The reply arrives through inviteCodeResult. Its observer then reveals the profile header
        // with the user's own code.
        settingViewModel.requestMyInviteCode()
    }

    /**
     * Lets outside code read or replace the cached dialog, which showInviteDialog reuses instead
     * of building a new one.
     */
    var setInviteDialogValue: InviteCodeDialog?
        get() {
            return inviteDialog
        }
        set(value) {
            inviteDialog = value
        }

    /**
     * Reacts only to the title back button; every other view id is ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.iv_title_back) {
                binding.listener?.navigateBack()
            }
        }
    }

    /**
     * Set as binding.listener in onCreateView. The title bar and onClick also call its
     * navigateBack.
     */
    inner class ActionHandler {
        fun openProfilePage() {
            NavigationHelper.navigateFragmentTo(this@SettingFragment, R.id.action_settingFragment_to_profileFragment)
        }

        fun copyInviteCode() {
            // Does nothing until requestMyInviteCode has produced a result.
            val inviteCodeResult = settingViewModel.inviteCodeResult.value
            if (null != inviteCodeResult) {
                // The template receives four values in this order: inviteCode, dLink, month, day.
                // Locale.US keeps numeric fields in ASCII digits even when the app runs in Arabic.
                val inviteCodeContent = String.format(Locale.US, getString(R.string.invite_hint_copy_mycode), inviteCodeResult.inviteCode, inviteCodeResult.dLink, inviteCodeResult.month, inviteCodeResult.day)
                val clipBoard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("null", inviteCodeContent)
                clipBoard.setPrimaryClip(clipData)
                ToastUtils.showShortToast(R.string.copy_success)
                StatManager.trackEvent("setting_invite_click", StatEntity(inviteCodeResult.inviteCode))
            }
        }

        /**
         * The positive button issues requestDeleteUser and then calls doLogout right away, without
         * waiting for the deletion's outcome.
         */
        fun showAccountDeleteDialog() {
            val builder = CommonDialog.CommonDialogBuilder()
                    .setTitle(getString(R.string.signout_popup_title_nopassword))
                    .setContent(getString(R.string.delete_user_content))
                    .setNegativeBtn(getString(R.string.cancel)
                    ) { }
                    .setPositiveBtn(getString(R.string.chat_button_delete)
                    ) {
                        appViewModel.requestDeleteUser()
                        doLogout()
                    }
            builder.create(requireContext()).show()
        }

        fun openFeedbackPage() {
            NavigationHelper.navigateFragmentTo(this@SettingFragment, R.id.action_settingFragment_to_feedbackFragment)
        }

        fun onSignOutClicked() {
            // With no user info loaded the tap is ignored. Otherwise ironMan chooses between the
            // sign-out dialog, which also logs a show event, and the password dialog.
            if (null == appViewModel.userInfoLiveData.value) {
                return
            }
            if (appViewModel.userInfoLiveData.value!!.ironMan) {
                showSignOutDialog()
                StatManager.trackEvent("popup_setting_signout_show")
            } else {
                showDeleteAccountDialog()
            }
        }

        fun navigateBack() {
            this@SettingFragment.findNavController().navigateUp()
        }

        fun openHelpPage() {
            StatManager.trackEvent("set_help_button_click")
            // The help URL is the web base URL with "questionPage" appended, opened through
            // AppRouter with the help title.
            val baseUrl = WebApi.getInstance().webBaseUrl + "questionPage"
            AppRouter.handleWebLink(getAttachedActivity(), baseUrl, getString(R.string.setting_help_title))
        }

        fun openAboutPage() {
            NavigationHelper.navigateFragmentTo(this@SettingFragment, R.id.action_settingFragment_to_aboutUsFragment)
        }

        fun openContactPage() {
            // Does nothing without user info. When ironMan is false, the user is sent to the
            // password destination instead of customer service.
            if (null == appViewModel.userInfoLiveData.value) {
                return
            }
            if (appViewModel.userInfoLiveData.value!!.ironMan) {
                NavigationHelper.navigateFragmentTo(this@SettingFragment, R.id.action_settingFragment_to_customerServiceFragment)
            } else {
                NavigationHelper.navigateFragmentTo(this@SettingFragment, R.id.action_settingFragment_to_pwdFragment)
            }
        }

        fun showInviteDialog() {
            val userInfo = appViewModel.userInfoLiveData.value
            // Returns when the user already has an invite code. A null user gives a null code, so
            // the dialog still opens in that case.
            if (!TextUtils.isEmpty(userInfo?.inviteCode)) {
                return
            }
            if (activity == null) {
                return
            }

            // The dialog is built only on the first call and then cached in inviteDialog.
            if (inviteDialog == null) {
                inviteDialog = InviteCodeDialog.InviteCodeDialogBuilder(
                        ).setPositiveBtn(""
                        ) {
                    // The submit handler reads the typed code and logs it before checking it. An
                    // empty code does nothing. A code such as "Go-123" is sent through
                    // setInviteCode, while one such as "ABC123" only shows the wrong-code toast.
                    val inviteCode = inviteDialog?.getCode()
                    StatManager.trackEvent("setting_invite_submit", StatEntity(inviteCode))
                    if (!TextUtils.isEmpty(inviteCode) && inviteCode != null) {
                        if (inviteCode.startsWith("Go-")) {
                            settingViewModel.setInviteCode(inviteCode)
                        } else {
                            ToastUtils.showShortToast(R.string.invite_toast_wrong)
                        }
                    }
                }.build(activity!!)
            }
            val dialog = inviteDialog
            // Skips show() when the cached dialog is already on screen.
            if (dialog != null && !dialog.isShowing) {
                dialog.show()
            }
        }

        fun openTermsPage() {
            val url = WebApi.getInstance().webBaseUrl + WebApi.userAgreementPath
            // The title comes from a string resource. Both numeric fields of MainUrlData are
            // passed as 0, and openWebPage forwards only the URL and title.
            val urlData = MainUrlData(url, getString(R.string.me_button_term), 0, 0)
            openWebPage(urlData)
            StatManager.trackEvent("user_agreement_click")
        }

        fun openPrivacyPolicy() {
            val url = WebApi.getInstance().webBaseUrl + WebApi.privacyPolicyPath
            val urlData = MainUrlData(url, getString(R.string.me_button_policy), 0, 0)
            openWebPage(urlData)
            StatManager.trackEvent("privacy_policy_click")
        }

        fun openSecurityPage() {
            NavigationHelper.navigateFragmentTo(this@SettingFragment, R.id.action_settingFragment_to_securityFragment)
        }
    }
}
