/*
 * Shows a centered, non-cancelable dialog of payment options and reports the user's pick through
 * PaymentChoiceListener as an integer code. getViewDataBinding inflates the binding and sets this
 * dialog as its presenter, so taps reach onClick. onClick dismisses first and then maps the tapped
 * view to 1, 2 or 3. initView fetches the recharge and payment view models from the activity's
 * store, so it gets the same instances that other code scoped to that activity uses.
 */
package app.gift.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.base.BaseDialog
import app.ui.binding.OptionsBinding
import com.common.data.AppViewModel
import com.dallenia.star.R
import com.dallenia.star.billing.state.RechargeDialogViewModel
import com.dallenia.star.state.PaymentViewModel

class PaymentChoiceDialog(mContext: Context, mBuilder: Builder) :
    BaseDialog<PaymentChoiceDialog.Builder>(mContext, mBuilder) {

    interface PaymentChoiceListener {
        fun onOptionSelected(option: Int)
    }

    /**
     * Nullable, so a tap before any listener is set only dismisses without reporting.
     */
    private var listener: PaymentChoiceListener? = null

    /**
     * onClick and show read this field, so they need getViewDataBinding to have run first, or
     * lateinit access throws.
     */
    private lateinit var mBinding: OptionsBinding
    lateinit var rechargeViewModel: RechargeDialogViewModel
    lateinit var paymentViewModel: PaymentViewModel

    fun setPaymentChoiceListener(listener: PaymentChoiceListener) {
        this.listener = listener
    }

    override fun getViewDataBinding(): ViewDataBinding {
        mBinding = OptionsBinding.inflate(LayoutInflater.from(context))
        mBinding.presenter = this

        return mBinding
    }

    override fun getRootLayout(context: Context?, builder: Builder): Int = R.layout.dialog_recharge

    override fun getDialogGravity(): Int = Gravity.CENTER

    /**
     * Both casts need an activity context; any other context throws ClassCastException.
     */
    override fun initView(context: Context?, view: View?) {
        rechargeViewModel = ViewModelProvider(context as AppCompatActivity).get(RechargeDialogViewModel::class.java)
        paymentViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(PaymentViewModel::class.java)
    }

    override fun onClick(v: View) {
        dismiss()
        // Views not listed here only close the dialog.
        when (v) {
            mBinding.thirdLayout -> {
                listener?.onOptionSelected(1)
            }
            mBinding.secondLayout -> {
                listener?.onOptionSelected(2)
            }
            mBinding.imageView -> {
                listener?.onOptionSelected(3)
            }
        }
    }

    override fun show() {
        super.show()
        // Set after super.show(), so back press and outside taps do not cancel the dialog and the
        // user has to tap an option.
        setCancelable(false)

        // Only with displayType 1 is the third option made visible with the bind hint; otherwise
        // its visibility and text stay as the layout left them.
        if (AppViewModel.displayType == 1) {
            mBinding.thirdText.setText(R.string.coins_popup_hint_bind)
            mBinding.thirdLayout.visibility = View.VISIBLE
        }
    }

    class Builder : BaseDialog.DialogBuilder<Builder>() {

        fun build(context: Context): PaymentChoiceDialog {
            return PaymentChoiceDialog(context, this)
        }
    }
}
