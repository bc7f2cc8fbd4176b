/*
 * A dialog that the user cannot dismiss by tapping outside, shown for a room, with an image and a
 * description taken from its arguments. Each resume logs a show event and the OK button logs a
 * click event, both tagged with the user id and room id. Either button looks up the host's
 * `GuideListener`, calls `onCancel` or `onConfirm`, then dismisses.
 */
package com.dallenia.chatroom.room2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.R

import app.stat.StatHelper
import app.user.info.UserManager
import app.util.ViewClickUtils
import lib.dialog.core.fragment.BaseDialogFragment

class NewUserRoomGuideDialogFragment : BaseDialogFragment() {

    private var roomId: Long = -1
    private var imageUrl: String? = null
    private var text: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Width, height, dim and the non-cancelable flag are set only on first creation, not when
        // restoring from saved state.
        if (null == savedInstanceState) {
            setMatchWidth()
            setWrapHeight()
            setDimAmount(0.6F)
            isCancelable = false
        }
        // Missing keys give -1 and "". With no arguments bundle at all, the image URL and text
        // stay null.
        roomId = arguments?.getLong(KEY_ROOM_ID, -1) ?: -1
        imageUrl = arguments?.getString(KEY_IMAGE_URL, "")
        text = arguments?.getString(KEY_TEXT, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_new_user_room_guide, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so one dialog can log more than one show event.
        StatHelper.newEvent("new_user_guide_show")
            .put("uid", UserManager.getInstance().userId)
            .put("roomId", roomId.toString())
            .put("from", "1")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sdvGiftIcon = view.findViewById<SimpleDraweeView>(R.id.sdv_gift_icon)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvOk = view.findViewById<TextView>(R.id.tv_ok)

        sdvGiftIcon.setImageURI(imageUrl)
        tvDesc.text = text
        ViewClickUtils.setOnSingleClick(tvCancel) {
            // The listener is looked up at click time. If none is found, the dialog simply
            // dismisses.
            val guideListener = getDialogListener(GuideListener::class.java)
            guideListener?.onCancel()
            // Allowing state loss avoids an exception when the click arrives after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
        ViewClickUtils.setOnSingleClick(tvOk) {
            StatHelper.newEvent("new_user_guide_click")
                .put("uid", UserManager.getInstance().userId)
                .put("roomId", roomId.toString())
                .put("from", "1")

            val guideListener = getDialogListener(GuideListener::class.java)
            guideListener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }


    companion object {
        private const val KEY_IMAGE_URL = "key_pic_url"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_TEXT = "key_text"

        @JvmStatic
        fun newInstance(roomId: Long, picUrl: String, text: String) = NewUserRoomGuideDialogFragment().apply {
            val args = Bundle().apply {
                putLong(KEY_ROOM_ID, roomId)
                putString(KEY_IMAGE_URL, picUrl)
                putString(KEY_TEXT, text)
            }
            arguments = args
        }
    }

    /**
     * Implemented by the host to learn which button closed the dialog.
     */
    interface GuideListener {
        fun onCancel()
        fun onConfirm()
    }
}
