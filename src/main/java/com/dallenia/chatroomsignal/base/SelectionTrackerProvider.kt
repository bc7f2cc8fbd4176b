package com.dallenia.chatroomsignal.base

import app.ui.selection.SelectionTracker

class SelectionTrackerProvider(private val outer: SelectionAdapter) : Function0<SelectionTracker<Int>> {
  override operator fun invoke(): SelectionTracker<Int> {
    throw null!!
  }
}
