/*
 * Fills the level-up layout from a LevelUpDialogBuilder's observables and wires the LevelUpDialog
 * as a click listener. Setters and observable callbacks each OR a bit into mDirtyFlags and request
 * a rebind. executeBindings snapshots and clears the flags under the lock. It then re-registers
 * the observables whose bits are set and updates only the views those bits cover. The bits are 0x1
 * change text, 0x2 level text, 0x4 level resource, 0x8 view model, 0x10 handler and 0x20 full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dialog.LevelUpDialog;
import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.star.R;

public class SummaryItemBindingImpl extends SummaryItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the container needs an id entry. The other three views fill slots 1 to 3 through the
    // tags mapBindings reads, which the constructor later clears.
    sViewsWithIds.put(R.id.container, 4);
  }

  @NonNull
  public final FrameLayout root0;
  /**
   * The initial -1 has all bits set, so every mask matches until the constructor's invalidateAll
   * replaces it with 0x20.
   */
  public long mDirtyFlags = -1;

  public SummaryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0, the text views at 1 to 3 and the container at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 is the change text, 1 the level
    // text and 2 the level resource. Any other id returns false.
    switch (localFieldId) {
      case 0: {
        return onChangeTitle((ObservableField<String>) object, fieldId);
      }
      case 1: {
        return onChangeSubtitle((ObservableField<String>) object, fieldId);
      }
      case 2: {
        return onChangeValue((ObservableInt) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public void setHandler(@Nullable LevelUpDialog.LevelUpDialogBuilder handler) {
    this.mHandler = handler;
    synchronized (this) {
      // 0x10 is part of the 0x31, 0x32 and 0x34 masks, because all three displayed values are read
      // from the handler.
      mDirtyFlags |= 0x10L;
    }
    // Tells property listeners on this binding about the change before the rebind is queued.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable LevelUpDialog viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x8 only matters to the 0x28 mask, which resets the click listeners.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /**
   * fieldId 0 signals that the whole observable changed. Returning true lets the base class
   * request a rebind, while other field ids return false and queue nothing.
   */
  public final boolean onChangeValue(ObservableInt ObservableIntNull, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 0 holds the handler's change text, which is shown in titleText, so this sets bit 0x1.
   */
  public final boolean onChangeTitle(ObservableField<String> ObservableFieldNull, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 1 holds the level text, which is shown in valueText rather than subtitleText. This sets
   * bit 0x2.
   */
  public final boolean onChangeSubtitle(ObservableField<String> ObservableFieldNull, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and then zeroing under the lock means changes that arrive during binding set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LevelUpDialog viewModel = mViewModel;
    LevelUpDialog.LevelUpDialogBuilder handler = mHandler;
    String changeTextGet;
    String levelTextGet;
    int levelResGet;

    // 0x37 combines every bit that needs handler data. When it doesn't match, the locals stay null
    // and 0, and no view reads them, because each view update checks a narrower mask.
    if ((dirtyFlags & 0x37L) != 0L) {
      if ((dirtyFlags & 0x31L) != 0L) {
        ObservableField<String> changeText = handler != null ? handler.getChangeText() : null;
        // Moves slot 0's listener onto the current observable, or drops it when the handler or its
        // field is null, so an old handler no longer triggers rebinds.
        updateRegistration(0, changeText);
        // Example: a new handler whose change text holds a value gives dirtyFlags 0x10. That
        // matches 0x31, so the value is read here.
        changeTextGet = changeText != null ? changeText.get() : null;
      } else {
        changeTextGet = null;
      }
      if ((dirtyFlags & 0x32L) != 0L) {
        ObservableField<String> levelText = handler != null ? handler.getLevelText() : null;
        updateRegistration(1, levelText);
        levelTextGet = levelText != null ? levelText.get() : null;
      } else {
        levelTextGet = null;
      }
      if ((dirtyFlags & 0x34L) != 0L) {
        ObservableInt levelRes = handler != null ? handler.getLevelRes() : null;
        updateRegistration(2, levelRes);
        // A missing handler or observable yields resource 0.
        levelResGet = levelRes != null ? levelRes.get() : 0;
      } else {
        levelResGet = 0;
      }
    } else {
      changeTextGet = null;
      levelTextGet = null;
      levelResGet = 0;
    }

    // 0x28 matches on invalidation or a new view model. A null view model removes both click
    // listeners.
    if ((dirtyFlags & 0x28L) != 0L) {
      root0.setOnClickListener(viewModel);
      subtitleText.setOnClickListener(viewModel);
    }
    if ((dirtyFlags & 0x31L) != 0L) {
      // Runs when the change text, the handler or a full invalidation is dirty. A null value shows
      // empty text.
      TextViewBindingAdapter.setText(titleText, changeTextGet);
    }
    if ((dirtyFlags & 0x34L) != 0L) {
      // Example: after setHandler alone, dirtyFlags is 0x10, which matches 0x34, so the background
      // is reapplied from the handler's level resource.
      CommonBindingAdapters.setBackgroundRes(valueText, levelResGet);
    }
    // Both the background and this text target valueText, from slots 2 and 1 respectively.
    if ((dirtyFlags & 0x32L) != 0L) {
      TextViewBindingAdapter.setText(valueText, levelTextGet);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // 0x20 is part of every mask checked in executeBindings, so everything rebinds
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  public SummaryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 3 local fields for the three observable slots. The argument order maps slot 4 to the
    // container, 1 to titleText, 3 to subtitleText and 2 to valueText.
    super(bindingComponent, root, 3, (RelativeLayout) bindings[4], (TextView) bindings[1],
        (TextView) bindings[3], (TextView) bindings[2]);
    this.root0 = (FrameLayout) bindings[0];
    this.root0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    // Leaves bit 0x20 pending, so the first executeBindings binds every view even if no setter has
    // run.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, so callers know this layout has no such variable.
    if (app.BR.handler == variableId) {
      setHandler((LevelUpDialog.LevelUpDialogBuilder) variable);
    }
    else if (app.BR.viewModel == variableId) {
      setViewModel((LevelUpDialog) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
