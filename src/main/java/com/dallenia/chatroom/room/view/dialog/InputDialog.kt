/*
 * Shows a bottom-anchored dialog for writing room chat, with a text box and send button, a tabbed
 * emoji panel, and a trumpet picker that switches between room, region and all horn messages.
 * Callers set data and the callback, then call showInputDialog or showATInputDialog. These record
 * mode flags before show(), and onViewCreated reads the flags to pick the plain or @-mention
 * setup. mHornType is shared state: updateHornType turns it into an icon and an input length
 * limit, and the send button uses it to choose the callback. Mention targets in atUid and atName
 * go out with plain messages and are cleared whenever a horn type is picked.
 */
package com.dallenia.chatroom.room.view.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.Horn
import com.zalrivo.model.pb.System
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room.view.dialog.adapter.EmojiPagerAdapter
import com.dallenia.chatroom.room.view.dialog.adapter.EmojiTabAdapter
import com.dallenia.chatroom.room.view.dialog.viewmodel.EmojiViewModel
import com.dallenia.chatroomsignal.emoji.room.EmojiFrom
import com.dallenia.chatroomsignal.model.room.EmojiBean
import com.dallenia.chatroomsignal.utils.KeyboardUtils
import com.dallenia.stat.StatEntity
import app.chatroom.emoji.TextHighlighter
import app.context.Logger
import app.stat2.StatManager
import app.util.ToastUtils
import chat.util.TextImageSpan
import chat.util.TextUtil
import kotlinx.android.synthetic.main.emotion_dialog.*
import java.lang.ref.WeakReference

/**
 * mRoomId is used only as the room field of the stat event logged when an emoji page is selected.
 * When activity is null, mActivity falls back to the hosting activity once the fragment is
 * attached.
 */
class InputDialog(private val mRoomId: Long, activity: FragmentActivity?) : DialogFragment() {
    /** The fragment manager recreates the dialog through this constructor; it then uses the activity it joins. */
    constructor() : this(0, null)
    /**
     * This is resolved on first use. With a null activity it must not be read before the fragment
     * is attached, or requireActivity throws.
     */
    private val mActivity by lazy { activity ?: requireActivity() }
    /**
     * atUid and atName are parallel lists: index i of each describes the same mentioned user.
     * initATUI puts the target at index 0, and both lists are passed unchanged to
     * sendMessageCallback.
     */
    private val atUid = mutableListOf<Long>()
    private val atName = mutableListOf<String>()
    /**
     * The tab adapter is created with the fragment, so tab data set before show() has a target.
     * The pager adapter, in contrast, is only created in onViewCreated.
     */
    private val mEmojiTabAdapter = EmojiTabAdapter(R.layout.item_emoji_tab)

    private var mCallback: EmotionCallback? = null
    /**
     * isEmoji, isOnSeat and isAT are set by the show methods before show(). onViewCreated reads
     * them to pick the first panel and the setup path.
     */
    private var isEmoji: Boolean = false
    private var isOnSeat: Boolean = false
    private var isAT = false
    private var atTargetName = ""
    private var atTargetId = 0L
    /**
     * -1 means ordinary room chat, 0 the all horn and 1 the region horn, as read by updateHornType
     * and the send button.
     */
    private var mHornType = -1
    /**
     * This becomes true at the end of onViewCreated. setTabData only pushes to the adapters after
     * that, because mEmojiPagerAdapter is lateinit until then.
     */
    private var inited = false
    private lateinit var mEmojiPagerAdapter: EmojiPagerAdapter
    /**
     * The model comes from the activity's ViewModelProvider, so it is shared with other fragments
     * of the same activity.
     */
    private val mEmojiModel by lazy { ViewModelProvider(mActivity).get(EmojiViewModel::class.java) }
    private val mEmojiTabList = ArrayList<EmojiTabBean>()
    /**
     * The response is kept until showEmoji, which hands it to emotion_view and the first tab.
     * While it is null, the emoji panel shows a failure toast instead.
     */
    private var mEmojiRsp: System.GetUserPictureListRsp? = null
    private var mUserHornInfo: Horn.UserHornInfo? = null
    private var mTrumpetAnimation: AnimatorSet? = null
    /**
     * This guards setListener, which runs from both onViewCreated and onResume, so listeners
     * attach once per view. onViewCreated resets it to false because each new view has fresh
     * widgets.
     */
    private var listenersSet = false

    /**
     * Only stores the response; it is applied the next time showEmoji runs.
     */
    fun initEmoji(listRsp: System.GetUserPictureListRsp) {
        mEmojiRsp = listRsp
    }

    /**
     * Each call adds to the tabs already held rather than replacing them. Before the view exists
     * the list is only stored, and it reaches the adapters in showEmoji.
     */
    fun setTabData(emojiListBean: List<EmojiTabBean>) {
        mEmojiTabList.addAll(emojiListBean)
        if (inited) {
            mEmojiPagerAdapter.setData(mEmojiTabList)
            mEmojiTabAdapter.setList(mEmojiTabList)
        }
    }

    fun setCallback(callback: EmotionCallback) {
        mCallback = callback
    }


    private fun initData() {
    }

    private fun updateUI(isEmoji: Boolean) {
        when (isEmoji) {
            true -> {
                showEmoji()
            }
            false -> {
                showSpeak()
            }
        }
    }

    private fun initATUI() {
        initView()
        updateUI(false)
        clearInput()
        mHornType = -1
        updateHornType()
        atUid.clear()
        atName.clear()
        atUid.add(0, atTargetId)
        atName.add(0, atTargetName)
        // For a target name X the result is "@X " with a trailing space; newlines in the name are
        // first passed through TextUtil.replaceNewlines.
        val atWord = getAtWord("@${TextUtil.replaceNewlines(atTargetName)} ")
        room_et.postDelayed({
            if (room_et != null) {
                room_et.setText(atWord)
                room_et.setSelection(room_et.text.length)
            }
        }, 110)
    }

    /**
     * Highlights the text, then covers its whole length with one TextImageSpan built from that
     * same text. The span is exclusive at both ends, so characters typed next to it are not pulled
     * into the span.
     */
    private fun getAtWord(oldText: String): SpannableString {
        return TextHighlighter.highlightRegex(oldText, oldText).apply {
            setSpan(
                TextImageSpan(this.toString()), 0, this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Acts as a toggle: if this dialog is added, or any fragment holds the "input_dialog" tag, it
     * dismisses instead of showing. Mention lists are cleared first, so a plain open never sends
     * earlier targets.
     */
    fun showInputDialog(isEmoji: Boolean, isOnSeat: Boolean) {
        atUid.clear()
        atName.clear()
        this.isAT = false
        this.isEmoji = isEmoji
        this.isOnSeat = isOnSeat
        if (!this.isAdded && mActivity.supportFragmentManager.findFragmentByTag("input_dialog") == null) {
            show(mActivity.supportFragmentManager, "input_dialog")
        } else {
            dismiss()
        }
    }

    /**
     * Uses the same toggle as showInputDialog. The mention target is recorded only when the dialog
     * is actually shown, and isAT makes onViewCreated run initATUI.
     */
    fun showATInputDialog(isOnSeat: Boolean, atTargetId: Long, targetName: String) {
        this.isEmoji = false
        this.isOnSeat = isOnSeat
        this.isAT = true
        if (!this.isAdded && mActivity.supportFragmentManager.findFragmentByTag("input_dialog") == null) {
            this.atTargetName = targetName
            this.atTargetId = atTargetId
            show(mActivity.supportFragmentManager, "input_dialog")
        } else {
            dismiss()
        }
    }


    @SuppressLint("StringFormatMatches")
    private fun initView() {
        if (mUserHornInfo == null) {
            tvHornRegion.text = context?.getString(R.string.trumpet_region, 0)
        } else {
            tvHornRegion.text =
                context?.getString(R.string.trumpet_region, mUserHornInfo?.regionHorn)
        }
        updateHornType()
        vp_emoji_pager.adapter = mEmojiPagerAdapter
        rcv_emoji_indicator.adapter = mEmojiTabAdapter
        tv_emoji_res_from.text = getString(R.string.emoji_res_from, "ludo")
        tvHornRegion.text = mActivity.getString(R.string.trumpet_region, mUserHornInfo?.regionHorn ?: 0)
        tvHornAll.text = mActivity.getString(R.string.trumpet_all, mUserHornInfo?.superHorn ?: 0)
    }

    private fun setListener() {
        if (listenersSet) return
        listenersSet = true
        // Tapping a tab scrolls the pager with animation; onPageSelected below then moves the
        // chosen mark.
        mEmojiTabAdapter.setOnItemClickListener { _, _, position ->
            vp_emoji_pager.setCurrentItem(position, true)
        }
        vp_emoji_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val item = mEmojiTabAdapter.getItem(position)
                val item2 = mEmojiTabAdapter.getItem(mEmojiTabAdapter.getLastChoose())
                if (item2 != null) {
                    item2.choose = false
                    mEmojiTabAdapter.setData(mEmojiTabAdapter.getLastChoose(), item2)
                }
                if (item != null) {
                    item.choose = true
                    mEmojiTabAdapter.setData(position, item)
                }
                tv_emoji_res_from.text = getString(R.string.emoji_res_from, item.copyRight)
                StatManager.instance
                    .trackEvent(
                        "voiceroom_dynamic_show",
                        StatEntity("${item.id}", "$mRoomId")
                    )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Both emoji sources close the dialog after a pick, but only when a callback is set.
        emotion_view.setCallback {
            mCallback?.apply {
                emojiClick(it)
                dismiss()
            }
        }

        mEmojiPagerAdapter.setCallback {
            mCallback?.apply {
                emojiClick(it)
                dismiss()
            }
        }

        // Input that is empty after trimming is ignored; trim { it <= ' ' } also strips control
        // characters. A horn type below 0 sends a normal message with the mention lists. A type of
        // 0 or 1 goes through HornType.valueOf and is sent as a trumpet. The box is cleared before
        // the dialog is dismissed.
        room_send_btn.setOnClickListener {
            if (room_et.text.toString().trim().isEmpty()) {
                return@setOnClickListener
            }
            mCallback?.apply {
                if (mHornType < 0) {
                    sendMessageCallback(room_et.text.toString().trim { it <= ' ' }, atUid, atName)
                } else {
                    sendTrumpetCallback(room_et.text.toString().trim { it <= ' ' }, Constant.HornType.valueOf(mHornType))
                }
            }
            clearInput()
            dismiss()
        }
        bottom_close_layout.setOnClickListener {
            dismiss()
        }
        rlSpace.setOnClickListener {
            dismiss()
        }
        ivTrumpet.setOnClickListener {
            showTrumpetSelect()
        }
        ivTrumpetShow.setOnClickListener {
            showTrumpetSelect()
        }
        // The all horn needs a super horn count that is present and not 0, otherwise a toast is
        // shown. On success it sets type 0, collapses the picker, removes every "@" from the text
        // and drops the mention lists, since sendTrumpetCallback takes no mentions.
        llAll.setOnClickListener {
            if (!(mUserHornInfo!!.hasSuperHorn() && mUserHornInfo!!.superHorn != 0)) {
                ToastUtils.showLongToastIn(
                    mActivity,
                    R.string.nobility_trumpet_toast
                )
                return@setOnClickListener
            }
            mHornType = 0
            updateHornType()
            showTrumpetSelect()
            room_et.setText(room_et.text.toString().replace("@", ""))
            room_et.setSelection(room_et.text.length)
            atUid.clear()
            atName.clear()
        }
        // Same as the all horn, but checks the region horn count and sets type 1.
        llRegion.setOnClickListener {
            if (!(mUserHornInfo!!.hasRegionHorn() && mUserHornInfo!!.regionHorn != 0)) {
                ToastUtils.showLongToastIn(
                    mActivity,
                    R.string.nobility_trumpet_toast
                )
                return@setOnClickListener
            }
            mHornType = 1
            updateHornType()
            showTrumpetSelect()
            room_et.setText(room_et.text.toString().replace("@", ""))
            room_et.setSelection(room_et.text.length)
            atUid.clear()
            atName.clear()
        }
        // Returns to room chat with type -1. Existing text and mentions are kept.
        llRoom.setOnClickListener {
            mHornType = -1
            updateHornType()
            showTrumpetSelect()
        }
        // Keeps the send button's icon and clickability in step with whether the trimmed text is
        // empty.
        room_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(room_et.text.toString().trim { it <= ' ' })) {
                    room_send_btn.setImageResource(R.drawable.icon_room_send_nor)
                    room_send_btn.isClickable = false
                } else {
                    room_send_btn.setImageResource(R.drawable.icon_room_send_act)
                    room_send_btn.isClickable = true
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Switches to the emoji panel: it hides the input row and the picker, then hides the keyboard
     * after 50 ms. emotion_view is only filled when it is not already ready. The stored response
     * is attached to the first tab before both adapters receive the full tab list.
     */
    private fun showEmoji() {
        rcv_emoji_indicator.visibility = View.VISIBLE
        vp_emoji_pager.visibility = View.VISIBLE
        tv_emoji_res_from.visibility = View.VISIBLE
        v_space.visibility = View.GONE
        if (llTrumpet.visibility == View.VISIBLE) {
            llTrumpet.visibility = View.GONE
        }
        bottom_input_layout.visibility = View.GONE
        room_et.postDelayed({
            if (room_et != null) {
                KeyboardUtils.hideKeyboard(room_et)
            }
        }, 50)
        val gift = mEmojiRsp
        if (gift == null) {
            ToastUtils.showShortToastIn(mActivity, R.string.cr_emoji_failed)
        } else {
            if (!emotion_view.isReady())
                emotion_view.addEmojis(EmojiFrom.ROOM, gift, true)
            if (mEmojiTabList.size > 0) {
                mEmojiTabList[0].giftRsp = gift
            }
            mEmojiPagerAdapter.setData(mEmojiTabList)
            mEmojiTabAdapter.setList(mEmojiTabList)
        }
    }

    /**
     * The null check and the catch let this run before the view exists or after it is gone; a
     * failure is only logged.
     */
    fun clearInput() {
        try {
            if (room_et != null) {
                room_et.setText("")
                room_send_btn.setImageResource(R.drawable.icon_room_send_nor)
                room_send_btn.isClickable = false
            }
        } catch (e: Exception) {
            Logger.d("inputdialog", e.toString())
        }
    }

    /**
     * Shows the input row and, after 100 ms, focuses the box and toggles the soft keyboard. The
     * weak reference lets the delayed task skip its work if the field has been collected.
     */
    private fun showSpeak() {
        rcv_emoji_indicator.visibility = View.GONE
        vp_emoji_pager.visibility = View.GONE
        tv_emoji_res_from.visibility = View.GONE
        bottom_close_layout.visibility = View.GONE
        v_space.visibility = View.VISIBLE
        bottom_input_layout.visibility = View.VISIBLE
        emotion_view.visibility = View.GONE
        val editTextWeakRef = WeakReference(room_et)
        room_et.postDelayed({
            val editText = editTextWeakRef.get() ?: return@postDelayed
            editText.isFocusable = true
            editText.requestFocus()
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }, 100)
    }

    /**
     * Types 0 and 1 limit input to 25 characters; any other value allows 140. Setting the text
     * back to itself runs it through the new filter, so longer text is cut. For example, 30
     * characters become the first 25 when switching to a horn. The cursor is then moved to the
     * end.
     */
    private fun updateHornType() {
        when (mHornType) {
            0 -> {
                ivTrumpet.setImageResource(R.drawable.room_trumpet_all)
                room_et.filters = arrayOf(InputFilter.LengthFilter(25))
            }
            1 -> {
                ivTrumpet.setImageResource(R.drawable.room_trumpet_region)
                room_et.filters = arrayOf(InputFilter.LengthFilter(25))
            }
            else -> {
                ivTrumpet.setImageResource(R.drawable.room_trumpet_room)
                room_et.filters = arrayOf(InputFilter.LengthFilter(140))
            }
        }
        room_et.setText(room_et.text)
        val text: CharSequence = room_et.text
        if (text is Spannable) {
            val spanText = text
            Selection.setSelection(spanText, text.length)
        }
    }

    /**
     * 展开收起
     */
    @SuppressLint("StringFormatMatches")
    private fun showTrumpetSelect() {
        // Returns when there is no horn info, and shows a toast when the user has neither horn.
        // Otherwise it refreshes the counts and animates over 200 ms. Any running animation is
        // cancelled first so two quick toggles do not overlap. Hiding fades to 0 and turns the
        // arrow back to 0, setting INVISIBLE when the fade ends. Showing makes the picker visible
        // first, so the fade to 1 and the turn to 180 can be seen.
        if (mUserHornInfo == null) return
        if (!(mUserHornInfo!!.hasRegionHorn() || mUserHornInfo!!.hasSuperHorn())) {
            ToastUtils.showLongToastIn(
                mActivity,
                R.string.nobility_trumpet_toast
            )
            return
        }
        if (mUserHornInfo!!.superHorn == 0 && mUserHornInfo!!.regionHorn == 0) {
            tvHornRegion.text = mActivity.getString(R.string.trumpet_region, mUserHornInfo?.regionHorn)
            tvHornAll.text = mActivity.getString(R.string.trumpet_all, mUserHornInfo?.superHorn)
        } else {
            tvHornRegion.text = mActivity.getString(R.string.trumpet_region, mUserHornInfo?.regionHorn)
            tvHornAll.text = mActivity.getString(R.string.trumpet_all, mUserHornInfo?.superHorn)
        }
        mTrumpetAnimation?.cancel()
        mTrumpetAnimation = AnimatorSet()
        val rotateAnimator: ObjectAnimator
        val alphaAnimator: ObjectAnimator
        if (llTrumpet.visibility == View.VISIBLE) {
            rotateAnimator = ObjectAnimator.ofFloat(ivTrumpetShow, "rotation", ivTrumpetShow.rotation, 0f)
            alphaAnimator = ObjectAnimator.ofFloat(llTrumpet, "alpha", llTrumpet.alpha, 0f)
            alphaAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    llTrumpet.visibility = View.INVISIBLE
                }
            })
        } else {
            llTrumpet.visibility = View.VISIBLE
            mTrumpetAnimation = AnimatorSet()
            rotateAnimator = ObjectAnimator.ofFloat(ivTrumpetShow, "rotation", ivTrumpetShow.rotation, 180f)
            alphaAnimator = ObjectAnimator.ofFloat(llTrumpet, "alpha", llTrumpet.alpha, 1f)
        }
        mTrumpetAnimation?.playTogether(rotateAnimator, alphaAnimator)
        mTrumpetAnimation?.duration = 200
        mTrumpetAnimation?.start()
    }

    /**
     * emojiClick receives a picked emoji, sendMessageCallback receives room chat with the parallel
     * mention lists, and sendTrumpetCallback receives horn messages.
     */
    interface EmotionCallback {
        fun emojiClick(emojiBean: EmojiBean)
        fun sendMessageCallback(msg: String, uids: MutableList<Long>, names: MutableList<String>)
        fun sendTrumpetCallback(msg: String, type: Constant.HornType)
    }

    /**
     * One emoji tab. choose marks the selected tab, and giftRsp is filled by showEmoji on the
     * first tab only. Being Serializable lets it be put into a Bundle.
     */
    data class EmojiTabBean(
        var id: Int,
        var name: String?,
        var url: String?,
        var copyRight: String?,
        var type: Int,
        var giftRsp: System.GetUserPictureListRsp?,
        var choose: Boolean = false,
    ) : java.io.Serializable

    private fun hideSoftInput() {
        if (room_et != null) {
            KeyboardUtils.hideKeyboard(room_et)
        }
    }

    /**
     * Hides the keyboard only while the dialog still has a window.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val currentDialog = this.dialog
        if (currentDialog != null && currentDialog.window != null) {
            KeyboardUtils.hideKeyboard(room_et)
        }
    }

    /**
     * Besides closing, this hides the keyboard. If the picker is open, it resets it to collapsed
     * without animation, so the next show starts closed.
     */
    override fun dismiss() {
        super.dismiss()
        hideSoftInput()
        if (llTrumpet.visibility == View.VISIBLE) {
            llTrumpet.alpha = 0f
            ivTrumpetShow.rotation = 0f
            llTrumpet.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.emotion_dialog, container, false)
    }

    /**
     * Styles the window as a full-width sheet at the bottom, with a transparent background, a
     * light dim and panning for the keyboard. A new pager adapter is made for each view because it
     * is bound to childFragmentManager. The show flags then choose the setup path, and inited is
     * set last so setTabData only touches adapters that exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window?.decorView?.setBackgroundResource(R.color.transparent)
        val window = dialog!!.window
        val params: WindowManager.LayoutParams = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawableResource(R.color.transparent)
        window.setDimAmount(0.1f)
        window.setGravity(Gravity.BOTTOM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        if (isCancelable) {
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setOnCancelListener {
                hideSoftInput()
            }
        }
        // Applies the width and height set on params above.
        window.attributes = params
        mEmojiPagerAdapter = EmojiPagerAdapter(childFragmentManager, 0)
        listenersSet = false
        this.isCancelable = true
        if (isAT) {
            initATUI()
        } else {
            initData()
            setListener()
            initView()
            updateUI(isEmoji)
        }
        inited = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * On the @-mention path this is where listeners get attached, because onViewCreated skipped
     * setListener there. On the other path listenersSet makes this call return at once.
     */
    override fun onResume() {
        super.onResume()
        setListener()
    }

    @SuppressLint("StringFormatMatches")
    fun setHornInfo(mUserHornInfo: Horn.UserHornInfo?) {
        this.mUserHornInfo = mUserHornInfo
        if (tvHornRegion != null) {
            tvHornRegion.text = mActivity.getString(R.string.trumpet_region, this.mUserHornInfo?.regionHorn)
            tvHornAll.text = mActivity.getString(R.string.trumpet_all, this.mUserHornInfo?.superHorn)
        }
    }

    fun getUserHornInfo(): Horn.UserHornInfo? {
        return mUserHornInfo
    }

    companion object
}
