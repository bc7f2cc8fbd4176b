/*
 * Shows a centered dialog for entering an invite code and tries to fill it in from the clipboard.
 * Each show() clears the field. About 100 ms later, checkClipboard reads the first clipboard item
 * and either cuts the code out of a shared message or takes the whole text when it starts with
 * "Go-". Confirm passes the view to doPositive only when getCode() is not blank, and cancel
 * dismisses.
 */
package app.dialog

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseDialog
import app.ui.base.BaseDialog.DialogBuilder
import app.ui.binding.InputDialogBinding
import com.dallenia.star.R
import xiaofei.library.hermes.R as HermesR

class InviteCodeDialog(mContext: Context, mBuilder: InviteCodeDialogBuilder) : BaseDialog<InviteCodeDialog.InviteCodeDialogBuilder>(mContext, mBuilder) {

    /**
     * Assigned only in getViewDataBinding. getCode and show() throw an uninitialized-property
     * error if they run before it.
     */
    lateinit var mBinding: InputDialogBinding

    fun getCode(): String {
        return mBinding.input.text.trim().toString()
    }

    companion object {
        /**
         * Does nothing unless the dialog is still showing, which covers a dismissal during the
         * delay posted by show(). Only item 0 of the primary clip is read, and a match is written
         * into the et_code field. Empty text, or text that matches neither form, leaves the field
         * unchanged.
         */
        fun checkClipboard(dialog: InviteCodeDialog) {
            if (dialog.isShowing) {
                val clipboard = dialog.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (clipboard.hasPrimaryClip() && clipboard.primaryClip != null) {
                    val clip = clipboard.primaryClip!!
                    if (clip.itemCount > 0) {
                        val item = clipboard.primaryClip!!.getItemAt(0)
                        val content = item.text
                        if (!TextUtils.isEmpty(content)) {
                            // A shared invite message carries the code between ":" and "GoGo"
                            val isShareMessage = content.contains(":") && content.contains("GoGo")
                            if (isShareMessage) {
                                // Example: "Join me:Go-AB12 GoGo" puts start just after the colon
                                // and end at "GoGo", so the slice " Go-AB12 " trims to "Go-AB12".
                                // If "GoGo" comes before the first colon, end is less than start
                                // and subSequence throws; the catch then leaves the field as it
                                // was.
                                try {
                                    val start = content.indexOf(":") + 1
                                    val end = content.indexOf("GoGo")
                                    val code = content.subSequence(start, end)
                                    if (!TextUtils.isEmpty(code) && code.trim().startsWith("Go-")) {
                                        val trimmed = code.trim()
                                        dialog.findViewById<EditText>(R.id.et_code).setText(trimmed)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (content.trim().startsWith("Go-")) {
                                val code = content.trim()
                                dialog.findViewById<EditText>(R.id.et_code).setText(code)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView(context: Context, view: View) {
    }

    override fun getRootLayout(context: Context, builder: InviteCodeDialogBuilder): Int {
        return R.layout.dialog_add_invite_code
    }

    override fun getViewDataBinding(): ViewDataBinding {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_add_invite_code, null, false)
        mBinding.setViewModel(this)
        return mBinding
    }

    override fun show() {
        super.show()
        // Clears any code left from an earlier showing before the clipboard check can refill it.
        mBinding.input.setText("")
        // Posted through the input view, so the check runs after show() returns rather than inside
        // it.
        mBinding.input.postDelayed({ checkClipboard(this) }, 100)
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            HermesR.id.tv_cancel -> {
                dismiss()
            }
            // Blank or whitespace-only input is ignored: the dialog stays open and doPositive is
            // not called.
            HermesR.id.tv_confirm -> {
                if (!TextUtils.isEmpty(getCode())) {
                    doPositive(v)
                }
            }
        }
    }

    class InviteCodeDialogBuilder : DialogBuilder<InviteCodeDialogBuilder>() {
        var title: String = ""
        var subtitle: String = ""

        fun build(context: Context): InviteCodeDialog {
            return InviteCodeDialog(context, this)
        }
    }
}
