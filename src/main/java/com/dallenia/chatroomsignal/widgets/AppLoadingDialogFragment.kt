/*
 * Shows a small loading dialog with no dimming and no anti-shake delay. newInstance stores the
 * request ID, cancelability and an optional top margin on the fragment. onCreate applies the
 * window settings only on first creation, and onCreateView inflates the loading layout and pushes
 * error_layout down by that margin when it is positive.
 */
package com.dallenia.chatroomsignal.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallenia.chatroomsignal.R
import lib.dialog.core.fragment.BaseDialogFragment

/**
 * 进度Loading
 */
class AppLoadingDialogFragment : BaseDialogFragment() {
    companion object {

        /**
         * @param requestId 请求ID
         * @param cancelable 是否可取消
         * @param topMargin 需要设置的topMargin
         */
        @JvmStatic
        fun newInstance(requestId: Int, cancelable: Boolean, topMargin: Int = 0): AppLoadingDialogFragment {
            val fragment = AppLoadingDialogFragment()
            fragment.setRequestId(requestId)
            fragment.setCancelable(cancelable)
            // The margin is kept only in a field, not in the arguments.
            fragment.loadingTopMargin = topMargin
            return fragment
        }
    }

    private var loadingTopMargin: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when the fragment is restored from saved state.
        if (savedInstanceState == null) {
            // The fixed 70 by 70 size is used only when there is no top margin; with a margin the
            // size the base class already holds is kept.
            if (loadingTopMargin == 0) {
                setWidth(70f)
                setHeight(70f)
            }
            setCanceledOnTouchOutside(true)
            setDimAmount(0f)
            setAntiShakeDuration(0L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fragment_loading, container, false)
        if (loadingTopMargin > 0) {
            val errorLayout = view.findViewById<View>(R.id.error_layout)
            // The cast requires error_layout to sit directly in a ConstraintLayout; any other
            // parent throws a ClassCastException.
            val layoutParams = errorLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = loadingTopMargin
            // Assigning the params back is what makes the view request a new layout with the
            // changed margin.
            errorLayout.layoutParams = layoutParams
        }
        return view
    }


}
