/*
 * Edits and submits the user's profile and reacts to the results through LiveData observers.
 * submitProfile uploads a picked avatar when there is one; otherwise it saves at once, with
 * registerFlow choosing userUpdate (true) or requestUserRegister (false). Observers registered in
 * setupLanguageToggle feed a non-empty avatarUri value into the same save choice and a loaded
 * userInfo into onUserInfoLoaded, which copies the avatar and nickname into the activity ViewModel
 * and ends with onProfileDone. initViewModels must have run before onViewCreated, since the
 * lateinit ViewModels are read from there on.
 */
package app.auth.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.api.WebApi
import app.context.AppContext
import app.context.Logger
import app.context.SpUtils
import app.game.ImageItem
import app.locale.LanguageTypeHolder
import app.lifecycle.PhotoPicker
import app.stat2.StatManager
import app.ui.adapter2.NavigationHelper
import app.ui.fragment.BaseFragment
import com.common.data.AppViewModel
import com.common.data.user.data.UserInfo
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.star.App
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.UrlSpanTextView
import com.dallenia.star.splash.SplashActivity
import com.dallenia.star.splash.SplashActivityViewModel
import com.dallenia.star.state.PopViewModel
import com.dallenia.stat.StatEntity

open class ProfileEditFragment : BaseFragment() {
    @get:JvmName("getViewModel") lateinit var mViewModel: PopViewModel
    lateinit var mAppViewModel: AppViewModel
    @get:JvmName("getActivityViewModel") lateinit var mActivityViewModel: SplashActivityViewModel
    /**
     * When true, a save goes through updateMyInfo; when false, through requestUserRegister.
     * submitProfile and onNameSubmitted both branch on it.
     */
    var registerFlow = false

    /**
     * Reading any of the three ViewModels before this runs throws
     * UninitializedPropertyAccessException.
     */
    open fun initViewModels() {
        mAppViewModel = getApplicationViewModel<AppViewModel>(AppViewModel::class.java)
        mActivityViewModel =
            getActivityViewModel<SplashActivityViewModel>(SplashActivityViewModel::class.java)
        mViewModel = getFragmentViewModel<PopViewModel>(PopViewModel::class.java)
    }

    /**
     * Example: avatarImage at position 0, or with no value, gives a null avatarUri, so
     * TextUtils.isEmpty(null) is true and the profile is saved with no upload. At position 1 with
     * a non-empty path, only submitAvatar runs here.
     */
    open fun submitProfile() {
        // Only a picked avatar (position 1) is uploaded before the profile is saved
        val avatarUri: Uri? = if (mActivityViewModel.avatarImage.value?.position == 1) {
            val photoUri = mActivityViewModel.avatarImage.value?.imageUri
            // The upload event is logged for every position-1 avatar, even one whose path then
            // proves empty and skips the upload.
            StatManager.trackEvent(
                "new_profile_avatar_upload", StatEntity(
                    "${mActivityViewModel.countdown.get()}",
                    "register",
                    "${mAppViewModel.abParam}",
                )
            )
            photoUri
        } else {
            null
        }
        if (TextUtils.isEmpty(avatarUri?.path)) {
            if (registerFlow) {
                // adTitle is passed as updateMyInfo's nickname; onUserInfoLoaded fills adTitle
                // from userInfo.hdAvatar.
                updateMyInfo(mActivityViewModel.adTitle.get())
            } else {
                mViewModel.requestUserRegister(
                    getAttachedActivity(),
                    mActivityViewModel.countdown.get(),
                    mActivityViewModel.adTitle.get(),
                    mActivityViewModel.adSubtitle.get(),
                    mActivityViewModel.adDesc.get(),
                    mActivityViewModel.btnText.get()
                )
            }
        } else {
            Logger.d("dlmu", "edit. upload.............")
            mViewModel.submitAvatar(avatarUri?.path)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLanguageToggle()
    }

    open fun setupLanguageToggle() {
        // languageType 1 offers English and sets languageIndex to 0; 0 offers Arabic and sets 1.
        // Any other value leaves the pop texts unset and languageIndex unchanged.
        when (LanguageTypeHolder.instance.languageType) {
            1 -> {
                mViewModel.popTitle.set("Switch to English")
                mViewModel.popContent.set("التبديل إلى اللغة الإنجليزية")
                languageIndex = 0
            }

            0 -> {
                mViewModel.popTitle.set("التبديل إلى اللغة العربية")
                mViewModel.popContent.set("Switch to Arabic")
                languageIndex = 1
            }
        }
        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so each new view
        // registers its own set here without stacking on old ones.
        mViewModel.avatarUri.observe(viewLifecycleOwner, Observer {
            onNameSubmitted(it)
        })
        mViewModel.userInfo.observe(viewLifecycleOwner, Observer {
            onUserInfoChanged(it)
        })
        mActivityViewModel.avatarImage.observeInFragment(this, Observer {
            onAvatarUploaded(it)
        })
    }

    var languageIndex = 0

    /**
     * A null or empty value only shows a toast. Otherwise the value is saved as the nickname
     * through updateMyInfo, or takes the place adTitle has in submitProfile's requestUserRegister
     * call.
     */
    private fun onNameSubmitted(name: String?) {
        if (!TextUtils.isEmpty(name)) {
            if (registerFlow) {
                updateMyInfo(name)
            } else {
                mViewModel.requestUserRegister(
                    getAttachedActivity(),
                    mActivityViewModel.countdown.get(),
                    name,
                    mActivityViewModel.adSubtitle.get(),
                    mActivityViewModel.adDesc.get(),
                    mActivityViewModel.btnText.get()
                )
            }
        } else {
            showShortToast(R.string.name_cannot_be_empty)
        }
    }

    /**
     * Null values are ignored, so onProfileDone runs only for a loaded user.
     */
    private fun onUserInfoChanged(userInfo: UserInfo?) {
        if (userInfo != null) {
            onUserInfoLoaded(userInfo)
        }
    }

    /**
     * Only position-1 items with a URI are shown. The 500 ms delay posts to the Looper of the
     * thread running this observer, and view?. skips the update if the view is gone by then.
     */
    private fun onAvatarUploaded(imageItem: ImageItem?) {
        if (imageItem != null && imageItem.position == 1) {
            if (imageItem.imageUri != null) {
                Handler().postDelayed(
                    {
                        PhotoPicker.INSTANCE.prefetchImage(imageItem.imageUri)
                        view?.findViewById<SimpleDraweeView>(R.id.iv_avatar)
                            ?.setImageURI(imageItem.imageUri)
                    },
                    500
                )
            }
        }
    }

    /**
     * Order: the config request with the start cost, then the account_create flag in the
     * ludo_config preferences, then the click event.
     */
    open fun onProfileDone() {
        recordAppStart()
        SpUtils.getNamed("ludo_config").putBoolean("account_create", true)
        StatManager.trackEvent(
            "new_profile_done_click", StatEntity(
                mActivityViewModel.adSubtitle.get(),
                mActivityViewModel.adDesc.get(),
                "${mActivityViewModel.countdown.get()}",
                "${mAppViewModel.abParam}",
                AppViewModel.userToken,
                AppViewModel.gameVersion
            )
        )
    }

    open fun updateMyInfo(nickname: String?) {
        Logger.d("dlmu", "onUpdateMyInfo $nickname")
        mViewModel.userUpdate(
            nickname,
            mActivityViewModel.adSubtitle.get(),
            "",
            mActivityViewModel.countdown.get()
        )
    }

    /**
     * Publishes the user to the app ViewModel, then stores hdAvatar in adTitle and nickname in
     * adSubtitle, which later saves and the done event read, before running onProfileDone.
     */
    open fun onUserInfoLoaded(userInfo: UserInfo) {
        mAppViewModel.postUserInfo(userInfo, false)
        mActivityViewModel.adTitle.set(userInfo.hdAvatar)
        mActivityViewModel.adSubtitle.set(userInfo.nickname)
        onProfileDone()
    }

    /**
     * The returned id is the navigation destination openAgreement uses; subclasses may override
     * it.
     */
    open fun getDefaultAvatarResId(): Int {
        return R.id.webFragment
    }

    /**
     * After 200 ms on the main Looper, sends the user back to SplashActivity if no user id is set.
     */
    fun scheduleSplashCheck() {
        Handler(Looper.getMainLooper()).postDelayed(
            { redirectIfNotLoggedIn() },
            200
        )
    }

    /**
     * A null or empty userId starts SplashActivity and finishes the hosting activity; otherwise
     * nothing happens.
     */
    private fun redirectIfNotLoggedIn() {
        if (TextUtils.isEmpty(AppViewModel.userId)) {
            startActivity(Intent(getAttachedActivity(), SplashActivity::class.java))
            getAttachedActivity().finish()
        }
    }

    /**
     * Falls back to a fixed version when the game_ver preference is empty. startCost is the
     * difference from App.startTime, e.g. a startTime of 1000 and a current time of 3500 give
     * 2500.
     */
    fun recordAppStart() {
        var ver = SpUtils.getDefault().getString("game_ver")
        if (TextUtils.isEmpty(ver)) {
            ver = "0.4.0.16"
        }
        val startCost = System.currentTimeMillis() - (AppContext.getApp() as App).startTime
        mAppViewModel.requestAppConfig(
            ver, startCost, true
        )
    }

    fun setupAgreementText(urlSpanTextView: UrlSpanTextView) {
        // The format string takes two URLs in order: the user agreement, then the privacy policy,
        // both on getWebBaseUrl().
        val text = String.format(
            getString(R.string.new_hint_agreeterm),
            (WebApi.getInstance().getWebBaseUrl() + WebApi.getUserAgreementPath()),
            (WebApi.getInstance().getWebBaseUrl() + WebApi.getPrivacyPolicyPath())
        )
        urlSpanTextView.setUrlLinkText(text)
        urlSpanTextView.setOnUrlClickedListener { s: String ->
            openAgreement(
                s
            )
        }
    }

    /**
     * The title comes from a case-sensitive check for the user agreement path, so any other URL,
     * not only the privacy policy one, is titled Privacy Policy. The URL and title travel in the
     * Bundle as params_url and title.
     */
    private fun openAgreement(url: String) {
        val defaultAvatarResId = getDefaultAvatarResId()
        val args = Bundle()
        args.putString("params_url", url)
        val title: String
        if (url.contains(WebApi.getUserAgreementPath(), false)) {
            title = getString(R.string.User_Agreement)
        } else {
            title = getString(R.string.Privacy_Policy)
        }
        args.putString("title", title)
        NavigationHelper.navigateFragmentToWithArgs(this, defaultAvatarResId, args)
    }
}
