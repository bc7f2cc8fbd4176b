/*
 * Concrete binding for the bubble message layout. A static table assigns each child view id a
 * slot, the first constructor walks the view tree once with mapBindings to fill a nine-slot array,
 * and the second constructor casts those slots into the parent's fields. executeBindings writes
 * nothing to the views, so the binding cycle only tracks a dirty flag: construction and
 * invalidateAll set it, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.widget.RoomMessageBubbleMessageChildLinearLayout;
import com.dallenia.chatroomsignal.widgets.textview.FixedTextView;
import com.opensource.svgaplayer.SVGAImageView;

import org.cocos2dx.lib.R;

public class BubbleMessageImplBinding extends BubbleMessageBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds;
   /**
    * A nonzero value means a rebind is pending; it is read and written only inside
    * synchronized(this) blocks.
    */
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;

   // maps view ids to their slot in the bindings array
   static {
      SparseIntArray viewIds = new SparseIntArray();
      sViewsWithIds = viewIds;
      // Slot 0 is reserved for the root view, so ids start at 1, and the size 9 passed to
      // mapBindings is one more than the highest slot, 8.
      viewIds.put(R.id.msg_time, 1);
      sViewsWithIds.put(R.id.avatar, 2);
      sViewsWithIds.put(R.id.avatarFrame, 3);
      sViewsWithIds.put(R.id.tv_name, 4);
      sViewsWithIds.put(R.id.user_item_layout, 5);
      sViewsWithIds.put(R.id.content, 6);
      sViewsWithIds.put(R.id.iv_alert, 7);
      sViewsWithIds.put(R.id.send_progress, 8);
   }

   public BubbleMessageImplBinding(DataBindingComponent bindingComponent, View view) {
      // mapBindings returns a nine-element array in which each index matches the table above and
      // index 0 holds the root.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
   }

   public BubbleMessageImplBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Each slot is cast to the type the parent constructor expects at that position, so a view
      // of a different class throws ClassCastException here. localFieldCount is 0 because no
      // observable fields are watched.
      super(bindingComponent, view, 0, (SimpleDraweeView)bindings[2], (SVGAImageView)bindings[3], (FixedTextView)bindings[6], (ImageView)bindings[7], (TextView)bindings[1], (ProgressBar)bindings[8], (TextView)bindings[4], (RoomMessageBubbleMessageChildLinearLayout)bindings[5]);
      // Marks everything dirty until invalidateAll below replaces the value with 1.
      this.mDirtyFlags = -1L;
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      this.rootLayout = layout;
      // Clears the root's tag, then setRootTag stores this binding on the view so the binding can
      // be found again from the view.
      layout.setTag(null);
      this.setRootTag(view);
      // After this call hasPendingBindings returns true (flag 1) until the first executeBindings
      // resets the flag to 0.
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
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   /**
    * Returns false because no observable is registered, so no field change ever triggers a rebind.
    */
   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
      boolean variableSet = true;
         return variableSet;
   }
}
