/*
 * Decides where the app goes at launch. When a stored user id and a cached UserInfo both exist, it
 * restores the user into AppViewModel and waits for splash data from the activity view model;
 * otherwise it opens the login screen after 100 ms. Splash data either leads to the splash ad
 * screen, with a per-day show count kept under the view model's config key, or to enterHome, which
 * navigates to the main screen and finishes the activity. It also requests the app config and runs
 * one-shot preference checks for day-one activity, version upgrade and system language.
 */
package com.dallenia.star.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.data.AppViewModel
import com.common.data.user.data.UserInfo
import com.dallenia.star.App
import com.dallenia.star.R
import com.dallenia.stat.StatEntity
import app.context.AppContext
import common.base.core.app.context.DayUtils
import app.context.Logger
import app.context.SpUtils
import app.locale.LocaleManager
import app.ui.fragment.BaseFragment
import app.ui.adapter2.NavigationHelper
import app.ui.binding.EmptyBinding
import app.stat2.StatManager
import app.cache.ObjectCache
import java.util.Calendar

class SplashFragment : BaseFragment() {

	private val handler = Handler(Looper.getMainLooper())
	private lateinit var binding: EmptyBinding
	private lateinit var appViewModel: AppViewModel
	private lateinit var viewModel: SplashActivityViewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val root = inflater.inflate(R.layout.splash_fragment, container, false)
		binding = EmptyBinding.bind(root)
		binding.lifecycleOwner = viewLifecycleOwner
		appViewModel = getApplicationViewModel(AppViewModel::class.java)
		viewModel = getActivityViewModel(SplashActivityViewModel::class.java)
		return root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val userId = SpUtils.getNamed("ludo_config").getString("user_id")
		val userInfo = ObjectCache.getObject("user_info", null as UserInfo?) as UserInfo?
		val isAutoLogin = !TextUtils.isEmpty(userId) && null != userInfo
		if (isAutoLogin) {
			Logger.debug("dallenia", "SplashFragment token=***")
			appViewModel.userInfoLiveData.postValue(userInfo)
			// 自动登录成功
			AppViewModel.accessor.userId = userInfo!!.userId
			AppViewModel.accessor.requestCount = userInfo.gender
		}
		viewModel.splashDone = true
		requestAppConfig()
		if (isAutoLogin) {
			observeSplashData()
		} else {
			// userToken2 is filled from the stored adjust_from value only while userToken3 is
			// still empty.
			handler.postDelayed({
				NavigationHelper.navigateFragmentTo(this@SplashFragment, R.id.loginFragment)

				if (TextUtils.isEmpty(AppViewModel.accessor.userToken3)) {
					AppViewModel.accessor.userToken2 = SpUtils.getNamed("ludo_config").getString("adjust_from")
				}
			}, 100)

		}
		checkDay1Active()
		checkVersionUpdate()
		reportSystemLanguage()
	}

	private fun requestAppConfig() {
		var gameVer = SpUtils.getDefault().getString("game_ver")
		// If no version is stored, a fixed default string is sent instead; checkVersionUpdate
		// clears game_ver after an upgrade, so the next launch falls back here.
		if (TextUtils.isEmpty(gameVer)) {
			gameVer = "0.4.0.16"
		}
		// The number of milliseconds since the App recorded its start time.
		val startTime = System.currentTimeMillis() - (AppContext.getApp() as App).startTime
		Logger.debug("startTime", "requestAppConfig..... ver=$gameVer startTime=$startTime")
		appViewModel.requestAppConfig(gameVer, startTime, false)
	}

	/**
	 * 请求开屏图数据
	 */
	private fun observeSplashData() {
		viewModel.splashData.observe(viewLifecycleOwner) {
			// Null data, or a screenId, showTimes or showDuration of zero or less, means no ad, so
			// the user goes straight home.
			if (it != null && it.screenId > 0 && it.showTimes > 0 && it.showDuration > 0) {
				// 展示开屏图
				showSplashAd(it)
			} else {
				// 跳转主页
				enterHome()
			}
		}

		// The request is sent after the observer is attached, so its result reaches the branch
		// above.
		viewModel.splashRequest()
	}

	/**
	 * 开屏图展示次数控制
	 */
	private fun showSplashAd(splashData: SplashRemoteData) {
		// The ad must have more than one second left before endTime; otherwise it counts as
		// expired.
		if (splashData.endTime - System.currentTimeMillis() > 1000) {
			val day = SpUtils.getNamed(viewModel.configKey).getIntOrDefault("splash_day", 0)
			val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
			// Only the day of the year is stored, so the counter restarts whenever that number
			// changes.
			if (day == today) {
				val count = SpUtils.getNamed(viewModel.configKey).getIntOrDefault("splash_num", 0)
				// Example: with showTimes = 3, the stored counts 1 and 2 lead to the ad and become
				// 2 and 3. At 3 the user goes home. retryCount holds the number of shows used
				// today.
				if (count < splashData.showTimes) {
					SpUtils.getNamed(viewModel.configKey).putInt("splash_num", count + 1)
					viewModel.retryCount = count + 1
					NavigationHelper.navigateFragmentTo(this@SplashFragment, R.id.splashAdFragment)
				} else {
					// 展示次数已用完，进入首页
					enterHome()
				}
			} else {
				// 第一次或者跨天第一次，进入开屏图
				SpUtils.getNamed(viewModel.configKey).putInt("splash_day", today)
				// This show is the first of the day, so the count starts at 1, not 0.
				SpUtils.getNamed(viewModel.configKey).putInt("splash_num", 1)
				viewModel.retryCount = 1
				NavigationHelper.navigateFragmentTo(this@SplashFragment, R.id.splashAdFragment)
			}
		} else {
			// 开屏图过期了，进入首页
			enterHome()
		}
	}

	/**
	 * The first run stores the current day as day0_active. Later runs split both values on "_" and
	 * fire day1_active once, when the first two parts match and the third is exactly one greater
	 * (e.g. x_y_10 and x_y_11). The day1_active_stat flag stops any repeats, and non-numeric parts
	 * are swallowed.
	 */
	private fun checkDay1Active() {
		val day0Active = SpUtils.getNamed("ludo_config").getString("day0_active")
		val day1Active = DayUtils.currentDay()
		if (TextUtils.isEmpty(day0Active)) {
			SpUtils.getNamed("ludo_config").putString("day0_active", day1Active)
		} else if (!TextUtils.isEmpty(day1Active)) {
			if (!SpUtils.getNamed("ludo_config").getBoolean("day1_active_stat")) {
				val day0 = day0Active.split("_")
				val day1 = day1Active.split("_")
				try {
					if (day0.size == 3 && day1.size == 3 && day0[0] == day1[0] && day0[1] == day1[1] && day1[2].toInt() - day0[2].toInt() == 1) {
						StatManager.trackEvent("day1_active")
						SpUtils.getNamed("ludo_config").putBoolean("day1_active_stat", true)
					}
				} catch (e: Exception) {
					// NumberFormatException
				}
			}
		}
	}

	private fun reportSystemLanguage() {
		// The language is reported only once, because the stored stat_lang value suppresses later
		// reports.
		if (TextUtils.isEmpty(SpUtils.getDefault().getString("stat_lang"))) {
			val lang = LocaleManager.instance.getLanguageCode()
			StatManager.trackEvent("system_language", StatEntity(lang))
			SpUtils.getDefault().putString("stat_lang", lang)
		}
	}

	private fun checkVersionUpdate() {
		// A stored code of 0 or less is treated as a fresh install and is stored without an event.
		// An older code reports update_done with the old value, resets uc_show and clears
		// game_ver.
		val lastVc = SpUtils.getDefault().getInt("last_vc")
		if (lastVc <= 0) {
			SpUtils.getDefault().putInt("last_vc", 30107)
		} else if (lastVc in 1 until 30107) {
			StatManager.trackEvent("update_done", StatEntity(lastVc.toString()))
			SpUtils.getDefault().putInt("last_vc", 30107)
			SpUtils.getDefault().putInt("uc_show", 0)
			SpUtils.getDefault().putStringCommit("game_ver", "", true)
		}
	}

	private fun enterHome() {
		// Two posts: the token fill after 100 ms and navigation after 1000 ms. The room request
		// and the stat event below run right away, before either post.
		handler.postDelayed( {
			if (TextUtils.isEmpty(AppViewModel.accessor.userToken3)) {
				AppViewModel.accessor.userToken2 = SpUtils.getNamed("ludo_config").getString("adjust_from")
			}
		}, 100)
		handler.postDelayed(
			{
				// 默认跳到主页
				if (!SpUtils.getNamed("ludo_config").getBoolean("account_create")) {
					SpUtils.getNamed("ludo_config").putBoolean("account_create", true)
				}
				val url = viewModel.jumpUrl
				// navigateHome holds the let result, so the plain navigation below runs when
				// jumpUrl is null or the call with arguments returns null.
				val navigateHome = url?.let {
					Logger.info("dallenia", "to main, url = $it")
					val bundle = Bundle()
					bundle.putString("route_url", it)
					NavigationHelper.navigateFragmentToWithArgs(this@SplashFragment, R.id.mainFragment, bundle)
				}
				if (navigateHome == null) {
					NavigationHelper.navigateFragmentTo(this@SplashFragment, R.id.mainFragment)
				}
				// The hosting activity is finished after navigating. If the fragment is detached,
				// activity is null and this step is skipped.
				activity?.finish()
			}, 1000
		)

		appViewModel.requestPlayerRoom("ludo")
		StatManager.trackEvent("home_robot_check_request", StatEntity("home"))
	}
}
