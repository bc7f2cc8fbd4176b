/*
 * Lets the user pick one of four app languages and restarts the app in the chosen one. Creating
 * the view binds the layout, fills four option rows with language names and ticks the row that
 * matches the index kept in LanguageTypeHolder. A pick goes through ClickProxy, which updates the
 * ticks, saves the index and applies the locale in a coroutine. It then asks AppViewModel to
 * restart, which relaunches MainActivity as a fresh task.
 */
package com.dallenia.star.setting.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.locale.FileStore
import app.locale.LanguageTypeHolder
import app.locale.LocaleManager
import app.ui.fragment.BaseFragment
import app.context.StatusBarHelper
import app.context.AppContext
import app.ui.binding.LanguageBinding
import app.stat2.StatManager
import com.common.data.AppViewModel
import com.dallenia.star.MainActivity
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.state.SettingViewModel
import com.dallenia.stat.StatEntity
import kotlinx.coroutines.launch

class LanguageFragment : BaseFragment(), View.OnClickListener {
	/**
	 * The array position is the language index used everywhere here: 0 English, 1 Arabic, 2
	 * Turkish, 3 Indonesian.
	 */
	private val languageNameResIds = arrayOf(
		R.string.setting_hint_english,
		R.string.setting_hint_arabic,
		R.string.setting_hint_tr,
		R.string.setting_hint_Indonesia
	)
	private lateinit var appViewModel: AppViewModel
	private lateinit var settingViewModel: SettingViewModel
	private lateinit var mBinding: LanguageBinding
	/**
	 * Mirrors the index in LanguageTypeHolder. It starts at 0, but initData overwrites it before
	 * any click can be handled.
	 */
	private var languageType = 0
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.fragment_language, container, false)
		// The view models must exist before the binding is built, because ClickProxy reads
		// settingViewModel when a language is picked.
		initViewModels()
		mBinding = LanguageBinding.bind(view)
		mBinding.lifecycleOwner = viewLifecycleOwner
		mBinding.clickProxy = ClickProxy()
		initView()
		initData()
		return view
	}
	
	private fun initViewModels() {
		appViewModel = getApplicationViewModel(AppViewModel::class.java)
		settingViewModel = getActivityViewModel(SettingViewModel::class.java)
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		val onBackPressedCallback: OnBackPressedCallback =
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					this@LanguageFragment.findNavController().navigateUp()
				}
			}
		// Passing the fragment as owner means the callback is active only while this fragment is
		// at least started. It is removed when the fragment is destroyed, so back navigates up
		// only from this screen.
		requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
	}
	
	private fun initView() {
		StatusBarHelper.adjustTitle(mBinding.titleLayout)
		mBinding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
			override fun onBackClick() {
				mBinding.clickProxy?.goBack()
			}
		})
		StatManager.instance.trackEvent("setting_language_show")
	}
	
	override fun onClick(v: View?) {
		if (v?.id == R.id.iv_title_back) {
			mBinding.clickProxy?.goBack()
		}
	}
	
	/**
	 * The rows do not follow array order: index 0 goes on secondOption and index 1 on firstOption.
	 * updateSelection uses the same row-to-index mapping, so any change here must be mirrored
	 * there.
	 */
	private fun initData() {
		mBinding.secondOption.findViewById<TextView>(R.id.tv_title)
			.setText(languageNameResIds[0])
		mBinding.firstOption.findViewById<TextView>(R.id.tv_title)
			.setText(languageNameResIds[1])
		mBinding.fourthOption.findViewById<TextView>(R.id.tv_title)
			.setText(languageNameResIds[2])
		mBinding.thirdOption.findViewById<TextView>(R.id.tv_title)
			.setText(languageNameResIds[3])
		val type = LanguageTypeHolder.instance.languageType
		updateSelection(type)
	}
	
	/**
	 * Shows the tick on exactly one row and hides it on the other three. For example, type 2 shows
	 * only fourthOption's tick. A type outside 0–3 is still stored, but the ticks are left as they
	 * were.
	 */
	private fun updateSelection(type: Int) {
		languageType = type
		LanguageTypeHolder.instance.languageType = type
		when (type) {
			0 -> {
				mBinding.secondOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.VISIBLE
				mBinding.firstOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
				mBinding.fourthOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
				mBinding.thirdOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
			}
			1 -> {
				mBinding.secondOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
				mBinding.firstOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.VISIBLE
				mBinding.fourthOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
				mBinding.thirdOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
			}
			2 -> {
				mBinding.secondOption.findViewById<ImageView>(R.id.iv_select).visibility =
					View.GONE
				mBinding.firstOption.findViewById<ImageView>(R.id.iv_select).visibility =
					View.GONE
				mBinding.fourthOption.findViewById<ImageView>(R.id.iv_select).visibility =
					View.VISIBLE
				mBinding.thirdOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
			}
			3 -> {
				mBinding.secondOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
				mBinding.firstOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
				mBinding.fourthOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.GONE
				mBinding.thirdOption.findViewById<ImageView>(R.id.iv_select)
					.visibility = View.VISIBLE
			}
			else -> {}
		}
	}
	
	inner class ClickProxy {
		fun choiceLanguage(languageType: Int) {
			// Picking the language already in use does nothing, which avoids a needless restart.
			if (languageType != this@LanguageFragment.languageType) {
				// The ticks and LanguageTypeHolder are updated at once; the file write happens
				// afterwards inside the coroutine.
				updateSelection(languageType)
				lifecycleScope.launch {
					FileStore.instance.writeLanguageType(context, languageType)
					var languageTag: String
					// Turns the index into the tag stored in AppViewModel.gameVersion and sent to
					// stats, so index 2 gives "tr". Any index outside 1–3 falls back to "en".
					languageTag = when (languageType) {
						1  -> {
							"ar"
						}
						2  -> {
							"tr"
						}
						3  -> { //印尼
							"in"
						}
						else    -> {
							"en"
						}
					}
					AppViewModel.gameVersion = languageTag
					// The configuration is applied only while the fragment still has a context.
					context?.let { LocaleManager.instance.applyConfiguration(it) }
					settingViewModel.requestUpdateLanguage()
					reStartApp()
					StatManager.instance.trackEvent(
						"setting_language_change",
						StatEntity("", languageTag)
					)
					StatManager.instance.setUserAttribute("language", languageTag)
				}
			}
		}
		
		fun goBack() {
			this@LanguageFragment.findNavController().navigateUp()
		}
	}
	
	private fun reStartApp() {
		// The work runs inside the callback given to appViewModel. It runs only if the hosting
		// activity has not been destroyed yet.
		appViewModel.reStartApp {
			if (!AppContext.isActivityDestroyed(activity)) {
				activity?.finish()
				//检测app不存活
				val intent = Intent(context, MainActivity::class.java)
				// NEW_TASK with CLEAR_TASK removes the old activity stack, so MainActivity becomes
				// the new root and every screen is rebuilt with the new locale.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
				startActivity(intent)
			}
		}
	}
}
