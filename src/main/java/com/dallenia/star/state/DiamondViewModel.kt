/*
 * Loads a user's diamond balance, the exchange rule and pages of diamond records through one
 * DiamondRequest, and posts each result to its own LiveData for the UI to observe. exchangeDiamond
 * converts a gold amount into diamonds. While it runs it drives showLoading, and when it finishes
 * it records an errorCode and, on failure, sends a stat event. That event carries the current
 * balance from getDiamondValue, so it reports 0 unless fetchDiamond has already posted a balance.
 */
package com.dallenia.star.state

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.ui.adapter2.UiStateViewModel
import app.context.AppContext
import app.context.Logger
import app.stat2.StatManager
import app.api.ErrorToaster
import com.common.data.net.simple.simpleSafeLaunch
import com.common.net.base.safeLaunch
import com.dallenia.star.user.bean.DiamondRecordItem
import com.dallenia.star.user.bean.DiamondRemoteData
import com.dallenia.star.user.bean.DiamondRuleRemoteData
import com.dallenia.star.user.request.DiamondRequest
import com.dallenia.stat.StatEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xiaofei.library.hermes.R

class DiamondViewModel : UiStateViewModel() {
    private var request = DiamondRequest()

    val diamond = MutableLiveData<DiamondRemoteData>()
    val exchangeRule = MutableLiveData<DiamondRuleRemoteData>()
    val exchangeResult = MutableLiveData<DiamondRemoteData>()

    val recordList = MutableLiveData<ArrayList<DiamondRecordItem>>()

    val pageSize = 20
    var page = 1

    // 兑换的数量
    var exchangeAmount: Long = 0
        private set

    /**
     * Holds the outcome of the last exchange: 0 on success, the response head code when the server
     * rejects it, and 4 when the launch itself fails.
     */
    var errorCode = 0

    fun fetchDiamond() {
        simpleSafeLaunch {
            val diamond = request.getDiamond()
            this@DiamondViewModel.diamond.postValue(diamond)
        }
    }

    fun fetchExchangeRule() {
        simpleSafeLaunch {
            val exchangeRule = request.getExchangeRule()
            this@DiamondViewModel.exchangeRule.postValue(exchangeRule)
        }
    }

    /**
     * Each call replaces recordList with just the requested page rather than appending to the
     * earlier pages.
     */
    fun fetchRecordList(pageIndex: Int) {
        simpleSafeLaunch {
            val data = request.getRecordList(pageIndex, pageSize)
            recordList.postValue(data.list)
        }
    }

    fun exchangeDiamond(context: Context, gold: Long) {
        showLoading.value = true
        // Stored before launching so that both failure paths report the amount that was requested.
        exchangeAmount = gold
        safeLaunch({
            val data = request.updateDiamond(gold)
            // Switches to Main so the LiveData can be set with value, and so showLoading is
            // cleared after either branch.
            withContext(Dispatchers.Main) {
                // checkResponse decides success from the head alone; on false, exchangeResult
                // keeps its previous value.
                if (ErrorToaster.checkResponse(context, data.head)) {
                    errorCode = 0
                    exchangeResult.value = data.data;
                } else {
                    errorCode = data.head.code;
                    StatManager.instance.trackEvent(
                        "diamond_exchange_fail",
                        StatEntity(errorCode.toString(), exchangeAmount.toString(), getDiamondValue().toString())
                    );
                }
                showLoading.value = false;
            }
        }, {
            Logger.d("dlmu", "doExchange error")
            if (!AppContext.isNetworkConnected(context)) {
                Toast.makeText(context, R.string.request_fail, Toast.LENGTH_SHORT).show()
            }
            // Uses postValue, which is valid from any thread.
            showLoading.postValue(false);
            errorCode = 4;
            StatManager.instance.trackEvent(
                "diamond_exchange_fail",
                StatEntity(errorCode.toString(), exchangeAmount.toString(), getDiamondValue().toString())
            )
        })
    }


    /**
     * Returns 0 when no balance has been posted yet or when its diamond field is null.
     */
    fun getDiamondValue(): Long {
        return diamond.value?.diamond ?: 0
    }
}
