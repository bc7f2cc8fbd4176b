/*
 * Abstract binding for R.layout.fragment_set that holds its views, a nested StatsBinding for the
 * profile header and the current SettingFragment.ActionHandler. Subclasses implement setListener,
 * and getListener returns whatever handler is stored. The static bind methods attach a binding to
 * a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.SettingFragment;

public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final View statusBar;

  /**
   * This is the included layout's own binding, not a View; its views are reached through
   * StatsBinding's fields.
   */
  @NonNull
  public final StatsBinding profileHeader;

  @NonNull
  public final CommonTitleLayout titleLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View itemAccount;

  @NonNull
  public final View itemNotify;

  @NonNull
  public final View itemPrivacy;

  @NonNull
  public final View itemLanguage;

  @NonNull
  public final View itemAbout;

  @NonNull
  public final View itemLogout;

  @NonNull
  public final View itemClear;

  @NonNull
  public final View itemUpdate;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View divider;

  /**
   * Null until assigned, so getListener returns null before any listener has been set.
   */
  public SettingFragment.ActionHandler mListener;

  public SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBar, StatsBinding profileHeader, CommonTitleLayout titleLayout,
      NestedScrollView scrollView, View itemAccount, View itemNotify, View itemPrivacy,
      View itemLanguage, View itemAbout, View itemLogout, View itemClear, View itemUpdate,
      TextView versionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
    this.profileHeader = profileHeader;
    this.titleLayout = titleLayout;
    this.scrollView = scrollView;
    this.itemAccount = itemAccount;
    this.itemNotify = itemNotify;
    this.itemPrivacy = itemPrivacy;
    this.itemLanguage = itemLanguage;
    this.itemAbout = itemAbout;
    this.itemLogout = itemLogout;
    this.itemClear = itemClear;
    this.itemUpdate = itemUpdate;
    this.versionText = versionText;
    this.divider = divider;
  }

  public abstract void setListener(@Nullable SettingFragment.ActionHandler listener);

  @Nullable
  public SettingFragment.ActionHandler getListener() {
    return mListener;
  }

  @NonNull
  public static SettingBinding bind(@NonNull View view) {
    // Uses the app-wide default component from DataBindingUtil, which is null when none has been
    // set.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given view; the binding component is passed as an Object.
   */
  @Deprecated
  @NonNull
  public static SettingBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast expects the binding created for R.layout.fragment_set to extend SettingBinding.
    return (SettingBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_set);
  }
}
