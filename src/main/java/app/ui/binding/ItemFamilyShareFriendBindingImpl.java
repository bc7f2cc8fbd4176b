/*
 * Concrete binding for a friend row with an avatar and two texts. It has no variables, so binding
 * does nothing but clear dirty state. The static id table tells mapBindings which array slot
 * receives each view, the constructor hands those views to the superclass, and the flag methods
 * report whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ItemFamilyShareFriendBindingImpl extends ItemFamilyShareFriendBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids to slots in the bindings array: avatar to 1, tv_name to 2, tv_follow to 3. Slot
    * 0 is the root.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;
   @NonNull
   public final ConstraintLayout root;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.avatar, 1);
      sViewsWithIds.put(R.id.tv_name, 2);
      sViewsWithIds.put(R.id.tv_follow, 3);
   }

   public ItemFamilyShareFriendBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
      // Four slots: the root plus the three mapped ids.
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
   }

   public ItemFamilyShareFriendBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // The superclass gets the slots reordered: avatar (1), tv_follow (3), then tv_name (2).
      super(component, view, 0, (SimpleDraweeView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
      this.dirtyFlags = -1L;
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      this.root = rootLayout;
      // Clears the layout tag that mapBindings read from the root. setRootTag then records this
      // binding on the view so it can be looked up from it later.
      rootLayout.setTag(null);
      this.setRootTag(view);
      // Replaces the -1 set above with 1 and requests a rebind, so hasPendingBindings is true
      // until executeBindings runs.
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
      boolean variableSet = true;
         return variableSet;
   }
}
