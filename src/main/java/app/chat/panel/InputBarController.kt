/*
 * Puts a one-line comment input at the bottom of a root view and shows it only while the soft
 * keyboard is up. attach must come first: it stores the root, send listener and view model and
 * registers with KeyboardHelper, which then reports keyboard height through
 * onKeyboardHeightChanged; detach unregisters. show inflates the bar once, adds it hidden and
 * toggles the keyboard, and the resulting height change makes the bar visible and lifts it above
 * the keyboard. Sending, by button or by the IME send action, checks the network and dirty words,
 * passes the text to onWelcomeMessage, then clears the field and hides the keyboard.
 */
package app.chat.panel

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import app.chat.viewmodel.GameContactViewModel
import app.context.AppContext
import app.context.DensityUtils
import app.context.KeyboardHelper
import app.lifecycle.ChatKeyboardUtils
import com.dallenia.star.baselib.utils.NetworkUtils
import com.dallenia.star.state.GameViewModel
import xiaofei.library.hermes.R

/**
 * Simple input box for entering comments
 */
class InputBarController : KeyboardHelper.KeyboardListener, View.OnClickListener {
    /**
     * When false, keyboard height changes are ignored, so the bar neither moves nor shows or
     * hides.
     */
    private var enabled = true
    /**
     * Null until the first show, and onKeyboardHeightChanged does nothing before then.
     */
    private var inputBarView: View? = null
    private lateinit var editText: EditText

    //external
    private lateinit var rootView: ViewGroup
    private lateinit var viewModel: GameViewModel
    private var sendListener: GameRoomView.Listener? = null
    fun attach(rootView: ViewGroup, listener: GameRoomView.Listener, viewModel: GameViewModel) {
        this.rootView = rootView
        this.sendListener = listener
        this.viewModel = viewModel
        KeyboardHelper.getInstance().setKeyboardListener(this, rootView, true)
    }

    fun detach() {
        KeyboardHelper.getInstance().setKeyboardListener(this, rootView, false)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.iv_send_chat -> {
                sendMessage()
            }
        }
    }

    fun sendMessage() {
        // Sending is blocked only when both checks report no network.
        if (!NetworkUtils.isConnected() && !AppContext.isNetworkAvailable(rootView.context)) {
            Toast.makeText(rootView.context, R.string.error_toast_network, Toast.LENGTH_SHORT).show()
            return
        }
        val msg = editText.text.toString()
        // Blank or whitespace-only text is not sent, yet the field is still cleared below.
        if (msg.trim().isNotEmpty()) {
            // The view model given to attach has to be a GameContactViewModel here, or the cast
            // throws.
            val model : GameContactViewModel = viewModel as GameContactViewModel
            if (model.isDirtyWord(msg)) {
                Toast.makeText(rootView.context, R.string.dirty_word_toast, Toast.LENGTH_SHORT).show()
            } else {
                sendListener?.onWelcomeMessage(msg)
            }
        }
        // Runs on every path past the network check, including a dirty-word rejection, so the
        // typed text is discarded.
        editText.setText("")
        ChatKeyboardUtils.hideKeyboard(rootView.context, editText)
    }

    override fun onKeyboardHeightChanged(bottomMargin: Int) {
        if (inputBarView == null || !enabled) {
            return
        }
        val layoutParams = (inputBarView!!.layoutParams as FrameLayout.LayoutParams)
        layoutParams.bottomMargin = bottomMargin
        inputBarView!!.layoutParams = layoutParams

        // Margins above 150 count as an open keyboard: a margin of 600 shows the bar 600 above the
        // bottom, while 0 hides it.
        if (bottomMargin > 150) {
            inputBarView!!.visibility = View.VISIBLE
            editText.requestFocus()
            // Makes the keyboard show a send key, which the editor action listener set up in show
            // turns into sendMessage.
            editText.imeOptions = EditorInfo.IME_ACTION_SEND
        } else {
            inputBarView!!.visibility = View.GONE
        }
    }

    fun show(context: Context) {
        if (inputBarView == null) {
            // Inflated without a parent, so the bar gets its size from the 60dp, bottom-aligned
            // params added below.
            inputBarView = LayoutInflater.from(context).inflate(R.layout.input_panel_layout, null)
            editText = inputBarView!!.findViewById(R.id.et_live)
            inputBarView!!.findViewById<View>(R.id.iv_send_chat).setOnClickListener(this)
            inputBarView!!.visibility = View.GONE

            val layoutParam =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(60f))
            layoutParam.gravity = Gravity.BOTTOM
            rootView.addView(inputBarView, layoutParam)

            editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        sendMessage()
                        return true
                    }
                    return false
                }
            })
        }
        // The keyboard is toggled on every call, including calls after the bar already exists.
        ChatKeyboardUtils.toggleKeyboard(context)
    }
}
