/*
 * Holds screen state on top of RegisterViewModel: data-binding observables for toggles and text,
 * and LiveData for email input, email check results and userPop results. userPop runs a coroutine
 * that posts its result, and the nested filter rejects disallowed characters through the inherited
 * showToast. The email check functions in this package write emailRegistered and emailChecking.
 */
package com.dallenia.star.state

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.context.Logger
import app.stat2.StatManager
import app.ui.adapter.SimpleTextWatcher
import com.common.data.net.simple.simpleSafeLaunch
import com.dallenia.star.R as UIR
import com.dallenia.star.user.state.RegisterViewModel
import com.dallenia.stat.StatEntity
import java.util.regex.Pattern

class PopViewModel : RegisterViewModel() {
    /**
     * Starts at 0 and is compared with popType in userPop to decide whether the completion event
     * is tracked.
     */
    var selectedType = 0
    val defaultType = 1
    val agreeChecked = ObservableBoolean(false)

    // password
    val passwordVisible = ObservableBoolean(false)
    val loginId = MutableLiveData<String>()
    val passwordSet = ObservableBoolean()

    // pop
    val popTitle = ObservableField("")
    val popContent = ObservableField("")
    val userPopResult = MutableLiveData<Boolean>()

    // email
    val emailRegistered = MutableLiveData<Boolean>()
    val emailChecking = MutableLiveData<Boolean>()
    val emailInput = MutableLiveData("")
    /**
     * Copies each edit into emailInput with setValue, which relies on TextWatcher callbacks
     * arriving on the main thread; a null editable leaves the previous value in place.
     */
    val emailTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                emailInput.value = "$editable"
            }
        }
    }

    fun userPop(pop: String, popType: Int) {
        simpleSafeLaunch {
            val result = mRequest.userPop(pop, popType)
            Logger.d("dallenia", "userPop $result")
            userPopResult.postValue(result)
            // The result is posted for every popType, but the event is tracked only when popType
            // equals selectedType. For example, selectedType 0 and popType 1 posts the result and
            // skips the event. The event value is "1" when passwordSet is true and "0" otherwise.
            if (selectedType != popType) return@simpleSafeLaunch
            StatManager.instance.trackEvent(
                "setting_password_complete", StatEntity(
                    if (passwordSet.get())
                        "1"
                    else
                        "0"
                )
            )
        }
    }

    /**
     * Inner so that it can post to the view model's showToast.
     */
    inner class InputCharFilter : InputFilter {
        // Matches any character outside the allowed letters, digits, CJK and punctuation set
        val pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜\ufe41\ufe42｀．]")
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            destStart: Int,
            destEnd: Int
        ): CharSequence? {
            if (source != null) {
                val matcher = pattern.matcher(source)
                // A single matching character anywhere in source rejects the whole insertion:
                // returning "" drops it, while null keeps the input as typed, per the InputFilter
                // contract.
                if (matcher.find()) {
                    // postValue is used for the resource id of the limited-character message.
                    showToast.postValue(UIR.string.limited_character)
                    return ""
                }
            }
            return null
        }
    }
}
