package app.chatroom.mic.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager;
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener;

/**
 * BaseFragment whose view is the data-bound layout named by getContentView; the binding is
 * mBinding, bound to the view's lifecycle.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment {

    public T mBinding;
    public LoadingAndRetryManager mLoadingAndRetryManager;

    public abstract int getContentView(Bundle savedInstanceState);

    /** Runs before the view is inflated. */
    public void initEarly(Bundle savedInstanceState) {
    }

    public T getBinding() {
        return mBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEarly(savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, getContentView(savedInstanceState), container, false);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        return mBinding.getRoot();
    }

    /**
     * Puts the loading, empty and retry states over the view; the retry view runs onRetry.
     */
    public void setLoading(View view, Runnable onRetry) {
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(view, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(v -> onRetry.run());
            }
        });
    }

    /** Runs when the view is destroyed, while mBinding is still set. */
    public void releaseResource() {
    }

    @Override
    public void onDestroyView() {
        releaseResource();
        super.onDestroyView();
    }
}
