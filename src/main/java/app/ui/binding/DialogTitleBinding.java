/*
 * Concrete binding for a dialog frame with content, title, ok, cancel and close views. It maps the
 * inflated tree into a six-slot array and casts the slots into the parent's fields. It also
 * carries two variables, a ChoiceDialog item and a Builder option: setVariable routes BR ids to
 * the matching setter, and each setter only stores its value. executeBindings writes nothing to
 * the views and only clears the dirty flag that the constructor and invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.dialog.ChoiceDialog;
import xiaofei.library.hermes.R;

public class DialogTitleBinding extends PriceSelectorBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   public final FrameLayout rootLayout;

   // maps view ids to their slot in the bindings array
   static {
      SparseIntArray viewIds = new SparseIntArray();
      sViewsWithIds = viewIds;
      // Ids start at slot 1 because slot 0 holds the root FrameLayout, so the size 6 given to
      // mapBindings is one more than the highest slot, 5.
      viewIds.put(R.id.layout_content, 1);
      sViewsWithIds.put(R.id.tv_title, 2);
      sViewsWithIds.put(R.id.tv_ok, 3);
      sViewsWithIds.put(R.id.tv_cancel, 4);
      sViewsWithIds.put(R.id.iv_close, 5);
   }

   public DialogTitleBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
   }

   public DialogTitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slots follow the parent constructor's parameters, not the table order: slot 5 comes first
      // as the ImageView, then slot 1 as the RelativeLayout, then slots 4, 3 and 2 as TextViews.
      super(bindingComponent, view, 0, (ImageView)bindings[5], (RelativeLayout)bindings[1], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      FrameLayout layout = (FrameLayout)bindings[0];
      this.rootLayout = layout;
      layout.setTag(null);
      // Clears the root's tag and stores this binding on the view so the binding can be retrieved
      // from it later.
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Sets the flag to 4, so hasPendingBindings returns true until executeBindings sets it
         // back to 0.
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setItem(ChoiceDialog item) {
      // Stores the value in the parent's field; no rebind is requested.
      this.selectedItem = item;
   }

   @Override
   public void setOption(ChoiceDialog.Builder option) {
      this.selectedOption = option;
   }

   @Override
   public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
      boolean variableSet = true;
      // Returns true when variableId is BR.item or BR.option, and for any other id ignores the
      // value and returns false. A value of the wrong type throws ClassCastException at the cast.
      if (app.BR.item == variableId) {
         setItem((ChoiceDialog) variable);
      }
      else if (app.BR.option == variableId) {
         setOption((ChoiceDialog.Builder) variable);
      }
      else {
         variableSet = false;
      }
         return variableSet;
   }
}
