/*
 * Each invocation yields a new, empty ExternalLiveData for received-gift responses, usable
 * wherever a no-argument factory function is expected.
 */
package com.dallenia.chatroomgift.presenter

import androidx.lifecycle.ExternalLiveData
import com.zalrivo.model.pb.Gift
import com.dallenia.chatroomsignal.model.DataResult

class ReceivedGiftLiveDataFactory : Function0<ExternalLiveData<DataResult<Gift.GetReceivedRsp>>> {
    override fun invoke() = ExternalLiveData<DataResult<Gift.GetReceivedRsp>>()
}
