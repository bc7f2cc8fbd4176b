/*
 * Passes the response head to ErrorToaster, then handles code 455.
 */
package com.dallenia.star.state

import android.content.Context
import app.api.ErrorToaster
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData

internal fun GameViewModel.handleKickResult(context: Context, value: LudoRemoteData<CommonRemoteData?>) {
    ErrorToaster.checkResponse(context, value.head)
    // Only code 455 sets titleText to "kick" and mic status to true; setValue needs the main
    // thread.
    if (value.head.code == 455) {
        titleText = "kick"
        micStatusLiveData.value = true
    }
}
