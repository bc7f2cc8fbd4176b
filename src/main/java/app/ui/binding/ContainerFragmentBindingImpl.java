/*
 * Binds a layout whose only mapped view is a FragmentContainerView, and holds a listener and a
 * MainViewModel. The constructor maps the root through mapBindings and passes bindings[0] to the
 * superclass as the fragment container. It then tags the root and calls invalidateAll.
 * executeBindings only clears the dirty flags, so the two setters store their values without
 * updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dallenia.star.MainActivity;
import com.dallenia.star.state.MainViewModel;

public class ContainerFragmentBindingImpl extends MainActivityBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts with every bit set, so hasPendingBindings reports true until executeBindings first
   * resets it to zero.
   */
  public long mDirtyFlags = -1;

  public ContainerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a one-slot array. Both sIncludes and sViewsWithIds are null, so no views
    // are mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public void setListener(MainActivity.BindingHandler listener) {
    this.mListener = listener;
  }

  @Override
  public void setMainViewModel(@Nullable MainViewModel viewModel) {
    this.mMainViewModel = viewModel;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The constructor calls invalidateAll, so a fresh binding is always dirty and always queues
    // one rebind.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ContainerFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, so this binding observes no observables, and onFieldChange can
    // return false unconditionally.
    super(bindingComponent, root, 0, (FragmentContainerView) bindings[0]);
    this.fragmentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any variable id other than listener or mainViewModel leaves variableSet false, which tells
    // the caller the value was not accepted.
    if (app.BR.listener == variableId) {
      setListener((MainActivity.BindingHandler) variable);
    }
    else if (app.BR.mainViewModel == variableId) {
      setMainViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
