/*
 * Concrete binding for a screen that sets a group chat name, holding a name input, title bar,
 * description text and a cancel text under a ConstraintLayout root. The constructor maps the tree
 * into five slots, clears binding tags, builds one click listener and requests a full rebind. The
 * first executeBindings, flagged 0x2, installs that listener on cancelText with a debounce.
 * onItemClick, the callback the listener is built with, calls saveName on the handler current at
 * the moment of the click, so a handler set later takes effect without a rebind.
 */
package app.ui.binding;

import android.view.View;

import app.ui.click.PositionClickListener;
import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.star.R;

public class FragmentGroupChatSetNameBinding extends GroupChatSettingNameBinding implements PositionClickListener.ItemClickCallback {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // Slot 1 is not listed here. Views without an entry get their slots from binding tags, which
    // is why the tagged cancelText has setTag(null) called below.
    sViewsWithIds.put(R.id.layout_title, 2);
    sViewsWithIds.put(R.id.et_name, 3);
    sViewsWithIds.put(R.id.tv_desc, 4);
  }

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public final android.view.View.OnClickListener clickCallback;

  // 0x1 handler, 0x2 full rebind
  public long mDirtyFlags = -1L;

  public FragmentGroupChatSetNameBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                      @androidx.annotation.NonNull android.view.View root) {
    // Five slots: 0 for the root, 1 for the tagged view and 2 to 4 for the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FragmentGroupChatSetNameBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (com.dallenia.star.baselib.ui.view.CommonTitleLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cancelText.setTag(null);
    setRootTag(root);
    // Built once per binding, with this object as callback and id 1; the same instance is reused
    // on every full rebind.
    this.clickCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setHandler(@androidx.annotation.Nullable com.dallenia.star.chat.ui.GroupChatSettingNameFragment.NameActions Handler) {
      this.mHandler = Handler;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // FragmentVipBinding.setHandler uses the same property id 9, so the id depends on the property
      // name, not on the binding class.
      notifyPropertyChanged(9);
      // This schedules executeBindings, but the handler bit 0x1 is not tested there, so the pass
      // applies no view change for it.
      super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int position, View view) {
    boolean handlerJavaLangObjectNull = false;

    com.dallenia.star.chat.ui.GroupChatSettingNameFragment.NameActions handler = this.mHandler;

    // Reads the field once into a local so the null check and the call see the same handler; with
    // no handler the click is ignored.
    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {
      handler.saveName();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x2 is written only by invalidateAll, so the listener is installed on the initial pass and
    // after any later invalidateAll, not on handler changes.
    if ((dirtyFlags & 0x2L) != 0) {
        CommonBindingAdapters.setDebouncedClick(this.cancelText, clickCallback);
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    if (app.BR.handler == variableId) {
      setHandler((com.dallenia.star.chat.ui.GroupChatSettingNameFragment.NameActions) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
