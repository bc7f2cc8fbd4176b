/*
 * Base RecyclerView adapter with a single-choice selection tracker keyed by position. Full binds
 * go to convert. Partial binds carrying the selection payload go to onSelectionChanged with the
 * tracker's current state for that position.
 */
package com.dallenia.chatroomsignal.base

import androidx.recyclerview.widget.RecyclerView
import app.ui.selection.IntKeyProvider
import app.ui.selection.SelectionPredicate
import app.ui.selection.SelectionTracker

abstract class SelectionAdapterOld<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(),
    SelectionPredicate<Int> {

    /**
     * Created on first use, named by the concrete class and using this adapter as its own
     * predicate.
     */
    val selectionTracker: SelectionTracker<Int> by lazy {
        SelectionTracker.TrackerBuilder(
            javaClass.name,
            this@SelectionAdapterOld,
            IntKeyProvider()
        ).setPredicate(this@SelectionAdapterOld).build()
    }


    override fun canSetState(key: Int?, position: Int, nextState: Boolean): Boolean = true

    override fun canSelectMultiple(): Boolean = false

    override fun maxSelectCount(): Int = -1

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, position)

    /**
     * Only a first payload equal to Selection-Changed is handled; an empty list falls back to a
     * full bind via convert.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads[0] == "Selection-Changed") {
                onSelectionChanged(holder, position, selectionTracker.isSelected(position))
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    abstract fun convert(holder: VH, position: Int)

    abstract fun onSelectionChanged(holder: VH, position: Int, isSelected: Boolean)

}
