package com.dallenia.star.ui.page

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseApplication
import app.game.GameStatsViewModel
import app.router.AppRouter
import app.ui.binding.GameFragmentBinding
import com.common.data.AppViewModel
import com.common.data.MainUrlData
import com.common.data.game.data.HomeGameConfig
import com.dallenia.star.R
import e.q.i.homegame.HomeGameAdapter

/**
 * The Game tab (MainTabs' second page): the H5 games of the home config (ludo/home/du/config),
 * each opened in the game web page (/game/dugamewebview), or by its link when it has no page.
 */
class GameFragment : Fragment(), HomeGameAdapter.OnHomeConfClickListener {

    /** The layout's click handler variable (fragment_game binds no click expression to it). */
    inner class ClickHandler

    lateinit var binding: GameFragmentBinding
    lateinit var appViewModel: AppViewModel
    lateinit var adapter: HomeGameAdapter
    lateinit var viewModel: GameStatsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setClickHandler(ClickHandler())
        val app = requireActivity().application
        appViewModel = ViewModelProvider(app as BaseApplication, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
            .get(AppViewModel::class.java)
        viewModel = ViewModelProvider(this).get(GameStatsViewModel::class.java)
        binding.setViewModel(viewModel)
        // 游戏数据: the user's first game entry (level, rounds played, win rate), as the game card shows it
        appViewModel.userInfoLiveData.observe(viewLifecycleOwner) { info ->
            val gameData = info?.gameData?.firstOrNull()
            viewModel.title.set("Lv" + if (gameData == null || gameData.level < 0) 1 else gameData.level)
            viewModel.subtitle.set(info?.nickname ?: "")
            viewModel.setMatchCount(gameData?.rounds?.toLong() ?: 0)
            viewModel.updateWinRate(requireContext(), gameData)
        }
        adapter = HomeGameAdapter(requireContext())
        adapter.setListener(this)
        binding.gameList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.gameList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { appViewModel.requestRoomGameConfig() }
        appViewModel.homeGameSignal.observeInFragment(this) { list ->
            binding.refreshLayout.isRefreshing = false
            adapter.submitList(list)
        }
        appViewModel.requestRoomGameConfig()
        return binding.root
    }

    override fun onHomeConfClick(config: HomeGameConfig) {
        if (!TextUtils.isEmpty(config.url)) {
            AppRouter.openGameWithEnv("/game/dugamewebview", MainUrlData(config.url, config.name, 0, 0))
        } else if (!TextUtils.isEmpty(config.schema)) {
            // The router opens a wallet link only with its source (from), which a push's link carries;
            // a game entry's app link without one names the Game tab as its source.
            var link = config.schema!!
            if (link.startsWith("dallenia") && Uri.parse(link).getQueryParameter("from") == null) {
                link = Uri.parse(link).buildUpon().appendQueryParameter("from", "home_game").build().toString()
            }
            AppRouter.handleLink(requireContext(), link)
        }
    }
}
