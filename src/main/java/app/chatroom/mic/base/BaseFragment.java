/*
 * Base Fragment that runs its setup hooks once per created view, loads data once until that view
 * is destroyed, and schedules a delayed expose callback while visible. onViewCreated runs init,
 * initView and setListener, and non-lazy subclasses load there. Lazy subclasses load in onResume,
 * or in setUserVisibleHint when resumed and visible. Visibility events are mirrored into a
 * VisibleDelegate. onDestroyView resets the flags, hides the loading dialog and, when needEventBus
 * is true, unregisters from EventBus, so a recreated view repeats the whole sequence.
 */
package app.chatroom.mic.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dallenia.chatroomsignal.utils.ScreenFitManager;
import com.dallenia.chatroomsignal.widgets.AppLoadingDialogFragment;

import app.chatroom.mic.base.visibility.VisibilityAware;
import app.chatroom.mic.base.visibility.VisibleDelegate;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements VisibilityAware {
    /**
     * Request id passed to every loading dialog this fragment creates.
     */
    private static final int REQUEST_ID_LOADING = 0x463;

    /**
     * Set in onAttach only when the context is an Activity, which is cast to FragmentActivity;
     * cleared in onDetach, so it is null outside attachment.
     */
    public FragmentActivity mActivity;

    /**
     * Posts the delayed expose runnable; onDestroy clears everything queued on it.
     */
    public FragmentHandler mHandler = new FragmentHandler(this);

    private VisibleDelegate mVisibleDelegate;

    /**
     * 标志位，标志已经初始化完成。
     */
    public boolean isInitData = false;
    /**
     * True between onViewCreated and onDestroyView; a repeated onViewCreated in that span skips
     * the init hooks.
     */
    public boolean mViewCreated = false;
    // Visible until a pager hints otherwise, as Fragment's own user visible hint.
    public boolean mIsVisibleToUser = true;
    public boolean mIsHidden;

    private AppLoadingDialogFragment mAppLoadingDialogFragment;

    public BaseFragment() {}

    public static class FragmentHandler extends WeakHandler<BaseFragment> {

        public FragmentHandler(BaseFragment t) {
            super(t);
        }

        @Override
        public void disposeMessage(Message msg) {

        }
    }

    public void toast(String msg) {
        toast(msg, true);
    }

    public void toast(@StringRes int msgId) {
        toast(msgId, true);
    }

    /**
     * isShort is not consulted: strings always go to showText and resource ids to showShortToast.
     */
    public void toast(String msg, Boolean isShort) {
        ToastUtils.showText(msg);
    }

    public void toast(@StringRes int msgId, Boolean isShort) {
        ToastUtils.showShortToast(msgId);
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        // Any dialog already shown is dismissed first, so only one loading dialog is referenced at
        // a time.
        hideLoading();
        mAppLoadingDialogFragment = AppLoadingDialogFragment.newInstance(REQUEST_ID_LOADING, cancelable, 0);
        mAppLoadingDialogFragment.showAllowingStateLoss(getChildFragmentManager());
    }

    public void hideLoading() {
        if (mAppLoadingDialogFragment != null) {
            mAppLoadingDialogFragment.dismissAllowingStateLoss();
            mAppLoadingDialogFragment = null;
        }
    }

    @Override
    public VisibleDelegate getVisibleDelegate() {
        if (mVisibleDelegate == null) {
            mVisibleDelegate = new VisibleDelegate(this);
        }
        return mVisibleDelegate;
    }

    @Override
    public boolean isFragmentVisible() {
        return getVisibleDelegate().isVisible();
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInVisible() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getVisibleDelegate().onActivityCreated(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getVisibleDelegate().onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message, including a scheduled
            // expose runnable.
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getVisibleDelegate().onDestroyView();
        hideLoading();
        // Registration is tied to the view, so the subscription ends with the view rather than
        // with the fragment.
        if (needEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Resetting both flags lets a recreated view rerun the init hooks and load its data again.
        mViewCreated = false;
        isInitData = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getVisibleDelegate().onHiddenChanged(hidden);
        mIsHidden = hidden;
        // Unhiding schedules an exposure; hiding cancels a pending one.
        if (!hidden) {
            executeExposeRunnable();
        } else {
            cancelExposeRunnable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getVisibleDelegate().onPause();
        cancelExposeRunnable();

    }

    @Override
    public void onResume() {
        super.onResume();
        getVisibleDelegate().onResume();
        if (getContext() != null) {
            ScreenFitManager.getInstance().logDisplayMetrics(getContext());
        }

        // Lazy subclasses load here on the first resume while the user visible hint is true;
        // isInitData is set before lazyLoad runs.
        if (isLazyLoad() && getUserVisibleHint() && !isInitData) {
            isInitData = true;
            lazyLoad();
        }
        if (mIsVisibleToUser) {
            executeExposeRunnable();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getVisibleDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus registration happens before the mViewCreated guard, so it is restored even when
        // the init hooks are skipped.
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mViewCreated) {
            return;
        }
        // Hooks run in the order init, initView, setListener, then loadData for non-lazy
        // subclasses.
        mViewCreated = true;
        init(savedInstanceState);
        initView(view);
        setListener();

        // initData
        if (!isLazyLoad() && !isInitData) {
            isInitData = true;
            loadData();
        }
    }

    /**
     * Delay in milliseconds before onFragmentExpose runs after the fragment becomes visible.
     */
    private static final long EXPOSE_DURATION = 800;
    private Runnable exposeRunnable = this::onFragmentExpose;
    /**
     * Cleared only by cancelExposeRunnable, not when the runnable fires, so after one exposure
     * another is scheduled only after a pause, hide or invisible hint has reset it.
     */
    private boolean hasExposeRunnable = false;

    private void cancelExposeRunnable() {
        mHandler.removeCallbacks(exposeRunnable);
        hasExposeRunnable = false;
    }

    private void executeExposeRunnable() {
        if (hasExposeRunnable) {
            return;
        }
        mHandler.postDelayed(exposeRunnable, EXPOSE_DURATION);
        hasExposeRunnable = true;
    }

    public void init(@Nullable Bundle savedInstanceState) {
    }

    public void onFragmentExpose() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getVisibleDelegate().setUserVisibleHint(isVisibleToUser);
        //isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
        if (isResumed() && !isInitData && isVisibleToUser) {
            // When the fragment is made visible while resumed and not yet loaded, isLazyLoad picks
            // which hook runs, and isInitData is set afterwards.
            if (isLazyLoad()) {
                lazyLoad();
            } else {
                loadData();
            }
            isInitData = true;
        }
        // Recorded for onResume, which schedules an exposure only while this is true.
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            executeExposeRunnable();
        } else {
            cancelExposeRunnable();
        }
    }

    public boolean needEventBus() {
        return false;
    }

    public void initView(View rootView) {}

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void setListener() {}

    public boolean isLazyLoad() {
        return false;
    }

    public void lazyLoad() {}

    public void loadData() {}
}
