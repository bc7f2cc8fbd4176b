/*
 * Bottom sheet that lists game configuration entries in a RecyclerView and passes item clicks on
 * to an outer listener. Call initData only after the view is inflated, because it reads the
 * binding set in onCreateView. Call setListener before any item can be clicked. The sheet
 * registers itself as the adapter's listener and forwards each click to the stored listener.
 */
package com.dallenia.chatroom.room2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.common.data.game.data.HomeGameConfig
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.chatroom.R
import app.databinding.RankListBinding
import app.ui.adapter2.RecyclerViewHelper

class RoomGameBottomSheet : BottomSheetDialogFragment(), HomeGameConfListener {
    private lateinit var binding: RankListBinding
    private lateinit var mListener: HomeGameConfListener

    /**
     * Builds a new list with a synthetic "lucky" entry. On null or empty input that entry is the
     * only one; otherwise it goes at index 1, so [a, b, c] becomes [a, lucky, b, c]. The adapter
     * is created only on the first call and is reused on later calls.
     */
    fun initData(list: ArrayList<HomeGameConfig>?) {
        val list2 = ArrayList<HomeGameConfig>()
        if (list.isNullOrEmpty()) {
            list2.add(
                HomeGameConfig(
                    null, null, "lucky",
                    0, null, 0, 1
                )
            )
        } else {
            list2.addAll(list)
            list2.add(
                1, HomeGameConfig(
                    null, null, "lucky",
                    0, null, 0, 1
                )
            )
        }
        if (binding.middleRecycler.adapter == null) {
            val adapter = HomeGameConfigAdapter(requireContext()).apply {
                setListener(this@RoomGameBottomSheet)
            }
            binding.middleRecycler.run {
                this.adapter = adapter
            }
        }
        binding.middleRecycler.apply {
            RecyclerViewHelper.bindList(this, (adapter as HomeGameConfigAdapter), list2, false, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_room_game_sheet, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Relays clicks from the adapter; this throws if setListener has not been called yet.
     */
    override fun onHomeConfClick(item: HomeGameConfig) {
        mListener.onHomeConfClick(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countText.setText(R.string.game_center)
        binding.countText.visibility = View.VISIBLE
    }

    fun setListener(listener: HomeGameConfListener) {
        mListener = listener
    }
}
