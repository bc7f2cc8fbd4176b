/*
 * Lets the user set up a new room (avatar, name, rules, country and label) and submit it against a
 * gold price. When the view is ready, loadRoomGold fetches the price and keeps the create button
 * disabled until it arrives, and onResume refreshes the gold balance. The create button checks the
 * balance, avatar, name and country, sends users who are short of gold to billing, then requests
 * microphone and bluetooth permission before calling createRoom and observing its result.
 * onActivityResult chains the album pick (1001) into a crop (1012), which sets avatarFile, and it
 * also applies the country pick (1). The price request and the create responses both update
 * roomGold and the balance LiveData.
 */
package com.dallenia.chatroom.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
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
import com.dallenia.stat.StatEntity
import app.room.PhotoUtils
import app.databinding.CreateRoomBaseBinding
import app.country.RoomApi
import app.livedata.Permissions
import app.livedata.PermissionListener
import app.router.AppRouter
import app.util.ToastUtils
import app.stat2.StatManager
import app.context.AppContext
import app.pk.ui.RoomLabelChecker
import java.io.File

@Route(path = "/chatmoduler/createroom")
class NewCreateRoomActivity : BaseViewDataActivity<CreateRoomBaseBinding>() {
    /**
     * Supplies both the room price LiveData and the createRoom request.
     */
    private val createRoomViewModel: RoomApi by viewModels()
    /**
     * Holds the gold balance, which onResume refreshes; while its value is null, create clicks are
     * ignored.
     */
    private val appViewModel: AppViewModel by viewModels()
    /**
     * The selected label's roomLabelId is sent with the create request, or 0 when no label is
     * selected.
     */
    private val characterAdapter = RoomLabelChecker(R.layout.item_character)
    /**
     * Price shown on the create button and sent with createRoom; 0 switches the button to the
     * plain create text.
     */
    private var roomGold: Int = 0
    /**
     * Crop output target, replaced by the URI the crop returns.
     */
    private var avatarUri: Uri? =
        Uri.fromFile(File(AppContext.getContext().filesDir, "avatar.png"))
    /**
     * Stays null until a crop succeeds; submission requires it to be non-null and to exist on
     * disk.
     */
    private var avatarFile: File? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_newcreateroom
    }

    override fun checkArguments(savedInstanceState: Bundle?): Boolean {
        // The status bar mode is set before the base class checks the arguments.
        StatusBarUtils.setDarkMode(this)
        return super.checkArguments(savedInstanceState)
    }

    /**
     * Left empty; all listeners are attached in initData.
     */
    override fun initView() {
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        super.onViewReady(savedInstanceState)
        // Disables the create button until the price request succeeds.
        loadRoomGold()
        StatManager.instance.trackEvent("voicelist_createshow")
    }

    override fun initData() {
        mBinding.ruleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Only shows the count against 100; this watcher does not itself limit the rules
                // text.
                mBinding.ruleCountText.text = "${mBinding.ruleEdit.text.length}/100"
            }
        })
        mBinding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                mBinding.charNumText.text =
                    getString(R.string.cr_room_name_length, editable.toString().length)
            }
        })
        // Caps the room name at 10 chars without cutting a surrogate pair in half
        mBinding.nameEdit.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val length: Int = 10 - (dest!!.length - (dend - dstart))
            if (length <= 0) {
                ToastUtils.showText(getString(R.string.voicelist_create_toast_createname))
                return@InputFilter ""
            } else if (length >= end - start) {
                return@InputFilter null
            } else {
                var iEnd = start + length
                // The pre-decrement runs only when the last kept char is a high surrogate, so the
                // pair is dropped whole; if that leaves nothing to keep, the input is rejected.
                if (Character.isHighSurrogate(source!![iEnd - 1]) && --iEnd == start) {
                    return@InputFilter ""
                }
                return@InputFilter source.subSequence(start, iEnd)
            }
        })

        mBinding.headImage.setOnClickListener {
            // Storage permission is asked before opening the album; on denial nothing happens.
            val storagePermission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            Permissions.helper.requestWithRationale(this@NewCreateRoomActivity,
                getString(R.string.newcreateroom_sdpermission_title),
                getString(R.string.newcreateroom_sdpermission_cancel),
                object :
                    PermissionListener {
                    override fun onGranted(permissions: List<String>) {
                        // The picked image comes back in onActivityResult under request code 1001.
                        PhotoUtils.INSTANCE.openAlbum(this@NewCreateRoomActivity, 1001)
                    }

                    override fun onDenied(permissions: List<String>) {}
                },
                *storagePermission)
        }

        mBinding.countryLayout.setOnClickListener {
            // The picker's choice is read from OUTPUT_DATA_CHOICE in the request-code-1 branch of
            // onActivityResult.
            ChoiceCountryActivity.startActivity(this, mBinding.country)
        }

        mBinding.backIcon.setOnClickListener {
            finish()
        }
        mBinding.createText.setOnClickListener {
            // Tracked before any validation, so rejected attempts are counted too.
            StatManager.instance.trackEvent("voicelist_create_submit_click",
                    StatEntity(RoomUserStatus.INSTANCE.userRoleForStat))
            // The balance has not loaded yet, so the click is dropped without feedback.
            if (appViewModel.balanceLiveData.value == null) {
                return@setOnClickListener
            }
            // The checks run in order (avatar, name, country) and stop at the first missing field
            // with its own toast.
            if (avatarFile == null || !avatarFile!!.exists()) {
                ToastUtils.showShortToast(R.string.newcreateroom_warn_picture)
                return@setOnClickListener
            }
            // A name that is only whitespace counts as empty.
            if (mBinding.nameEdit.text == null || mBinding.nameEdit.text!!.trim()
                    .isEmpty()
            ) {
                ToastUtils.showShortToast(R.string.newcreateroom_warn_name)
                return@setOnClickListener
            }
            val country = mBinding.country
            if (country == null) {
                ToastUtils.showShortToast(R.string.newcreateroom_warn_country)
                return@setOnClickListener
            }
            // Not enough gold to create the room: send the user to the billing screen
            if (appViewModel.balanceLiveData.value!!.toLong() < roomGold) {
                // The billing screen is resolved by class name at runtime and told it was opened
                // from room creation for gold.
                val intent = Intent(this@NewCreateRoomActivity,
                    Class.forName("com.dallenia.star.billing.GoogleBillingActivity"))
                intent.putExtra("from", "createroom")
                intent.putExtra("name", "gold")
                startActivity(intent)
                return@setOnClickListener
            }

            // Microphone plus BLUETOOTH_CONNECT on Android 12 (S) and later, or the legacy
            // BLUETOOTH permission before that.
            val applicationPermissions: Array<String> =
                arrayOf(Manifest.permission.RECORD_AUDIO, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Manifest.permission.BLUETOOTH_CONNECT
                } else {
                    Manifest.permission.BLUETOOTH
                })

            Permissions.helper.requestWithRationale(this@NewCreateRoomActivity,
                getString(R.string.cr_apply_micro_permission),
                getString(R.string.cr_cancel),
                object : PermissionListener {
                    override fun onGranted(permissions: List<String>) {

                        // Disabled while the request is in flight so it is not sent twice; both
                        // result branches enable it again.
                        mBinding.createText.isEnabled = false
                        mBinding.createText.text = getString(R.string.newcreateroom_createing)
                        var text = mBinding.ruleEdit.text.trim().toString()

                        // The name and rules are sent trimmed; roomGold is the price the user saw
                        // on the button.
                        val liveData: LiveData<DataResult<Room.CreateRoomRsp>> = createRoomViewModel.createRoom(
                            avatarFile!!,
                            mBinding.nameEdit.text.trim().toString(),
                            country,
                            roomGold,
                            text,
                            characterAdapter.selectedLabel?.roomLabelId ?: 0
                        )
                        // Observation is tied to this activity's lifecycle, so results arriving
                        // after destruction are not delivered.
                        liveData.observe(this@NewCreateRoomActivity) { dataResult: DataResult<Room.CreateRoomRsp> ->
                            val what = if (dataResult.isSucceed) {
                                "success"
                            } else {
                                "fail"
                            }
                            // Records success or failure together with retCode and errorMessage
                            // for every result.
                            StatManager.instance.trackEvent("voicelist_create",
                                StatEntity(RoomUserStatus.INSTANCE.userRoleForStat, null, null,
                                    what,
                                    dataResult.retCode.toString(),
                                    dataResult.errorMessage))
                            if (dataResult.isSucceed) {
                                // The response may carry a newer price and balance, and each is
                                // applied only when present.
                                if ((dataResult.data as Room.CreateRoomRsp).hasRoomGold()) {
                                    roomGold = (dataResult.data as Room.CreateRoomRsp).roomGold
                                }
                                if ((dataResult.data as Room.CreateRoomRsp).hasUserInfo()) {
                                    appViewModel.balanceLiveData.value =
                                        (dataResult.data as Room.CreateRoomRsp).userInfo.goldBalance.toLong()
                                }
                                // Opens the newly created room, tagged with the CREATE_ROOM
                                // source.
                                AppRouter.openRoomDefault("/chatmoduler/enterRoom",
                                    (dataResult.data as Room.CreateRoomRsp).roomId, null,
                                    0,
                                    -1L,
                                    EnterRoomSource.CREATE_ROOM, 0)
                                // The cropped avatar is removed once the room exists.
                                if (avatarFile != null && avatarFile!!.exists()) {
                                    avatarFile!!.delete()
                                }
                                mBinding.createText.isEnabled = true

                                // The button is restored before finish, mirroring the failure
                                // path.
                                if (roomGold == 0) {
                                    mBinding.createText.text = getString(R.string.voicelist_create_button_create)
                                } else {
                                    mBinding.createText.text = getString(R.string.newcreateroom_create_gold, roomGold)
                                }
                                finish()
                            } else {
                                // 5009 still carries the current room price and balance
                                if (dataResult.retCode == 5009) {
                                    // On 5009 data can still be null, so the price and balance are
                                    // updated only when it is present.
                                    if (dataResult.data != null) {
                                        if ((dataResult.data as Room.CreateRoomRsp).hasRoomGold()) {
                                            roomGold = (dataResult.data as Room.CreateRoomRsp).roomGold
                                        }
                                        if ((dataResult.data as Room.CreateRoomRsp).hasUserInfo()) {
                                            appViewModel.balanceLiveData.value =
                                                (dataResult.data as Room.CreateRoomRsp).userInfo.goldBalance.toLong()
                                        }
                                    }
                                }
                                // Every failure shows the server's message, including 5009.
                                ToastUtils.showText(dataResult.errorMessage)

                                mBinding.createText.isEnabled = true

                                // The label reflects roomGold, which 5009 may have just changed.
                                if (roomGold == 0) {
                                    mBinding.createText.text = getString(R.string.voicelist_create_button_create)
                                } else {
                                    mBinding.createText.text =
                                        getString(R.string.newcreateroom_create_gold, roomGold)
                                }
                            }
                        }
                    }

                    override fun onDenied(permissions: List<String>) {}
                }, *applicationPermissions)
        }
        mBinding.againText.setOnClickListener {
            loadRoomGold()
        }
    }

    private fun loadRoomGold() {
        // The button stays disabled until a successful price arrives; on failure errorLayout is
        // shown and againText calls this method again.
        mBinding.createText.isEnabled = false
        mBinding.errorLayout.visibility = View.GONE
        createRoomViewModel.createRoomGold.observe(this) { roomTitleLabelObjectDataResult: DataResult<Room.GetCreateRoomGoldRsp> ->
            if (roomTitleLabelObjectDataResult.isSucceed) {
                // The fetched price becomes the amount checked against the balance and sent on
                // create.
                roomGold = (roomTitleLabelObjectDataResult.data as Room.GetCreateRoomGoldRsp).roomGold
                mBinding.createText.isEnabled = true
                // 0 means a free room, shown with the plain create text.
                if (roomGold == 0) {
                    mBinding.createText.text = getString(R.string.voicelist_create_button_create)
                } else {
                    mBinding.createText.text =
                        getString(R.string.newcreateroom_create_gold, roomGold)
                }
            } else {
                mBinding.errorLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        // Request codes: 1 is the country picker, 1001 the album pick and 1012 the crop.
        when (i) {
            // Country picker result; not passed on to super
            1 -> {
                // -1 is Activity.RESULT_OK; a cancelled pick leaves the current country unchanged.
                if (i2 == -1) {
                    val country = intent?.getSerializableExtra(ChoiceCountryActivity.OUTPUT_DATA_CHOICE)
                        as Country.CountryInfo?
                    mBinding.setCountry(country)
                    country?.run {
                        // The chosen country's flag becomes the background image.
                        mBinding.bgImage.setImageURI(flagUrl)
                    }
                }
                // Returns early, so this result never reaches super.onActivityResult.
                return
            }
            // Picked from the album: crop it into the avatar file
            1001 -> {
                if (intent != null) {
                    val data = intent.data
                    if (data != null && avatarUri != null) {
                        // Crops the picked image into avatarUri; the result returns as 1012.
                        PhotoUtils.INSTANCE.startCrop(this, data, avatarUri!!, 1012)
                    }
                }
            }
            // Crop finished
            1012 -> {
                if (intent != null) {
                    val outputUri = PhotoUtils.INSTANCE.getCropResult(intent)
                    if (outputUri != null) {
                        avatarUri = outputUri
                        // The time query parameter gives the view a new URI each time, although
                        // the file path repeats.
                        mBinding.headImage.setImageURI(
                            Uri.parse(avatarUri.toString() + "?time=" + System.currentTimeMillis()), null
                        )
                        // avatarFile always points at the fixed avatar.png path in filesDir, not
                        // at outputUri.
                        avatarFile = File(AppContext.getContext().filesDir, "avatar.png")
                    }
                }
            }
        }
        // Codes 1001, 1012 and any others are also passed to the base class.
        super.onActivityResult(i, i2, intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is fresh when the user comes back, for example from
        // billing.
        appViewModel.requestBalance()
    }
}
