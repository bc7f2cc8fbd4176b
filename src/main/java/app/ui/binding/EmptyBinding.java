/*
 * Attaches a binding with no view fields and no variables to the fragment_splash layout, so the
 * only thing it offers is the binding's root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Having no fields, it adds nothing to ViewDataBinding beyond the static bind helpers.
 */
public abstract class EmptyBinding extends ViewDataBinding {

  public EmptyBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
  }
  //Methods

  @NonNull
  public static EmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static EmptyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of fragment_splash for the cast to this type to hold.
    return (EmptyBinding)ViewDataBinding.bind(bindingComponent, view, app.main.ui.R.layout.fragment_splash);
  }
}
