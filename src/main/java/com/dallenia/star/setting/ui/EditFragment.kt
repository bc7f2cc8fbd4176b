/*
 * Shows and edits the signed-in user's profile (avatar, nickname, birthday, gender, country) and
 * saves it through EditViewModel. The shared user info from AppViewModel fills the form once, and
 * the original values are kept in the view model so later saves can report what changed. Avatar
 * choices arrive through MainViewModel's imageItem and messageText, and the click handler bound to
 * the layout validates, submits and tracks each action. After EditViewModel reports success, the
 * form values are copied back into the shared user info and the screen navigates up.
 */
package com.dallenia.star.setting.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.lifecycle.DatePickerHelper
import app.lifecycle.PhotoPicker
import app.ui.binding.EditBinding
import app.ui.fragment.BaseFragment
import app.ui.adapter2.NavigationHelper
import app.context.StatusBarHelper
import app.dialog.GenderPickDialog
import app.stat2.StatManager
import com.zalrivo.model.pb.Country
import com.common.data.AppViewModel
import com.common.data.user.data.CountryInfo
import com.common.data.user.data.UserInfo
import com.dallenia.chatroom.activity.ChoiceCountryActivity
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.state.EditViewModel
import com.dallenia.star.state.MainViewModel
import com.dallenia.stat.StatEntity
import java.util.Calendar

class EditFragment : BaseFragment() {
    private lateinit var mBinding: EditBinding
    private lateinit var mViewModel: EditViewModel
    private lateinit var appViewModel: AppViewModel
    private lateinit var mainViewModel: MainViewModel
    /**
     * Set by the first populateFields call so that later user-info emissions, such as the one
     * posted after a successful save, do not overwrite the form or the saved original values.
     */
    private var profileLoaded = false

    /**
     * Enables or disables the submit control and swaps its background to match, gradient when
     * enabled and gray when disabled.
     */
    fun updateSubmitButton(enabled: Boolean) {
        mBinding.labelEight.isEnabled = enabled
        if (enabled) {
            mBinding.labelEight.setBackgroundResource(R.drawable.gradient_blue_btn)
        } else {
            mBinding.labelEight.setBackgroundResource(R.drawable.gray_btn)
        }
    }

    override fun onBackPressed() {
        mBinding.handler?.onBackClick()
    }

    /**
     * Initialize ViewModels.
     */
    private fun initViewModels() {
        mViewModel = getFragmentViewModel(EditViewModel::class.java)
        appViewModel = getApplicationViewModel(AppViewModel::class.java)
        mainViewModel = getActivityViewModel(MainViewModel::class.java)
        // LiveData.observe delivers only once the view lifecycle is started, so populateFields
        // runs after onCreateView has assigned mBinding even though these observers are registered
        // first.
        appViewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer { info ->
            if (info != null) {
                populateFields(info)
            }
        })
        // A picked image at position 1 is shown in the avatar view after an 800 ms delay and
        // prefetched; onSaveClick uses the same position value to choose the upload path.
        mainViewModel.imageItem.observeInFragment(this, Observer { imageItem ->
            if (imageItem != null && imageItem.position == 1) {
                if (imageItem.imageUri != null) {
                    Handler().postDelayed({
                        mBinding.avatarImage.setImageURI(imageItem.imageUri.toString())
                        PhotoPicker.INSTANCE.prefetchImage(imageItem.imageUri)
                    }, 800)
                }
            }
        })
        // A non-empty string here becomes the avatar URI; setting the position to 0 makes
        // onSaveClick take the updateUser path instead of uploading the image again.
        mainViewModel.messageText.observe(viewLifecycleOwner, Observer { str ->
            if (!TextUtils.isEmpty(str)) {
                mViewModel.avatarUri.value = str
                // 重置标识位
                mainViewModel.imageItem.value?.position = 0
            }
        })
        mViewModel.showLoading.observeInFragment(this, Observer { show ->
            if (show != null) {
                if (show) {
                    mBinding.loadingView.visibility = View.VISIBLE
                    mBinding.loadingView.show()
                } else {
                    mBinding.loadingView.visibility = View.GONE
                    mBinding.loadingView.hide()
                }
            }
        })
        // This only enables the submit control when loading turns true; a false value changes
        // nothing.
        mViewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) {
                updateSubmitButton(true)
            }
        })
        // On success the shared user object is updated in place from the form: nickname and birth
        // come from the trimmed input texts, the avatar only if one is set, and the country only
        // if one is chosen. On failure the screen stays open so the user can retry.
        mViewModel.success.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                showShortToast(R.string.submit_success)

                // 更新用户信息
                val userInfo = appViewModel.userInfoLiveData.getValue()
                if (userInfo != null) {
                    userInfo.nickname = mBinding.nameInput.text.toString().trim()
                    userInfo.birth = mBinding.labelOne.text.toString().trim()
                    if (!TextUtils.isEmpty(mViewModel.avatarUri.value)) {
                        userInfo.profilePhoto = mViewModel.avatarUri.value ?: ""
                        userInfo.hdAvatar = userInfo.profilePhoto
                    }
                    userInfo.gender = mViewModel.gender
                    if (mViewModel.country.get() != null) {
                        userInfo.countryInfo = mViewModel.country.get()!!
                    }
                    appViewModel.postUserInfo(
                        userInfo
                    )
                }
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
            } else {
                showLongToast(R.string.submit_failed_and_retry)
            }
        })
    }

    /**
     * Initialize views.
     */
    private fun initView() {
        mBinding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                mBinding.handler?.onBackClick()
            }
        })
        mainViewModel.checkAvatarEdit()
        StatusBarHelper.fitStatusBar(
            mBinding.titleLayout
        )
        StatManager.trackEvent("me_edit_show")
    }

    /**
     * Populate fields from user information
     */
    private fun populateFields(info: UserInfo) {
        // Once a gender is set (greater than 0), labelFive and labelSix stay disabled, on every
        // binding this fragment's view gets.
        if (info.gender > 0) {
            mBinding.labelFive.isEnabled = false
            mBinding.labelSix.isEnabled = false
        }
        if (profileLoaded) return
        // hdAvatar is preferred, and profilePhoto is used only when hdAvatar is empty.
        mViewModel.avatarUri.value =
            if (TextUtils.isEmpty(info.hdAvatar)) info.profilePhoto else info.hdAvatar
        mViewModel.nickname.value = info.nickname
        mViewModel.signature.value = info.birth
        mViewModel.updateGender(getAttachedActivity(), info.gender)
        info.countryInfo?.let { mViewModel.country.set(it) }
        // bio, email, region and school keep the loaded nickname, birth, country code and avatar
        // URI; onSaveClick compares the current values against them for the change event.
        mViewModel.bio = info.nickname
        mViewModel.email = info.birth
        mViewModel.region = info.countryInfo?.code ?: ""
        mViewModel.school = mViewModel.avatarUri.value ?: ""
        profileLoaded = true
    }

    /**
     * Only results with request code 1 and RESULT_OK are used; the chosen country's code, flag
     * URL, name and dialing code are copied into a new CountryInfo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val country =
                data?.getSerializableExtra(ChoiceCountryActivity.OUTPUT_DATA_CHOICE) as Country.CountryInfo?
            if (country != null) {
                val c = CountryInfo()
                c.code = country.code
                c.flagUrl = country.flagUrl
                c.name = country.name
                c.dialingCode = country.dialingCode
                mViewModel.country.set(c)
            }
        }
    }

    /**
     * The view models must exist before the binding receives them, which is why initViewModels
     * runs before the binding is set up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.edit_fragment, container, false)
        initViewModels()
        mBinding = EditBinding.inflate(root)
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        mBinding.handler = ClickHandler()
        mBinding.viewModel = mViewModel
        mBinding.mainViewModel = mainViewModel
        initView()
        registerBackPressCallback(true)
        return root
    }

    /**
     * Clearing the picked-image position and the message text stops a stale avatar choice from
     * being applied again when this screen's view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainViewModel.imageItem.value?.position = 0
        mainViewModel.messageText.value = ""
    }

    inner class ClickHandler {
        fun onBackClick() {
            androidx.navigation.fragment.NavHostFragment.findNavController(this@EditFragment).navigateUp()
        }

        /**
         * Validation stops the save when the nickname is empty or longer than 15 characters. When
         * a freshly picked image (position 1 with a URI) is pending, it is uploaded; otherwise the
         * user is updated with the current avatar URI.
         */
        fun onSaveClick() {

            var isFinished = false
            if (TextUtils.isEmpty(mViewModel.nickname.value)) {
                showShortToast(R.string.p_input_nick_name)
                return
            }
            if (mViewModel.nickname.value!!.length > 15) {
                showShortToast(R.string.txt_name_length_max)
                return
            }
            if (mainViewModel.imageItem.value != null &&
                mainViewModel.imageItem.value!!.position == 1 &&
                mainViewModel.imageItem.value!!.imageUri != null
            ) {
                val uri = mainViewModel.imageItem.value?.imageUri
                StatManager.trackEvent(
                    "new_profile_avatar_upload",
                    StatEntity(
                        null,
                        mViewModel.genderText.get(), "edit"
                    )
                )
                mViewModel.submitAvatar(uri?.path)
                isFinished = true
            } else {
                mViewModel.updateUser(mViewModel.avatarUri.value)
            }
            // newest is "1" when an image upload was started or the avatar URI differs from the
            // loaded one. Otherwise it is "0".
            val txtIsChange =
                if (isFinished) true else (mViewModel.school != mViewModel.avatarUri.value)
            val newest = if (txtIsChange) "1" else "0"
            // Each field is reported as an empty string when unchanged, or as the new value when
            // changed; for example, if the loaded nickname was "Ann" and the new one is "Anna",
            // encodeNick is "Anna".
            val encodeNick =
                if (mViewModel.nickname.value == mViewModel.bio) "" else mViewModel.nickname.value
            val email =
                if (mViewModel.email == mViewModel.signature.value) "" else mViewModel.signature.value
            val region =
                if (mViewModel.region == mViewModel.country.get()?.code) "" else mViewModel.country.get()?.code
            StatManager.trackEvent(
                "me_profile_change",
                StatEntity(
                    null,
                    newest,
                    encodeNick,
                    email,
                    region
                )
            )
        }

        /**
         * Stores 1001 as the shared request code and marks the avatar edit as shown, then enables
         * submit.
         */
        fun onAlbumClick() {
            mainViewModel.requestCode.value = 1001
            mainViewModel.markAvatarEditShown()
            StatManager
                .trackEvent("avatar_album", StatEntity(null, "edit"))
            updateSubmitButton(true)
        }

        fun onDefaultAvatarClick() {
            NavigationHelper.navigateFragmentTo(this@EditFragment, R.id.chooseAvaFragment)
            mainViewModel.markAvatarEditShown()
            StatManager
                .trackEvent("avatar_default", StatEntity(null, "edit"))
            updateSubmitButton(true)
        }

        fun onGenderClick() {
            // Declared before the builder chain so the positive-button callback can read the
            // dialog's selectedGender; the callback runs only after show, when dialog is already
            // assigned.
            var dialog: GenderPickDialog? = null
            dialog = (GenderPickDialog.Builder()
                .setGender(mViewModel.gender)
                .setPositiveBtn("") {
                    mViewModel.updateGender(
                        getAttachedActivity(),
                        dialog!!.selectedGender
                    )
                } as GenderPickDialog.Builder)
                .create(getAttachedActivity()) as GenderPickDialog
            dialog.show()
            updateSubmitButton(true)

        }

        /**
         * The picker allows dates from 1 January 1971 up to now, where dateInit marks the start of
         * the range. A stored "yyyy-mm-dd" value preselects that date, with the month made
         * zero-based for Calendar; an empty value preselects 1 January 2000.
         */
        fun onBirthdayClick() {
            val date = mViewModel.signature.value
            val curDate = Calendar.getInstance()
            val selectedDate = Calendar.getInstance()
            val dateInit = Calendar.getInstance()
            dateInit[1971, 0] = 1
            if (!TextUtils.isEmpty(date)) {
                val birthdays = date?.split("-".toRegex())?.toTypedArray()
                if (birthdays != null && birthdays.size == 3) {
                    try {
                        // For example, "1995-07-20" becomes set(1995, 6, 20). A non-numeric part
                        // throws, and the error is ignored, which leaves today's date selected.
                        selectedDate[birthdays[0].toInt(), birthdays[1].toInt() - 1] =
                            birthdays[2].toInt()
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            } else {
                selectedDate[2000, 0] = 1
            }
            DatePickerHelper
                .showPicker(context, dateInit, curDate, selectedDate) { date, v ->
                    if (date != null) mViewModel.signature.postValue(
                        DatePickerHelper.formatDate(date)
                    )
                }
            updateSubmitButton(true)
        }

        /**
         * The picker gets the current country converted to the protobuf type, with null fields
         * replaced by 0 or empty strings. When no country is set it gets null.
         */
        fun onCountryClick() {
            var country: Country.CountryInfo? = null
            if (mViewModel.country.get() != null) {
                country = Country.CountryInfo.newBuilder()
                    .setId(
                        if (mViewModel.country.get()!!.id != null) mViewModel.country.get()!!.id!! else 0
                    )
                    .setCode(
                        if (mViewModel.country.get()!!.code != null) mViewModel.country.get()!!.code!! else ""
                    )
                    .setFlagUrl(
                        if (mViewModel.country.get()!!.flagUrl != null) mViewModel.country.get()!!.flagUrl!! else ""
                    )
                    .setName(
                        if (mViewModel.country.get()!!.name != null) mViewModel.country.get()!!.name!! else ""
                    ).build()
            }
            ChoiceCountryActivity.startActivity(this@EditFragment, country)
            updateSubmitButton(true)
        }

    }
}
