/*
 * On each invoke, builds a new selection tracker for the given adapter, named by its class and
 * using the adapter as predicate.
 */
package com.dallenia.chatroomsignal.base

import app.ui.selection.IntKeyProvider
import app.ui.selection.SelectionTracker

class SelectionTrackerProvider(private val outer: SelectionAdapterOld<*>) : Function0<SelectionTracker<Int>> {
  override operator fun invoke(): SelectionTracker<Int> {
    return SelectionTracker.TrackerBuilder(outer.javaClass.name, outer, IntKeyProvider()).setPredicate(outer).build()
  }
}
