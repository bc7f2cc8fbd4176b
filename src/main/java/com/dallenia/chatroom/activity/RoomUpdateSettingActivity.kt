/*
 * Screen for editing an existing chat room's name, notice, poster picture, country and label.
 * checkArguments reads the room id and gets the view models, onViewReady fetches the room and
 * fillRoomInfo copies it into the form and into posterUrl. Picking a picture goes album (1001),
 * then crop (1012), and leaves the cropped image in a fixed file in the app's files directory as
 * avatarFile. Submitting validates the form, asks for microphone permission, then either uploads
 * avatarFile with the update or resubmits posterUrl. On success it opens the room and finishes.
 * posterUrl, avatarFile and labelAdapter.selectedLabel are the state shared between these steps.
 */
package com.dallenia.chatroom.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrivo.model.pb.Country
import com.zalrivo.model.pb.Room
import com.common.data.AppViewModel
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.chatroomsignal.base.BaseViewDataActivity
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils
import com.dallenia.imlib.login.IMLoginManager
import com.dallenia.stat.StatEntity
import app.room.viewmodel.ImageUploadViewModel
import app.room.PhotoUtils
import app.pk.ui.RoomLabelChecker
import app.databinding.CountryInfoBinding
import app.country.RoomApi
import app.chatroom.seat.RoomRepository
import app.user.info.UserManager
import app.livedata.Permissions
import app.livedata.PermissionListener
import app.util.ToastUtils
import app.context.AppContext
import app.context.DensityUtils
import app.stat2.StatManager
import app.room.label.RoomLabelManager
import app.router.AppRouter
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import java.io.File

@Route(path = "/chatroom/roomupdate")
class RoomUpdateSettingActivity : BaseViewDataActivity<CountryInfoBinding>() {
    /**
     * Does the update calls at submit: uploadAndUpdateRoom when a new picture exists, updateRoom
     * otherwise.
     */
    val roomUpdateViewModel: RoomApi by viewModels()
    /**
     * Its balanceLiveData must hold a value before submit does anything; onResume asks for it each
     * time the screen resumes.
     */
    val appViewModel: AppViewModel by viewModels()
    /**
     * Read from the "room_id" extra in checkArguments; stays -1 when the extra is missing, and
     * that value is then passed to getRoom and to both update calls.
     */
    private var roomId : Long = 0
    private var roomInfo : Room.RoomInfo? = null

    private var settingViewModel: ImageUploadViewModel? = null
    /**
     * Set only after a crop succeeds and points at the fixed crop file; when it exists at submit,
     * the picture is uploaded instead of reusing posterUrl.
     */
    private var avatarFile: File? = null
    /**
     * Filled from the fetched room's poster, so the user can submit without picking a new picture.
     */
    private var posterUrl : String? = null

    /**
     * Holds the label list and the user's choice; selectedLabel supplies the label id at submit
     * and the icon posted on EventBus after a successful update.
     */
    val labelAdapter: RoomLabelChecker =
        RoomLabelChecker(R.layout.item_character)

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_update_room

    /**
     * Runs before onViewReady can use roomUpdateSettingViewModel with !!, so that view model must
     * be assigned here.
     */
    override fun checkArguments(bundle: Bundle?): Boolean {
        roomId = intent.getLongExtra("room_id", -1)
        settingViewModel =
            ViewModelProvider(this).get(ImageUploadViewModel::class.java)
        roomUpdateSettingViewModel = ViewModelProvider(this).get(RoomRepository::class.java)
        StatusBarUtils.setDarkMode(this)
        return super.checkArguments(bundle)
    }

    var roomUpdateSettingViewModel: RoomRepository? = null
    /**
     * The first runnable handles retry by running onViewReady again to refetch the room; the
     * second closes the screen.
     */
    override fun initView() {
        super.setupEmptyLayout(mBinding.root, Runnable {
            onViewReady(null)
        }, R.string.voiceroom_setting_enter_button,
            Runnable {
                finish()
            }
        )
    }

    /**
     * Shows the content layout with a loading overlay, then fetches the room; success fills the
     * form, failure switches to the retry view set up in initView.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        super.onViewReady(savedInstanceState)
        StatManager.instance.trackEvent("voicelist_createshow")
        loadingManager.showContent()
        showLoading(true, DensityUtils.dp(200f))
        roomUpdateSettingViewModel!!.getRoom(roomId).observe(this, androidx.lifecycle.Observer {
            hideLoading()
            if (it.isSucceed) {
                // A successful result is cast to GetRoomRsp; any other payload type would throw
                // here.
                roomInfo = (it.data as Room.GetRoomRsp).room
                fillRoomInfo()
            } else {
                loadingManager.showRetry()
            }
        })
    }

    @SuppressLint("StringFormatMatches")
    override fun initData() {
        mBinding.etFirst.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Shows the current name length through a formatted string, counting UTF-16 chars,
                // so an emoji adds 2.
                mBinding.tvCountryTitle?.text = getString(R.string.cr_room_name_length, editable.toString().length)
            }
        })

        // Limits the room name to 10 UTF-16 chars, counting the text that stays after the selected
        // range is replaced.
        mBinding.etFirst.filters = arrayOf<InputFilter>(InputFilter { source, start, end, dest, dstart, dend ->
            // room name's max length is 10
            val maxNickLength = 10
            // dest.length means the editText already have's text
            // maxNickLength 10 - dest.length, means the number of 字符 was allowed inputed
            // but the dstart and dend if was not 0, if user select all text then delete or select and replace
            var allowInputCount = maxNickLength - (dest.length - (dend - dstart))

            // No room left: warn and insert nothing; returning an empty string still lets the
            // selected range be removed.
            if (allowInputCount <= 0) {
                ToastUtils.showText(getString(R.string.voicelist_create_toast_createname))
                return@InputFilter ""
            } else {
                // Returning null keeps the input unchanged, e.g. typing 1 char when 2 are allowed.
                if (allowInputCount >= (end - start)) {
                    // no need to intercept
                    return@InputFilter null
                } else {
                    // it means the text which will be allow input less than input's length
                    // here must be careful, we can not use allowInputCount as the truncate length
                    // the trap is that, the character 字符 use 2 位置，but only use once input count
                    var truncateEndIndex = start + allowInputCount
                    // If the cut would end just after a high surrogate, step back one so no half
                    // surrogate pair is inserted; with only 1 slot left and an emoji typed, the
                    // end falls back to start and nothing is inserted.
                    if (Character.isHighSurrogate(source[truncateEndIndex - 1])) {
                        truncateEndIndex--
                        if (truncateEndIndex == start) {
                            return@InputFilter ""
                        }
                    }
                    // Example: pasting "xyz" with 2 slots left inserts "xy".
                    return@InputFilter source.subSequence(start, truncateEndIndex)
                }
            }
        })
        // Tapping the poster asks for storage permission with a rationale, then opens the album
        // under request code 1001, which onActivityResult sends on to cropping.
        mBinding.sdvIconSecond.setOnClickListener {
            Permissions.helper.requestWithRationale(
                this,
                getString(R.string.newcreateroom_sdpermission_title),
                getString(R.string.newcreateroom_sdpermission_cancel),
                object : PermissionListener {
                    override fun onGranted(permissions: List<String>) {
                        PhotoUtils.INSTANCE.openAlbum(this@RoomUpdateSettingActivity, 1001)
                    }

                    override fun onDenied(permissions: List<String>) {

                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // Opens the country picker with the current country; its result comes back in
        // onActivityResult and is handled by the country branch there.
        mBinding.llFirst.setOnClickListener {
            ChoiceCountryActivity.startActivity(this, mBinding.countryInfo)
        }
        mBinding.ivFlag.setOnClickListener {
            finish()
        }

        // Submit: a chain of checks, each showing a toast and stopping on failure, followed by the
        // microphone permission request that starts the actual update.
        mBinding.tvThird.setOnClickListener {
            StatManager.instance.trackEvent(
                "voicelist_create_submit_click",
                StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat())
            )
            // Quietly does nothing until the balance request from onResume has produced a value.
            appViewModel.balanceLiveData.value ?: return@setOnClickListener
            // A picture is needed only when the room has no poster yet; then the cropped file must
            // exist on disk.
            if (posterUrl == null) {
                avatarFile ?: let {
                    ToastUtils.showShortToast(R.string.newcreateroom_warn_picture)
                    return@setOnClickListener
                }

                if (!avatarFile!!.exists()) {
                    ToastUtils.showShortToast(R.string.newcreateroom_warn_picture)
                    return@setOnClickListener
                }
            }

            mBinding.etFirst.text ?: let {
                ToastUtils.showShortToast(R.string.newcreateroom_warn_name)
                return@setOnClickListener
            }

            // A name made only of whitespace is rejected, because the submitted value is trimmed.
            if (mBinding.etFirst.text.toString().trim().isEmpty()) {
                ToastUtils.showShortToast(R.string.newcreateroom_warn_name)
                return@setOnClickListener
            }
            // 敏感词
            for (character in mBinding.etFirst.text) {
                // Each character is checked alone, then each piece returned by split, against the
                // blocked-word check of IMLoginManager.
                if (IMLoginManager.getInstance().containsBlockedWord(character.toString())) {
                    ToastUtils.showShortToast(R.string.newcreateroom_dirty_name_word)
                    return@setOnClickListener
                }
            }
            mBinding.etFirst.text.split(*charArrayOf()).forEach {
                if (IMLoginManager.getInstance().containsBlockedWord(it)) {
                    ToastUtils.showShortToast(R.string.newcreateroom_dirty_name_word)
                    return@setOnClickListener
                }
            }

            // The notice gets the same two checks as the name, with its own warning text.
            for (character in mBinding.etSecond.text) {
                if (IMLoginManager.getInstance().containsBlockedWord(character.toString())) {
                    ToastUtils.showShortToast(R.string.newcreateroom_dirty_rule_word)
                    return@setOnClickListener
                }
            }
            mBinding.etSecond.text.split(*charArrayOf()).forEach {
                if (IMLoginManager.getInstance().containsBlockedWord(it)) {
                    ToastUtils.showShortToast(R.string.newcreateroom_dirty_rule_word)
                    return@setOnClickListener
                }
            }

            // The update runs only once RECORD_AUDIO is granted; if it is denied, nothing is
            // submitted and the form stays as it is.
            Permissions.helper.requestWithRationale(
                this,
                getString(R.string.cr_apply_micro_permission),
                getString(R.string.cr_cancel),
                object : PermissionListener {
                    override fun onGranted(permissions: List<String>) {
                        // -1 means no label selected and is sent as the label id in that case.
                        val labelId = Ref.IntRef()
                        labelId.element = -1
                        if (labelAdapter.selectedLabel != null) {
                            labelId.element = labelAdapter.selectedLabel!!.roomLabelId
                        }
                        // Disables the button to block a second submit while the request runs.
                        mBinding.tvThird.isEnabled = false
                        mBinding.tvThird.text = getString(R.string.newcreateroom_submit)
                        showLoading(true, DensityUtils.dp(200f))
                        // A cropped file on disk takes priority over posterUrl; the checks above
                        // make posterUrl the remaining source when there is no file.
                        if (avatarFile != null && avatarFile!!.exists()) {
                            roomUpdateViewModel.uploadAndUpdateRoom(
                                avatarFile!!,
                                mBinding.etFirst.text.toString().trim(),
                                mBinding.etSecond.text.toString().trim(),
                                roomId,
                                labelId.element
                            ).observe(this@RoomUpdateSettingActivity, Observer{
                                hideLoading()
                                if (it.isSucceed) {
                                    // The label stat is recorded only when a label was actually
                                    // sent.
                                    if (labelId.element != -1 && labelAdapter.selectedLabel != null) {
                                        StatManager.instance.trackEvent(
                                            "voiceroom_button_setting_title_click",
                                            StatEntity(
                                                "$roomId",
                                                AppViewModel.isLoggedIn(),
                                                labelAdapter.selectedLabel!!.roomLabelName
                                            )
                                        )
                                    }
                                    // Enters the updated room, tagging the entry source as a room
                                    // info update.
                                    AppRouter.openRoomDefault(
                                        "/chatmoduler/enterRoom",
                                        roomId,
                                        null,
                                        0,
                                        -1,
                                        EnterRoomSource.UPDATE_ROOM_INFO,
                                        0
                                    )
                                    // Deletes the fixed crop file so a later edit doesn't upload a
                                    // stale picture.
                                    avatarFile?.let { if (it.exists()) avatarFile!!.delete() }
                                    // Posts the chosen label's icon on EventBus, if it has one,
                                    // for subscribers elsewhere.
                                    labelAdapter.selectedLabel?.roomLabelIcon?.let { EventBus.getDefault().post(it) }
                                    ToastUtils.showText(getString(R.string.room_setting_success))
                                    finish()
                                } else {
                                    // On failure the error is shown and the screen stays open.
                                    ToastUtils.showText(it.errorMessage)
                                }
                            })
                    } else {
                        // Same success handling as the upload branch, but this branch shows no
                        // success toast.
                        roomUpdateViewModel.updateRoom(
                            posterUrl!!,
                            mBinding.etFirst.text.toString().trim(),
                            mBinding.etSecond.text.toString().trim(),
                            roomId,
                            labelId.element
                        ).observe(this@RoomUpdateSettingActivity, Observer<DataResult<Room.UpdateRoomRsp>>{
                            hideLoading()
                            if (it.isSucceed) {
                                if (labelId.element != -1 && labelAdapter.selectedLabel != null) {
                                    StatManager.instance.trackEvent(
                                        "voiceroom_button_setting_title_click",
                                        StatEntity(
                                            "$roomId",
                                            AppViewModel.isLoggedIn(),
                                            labelAdapter.selectedLabel!!.roomLabelName
                                        )
                                    )
                                }
                                AppRouter.openRoomDefault(
                                    "/chatmoduler/enterRoom",
                                    roomId,
                                    null,
                                    0,
                                    -1,
                                    EnterRoomSource.UPDATE_ROOM_INFO,
                                    0
                                )
                                avatarFile?.let { if (it.exists()) avatarFile!!.delete() }
                                labelAdapter.selectedLabel?.roomLabelIcon?.let { EventBus.getDefault().post(it) }
                                finish()
                            } else {
                                ToastUtils.showText(it.errorMessage)
                            }
                        })
                    }
                }

                    override fun onDenied(permissions: List<String>) {

                    }
                },
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance each time the screen resumes, which submit needs before it
        // proceeds.
        appViewModel.requestBalance()
    }

    /**
     * Crop destination in the app's private files directory; startCrop writes into it, and a
     * successful crop replaces it with the URI the crop returns.
     */
    var avatarUri: Uri? = Uri.fromFile(File(AppContext.getInstance().filesDir, "update_avatar.png"))
    /**
     * Request codes: the country branch reads ChoiceCountryActivity's result, 1001 is the album
     * pick and 1012 is the crop. All except the country branch fall through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                // The country branch alone checks RESULT_OK; the album and crop branches act
                // whenever data is non-null.
                if (resultCode == Activity.RESULT_OK) {
                    val countryInfo: Country.CountryInfo? = data?.getSerializableExtra(
                        ChoiceCountryActivity.OUTPUT_DATA_CHOICE
                    ) as Country.CountryInfo?
                    mBinding.setCountryInfo(countryInfo)
                    // The picked country goes into the binding, and its flag is shown only when a
                    // country came back.
                    if (countryInfo != null) {
                        mBinding.sdvIconFirst.setImageURI(countryInfo.flagUrl)
                    }
                }
                // the country result is not passed on to super
                return
            }
            // A picked image is cropped into avatarUri, and the result comes back under 1012.
            1001 -> if (data != null) {
                val uri = data.data
                if (uri != null) {
                    avatarUri?.let {
                        PhotoUtils.INSTANCE.startCrop(this@RoomUpdateSettingActivity, uri, it, 1012)
                    }
                }
            }
            1012 -> if (data != null) {
                val cropUri = PhotoUtils.INSTANCE.getCropResult(data)
                if (cropUri != null) {
                    avatarUri = cropUri
                    // The timestamp query makes the image view treat the reused file path as a new
                    // image, so the fresh crop is shown instead of a cached one.
                    mBinding.sdvIconSecond.setImageURI(
                        Uri.parse("$cropUri?time=${System.currentTimeMillis()}"),
                        null
                    )
                    // Points avatarFile at the same fixed path the crop wrote to, which makes
                    // submit upload the new picture.
                    avatarFile = File(AppContext.getInstance().filesDir, "update_avatar.png")
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

     /**
      * Copies the fetched room into the form; it runs after each successful fetch and sets
      * posterUrl so an unchanged poster can be submitted.
      */
     fun fillRoomInfo() {
        posterUrl = roomInfo?.poster
         mBinding.etFirst.setText(roomInfo?.name)
         mBinding.etSecond.setText(roomInfo?.playNotice)
         // The counter is set by hand because the watcher below is attached only after setText, so
         // the initial text triggers neither it nor the 100-char toast.
         mBinding.tvFifth.text = "${roomInfo?.playNotice?.length?:0}/100"
         mBinding.etSecond.addTextChangedListener(object : TextWatcher {
             override fun beforeTextChanged(
                 s: CharSequence?,
                 start: Int,
                 count: Int,
                 after: Int
             ) {
             }

             override fun onTextChanged(
                 s: CharSequence?,
                 start: Int,
                 before: Int,
                 count: Int
             ) {
             }

             override fun afterTextChanged(editable: Editable?) {
                 mBinding.tvFifth?.text = "${mBinding.etSecond.text.length}/100"
                 // Warns only when the length is exactly 100.
                 if (mBinding.etSecond.text.length == 100) {
                     ToastUtils.showText(getString(R.string.room_update_max_character))
                 }
             }
         })

         mBinding.sdvIconSecond.setImageURI(roomInfo?.poster)
         mBinding.sdvIconFirst.setImageURI(roomInfo?.countryInfo?.flagUrl)

         // The label picker is shown only when labels are loaded and non-empty and UserManager's
         // smr flag is true; otherwise it is hidden and selectedLabel stays null, so submit sends
         // -1.
         if (RoomLabelManager.getInstance().roomLabels != null
             && RoomLabelManager.getInstance().roomLabels.size != 0
         && UserManager.getInstance().smr) {
             mBinding.characterLayout.visibility = View.VISIBLE
             mBinding.tvFourth.visibility = View.VISIBLE
             // Preselects the room's current label when it has a non-empty name; otherwise the
             // first available label is selected, so a label is always sent when the picker is
             // visible.
             if (roomInfo?.roomLabel != null && !TextUtils.isEmpty(roomInfo!!.roomLabel.roomLabelName)) {
                 labelAdapter.selectedLabel =roomInfo?.roomLabel
             } else {
                 labelAdapter.selectedLabel = RoomLabelManager.getInstance().roomLabels[0]
             }
             mBinding.characterLayout.setAdapter(labelAdapter)
             mBinding.characterLayout.setData(RoomLabelManager.getInstance().roomLabels)
         } else {
             mBinding.characterLayout.visibility = View.GONE
             mBinding.tvFourth.visibility = View.GONE
         }
    }
}
