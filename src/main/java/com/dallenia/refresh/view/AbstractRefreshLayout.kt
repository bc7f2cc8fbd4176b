/*
 * Hosts a SwipeRefreshLayout, a RecyclerView and a state overlay inflated from one layout, and
 * drives them from LoadState values passed to updateState. Construction reads styled attributes
 * into the flags, inflates the layout, and wires pull-to-refresh and overlay taps to the
 * subclass's refresh and retry, each gated by its flag. While firstLoad is true, states change the
 * overlay directly. After the first LoadedState, states go to handleState when shouldHandle is
 * true; otherwise Loaded and Loading states may show a toast. Pull-to-refresh starts disabled and
 * is turned on from updateState.
 */
package com.dallenia.refresh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dallenia.refresh.R

import app.loadstate.LoadState

import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractRefreshLayout<T : RecyclerView.Adapter<*>> : FrameLayout {

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Assigned in applyAttributes; the three lazy views below look themselves up inside it, so
     * they must not be read before that runs.
     */
    private lateinit var stateLayout: View

    private val progressBar: ProgressBar by lazy {
        stateLayout.findViewById<ProgressBar>(R.id.progress)
    }

    /**
     * The image is set on first access, so it uses the loadFailImage value read from attributes,
     * provided the first access comes after applyAttributes.
     */
    private val ivError: ImageView by lazy {
        stateLayout.findViewById<ImageView>(R.id.iv_error).apply {
            setImageResource(loadFailImage)
        }
    }

    private val tvError: TextView by lazy {
        stateLayout.findViewById<TextView>(R.id.tv_error)
    }

    /**
     * True until the first LoadedState reaches updateState. This class never sets it back to true.
     */
    internal val firstLoad: AtomicBoolean = AtomicBoolean(true)

    var reverse: Boolean = false
    var enableRefresh: Boolean = true
    var showEmptyView: Boolean = true
    var showErrorView: Boolean = true
    internal var enableLoadMore: Boolean = true
    var showLoading: Boolean = true
    var enableRetry: Boolean = true

    /**
     * The text shown when loading data failed.
     */
    var loadFailTip: Int = R.string.refresh_error

    /**
     * The icon shown when loading data failed.
     */
    private var loadFailImage: Int = R.drawable.load_fail_icon

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    abstract fun setAdapter(adapter: T)

    private fun refreshIfEnabled() {
        if (enableRefresh) {
            refresh()
        }
    }

    private fun retryIfEnabled(view: View) {
        if (enableRetry) {
            retry()
        }
    }

    /**
     * Need to be implemented to refresh data based on your data loading logic.
     */
    abstract fun refresh()

    /**
     * Need to be implemented to retry loading data based on your data loading logic.
     */
    abstract fun retry()

    /**
     * Need to be implemented to handle state changes based on the provided state.
     */
    abstract fun handleState(state: LoadState)

    /**
     * Runs from the constructor. With null attrs, the defaults above are kept, but the layout is
     * still inflated and the views bound. An override that skips super leaves the lateinit views
     * unset.
     */
    open fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.RefreshLayout)
            enableRefresh = typeArray.getBoolean(R.styleable.RefreshLayout_enableRefresh, true)
            reverse = typeArray.getBoolean(R.styleable.RefreshLayout_reverse, false)
            showEmptyView = typeArray.getBoolean(R.styleable.RefreshLayout_showEmptyView, true)
            showErrorView = typeArray.getBoolean(R.styleable.RefreshLayout_showErrorView, true)
            enableLoadMore = typeArray.getBoolean(R.styleable.RefreshLayout_enableLoadMore, true)
            enableRetry = typeArray.getBoolean(R.styleable.RefreshLayout_enableRetry, true)
            showLoading = typeArray.getBoolean(R.styleable.RefreshLayout_showLoading, true)
            loadFailImage = typeArray.getResourceId(
                R.styleable.RefreshLayout_loadFailImage,
                R.drawable.load_fail_icon
            )
            loadFailTip = typeArray.getResourceId(
                R.styleable.RefreshLayout_loadFailTip,
                R.string.refresh_error
            )

            // The TypedArray is recycled only after every value has been copied out.
            typeArray.recycle()
        }
        LayoutInflater.from(context).inflate(
            R.layout.refresh_layout,
            this,
            true
        )

        swipeRefreshLayout = findViewById(R.id.sr_layout)
        recyclerView = findViewById(R.id.recycler)
        stateLayout = findViewById(R.id.state_layout)

        // Kept off so a pull cannot call refresh before updateState has seen a Loaded or Loading
        // state.
        swipeRefreshLayout.setEnabled(false)
        swipeRefreshLayout.setOnRefreshListener {
            refreshIfEnabled()
        }

        // Taps reach retry only while the overlay is enabled. The first-load Idle branch disables
        // it, and the first-load Loading branch enables it.
        stateLayout.setOnClickListener { retryIfEnabled(it) }
    }

    /**
     * The first-load checks always win over shouldHandle. For example, a first LoadedState hides
     * the overlay and clears firstLoad without calling handleState.
     */
    fun updateState(state: LoadState, shouldHandle: Boolean) {
        if (state is LoadState.IdleState) {
            if (firstLoad.get()) {
                if (showEmptyView) {
                    stateLayout.setVisibility(VISIBLE)
                    stateLayout.setEnabled(false)
                    if (showLoading) {
                        progressBar.setVisibility(VISIBLE)
                        ivError.setVisibility(GONE)
                        // The text is only changed when showLoading is true; otherwise the overlay
                        // shows whatever tvError already holds.
                        tvError.setText(context.getString(R.string.loading))
                    }
                }
            } else {
                if (shouldHandle) {
                    handleState(state)
                }
            }
        } else if (state is LoadState.LoadedState) {
            if (firstLoad.get()) {
                stateLayout.setVisibility(GONE)
                firstLoad.set(false)
            } else {
                if (shouldHandle) {
                    handleState(state)
                } else {
                    Toast.makeText(context, R.string.refresh_success, Toast.LENGTH_SHORT).show()
                }
            }
            // This runs in both Loaded cases, so pulling becomes possible once data arrives, if
            // enableRefresh allows it.
            swipeRefreshLayout.setEnabled(enableRefresh)
            swipeRefreshLayout.setRefreshing(false)
        } else if (state is LoadState.LoadingState) {
            swipeRefreshLayout.setRefreshing(false)
            swipeRefreshLayout.setEnabled(enableRefresh)
            // On first load, the later setEnabled(false) overrides the one above. For example,
            // with enableRefresh true, pulling ends up disabled, and the clickable overlay is the
            // only way to call retry.
            if (firstLoad.get()) {
                stateLayout.setEnabled(true)
                if (showErrorView) {
                    ivError.setVisibility(VISIBLE)
                    tvError.setText(context.getString(loadFailTip))
                }
                stateLayout.setVisibility(VISIBLE)
                progressBar.setVisibility(GONE)
                swipeRefreshLayout.setEnabled(false)
            } else {
                if (shouldHandle) {
                    handleState(state)
                } else {
                    // With refresh disabled, this case stays silent.
                    if (enableRefresh) {
                        Toast.makeText(context, R.string.refresh_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
    }

}
