/*
 * Binding for the dialog_game_user_list layout, exposing its recycler view and empty-state text
 * plus two bindable variables, a UserListDialog and its Builder. Callers use
 * inflate(LayoutInflater), which forwards the default binding component to the two-argument
 * inflate. That method inflates the layout with no parent, so the caller must add the returned
 * root to a window or container. Setting either variable goes through the abstract setters, and a
 * concrete subclass decides how the views react.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.game.dialog.UserListDialog;
import com.dallenia.star.R;

public abstract class DialogGameUserListBinding extends ViewDataBinding {
  @Bindable
  public UserListDialog viewModel;

  @Bindable
  public UserListDialog.Builder listener;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  public DialogGameUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setListener(@Nullable UserListDialog.Builder listener);

  public abstract void setViewModel(@Nullable UserListDialog viewModel);

  @NonNull
  public static DialogGameUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogGameUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the attach flag has no effect, and no parent layout params are applied to
    // the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_user_list, null, false, component);
  }
}
