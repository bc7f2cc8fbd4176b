/*
 * Holds the fragment container of the main activity together with its click handler and
 * MainViewModel. A subclass implements the two setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dallenia.star.MainActivity;
import com.dallenia.star.state.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * This is read by the subclass's binding logic. Both variables may remain null, as the setters
   * accept null.
   */
  public MainActivity.BindingHandler mListener;

  public MainViewModel mMainViewModel;

  /**
   * Only one view, the FragmentContainerView, is kept from the layout.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setListener(@Nullable MainActivity.BindingHandler listener);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);
}
