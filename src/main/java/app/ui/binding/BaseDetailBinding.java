/*
 * Base binding for the dialog_undo layout. It holds two constraint layouts, three plain views and
 * six labels, plus two bound variables: a PlacementDialog and its PlacementBuilder. inflate builds
 * the view with no parent, so a dialog can set it as content itself. The abstract setters, and any
 * bindings that read the variables, are left to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.game.dialog.PlacementDialog;
import com.dallenia.star.R;

public abstract class BaseDetailBinding extends ViewDataBinding {
  /**
   * Both variable fields are public, so assigning them directly skips the abstract setters. The
   * getters return them unchanged, and they stay null until set.
   */
  public PlacementDialog mViewModel;

  public PlacementDialog.PlacementBuilder mViewModelCallback;

  public final ConstraintLayout rootLayout ;

  public final ConstraintLayout contentLayout ;

  public final View lineView1 ;

  public final View lineView2 ;

  public final View lineView3 ;

  public final TextView labelView1 ;

  public final TextView labelView2 ;

  public final TextView labelView3 ;

  public final TextView labelView4 ;

  public final TextView labelView5 ;

  public final TextView labelView6 ;

  /**
   * The subclass passes views from its bindings array in exactly this parameter order.
   */
  public BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout, View lineView1, View lineView2,
          View lineView3, TextView labelView1, TextView labelView2, TextView labelView3,
          TextView labelView4, TextView labelView5, TextView labelView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.labelView1 = labelView1;
    this.labelView2 = labelView2;
    this.labelView3 = labelView3;
    this.labelView4 = labelView4;
    this.labelView5 = labelView5;
    this.labelView6 = labelView6;
  }

  public abstract void setViewModel(PlacementDialog viewModel);

  public abstract void setViewModelCallback(PlacementDialog.PlacementBuilder viewModelCallback);

  public PlacementDialog getViewModel() { return mViewModel; }

  public PlacementDialog.PlacementBuilder getViewModelCallback() { return mViewModelCallback; }

  /**
   * Uses the library's default component for the overload below.
   */
  public static BaseDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false yields a detached view. It gets no parent layout
    // params until the caller adds it somewhere.
    return ViewDataBinding.<BaseDetailBinding>inflateInternal(inflater, R.layout.dialog_undo, null, false, component);
  }
}
