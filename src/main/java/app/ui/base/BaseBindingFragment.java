/*
 * Base fragment that inflates its view through a binding from the subclass and gives it one
 * releaseResource call per created view. onCreateView resets the release flag and stores the
 * binding, while onPause, onStop and onDestroyView each go through readyToRelease, which runs the
 * hook only on the first call after that reset. The binding is cleared in onDestroyView, so
 * getBinding returns null from then until the next onCreateView.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import lib.dialog.core.fragment.BaseDialogFragment;

/**
 * base data binding fragment
 *
 * @param <VB> binding type
 */
public abstract class BaseBindingFragment<VB extends ViewDataBinding> extends
        BaseDialogFragment {
    
    private VB _binding;
    
    public final VB getBinding() {
        return _binding;
    }
    
    public final VB getNullableBinding() {
        return getBinding();
    }
    
    public final VB get_binding() {
        return _binding;
    }
    
    public final void set_binding(VB binding) {
        _binding = binding;
    }
    
    /**
     * whether current fragment resource has been released
     */
    private boolean hasReleaseResource = false;
    
    /**
     * With a finishing activity, for example, onPause releases, and the later onStop and
     * onDestroyView calls skip the hook.
     */
    private final void readyToRelease() {
        if (!hasReleaseResource) {
            hasReleaseResource = true;
            releaseResource();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        hasReleaseResource = false;
        _binding = getViewBinding(inflater, container, false);
        View view = _binding == null ? null : _binding.getRoot();
        if (view != null) {
            // A clickable root consumes touches on the empty areas of this page, so they do not
            // fall through to views behind it.
            view.setClickable(true);
        }
        return getBinding().getRoot();
    }
    
    public abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent);
    
    /**
     * hook for releasing resources, called at most once per view
     */
    public void releaseResource() {
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release runs before the binding is nulled, so the hook can still read the binding.
        readyToRelease();
        _binding = null;
    }
    
    @Override
    public void onPause() {
        // Releases early when the fragment is detached, its activity is finishing, or no activity
        // is known; on plain backgrounding resources are kept until the view is destroyed.
        if (!isAdded() || isDetached()) {
            readyToRelease();
        } else if (mActivity != null) {
            if (mActivity.isFinishing()) {
                readyToRelease();
            }
        } else {
            readyToRelease();
        }
        super.onPause();
    }
    
    @Override
    public void onStop() {
        if (!isAdded() || isDetached()) {
            readyToRelease();
        } else if (mActivity != null) {
            if (mActivity.isFinishing()) {
                readyToRelease();
            }
        } else {
            readyToRelease();
        }
        super.onStop();
    }
    
    public void _$_clearFindViewByIdCache() {
    }
}
