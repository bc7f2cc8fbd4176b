/*
 * Keeps one child view per display state (content, loading, empty, error, network error) inside a
 * FrameLayout and switches which one is visible. A state's view comes from a view set directly,
 * then an instance layout res, then a global layout res shared by all instances, and is inflated,
 * centred and added the first time it is requested. Every show call goes through showView, which
 * records the previous view and makes the new one visible. When inAnimator or outAnimator are set,
 * it also animates the new view in and the previous one out, hiding the old one afterwards. Clicks
 * on registered child ids of the empty and error views go to an OnStatefulRefreshListener. Those
 * ids must be registered before the matching view is first added, because binding happens only
 * then.
 */
package com.dallenia.chatroomsignal.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * 多状态视图的封装
 * - 多状态视图的切换:LOADING,EMPTY,CONTENT
 * - 支持多状态视图的切换时，进行动画控制
 */
open class StatefulLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout ids below live in the companion, so assigning one affects every StatefulLayout
     * instance that has no view or res of its own for that state.
     */
    companion object {
        const val DEFAULT_RES = -1

        /**
         * hideAllView stores DEFAULT_RES (-1) as the state, a value that matches none of these
         * codes.
         */
        const val STATE_CONTENT = 0x01
        const val STATE_LOADING = 0x02
        const val STATE_EMPTY = 0x03
        const val STATE_ERROR = 0x04
        const val STATE_NET_ERROR = 0x05

        @JvmStatic
        var emptyViewLayoutId = DEFAULT_RES

        @JvmStatic
        var loadingViewLayoutId = DEFAULT_RES

        @JvmStatic
        var errorViewLayoutId = DEFAULT_RES

        @JvmStatic
        var netErrorViewLayoutId = DEFAULT_RES
    }

    ///======实例变量
    //======实例变量====start=========================================================
    private var _contentView: View? = null
    /**
     * Cached state views; null means the next access must build the view from a res. The content
     * view may also come from the first XML child through onFinishInflate.
     */
    private var _loadingView: View? = null
    private var _emptyView: View? = null
    private var _errorView: View? = null
    private var _netErrorView: View? = null

    /**
     * lastView is the view being animated out and currentView the one now shown; updateView and
     * hideAllView also change currentView.
     */
    private var lastView: View? = null
    private var currentView: View? = null
    private var onStatefulRefreshListener: OnStatefulRefreshListener? = null

    /**
     * Per-instance layout res; getViewByState prefers these over the global ids in the companion.
     */
    private var contentViewRes = DEFAULT_RES
    private var emptyViewRes = DEFAULT_RES
    private var loadingViewRes = DEFAULT_RES
    private var errorViewRes = DEFAULT_RES
    private var netErrorViewRes = DEFAULT_RES
    /**
     * Starts as STATE_CONTENT, so a showContent() before any other show call returns early in
     * showView and leaves visibility unchanged.
     */
    private var currentState = STATE_CONTENT

    //==========实例变量===========end===================================================

    val contentView: View
        get() = getViewByState(STATE_CONTENT).also {
            // Each read may inflate and add the content view, and throws IllegalArgumentException
            // when no content view or res exists.
            _contentView = it
        }

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Ids keep insertion order without duplicates, so adding the same id twice binds it once.
     */
    private val emptyClickViewIds: LinkedHashSet<Int> by lazy {
        LinkedHashSet<Int>()
    }

    private val errorClickViewIds: LinkedHashSet<Int> by lazy {
        LinkedHashSet<Int>()
    }

    private val netErrorClickViewIds: LinkedHashSet<Int> by lazy {
        LinkedHashSet<Int>()
    }

    /**
     * 该函数只获取当前状态的Id，而不做inflate操作
     */
    private fun getStateViewRes(state: Int) = when (state) {
        STATE_LOADING -> loadingViewRes
        STATE_CONTENT -> contentViewRes
        STATE_EMPTY -> emptyViewRes
        STATE_ERROR -> errorViewRes
        STATE_NET_ERROR -> netErrorViewRes

        else -> DEFAULT_RES
    }

    /**
     * 该函数只获取当前状态的Id，而不做inflate操作
     */
    private fun getGlobalStateViewRes(state: Int) = when (state) {
        // Content has no global fallback, so a content view must come from an XML child,
        // setContentView or contentViewRes.
        STATE_LOADING -> loadingViewLayoutId
        STATE_CONTENT -> DEFAULT_RES
        STATE_EMPTY -> emptyViewLayoutId
        STATE_ERROR -> errorViewLayoutId
        STATE_NET_ERROR -> netErrorViewLayoutId

        else -> DEFAULT_RES
    }

    /**
     * One animator pair serves all states, because showView retargets it with setTarget on every
     * switch; null means switching without animation.
     */
    var inAnimator: Animator? = null
    var outAnimator: Animator? = null

    /**
     * Only child 0 becomes the content view; any further XML children are not tied to a state.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            currentView = getChildAt(0).also {
                _contentView = it
                currentState = STATE_CONTENT
            }
        }
    }

    /**
     * Throws when there is no cached view and no res. For example, with emptyViewRes unset and
     * emptyViewLayoutId set, the first call inflates the global layout and adds it, hidden unless
     * empty is the current state. The emptyView getter caches the result, so the next call returns
     * it and addViewToCenter skips it because it already has a parent.
     */
    private fun getViewByState(state: Int): View {
        if (getStateView(state) == null && getStateViewRes(
                        state) == DEFAULT_RES && getGlobalStateViewRes(state) == DEFAULT_RES) {
            throw IllegalArgumentException("${getStateViewErrorTitle(state)} not found.")
        }
        // Inflated with attachToRoot false so that addViewToCenter controls adding, gravity and
        // initial visibility.
        return (getStateView(state) ?: let {
            val stateViewRes = getStateViewRes(state)
            val globalStateViewRes = getGlobalStateViewRes(state)
            when {
                stateViewRes != DEFAULT_RES -> {
                    layoutInflater.inflate(stateViewRes, this, false)
                }
                globalStateViewRes != DEFAULT_RES -> {
                    layoutInflater.inflate(globalStateViewRes, this, false)
                }
                else -> {
                    //此处不可能为空
                    throw IllegalArgumentException("${getStateViewErrorTitle(state)} not found.")
                }
            }
        }).also {
            //添加到布局中间
            addViewToCenter(it, state)
        }

    }

    // returns a meaningful string used in the exception message
    private fun getStateViewErrorTitle(stateEmpty: Int): String = when (stateEmpty) {
        STATE_CONTENT -> "contentView"
        STATE_LOADING -> "loadingView"
        STATE_EMPTY -> "emptyView"
        STATE_ERROR -> "errorView"
        STATE_NET_ERROR -> "netErrorView"
        else -> "View"
    }

    private fun getStateView(stateEmpty: Int): View? = when (stateEmpty) {
        STATE_CONTENT -> _contentView
        STATE_LOADING -> _loadingView
        STATE_EMPTY -> _emptyView
        STATE_ERROR -> _errorView
        STATE_NET_ERROR -> _netErrorView
        else -> null
    }

    /**
     * 位置切换
     */
    private fun showView(view: View, state: Int) {
        //相同，则不做处理
        if (currentState == state) {
            // A repeat call for the shown state skips all animation, though the caller has already
            // fetched (and possibly inflated) the view.
            return
        }
        currentState = state

        //停止掉当前进行的动画
        cancelOutAnimator()
        // end() jumps a running in-animation to its final values, so the view about to become
        // lastView is not left part-way through it.
        endInAnimator()

        //记录上一个显示的View
        lastView = currentView
        // Visibility is set before the in-animator starts, because the animator only changes the
        // animated property; a GONE view would otherwise animate unseen.
        currentView = view.apply {
            //显示要显示的View
            visibility = View.VISIBLE
        }

        //启动view的进入动画控制
        startInAnimator(view)

        //启动view的退出动画
        startOutAnimator()
    }

    /**
     * 进入的动画播放
     */
    private fun startInAnimator(view: View) {
        inAnimator?.let { animator ->
            //赋值
            animator.setTarget(view)
            //开始进场
            animator.start()
        }
    }

    /**
     * 启动退场的动画
     */
    private fun startOutAnimator() {
        lastView?.let { lastV ->
            outAnimator?.let { animator ->
                if (animator.isRunning) {
                    animator.cancel()
                    //设置上一个不可见
                    lastView?.visibility = View.GONE
                }
                animator.setTarget(lastV)
                // Listeners are cleared each time so that hide callbacks from earlier switches do
                // not pile up on the shared animator.
                animator.removeAllListeners()
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        //不可见
                        lastView?.visibility = View.GONE
                    }
                })
                animator.start()
            } ?: run {
                //设置上一个不可见
                lastView?.visibility = View.GONE
            }
        } ?: return
    }

    /**
     * 停止退场的动画
     */
    private fun cancelOutAnimator() {
        // Runs before lastView is reassigned, so it acts on the view from the previous switch. If
        // its out-animation is still running, the animation is cut short and the view hidden; with
        // no outAnimator, the view is hidden directly.
        outAnimator?.let { animator ->
            if (animator.isRunning) {
                animator.cancel()
                //设置上一个不可见
                lastView?.visibility = View.GONE
            }
        } ?: run {
            lastView?.visibility = View.GONE
        }
    }

    /**
     * 停止当前正在进行的进入状态的动画
     */
    private fun endInAnimator() {
        inAnimator?.let { animator ->
            //检测当前是否有执行动画，有则结束
            if (animator.isRunning) {
                animator.end()
            }
        }
    }

    /**
     * 进行布局居中的添加
     */
    private fun addViewToCenter(view: View, state: Int) {
        // A non-null parent means the view was added before, so repeat getViewByState calls
        // neither re-add it nor bind its clicks again.
        if (view.parent == null) {
            addView(view)
            val lp = view.layoutParams as LayoutParams
            lp.gravity = Gravity.CENTER
            view.layoutParams = lp
            // A view built for a state other than the current one starts GONE until showView
            // switches to it.
            if (state != currentState) {
                view.visibility = View.GONE
            }

            //给view添加事件监听
            bindViewClickListener(view = view, state = state)
        }
    }

    /**
     * Content and loading views get no click binding.
     */
    private fun bindViewClickListener(view: View, state: Int) {
        val bindIds = when (state) {
            STATE_EMPTY -> emptyClickViewIds
            STATE_ERROR -> errorClickViewIds
            STATE_NET_ERROR -> netErrorClickViewIds
            else -> null
        } ?: return

        bindIds.iterator().forEach { id ->
            view.findViewById<View>(id)?.let {
                // The listener is read at click time, so setOnStatefulRefreshListener may be
                // called after views are bound; the state passed is the one shown when the click
                // happens.
                it.setOnClickListener { v ->
                    //事件处理
                    onStatefulRefreshListener?.onRefresh(this, v, currentState)
                }
            }
        }
    }

    /**
     * 更新当前View
     *
     * @param oldView
     * @param newView
     * @return 新的View
     */
    private fun updateView(oldView: View?, newView: View): View {
        // The new view is not added here; the next getViewByState call adds it through
        // addViewToCenter.
        oldView?.let { removeView(it) }
        // Keeps currentView on the live view when the shown view is replaced, so the next switch
        // animates and hides the right one.
        if (oldView != null && oldView === currentView) {
            currentView = newView
        }
        return newView
    }

    //
    //  更新xml的ViewRes
    //
    private fun updateViewRes(oldView: View?, newViewRes: Int): Int {
        // Only removes the old view; callers null the cache so that the next access inflates
        // newViewRes.
        oldView?.let { removeView(it) }
        return newViewRes
    }

    /**
     * 设置状态视图点击事件的监听
     */
    fun setOnStatefulRefreshListener(onStatefulRefreshListener: OnStatefulRefreshListener?) {
        this.onStatefulRefreshListener = onStatefulRefreshListener
    }

    /**
     * 提供给外部设置View
     *
     * @param contentView
     */
    fun setContentView(contentView: View) {
        _contentView = updateView(_contentView, contentView)
        contentViewRes = DEFAULT_RES
        //添加到布局中
        _contentView = getViewByState(STATE_CONTENT)
        if (currentState == STATE_CONTENT) {
            currentView = _contentView
        }
        showContent()
    }

    /**
     * 提供给外部设置View
     *
     * @param loadingView
     */
    fun setLoadingView(loadingView: View) {
        _loadingView = updateView(_loadingView, loadingView)
        loadingViewRes = DEFAULT_RES
    }

    /**
     * 提供给外部设置View
     *
     * @param emptyView
     */
    fun setEmptyView(emptyView: View) {
        //每次更新View,就需要清空之前的ClickViewIds,由外部重新添加
        emptyClickViewIds.clear()
        _emptyView = updateView(_emptyView, emptyView)
        emptyViewRes = DEFAULT_RES
    }

    /**
     * 提供给外部设置View
     *
     * @param errorView
     */
    fun setErrorView(errorView: View) {
        //每次更新View,就需要清空之前的ClickViewIds,由外部重新添加
        errorClickViewIds.clear()
        _errorView = updateView(_errorView, errorView)
        errorViewRes = DEFAULT_RES
    }

    /**
     * 提供给外部设置View
     *
     * @param netErrorView
     */
    fun setNetErrorView(netErrorView: View) {
        //每次更新View,就需要清空之前的ClickViewIds,由外部重新添加
        netErrorClickViewIds.clear()
        _netErrorView = updateView(_netErrorView, netErrorView)
        netErrorViewRes = DEFAULT_RES
    }

    /**
     * 设置空视图状态时的点击监听Ids集合
     *
     * @param id
     */
    fun addEmptyClickViewId(vararg id: Int) {
        // Ids only bind when the empty view is added; if it is already in the layout, ids added
        // later take effect only once the view is replaced.
        id.forEach {
            emptyClickViewIds.add(it)
        }
    }

    /**
     * 设置错误视图状态时的点击监听Ids集合
     *
     * @param id
     */
    fun addErrorClickViewId(vararg id: Int) {
        id.forEach {
            errorClickViewIds.add(it)
        }
    }

    /**
     * 设置没有网络视图状态时的点击监听Ids集合
     *
     * @param id
     */
    fun addNetErrorClickViewId(vararg id: Int) {
        id.forEach {
            netErrorClickViewIds.add(it)
        }
    }

    /**
     * 隐藏所有View
     */
    fun hideAllView() {
        // currentState is reset, so a later show call for any state makes its view visible.
        _contentView?.visibility = View.GONE
        _loadingView?.visibility = View.GONE
        _emptyView?.visibility = View.GONE
        _errorView?.visibility = View.GONE
        _netErrorView?.visibility = View.GONE
        currentView = null
        currentState = DEFAULT_RES
    }

    /**
     * ====refresh ui started=================================================
     */
    fun showLoading() {
        // Reading loadingView may inflate the view, and throws IllegalArgumentException when no
        // loading view or res exists.
        showView(loadingView, STATE_LOADING)
    }

    val loadingView: View
        get() = getViewByState(STATE_LOADING).also {
            _loadingView = it
        }

    fun showContent() {
        showView(contentView, STATE_CONTENT)
    }

    fun showEmpty() {
        showView(emptyView, STATE_EMPTY)
    }

    val emptyView: View
        get() = getViewByState(STATE_EMPTY).also {
            _emptyView = it
        }

    fun showError() {
        showView(errorView, STATE_ERROR)
    }

    val errorView: View
        get() = getViewByState(STATE_ERROR).also {
            _errorView = it
        }

    fun showNetError() {
        showView(netErrorView, STATE_NET_ERROR)
    }

    val netErrorView: View
        get() = getViewByState(STATE_NET_ERROR).also {
            _netErrorView = it
        }


    /**
     * 使用默认的动画
     */
    fun useDefaultAnimator() {
        // Both start out targeting this layout, but showView calls setTarget before each start.
        // They therefore run on the state views: the new view's alpha goes from 0 to 1 and the old
        // view's from 1 to 0.
        inAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        outAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
    }

    fun setLoadingView(loadingViewRes: Int) {
        this.loadingViewRes = updateViewRes(_loadingView, loadingViewRes)
        // Nulls the cache so that the next loadingView read inflates the new res; currentState is
        // left unchanged.
        _loadingView = null
    }


    fun setEmptyView(emptyViewRes: Int) {
        //每次更新View,就需要清空之前的ClickViewIds,由外部重新添加
        emptyClickViewIds.clear()
        this.emptyViewRes = updateViewRes(_emptyView, emptyViewRes)
        this._emptyView = null
    }

    fun setErrorView(errorViewRes: Int) {
        //每次更新View,就需要清空之前的ClickViewIds,由外部重新添加
        errorClickViewIds.clear()
        this.errorViewRes = updateViewRes(_errorView, errorViewRes)
        this._errorView = null
    }

    fun setNetErrorView(netErrorViewRes: Int) {
        //每次更新View,就需要清空之前的ClickViewIds,由外部重新添加
        netErrorClickViewIds.clear()
        this.netErrorViewRes = updateViewRes(_netErrorView, netErrorViewRes)
        this._netErrorView = null
    }

    /**
     * Unlike the other res setters, this one inflates and adds the view at once and then calls
     * showContent.
     */
    fun setContentView(contentViewRes: Int) {
        this.contentViewRes = updateViewRes(_contentView, contentViewRes)
        _contentView = null
        //添加到布局中
        _contentView = getViewByState(STATE_CONTENT)
        showContent()
    }

}
