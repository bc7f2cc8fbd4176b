/*
 * Binds the fragment_pop layout: two inputs, two icons, a title bar and confirm, cancel and hint
 * texts, with a PopViewModel and a PopClickHandler as variables. The bind methods attach it to an
 * inflated view. A subclass implements the setters, and getHandler returns mHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.state.PopViewModel;
import com.dallenia.star.ui.page.PopFragment;

/**
 * View fields and variable fields are interleaved in the declarations. Only the view fields are
 * final and set by the constructor.
 */
public abstract class PopBinding extends ViewDataBinding {

  // fields
  @NonNull
  public final EditText inputOne;
  @NonNull
  public final EditText inputTwo;
  @NonNull
  public final ImageView iconOne;
  @NonNull
  public final ImageView iconTwo;
  @NonNull
  public final CommonTitleLayout titleLayout;
  @NonNull
  public final TextView confirmText;
  // variables
  public PopFragment.PopClickHandler mHandler;
  @NonNull
  public final TextView cancelText;
  @NonNull
  public final TextView hintText;
  /**
   * Has no getter here. It is null until assigned.
   */
  public PopViewModel mViewModel;

  /**
   * Takes only the eight views. Both variables keep their default null until set.
   */
  public PopBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull EditText inputOne
    , @NonNull EditText inputTwo
    , @NonNull ImageView iconOne
    , @NonNull ImageView iconTwo
    , @NonNull CommonTitleLayout titleLayout
    , @NonNull TextView confirmText
    , @NonNull TextView cancelText
    , @NonNull TextView hintText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.titleLayout = titleLayout;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.hintText = hintText;
  }
  //getters
  @Nullable
  public PopFragment.PopClickHandler getHandler(){
    // Returns the handler as stored. It may be null.
    return mHandler;
  }
  //Methods

  @NonNull
  public static PopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of fragment_pop for the cast to this type to hold.
    return (PopBinding)ViewDataBinding.bind(bindingComponent, view, app.main.ui.R.layout.fragment_pop);
  }
  public abstract void setViewModel(@Nullable PopViewModel viewModel);
  /**
   * setViewModel and setHandler are abstract. A subclass decides how each value is applied.
   */
  public abstract void setHandler(@Nullable PopFragment.PopClickHandler handler);

}
