/*
 * Builds the recharge help screen. It inflates fragment_gold_help, ties the binding to the view's
 * lifecycle, pads the title bar for the status bar and fills a vertical list with the server
 * accounts that HelpViewModel supplies. A back tap on the title bar goes through the binding's
 * handler, a BackNavigator, which moves up the navigation stack.
 */
package com.dallenia.star.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.StatusBarHelper
import app.payment.ui.ServerListAdapter
import app.ui.binding.GoldHelpBinding
import app.ui.fragment.BaseFragment
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.billing.state.HelpViewModel

/**
 * Recharge help (goldHelpCenterFragment of the payment graph): the service accounts of HelpViewModel's server list, a tap on
 * one copies it (ServerListAdapter).
 */
class GoldHelpFragment : BaseFragment() {
    inner class BackNavigator {
        fun navigateBack() {
            findNavController().navigateUp()
        }
    }

    lateinit var mBinding: GoldHelpBinding
    private lateinit var serverAdapter: ServerListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gold_help, container, false)
        mBinding = GoldHelpBinding.bind(view)
        mBinding.lifecycleOwner = viewLifecycleOwner
        // Must be set before any back tap, because the back listener reads the handler from the
        // binding and does nothing while it is null.
        mBinding.setHandler(BackNavigator())
        StatusBarHelper.applyStatusBarPadding(mBinding.titleBar)
        mBinding.titleBar.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                mBinding.handler?.navigateBack()
            }
        })
        mBinding.list.layoutManager = LinearLayoutManager(context)
        serverAdapter = ServerListAdapter()
        mBinding.list.adapter = serverAdapter
        // Observed with the view's lifecycle, so delivery stops when the view is destroyed. Each
        // emission's whats list is passed to addItems.
        getFragmentViewModel(HelpViewModel::class.java).requestServerList().observe(viewLifecycleOwner) {
            serverAdapter.addItems(it.whats)
        }
        return view
    }
}
