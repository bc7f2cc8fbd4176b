/*
 * Abstract binding for an explanation dialog with a close button, a TabLayout and a ViewPager. The
 * static inflate methods inflate that dialog layout and return the binding that holds these views.
 * The three-argument form uses the app's default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.chatroom.R;

public abstract class PkExplainDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager pager;

  public PkExplainDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TabLayout tabLayout, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @NonNull
  public static PkExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root on unchanged, so a null root reaches a parameter declared non-null in the
    // overload below.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PkExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<PkExplainDialogBinding>inflateInternal(inflater, R.layout.dialog_pk_explain, root, attachToRoot, component);
  }
}
