/*
 * Abstract binding for the fragment_register_avatar layout, holding a title layout and a
 * RecyclerView plus three variables: a page-actions listener, a ListAdapter and a
 * RegisterViewModel. Setters are left to a concrete subclass, while bind wraps a view that has
 * already been inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.user.register.RegisterAvatarFragment;
import com.dallenia.star.user.state.RegisterViewModel;

public abstract class RegisterAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayout titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public RegisterAvatarFragment.AvatarPageActions mListener;

  /**
   * Typed as a ListAdapter; setAdapter takes a value of the same type.
   */
  public androidx.recyclerview.widget.ListAdapter mLifecycleOwner;

  public RegisterViewModel mViewModel;

  public RegisterAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleLayout titleLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setListener(@Nullable RegisterAvatarFragment.AvatarPageActions listener);

  @Nullable
  public RegisterAvatarFragment.AvatarPageActions getListener() {
    return mListener;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.ListAdapter lifecycleOwner);

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  /**
   * Shorthand that uses the default binding component.
   */
  public static RegisterAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for fragment_register_avatar over view; the cast expects that
    // binding to extend this class.
    return (RegisterAvatarBinding)ViewDataBinding.bind(component, view, R.layout.fragment_register_avatar);
  }
}
