/*
 * Finds the footer progress bar in the given row view on each invocation.
 */
package com.dallenia.refresh.adapter

import android.view.View
import android.widget.ProgressBar
import com.dallenia.refresh.R

internal class FooterAdapterFooterHolderPbLoading(private val itemView: View) : () -> ProgressBar {
  override fun invoke(): ProgressBar = itemView.findViewById(R.id.progress_bottom)
}
