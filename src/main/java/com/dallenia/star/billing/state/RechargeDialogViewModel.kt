/*
 * Fetches recharge dialog info, publishes it and its product payment data as LiveData, then
 * queries store SKU details for that product through a BillingViewModel. queryGoogleSkuDetails
 * reads paymentData's current value, so it needs requestRechargeDialogInfo's result delivered
 * first. An inner countdown timer posts remaining time each second and null when finished.
 */
package com.dallenia.star.billing.state

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.util.DateUtils
import app.ui.adapter2.UiStateViewModel
import com.android.billingclient.api.SkuDetails
import com.common.data.game.data.PaymentData
import com.common.data.game.data.RechargeDialogInfo
import com.common.net.base.safeLaunch
import com.dallenia.star.billing.request.BillingRequest

class RechargeDialogViewModel : UiStateViewModel() {
  private val billingRequest by lazy { BillingRequest() }
  var rechargeDialogInfo = MutableLiveData<RechargeDialogInfo>()
  var paymentData = MutableLiveData<PaymentData>()
  val skuDetailsList = MutableLiveData<List<SkuDetails>?>()
  var countDownTimer: RechargeCountdownTimer? = null
  var countdownText = MutableLiveData<String>()

  fun cancelCountdown() {
    countDownTimer?.cancel()
  }

  fun requestRechargeDialogInfo() {
    safeLaunch({
      val rechargeDialogInfoTemp = billingRequest.requestRechargeDialogInfo()
      rechargeDialogInfo.postValue(rechargeDialogInfoTemp)
      // Payment data is posted only when present, so paymentData keeps any earlier value
      // otherwise.
      if (rechargeDialogInfoTemp.productDTO != null) {
        paymentData.postValue(rechargeDialogInfoTemp.productDTO)
      }
    }, {
      rechargeDialogInfo.postValue(null)
    })
  }

  fun startCountdown(time: Long) {
    // The timer is created once and reused on later calls
    if (countDownTimer == null) {
      // Seconds become milliseconds with one-second ticks, e.g. 60 gives 60000 ms; time from later
      // calls is not used.
      countDownTimer = RechargeCountdownTimer(time * 1000, 1000)
    }
    // Cancelling before start restarts the countdown from its full length.
    countDownTimer?.cancel()
    countDownTimer?.start()
  }

  fun queryGoogleSkuDetails(billingViewModel: BillingViewModel) {
    safeLaunch({
      val productIds = arrayListOf<String>()
      // With no payment data yet, the query runs with an empty id list.
      paymentData.value?.let { productIds.add(it.productId) }
      billingViewModel.querySkuDetails(productIds, false, skuDetailsList)
    }, {
      skuDetailsList.postValue(null)
    })
  }

  inner class RechargeCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
      countdownText.postValue(DateUtils.formatDuration(millisUntilFinished))
    }

    override fun onFinish() {
      // Posting null clears the countdown text.
      countdownText.postValue(null)
    }
  }
}
