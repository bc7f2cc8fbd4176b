/*
 * Binds a FrameLayout item whose root and title text take click handling from a CountdownDialog
 * model. setModel stores the model, sets bit 2 and requests a rebind. executeBindings then passes
 * that same model to both views through setDebouncedClick. setListener only stores its Builder: it
 * triggers no rebind, and nothing here reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import app.dialog.CountdownDialog;
import com.dallenia.star.R;

public class StatusItemBinding extends ItemActionBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * layout_content goes to slot 2 and tv_timer to slot 3, and slot 0 is the root. Slot 1 has no
    * id here; it is filled from its binding tag and becomes mTitleView.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;
   @NonNull
   public final FrameLayout container;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.layout_content, 2);
      sViewsWithIds.put(R.id.tv_timer, 3);
   }

   public StatusItemBinding(@NonNull DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
   }

   public StatusItemBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Slot 2 goes in as an ImageView, slot 1 as the title TextView and slot 3 as the timer text.
      super(component, view, 0, (ImageView)bindings[2], (TextView)bindings[1], (TextView)bindings[3]);
      this.dirtyFlags = -1L;
      FrameLayout rootLayout = (FrameLayout)bindings[0];
      this.container = rootLayout;
      rootLayout.setTag(null);
      // Clears the binding tag on the title view, the one non-root view that executeBindings
      // writes to.
      this.mTitleView.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Read after the flags are copied; a null model passes null to both views.
      CountdownDialog model = this.mModel;
      // bit 2 is the model, bit 16 a full invalidation
      if ((0x12L & flags) != 0L) {
         CommonBindingAdapters.setDebouncedClick(this.container, model);
         CommonBindingAdapters.setDebouncedClick(this.mTitleView, model);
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
         // Assigns rather than ORs, so the constructor's -1 becomes 16. That falls inside the 0x12
         // mask and binds both clicks on the first pass.
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public void setListener(@Nullable CountdownDialog.Builder listener) {
      // Sets no dirty bit and sends no notification, so changing the listener alone never reruns
      // executeBindings.
      this.mModelListener = listener;
   }

   @Override
   public void setModel(@Nullable CountdownDialog model) {
      this.mModel = model;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      // Notifies observers of property id 9, then schedules executeBindings to rewire the clicks.
      this.notifyPropertyChanged(9);
      super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (app.BR.listener == variableId) {
         setListener((CountdownDialog.Builder) variable);
      }
      else if (app.BR.model == variableId) {
         // The cast throws ClassCastException for a value of another type; null is accepted and
         // passed to both views.
         setModel((CountdownDialog) variable);
      }
      else {
         variableSet = false;
      }
         return variableSet;
   }
}
