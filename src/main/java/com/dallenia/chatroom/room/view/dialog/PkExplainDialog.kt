/*
 * Bottom-anchored dialog with two tabs, a level-privilege page and a PK ranking page, and both
 * pages receive the same roomId. The room and the starting tab are kept in the arguments and read
 * through requireArguments(), so the dialog must be built with the two-argument constructor.
 * onViewCreated wires the close button first. initTabs then builds the child fragments, links the
 * TabLayout to the pager and selects tabPos. The label of the selected tab is bolded by locating
 * the tab's TextView with findTextView.
 */
package com.dallenia.chatroom.room.view.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.PkExplainDialogBinding
import app.room.fragment.PkPrivilegeFragment as PkLevelPrivilegeFragment
import app.room.fragment.PkRankingFragment
import app.ui.adapter.FragmentListPagerAdapter
import app.ui.base.BaseBindingFragment
import com.google.android.material.tabs.TabLayout
import com.dallenia.chatroom.R
import java.util.LinkedList
import androidx.fragment.app.Fragment

class PkExplainDialog() : BaseBindingFragment<PkExplainDialogBinding>() {

    /** The room and tab go into the arguments, so the fragment manager can recreate the dialog. */
    constructor(roomId: Long, tabPos: Int) : this() {
        arguments = Bundle().apply { putLong("roomId", roomId); putInt("tabPos", tabPos) }
    }

    /**
     * Both getters throw when no arguments were set, which is the case if only the no-argument
     * constructor ran.
     */
    val roomId: Long get() = requireArguments().getLong("roomId")
    val tabPos: Int get() = requireArguments().getInt("tabPos")
    /**
     * Tab labels in page order. An entry is null if the fragment had no context at first access.
     */
    private val titles by lazy {
        arrayOf(
            context?.getString(R.string.pk_levelprivileges1),
            context?.getString(R.string.pk_levelprivileges2)
        )
    }
    /**
     * The page order here must match titles: index 0 is the privilege page and index 1 is the
     * ranking page.
     */
    private var fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMatchWidth()
        setWrapHeight()
        setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initTabs()
    }

    private fun initTabs() {
        // A single Bundle is shared by both child fragments.
        val extras = Bundle()
        extras.putLong("roomId", roomId)
        val levelPrivilegeFragment = PkLevelPrivilegeFragment()
        levelPrivilegeFragment.arguments = extras
        fragments.add(levelPrivilegeFragment)
        val pkRankingFragment = PkRankingFragment()
        pkRankingFragment.arguments = extras
        fragments.add(pkRankingFragment)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val textView = findTextView(tab.view!!)
                    // The typeface change is posted to the label's message queue instead of being
                    // applied inside the callback.
                    textView?.post {
                        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val textView = findTextView(tab.view!!)
                    textView?.post {
                        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Adds one blank tab per title; the labels are set further down.
        for (title in titles) {
            binding.tabLayout.addTab(binding.tabLayout.newTab())
        }

        binding.tabLayout.setupWithViewPager(binding.pager)
        val adapter = FragmentListPagerAdapter(fragments, childFragmentManager)
        binding.pager.adapter = adapter

        // Labels are set only after the adapter is attached, so they land on the tabs that exist
        // once the TabLayout is linked to the pager.
        for ((index, _) in titles.withIndex()) {
            val tabView: TabLayout.Tab? = binding.tabLayout.getTabAt(index)
            tabView?.text = titles[index]
        }
        // An out-of-range tabPos returns null here and leaves the default selection in place.
        binding.tabLayout.getTabAt(tabPos)?.select()
    }

    private fun initView() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Breadth-first search for the first TextView under [root].
     */
    fun findTextView(root: View): TextView? {
        // push places the root at the head and poll takes from the head, while children join at
        // the tail, so the tree is visited one level at a time. The root itself is returned if it
        // is a TextView. For a tab holding an icon and a label, the label is found on the second
        // level.
        val queue = LinkedList<View>()
        queue.push(root)
        while (!queue.isEmpty()) {
            val node = queue.poll()
            if (node is TextView) {
                return node
            } else if (node is ViewGroup) {
                node.let {
                    for (index in 0 until node.childCount) {
                        queue.addLast(node.getChildAt(index))
                    }
                }
            }
        }
        // Returns null when the tree has no TextView, and the tab listeners then skip the typeface
        // change.
        return null
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): PkExplainDialogBinding {
        return PkExplainDialogBinding.inflate(inflater, container, attachToRoot)
    }
}
