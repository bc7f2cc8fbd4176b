/*
 * Binds the password pop-up layout. The backgrounds of two icons follow two ObservableBoolean
 * fields of PopViewModel, and three debounced clicks go to a PopClickHandler. The dirty bits are 1
 * for passwordVisible, 2 for agreeChecked, 4 for the view model, 8 for the handler and 16 for a
 * full invalidate. Observable changes arrive through onFieldChange, and variable changes arrive
 * through the setters. Each path ends in a rebind, where executeBindings reads the view model
 * again and updates only the views whose bits are set.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.state.PopViewModel;
import com.dallenia.star.ui.page.PopFragment;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import xiaofei.library.hermes.R;

public class PopFragmentBinding extends PopBinding implements PositionClickListener.ItemClickCallback {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap;

  public final ConstraintLayout rootView;

  public final View.OnClickListener secondClickListener;

  public final View.OnClickListener thirdClickListener;

  public final View.OnClickListener firstClickListener;

  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    // Slots 1 to 3 (the two icons and the confirm text) are found by binding tags because they
    // carry expressions. Slots 4 to 8 are plain views found by id, and slot 0 is the root.
    viewIdMap.put(R.id.layout_title, 4);
    viewIdMap.put(R.id.tv_title, 5);
    viewIdMap.put(R.id.et_pwd, 6);
    viewIdMap.put(R.id.tv_title2, 7);
    viewIdMap.put(R.id.et_pwd2, 8);
  }

  public PopFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }

  public PopFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 reserves registration slots 0 and 1 for the two ObservableBoolean
    // fields watched in executeBindings.
    super(bindingComponent, root, 2, (EditText) bindings[6], (EditText) bindings[8], (ImageView) bindings[1], (ImageView) bindings[2], (CommonTitleLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[7]);
    this.iconOne.setTag(null);
    this.iconTwo.setTag(null);
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.confirmText.setTag(null);
    setRootTag(root);
    // Ids 1, 2 and 3 are the positions onItemClick switches on. Listener 1 goes on iconOne, 2 on
    // iconTwo and 3 on confirmText.
    this.secondClickListener = new PositionClickListener(this, 2);
    this.thirdClickListener = new PositionClickListener(this, 3);
    this.firstClickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int fieldId, Object object, int field) {
    // fieldId is the registration slot: executeBindings registers passwordVisible at slot 0 and
    // agreeChecked at slot 1. Returning true makes the library schedule a rebind.
    switch (fieldId) {
      case 0:
      return onLeftToggleChanged((ObservableBoolean) object, field);
      case 1:
      return onRightToggleChanged((ObservableBoolean) object, field);
    }
    return false;
  }

  @Override
  public void setHandler(PopFragment.PopClickHandler handler) {
    this.mHandler = handler;
    synchronized (this) {
      // Bit 8 is recorded, but no mask in executeBindings includes it, so a new handler updates no
      // views. Clicks read mHandler when they happen.
      this.dirtyFlags |= 8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setViewModel(PopViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 4 is in both 0x15 and 0x16, so a new view model re-registers both observables and
      // refreshes both icon backgrounds.
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  public final boolean onLeftToggleChanged(ObservableBoolean observableBoolean, int field) {
    // Field 0 signals a change to the observable's whole value. Any other field returns false, so
    // no rebind is requested.
    switch(field)  {
      case 0:
        synchronized(this) {
          dirtyFlags |= 1L;
        }
        return true;
    }
    return false;
  }

  public final boolean onRightToggleChanged(ObservableBoolean observableBoolean, int field) {
    // Same as the left toggle, but it sets bit 2 for agreeChecked at slot 1.
    switch(field)  {
      case 0:
        synchronized(this) {
          dirtyFlags |= 2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void onItemClick(int position, View view) {
    // Each case reads mHandler at click time and does nothing if it is null. Position 1 (iconOne)
    // toggles new visibility, 2 (iconTwo) toggles confirm visibility and 3 (confirmText) submits
    // the password.
    switch(position)
    {
      case 1:
        PopFragment.PopClickHandler handler1 = mHandler;
        if((handler1 != null ? 1 : 0) != 0)
          {
            handler1.toggleNewVisibility();
          }
        return;
      case 2:
        PopFragment.PopClickHandler handler2 = mHandler;
        if((handler2 != null ? 1 : 0) != 0)
          {
            handler2.toggleConfirmVisibility();
          }
        return;
      case 3:
        PopFragment.PopClickHandler handler3 = mHandler;
        if((handler3 != null ? 1 : 0) != 0)
          {
            handler3.submitPassword();
          }
        return;
    }
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared under the lock. Changes that arrive during this pass set fresh
    // bits and cause another rebind.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableBoolean viewModelPasswordVisible = null;
    ObservableBoolean viewModelAgreeChecked = null;
    Drawable viewModelPasswordVisibleDrawable = null;
    Drawable viewModelAgreeCheckedDrawable = null;
    boolean viewModelPasswordVisibleJavaLangObjectNull = false;
    boolean viewModelAgreeCheckedJavaLangObjectNull = false;

    PopViewModel viewModel = this.mViewModel;

    // 0x17 covers bits 1, 2, 4 and 16, so the view model is not read at all when only the handler
    // bit 8 is set.
    if ((dirtyFlags & 0x17L) != 0) {
      // 0x15 is bits 1, 4 and 16: a passwordVisible change, a new view model or a full invalidate.
      if ((dirtyFlags & 0x15L) != 0) {

        if (viewModel != null) {
          // read viewModel.passwordVisible
          viewModelPasswordVisible = viewModel.getPasswordVisible();
        }
        // Runs even with a null value, which drops the registration left from an older view model.
        // Later changes to the new observable then reach onFieldChange as slot 0.
        updateRegistration(0, viewModelPasswordVisible);


        // A null view model or null observable leaves the flag false, which selects the second
        // drawable.
        if (viewModelPasswordVisible != null) {
          // read viewModel.passwordVisible.get()
          viewModelPasswordVisibleJavaLangObjectNull = viewModelPasswordVisible.get();
        }
        if((dirtyFlags & 0x15L) != 0) {
          if(viewModelPasswordVisibleJavaLangObjectNull) {
                  dirtyFlags |= 0x40L;
          }
          else {
                  dirtyFlags |= 0x20L;
          }
        }

        Context iconTwoContext = this.iconTwo.getContext();
        // True selects the first resource id and false the second. iconOne uses the same two ids
        // for agreeChecked.
        viewModelPasswordVisibleDrawable = ((viewModelPasswordVisibleJavaLangObjectNull) ? (AppCompatResources.getDrawable(iconTwoContext, 2131231188)) : (AppCompatResources.getDrawable(iconTwoContext, 2131231187)));
      }
      // 0x16 is bits 2, 4 and 16: an agreeChecked change, a new view model or a full invalidate.
      if ((dirtyFlags & 0x16L) != 0) {

        if (viewModel != null) {
          // read viewModel.agreeChecked
          viewModelAgreeChecked = viewModel.getAgreeChecked();
        }
        // Registers agreeChecked at slot 1, or clears slot 1 when it is null.
        updateRegistration(1, viewModelAgreeChecked);


        if (viewModelAgreeChecked != null) {
          // read viewModel.agreeChecked.get()
          viewModelAgreeCheckedJavaLangObjectNull = viewModelAgreeChecked.get();
        }
        if((dirtyFlags & 0x16L) != 0) {
          if(viewModelAgreeCheckedJavaLangObjectNull) {
                  dirtyFlags |= 0x100L;
          }
          else {
                  dirtyFlags |= 0x80L;
          }
        }

        Context iconOneContext = this.iconOne.getContext();
        viewModelAgreeCheckedDrawable = ((viewModelAgreeCheckedJavaLangObjectNull) ? (AppCompatResources.getDrawable(iconOneContext, 2131231188)) : (AppCompatResources.getDrawable(iconOneContext, 2131231187)));
      }
    }
    // Each background is set only when its bit group matches. After setViewModel (flags 4) both
    // icons update, while an agreeChecked change alone (flags 2) updates only iconOne.
    if ((dirtyFlags & 0x16L) != 0) {
      ViewBindingAdapter.setBackground(this.iconOne, viewModelAgreeCheckedDrawable);
    }
    // Bit 16 comes only from invalidateAll, so the three listeners are installed at construction
    // and again after any later invalidateAll.
    if ((dirtyFlags & 0x10L) != 0) {
      CommonBindingAdapters.setDebouncedClick(this.iconOne, this.firstClickListener);
      CommonBindingAdapters.setDebouncedClick(this.iconTwo, this.secondClickListener);
      CommonBindingAdapters.setDebouncedClick(this.confirmText, this.thirdClickListener);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      ViewBindingAdapter.setBackground(this.iconTwo, viewModelPasswordVisibleDrawable);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return false | dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 16 alone matches 0x17, 0x15 and 0x16, so the first pass sets both backgrounds even before
      // any variable is set. With a null view model both show the false-case drawable.
      dirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, and each known id goes through its setter so that dirty bits and
    // notifications are updated.
    if (app.BR.handler == variableId) {
      setHandler((PopFragment.PopClickHandler) variable);
    }
    else if (app.BR.viewModel == variableId) {
      setViewModel((PopViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
