/*
 * Wires the language screen's four option views to click listeners and forwards each click to a
 * click proxy as a language index. The constructor creates four PositionClickListener instances
 * numbered 1 to 4 that call back into onItemClick on this binding, and executeBindings attaches
 * them through the debounced-click adapter on a full rebind. onItemClick reads the proxy at click
 * time and turns position n into choiceLanguage(n - 1), so setting the proxy needs no view update.
 * Clicks made before a proxy is set are dropped.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.setting.ui.LanguageFragment;

/**
 * This class is created for individual data-binding attributes from
 * layout XML.
 */
public class LanguageFragmentBindingImpl extends LanguageBinding implements PositionClickListener.ItemClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots: option views 1 to 4 and the title layout 5; with the root in slot 0 this gives the
    // six slots passed below.
    sViewsWithIds.put(R.id.set_en, 1);
    sViewsWithIds.put(R.id.set_ar, 2);
    sViewsWithIds.put(R.id.set_tr, 3);
    sViewsWithIds.put(R.id.set_in, 4);
    sViewsWithIds.put(R.id.layout_title, 5);
  }

  public final ConstraintLayout root;

  public final android.view.View.OnClickListener onSelectFourClick;

  public final android.view.View.OnClickListener onSelectTwoClick;

  public final android.view.View.OnClickListener onSelectThreeClick;

  public final android.view.View.OnClickListener onSelectOneClick;

  public long mDirtyFlags = -1L;

  public LanguageFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public LanguageFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes the title from slot 5 and the four option views in the slot order 2, 1, 4, 3 that the
    // superclass constructor takes.
    super(bindingComponent, root, 0, (CommonTitleLayout) bindings[5], (View) bindings[2], (View) bindings[1], (View) bindings[4], (View) bindings[3]);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    setRootTag(root);
    // Each listener carries its position, which onItemClick receives as id; they are created
    // before invalidateAll schedules the first binding pass that attaches them.
    onSelectFourClick = new PositionClickListener(this, 4);
    onSelectTwoClick = new PositionClickListener(this, 2);
    onSelectThreeClick = new PositionClickListener(this, 3);
    onSelectOneClick = new PositionClickListener(this, 1);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the only bit executeBindings checks; the 0x1 set by setClickProxy does not
      // re-attach listeners.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only on a full rebind. Trace: firstOption gets position 2 and so
    // choiceLanguage(1), secondOption position 1 gives 0, thirdOption position 4 gives 3,
    // fourthOption position 3 gives 2.
    if ((dirtyFlags & 2L) != 0) {
      CommonBindingAdapters.setDebouncedClick(this.firstOption, onSelectTwoClick);
      CommonBindingAdapters.setDebouncedClick(this.secondOption, onSelectOneClick);
      CommonBindingAdapters.setDebouncedClick(this.thirdOption, onSelectFourClick);
      CommonBindingAdapters.setDebouncedClick(this.fourthOption, onSelectThreeClick);
    }
  }

  @Override
  public void setClickProxy(LanguageFragment.ClickProxy clickProxy) {
    // Stores the proxy that onItemClick reads on every click, so a replacement takes effect at the
    // next click.
    this.mClickProxy = clickProxy;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int id, android.view.View view) {
    // Position n from the listener becomes choiceLanguage(n - 1); a position outside 1 to 4 does
    // nothing.
    switch(id) {
      case 1: {
        // localize variables for thread safety
        // clickProxy
        LanguageFragment.ClickProxy clickProxy = this.mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;


        // A null proxy drops the click silently.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
                    clickProxy.choiceLanguage(0);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // clickProxy
        LanguageFragment.ClickProxy clickProxy = this.mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;


        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
                    clickProxy.choiceLanguage(1);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // clickProxy
        LanguageFragment.ClickProxy clickProxy = this.mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;


        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
                    clickProxy.choiceLanguage(2);
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // clickProxy
        LanguageFragment.ClickProxy clickProxy = this.mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;


        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
                    clickProxy.choiceLanguage(3);
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than the clickProxy variable.
    if (app.BR.clickProxy == variableId) {
      setClickProxy((LanguageFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
