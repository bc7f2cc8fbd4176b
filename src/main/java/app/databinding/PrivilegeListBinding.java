/*
 * Abstract holder for a layout with one RecyclerView, plus an untyped fragment variable that
 * callers can store through setFragment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PrivilegeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /** The layout's fragment variable (PkPrivilegeFragment sets it; no expression reads it). */
  protected Object mFragment;

  /**
   * Only stores the reference; it requests no rebind and updates no view.
   */
  public void setFragment(Object fragment) {
    mFragment = fragment;
  }

  public PrivilegeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
