/*
 * Returns the footer text view, found in the given row view on every call.
 */
package com.dallenia.refresh.adapter

import android.view.View
import android.widget.TextView
import com.dallenia.refresh.R

internal class FooterAdapterFooterHolderTvLoading(private val itemView: View) : () -> TextView {
  override fun invoke(): TextView = itemView.findViewById(R.id.tv_bottom)
}
