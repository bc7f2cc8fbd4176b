/*
 * Minimal binding for an item with one avatar image under a ConstraintLayout root, passed to
 * AvatarBinding. No variables exist, so after construction executeBindings does nothing but clear
 * the flag set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SimpleItemBinding extends AvatarBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * iv_avatar goes to slot 1 and the root to slot 0, which is why mapBindings is asked for two
    * slots.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;
   @NonNull
   public final ConstraintLayout root;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.iv_avatar, 1);
   }

   public SimpleItemBinding(@NonNull DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
   }

   public SimpleItemBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (SimpleDraweeView)bindings[1]);
      this.dirtyFlags = -1L;
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      this.root = rootLayout;
      // Clears the layout tag read during mapping; setRootTag then stores this binding on the
      // view.
      rootLayout.setTag(null);
      this.setRootTag(view);
      // Changes the flags from -1 to 1 and requests a rebind, so a binding is pending until
      // executeBindings runs.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any variable id is reported as set, and nothing is kept.
      boolean variableSet = true;
         return variableSet;
   }
}
