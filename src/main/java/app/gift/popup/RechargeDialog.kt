/*
 * Presents a centered recharge offer with a product banner, bonus coins, an optional gift, a
 * countdown and the first SKU's price, and turns a tap on the price into a payment request.
 * initView takes both view models from the activity, binds any offer info already loaded, and
 * subscribes to the countdown text. Each tick rewrites the subtitle, and an empty tick closes the
 * dialog. A tap on the price selects the SKU, asks for payment methods, logs two events and
 * dismisses. onDismiss stops the countdown and drops the observer.
 */
package app.gift.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.base.BaseDialog
import app.ui.binding.ItemCardBinding
import app.util.DateUtils
import app.stat2.StatManager
import com.common.data.game.data.RechargeDialogInfo
import com.dallenia.star.R
import com.dallenia.star.billing.state.RechargeDialogViewModel
import com.dallenia.star.state.PaymentViewModel
import com.dallenia.stat.StatEntity
import com.android.billingclient.api.SkuDetails
import java.math.BigDecimal

class RechargeDialog(mContext: Context, mBuilder: Builder) :
    BaseDialog<RechargeDialog.Builder>(mContext, mBuilder) {


    private lateinit var binding: ItemCardBinding
    lateinit var rechargeViewMode: RechargeDialogViewModel
    lateinit var paymentViewModel: PaymentViewModel
    /**
     * Kept as a field so onDismiss can remove this exact observer instance.
     */
    private val tipObserver = Observer<String?> { updateTip(it) }

    override fun getViewDataBinding(): ViewDataBinding {
        binding = ItemCardBinding.inflate(LayoutInflater.from(context))
        return binding
    }


    override fun getRootLayout(context: Context?, builder: Builder): Int {
        return R.layout.dialog_recharge;
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER;
    }


    override fun initView(context: Context?, view: View?) {
        rechargeViewMode = ViewModelProvider(context as AppCompatActivity).get(RechargeDialogViewModel::class.java)
        paymentViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(PaymentViewModel::class.java)
        binding.setItemListener(builder)
        binding.setItemModel(this)

        // If the info has not loaded yet, nothing is bound here, and nothing in this class binds
        // it later.
        rechargeViewMode.rechargeDialogInfo.value?.let {
            bindInfo(it)
        }

        // The observer is tied to the activity's lifecycle rather than the dialog's, which is why
        // onDismiss must remove it.
        rechargeViewMode.countdownText.observe(
            context as LifecycleOwner, tipObserver
        )

    }

    private fun updateTip(tip: String?) {
        // A null or empty tip closes the dialog instead of blanking the subtitle.
        if (tip.isNullOrEmpty()) {
            dismiss()
        } else {
            binding.subtitleText.text = tip
        }
    }


    // Back press is ignored while the dialog is showing
    override fun onBackPressed() {
        if(isShowing){

        }else{
           super.onBackPressed()
        }

    }

    @SuppressLint("StringFormatInvalid")
    fun bindInfo(rechargeDialogInfo: RechargeDialogInfo) {
        paymentViewModel.abId = rechargeDialogInfo.abId
        binding.bannerImage.setActualImageResource(
            when (rechargeDialogInfo.productType) {
                // Product type 1 and any unlisted type share the same banner; only type 2 gets the
                // other one.
                1 -> 2131231249
                2 -> 2131231250
                else -> 2131231249
            }
        )
        // A bonus of 5 shows as "+5", while a bonus of 0 hides the title.
        binding.titleText.visibility = if (rechargeDialogInfo.bonusGoldenCoin == 0) View.GONE else View.VISIBLE
        binding.titleText.text = "+${rechargeDialogInfo.bonusGoldenCoin}"
        binding.rankText.text = context.getString(
            R.string.recharge_dialog_gold_worth, rechargeDialogInfo.productDTO?.goldenCoin
        )

        val gift = rechargeDialogInfo.gift
        // Without a non-empty snap URL only the avatar is hidden; the name and tag keep whatever
        // visibility they already had.
        if (gift != null && gift.snapUrl.isNullOrEmpty().not()) {
            binding.avatarImage.setImageURI(gift.snapUrl)
            binding.nameText.visibility = View.VISIBLE
            binding.tagText.visibility = View.VISIBLE
        } else {
            binding.avatarImage.visibility = View.GONE
        }
        binding.tagText.text = context.getString(
            R.string.recharge_dialog_gold_worth, rechargeDialogInfo.gift?.originalPrice
        )
        // The countdown starts only for a positive leftTime. The subtitle is filled at once so it
        // is not blank before the first tick, and leftTime is multiplied by 1000 before
        // formatting, so 90 becomes 90000.
        if (rechargeDialogInfo.leftTime <= 0) {
            binding.relativeContainer.visibility = View.GONE
        } else {
            rechargeViewMode.startCountdown(rechargeDialogInfo.leftTime)
            binding.relativeContainer.visibility = View.VISIBLE
            binding.subtitleText.text = DateUtils.formatDuration(
                rechargeDialogInfo.leftTime * 1000
            )

        }

        // Only the first SKU in the list is shown.
        rechargeViewMode.skuDetailsList.value?.get(0)?.let { skuDetails ->
            bindSkuDetails(skuDetails)
        }
    }


    fun bindSkuDetails(skuDetails: SkuDetails) {
        // Without a price string there is nothing to show, so the dialog closes rather than
        // displaying an empty price.
        if (TextUtils.isEmpty(skuDetails.price)) {
            dismiss()
            return
        }
        binding.scoreText.text = skuDetails.price
        if (skuDetails.priceAmountMicros > 0) {
            // Struck-through reference price at 1.5 times the actual price
            val multiplied: Double = (skuDetails.priceAmountMicros * 1.5) / 1000000.0f
            val originalPrice: BigDecimal = BigDecimal(multiplied).setScale(2, BigDecimal.ROUND_DOWN)
            // Assigning the flags turns on strike-through and anti-aliasing and clears any other
            // paint flags the view had.
            binding.levelText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            binding.levelText.text = skuDetails.priceCurrencyCode + originalPrice
        } else {
            binding.levelText.visibility = View.GONE
        }

    }


    override fun onClick(v: View) {
        // The tapped view is compared with findViewById results, so a branch matches only if its
        // id exists in the inflated layout.
        if (v == findViewById<ConstraintLayout>(R.id.cons_price)) {
            rechargeViewMode.skuDetailsList.value?.get(0)?.let {
                paymentViewModel.selectSku(it)
            }
            // The abId is read again from the loaded info rather than from paymentViewModel.
            paymentViewModel.getPaymentMethodList(
                rechargeViewMode.rechargeDialogInfo.value?.abId
            )
            StatManager.trackEvent(
                "coins_popup_click", StatEntity(
                    null, rechargeViewMode.rechargeDialogInfo.value?.groupId
                )
            )
            // Sent after selectSku runs, so currentSku is read once the tapped SKU has been passed
            // in.
            StatManager.trackEvent(
                "coins",
                StatEntity(
                    "click",
                    "${paymentViewModel.currentSku}_popup",
                    rechargeViewMode.rechargeDialogInfo.value?.productId, null, null,
                    paymentViewModel.statChannel
                )
            )
            dismiss()
        } else if (v == findViewById<ImageView>(R.id.tv_cancel)) {
            // The builder's negative action runs before the dialog is dismissed.
            doNegative(v)
            dismiss()
        }
    }

    class Builder : BaseDialog.DialogBuilder<Builder>() {
        var titleField: ObservableField<String?> = ObservableField()
        var priceField: ObservableField<String?> = ObservableField()
        var subtitleField: ObservableField<String?> = ObservableField()

        fun build(context: Context): RechargeDialog {
            return RechargeDialog(context, this)
        }
    }

    /**
     * Cancelling here keeps the countdown from running after the dialog is gone. Removing the
     * observer matters because it is bound to the activity's lifecycle, not the dialog's.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        rechargeViewMode.cancelCountdown()
        rechargeViewMode.countdownText.removeObserver(tipObserver)
    }

}
