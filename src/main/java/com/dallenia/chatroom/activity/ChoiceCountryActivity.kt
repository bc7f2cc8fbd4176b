/*
 * Lets the user pick a country from a list loaded through CountryRepository and hands the tapped
 * country back to the caller as an activity result. Callers launch it through a companion
 * startActivity helper with request code 1, optionally passing the current selection. initView
 * wires the adapter and its tap listener, and onViewReady then observes the country list and feeds
 * each result to the adapter.
 */
package com.dallenia.chatroom.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrivo.model.pb.Country
import com.dallenia.chatroom.R
import com.dallenia.chatroom.adapter.ChoiceCountryAdapter
import com.dallenia.chatroomsignal.base.BaseViewDataActivity
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils
import app.country.CountryRepository
import app.databinding.ImageRecyclerBinding
import app.util.ToastUtils

class ChoiceCountryActivity : BaseViewDataActivity<ImageRecyclerBinding>() {

    private var selectedCountry: Country.CountryInfo? = null

    private val viewModel: CountryRepository by viewModels()
    private val adapter: ChoiceCountryAdapter = ChoiceCountryAdapter()

    override fun getLayoutId(savedInstance: Bundle?): Int {
        return R.layout.activity_choicecountry
    }

    override fun checkArguments(savedInstance: Bundle?): Boolean {
        // The extra is present only when the caller passed a non-null country, so selectedCountry
        // stays null otherwise.
        selectedCountry = intent?.getSerializableExtra(INPUT_DATA_CHOICE) as Country.CountryInfo?
        StatusBarUtils.setDarkMode(this)
        return super.checkArguments(savedInstance)
    }

    override fun initView() {
        // Defaults to false when absent; the Fragment helper only adds this flag alongside a
        // non-null country, so a null country always means no dialing codes.
        adapter.showDialingCode = intent.getBooleanExtra("isShowTelCode", false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter.apply {
            listener = (object : ChoiceCountryAdapter.CountrySelectListener {
                override fun onCountrySelected(item: Country.CountryInfo) {
                    // The tapped item goes back under OUTPUT_DATA_CHOICE, and finish delivers it
                    // to the caller's onActivityResult with RESULT_OK.
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(OUTPUT_DATA_CHOICE, item)
                    })
                    finish()
                }
            })
        }
        adapter.setSelectedCountry(selectedCountry)
    }

    override fun initData() {
        binding.ivIcon.setOnClickListener {
            // Finishing without setResult reports RESULT_CANCELED to the caller.
            onCancelClick(it)
        }
    }

    override fun onViewReady(savedInstance: Bundle?) {
        super.onViewReady(savedInstance)
        // observe(this) ties the observer to this activity's lifecycle.
        viewModel.getCountryList().observe(this) {
            handleCountryList(it)
        }
    }

    private fun handleCountryList(result: DataResult<Country.GetCountryListRsp>) {
        if (result.isSucceed) {
            val countries = result.data.countryInfoList
            adapter.setCountries(countries)
        } else {
            ToastUtils.showText(result.errorMessage)
        }
    }

    private fun onCancelClick(v: View?) {
        finish()
    }


    /**
     * These keys are shared by the launch helpers, the result and the caller reading it.
     */
    companion object {
        @JvmStatic
        val INPUT_DATA_CHOICE: String = "choice"

        @JvmStatic
        val OUTPUT_DATA_CHOICE: String = "choiceResult"

        @JvmStatic
        fun startActivity(activity: Activity, selectedCountry: Country.CountryInfo?) {
            val intent = Intent(activity, ChoiceCountryActivity::class.java)
            if (selectedCountry != null) {
                intent.putExtra(INPUT_DATA_CHOICE, selectedCountry)
            }
            // Callers must match request code 1 when reading the result.
            activity.startActivityForResult(intent, 1)
        }

        @JvmStatic
        fun startActivity(
            fragment: Fragment,
            selectedCountry: Country.CountryInfo?,
            isShowTelCode: Boolean = false
        ) {
            val intent = Intent(fragment.context, ChoiceCountryActivity::class.java)
            if (selectedCountry != null) {
                intent.putExtra(INPUT_DATA_CHOICE, selectedCountry)
                intent.putExtra("isShowTelCode", isShowTelCode)
            }
            fragment.startActivityForResult(intent, 1)
        }
    }
}
