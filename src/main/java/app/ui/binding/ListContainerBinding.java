/*
 * Concrete binding for a list screen: a date-switch view, a title bar and a RecyclerView under a
 * ConstraintLayout root. Construction maps these views into a four-slot array and passes them to
 * ListBinding. No variables exist, so executeBindings only marks the binding clean.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

public class ListContainerBinding extends ListBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * view_switch_date goes to slot 1, ll_title to 2 and rv_data to 3; slot 0 holds the root.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;
   @NonNull
   public final ConstraintLayout root;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.view_switch_date, 1);
      sViewsWithIds.put(R.id.ll_title, 2);
      sViewsWithIds.put(R.id.rv_data, 3);
   }

   public ListContainerBinding(@NonNull DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
   }

   public ListContainerBinding(DataBindingComponent component, View view, Object[] bindings) {
      // The superclass order differs from the slot order: ll_title (2), rv_data (3), then
      // view_switch_date (1) typed as a plain View.
      super(component, view, 0, (LinearLayoutCompat)bindings[2], (RecyclerView)bindings[3], (View)bindings[1]);
      this.dirtyFlags = -1L;
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      this.root = rootLayout;
      // Drops the layout tag read during mapping; setRootTag then links this binding to the root
      // view.
      rootLayout.setTag(null);
      this.setRootTag(view);
      // Turns the -1 into 1 and schedules executeBindings, which resets the flags to 0.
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
