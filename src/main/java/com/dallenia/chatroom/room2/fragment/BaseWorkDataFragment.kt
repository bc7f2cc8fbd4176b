/*
 * Inflates the loading, empty and error placeholder views lazily, once per fragment, and keeps
 * each for reuse. Subclasses must implement onRetry, which the error view's refresh button calls.
 */
package com.dallenia.chatroom.room2.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.chatroom.mic.base.BaseBindingFragment
import app.util.setOnSingleClick
import com.dallenia.chatroom.R

abstract class BaseWorkDataFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {
  private var loadingView: View? = null
  private var emptyView: View? = null
  private var errorView: View? = null

  fun getLoadingView(): View {
    if (loadingView == null) {
      loadingView = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading, null, false)
    }
    return loadingView!!
  }

  fun getEmptyView(): View {
    if (emptyView == null) {
      emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null, false)
    }
    return emptyView!!
  }

  fun getErrorView(): View {
    if (errorView == null) {
      errorView = LayoutInflater.from(mActivity).inflate(R.layout.layout_error, null, false)

      // retry
      val rootView = errorView ?: return errorView!!
      // The click handler is attached only when the error view is first inflated, so later calls
      // return the same view without adding another listener.
      rootView.findViewById<TextView>(R.id.refresh_btn)?.setOnSingleClick {
        onRetry()
      }
    }

    return errorView!!
  }

  abstract fun onRetry()
}
