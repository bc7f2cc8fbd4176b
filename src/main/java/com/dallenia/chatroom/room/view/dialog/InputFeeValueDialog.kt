/*
 * A bottom-anchored input dialog collects a whole-number amount and passes it to a registered
 * callback. showInputDialog toggles visibility. Its first call to show() runs onCreate, which
 * inflates the layout and sizes the window. Only then does initView wire up the send button, a
 * text watcher and a delayed keyboard request, because the views exist only after inflation. The
 * watcher greys out and disables the send button while the field is blank and restores it
 * otherwise, and clearInput resets both the field and the button to that blank state.
 */
package com.dallenia.chatroom.room.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.util.ToastUtils
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.utils.KeyboardUtils

class InputFeeValueDialog(context: Context) : Dialog(context) {

    /**
     * Stays null until setCallback is called; without a callback, any non-blank send just
     * dismisses the dialog without parsing the text.
     */
    private var onClickSubmitListener: OnClickSubmitListener? = null

    interface OnClickSubmitListener {
        fun sendMessageListener(chatMessage: Long)
    }

    fun setCallback(onClickSubmitListener: OnClickSubmitListener) {
        this.onClickSubmitListener = onClickSubmitListener
    }

    private fun initView() {
        // Blank or whitespace-only input leaves the dialog open and does nothing; other text is
        // trimmed and parsed as a Long, so "0" shows the recharge_limit_0 toast and keeps the
        // dialog open, while "70000" shows recharge_limit and sends 50000.
        findViewById<TextView>(R.id.room_send_btn).setOnClickListener {
            val mChatMessage = findViewById<EditText>(R.id.room_et).text.toString()
            if (mChatMessage.trim { it <= ' ' }.isEmpty()) {
                return@setOnClickListener
            }

            if (onClickSubmitListener != null) {
                val etMsg = if (findViewById<EditText>(R.id.room_et).text.toString() == "") {
                    return@setOnClickListener
                } else {
                    findViewById<EditText>(R.id.room_et).text.toString()
                        .trim { it <= ' ' }.toLong()
                }
                if (etMsg <= 0) {
                    ToastUtils.showShortToast(R.string.recharge_limit_0)
                    return@setOnClickListener
                } else {
                    var toastStr = etMsg
                    // Amounts above the limit are capped at 50000
                    if (etMsg > 50000) {
                        toastStr = 50000
                        ToastUtils.showShortToast(R.string.recharge_limit)
                    }
                    onClickSubmitListener?.sendMessageListener(toastStr)
                }
            }
            // Reached after a successful send, or whenever no callback is set.
            dismiss()
        }

        findViewById<EditText>(R.id.room_et).addTextChangedListener(object :  TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Reads the field itself rather than s; because of the trim, "   " counts as blank,
            // which greys the button and makes it unclickable.
            override fun afterTextChanged(s: Editable) {
                val etMsg = findViewById<EditText>(R.id.room_et).text.toString()
                if (TextUtils.isEmpty(etMsg.trim { it <= ' ' })) {
                    findViewById<TextView>(R.id.room_send_btn).setBackgroundResource(R.drawable.shape_corner_42_solid_ffe77d_stroke_black_6)
                    findViewById<TextView>(R.id.room_send_btn).setTextColor(context.resources.getColor(R.color.color_black_p40, null))
                    findViewById<TextView>(R.id.room_send_btn).setClickable(false)
                }else {
                    findViewById<TextView>(R.id.room_send_btn).setBackgroundResource(R.drawable.room_yellow_button_bg)
                    findViewById<TextView>(R.id.room_send_btn).setTextColor(context.resources.getColor(R.color.black, null))
                    findViewById<TextView>(R.id.room_send_btn).setClickable(true)
                }
            }

        })

        // Runs 100 ms later on the field's message queue, so the keyboard request comes after
        // show() has returned.
        findViewById<EditText>(R.id.room_et).postDelayed({
            KeyboardUtils.showKeyboard(findViewById<EditText>(R.id.room_et))
        }, 100)

    }

    /**
     * Calling this while the dialog is visible dismisses it instead, so repeated calls alternate
     * between showing and hiding.
     */
    fun showInputDialog() {
        if (!isShowing) {
            show()
            initView()
        } else {
            dismiss()
        }
    }

    /**
     * Applies the same blank-state styling as the watcher so the button matches the emptied field.
     */
    fun clearInput() {
        findViewById<EditText>(R.id.room_et).setText("")
        findViewById<TextView>(R.id.room_send_btn).setBackgroundResource(R.drawable.shape_corner_42_solid_ffe77d_stroke_black_6)
        findViewById<TextView>(R.id.room_send_btn).setTextColor(context.resources.getColor(R.color.color_black_p40, null))
        findViewById<TextView>(R.id.room_send_btn).setClickable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the window changes below and before any findViewById in
        // initView or clearInput.
        setContentView(R.layout.input_feevalue_dialog)
        val windowInstance = window
        windowInstance?.decorView?.setBackgroundResource(R.color.transparent)
        windowInstance?.decorView?.setPadding(0, 0, 0, 0)
        // A transparent decor with no padding, full width and bottom gravity makes the layout span
        // the bottom edge of the screen.
        val layoutParams = window!!.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.gravity = Gravity.BOTTOM
        setCancelable(true)
    }

}
