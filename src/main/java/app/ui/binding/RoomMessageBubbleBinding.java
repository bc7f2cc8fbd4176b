/*
 * Concrete binding for a chat bubble row: time, avatar with an SVGA frame, name, a custom message
 * container, content text, an alert icon and a send progress bar under a ConstraintLayout root. It
 * declares no variables, so nothing here writes data to the views. executeBindings only clears the
 * dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.widget.RoomMessageBubbleMessageChildLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;

import org.cocos2dx.lib.R;

public class RoomMessageBubbleBinding extends ChatMessageBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * View ids are taken from org.cocos2dx.lib.R, so these slots resolve only if that class holds
    * the same ids as the inflated layout. Ids fill slots 1 to 8 and the root takes 0.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;
   @NonNull
   public final ConstraintLayout root;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.msg_time, 1);
      sViewsWithIds.put(R.id.avatar, 2);
      sViewsWithIds.put(R.id.avatarFrame, 3);
      sViewsWithIds.put(R.id.tv_name, 4);
      sViewsWithIds.put(R.id.user_item_layout, 5);
      sViewsWithIds.put(R.id.content, 6);
      sViewsWithIds.put(R.id.iv_alert, 7);
      sViewsWithIds.put(R.id.send_progress, 8);
   }

   public RoomMessageBubbleBinding(@NonNull DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
   }

   public RoomMessageBubbleBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Superclass order: avatar (2), avatarFrame (3), content (6), iv_alert (7), msg_time (1),
      // send_progress (8), tv_name (4), then user_item_layout (5).
      super(component, view, 0, (SimpleDraweeView)bindings[2], (SVGAImageView)bindings[3], (TextView)bindings[6], (ImageView)bindings[7], (TextView)bindings[1], (ProgressBar)bindings[8], (TextView)bindings[4], (RoomMessageBubbleMessageChildLinearLayout)bindings[5]);
      this.dirtyFlags = -1L;
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      this.root = rootLayout;
      // Removes the layout tag after mapping; setRootTag then ties this binding to the root view.
      rootLayout.setTag(null);
      this.setRootTag(view);
      // Sets the flags to 1 and schedules a rebind, which only resets them to 0.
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
      // Returns true for every id without storing the value.
      boolean variableSet = true;
         return variableSet;
   }
}
