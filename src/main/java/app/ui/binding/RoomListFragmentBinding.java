/*
 * Binds the room-list screen. Nineteen view slots are mapped into RoomListBinding: an app bar, a
 * collapsing toolbar, a ViewPager2, three clickable panels and three clickable tabs with their
 * icons and counts. Six PositionClickListeners, each with its own source id, funnel into
 * onItemClick. onItemClick picks a RoomListFragmentNew.ClickHandler method by that id, reading
 * mHandler at click time. executeBindings attaches the listeners through debounced clicks only on
 * a full invalidation. setVariable accepts only the handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dallenia.star.home.RoomListFragmentNew;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.R;

public class RoomListFragmentBinding extends RoomListBinding implements PositionClickListener.ItemClickCallback {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Ids fill slots 7 to 18, and slot 0 is the root. Slots 1 to 6 have no id here; mapBindings
    * fills them from binding tags, and they are the six views given click listeners.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;
   @NonNull
   public final CoordinatorLayout root;
   public final View.OnClickListener onBackClick;
   public final View.OnClickListener onTabClick;
   public final View.OnClickListener onPlayClick;
   public final View.OnClickListener onRefreshClick;
   public final View.OnClickListener onCloseClick;
   public final View.OnClickListener onShareClick;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.app_bar_layout, 7);
      sViewsWithIds.put(R.id.toolbarLayout, 8);
      sViewsWithIds.put(R.id.tv_ludo_name, 9);
      sViewsWithIds.put(R.id.iv_ludo, 10);
      sViewsWithIds.put(R.id.tv_ludo_num, 11);
      sViewsWithIds.put(R.id.tv_match_name, 12);
      sViewsWithIds.put(R.id.iv_match, 13);
      sViewsWithIds.put(R.id.tv_match_num, 14);
      sViewsWithIds.put(R.id.tv_room_name, 15);
      sViewsWithIds.put(R.id.iv_chat, 16);
      sViewsWithIds.put(R.id.tv_chat_num, 17);
      sViewsWithIds.put(R.id.room_list_pager, 18);
   }

   public RoomListFragmentBinding(@NonNull DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 19, sIncludes, sViewsWithIds));
   }

   public RoomListFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Slots 1 to 3 go to the superclass as ConstraintLayouts, and slots 5, 6 and 4, in that
      // order, as TextViews. Keep this order in step with the superclass constructor.
      super(component, view, 0, (AppBarLayout)bindings[7], (ConstraintLayout)bindings[1], (ConstraintLayout)bindings[2], (ConstraintLayout)bindings[3], (ImageView)bindings[16], (ImageView)bindings[10], (ImageView)bindings[13], (ViewPager2)bindings[18], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[4], (CollapsingToolbarLayout)bindings[8], (TextView)bindings[17], (TextView)bindings[9], (TextView)bindings[11], (TextView)bindings[12], (TextView)bindings[14], (TextView)bindings[15]);
      this.dirtyFlags = -1L;
      // Clears the binding tags on the six clickable views once mapping has used them.
      this.mTopPanel.setTag(null);
      this.mMiddlePanel.setTag(null);
      this.mBottomPanel.setTag(null);
      CoordinatorLayout rootLayout = (CoordinatorLayout)bindings[0];
      this.root = rootLayout;
      rootLayout.setTag(null);
      this.mTabOne.setTag(null);
      this.mTabTwo.setTag(null);
      this.mTabThree.setTag(null);
      this.setRootTag(view);
      // Source ids do not follow field order: back 1, refresh 2, play 3, share 4, tab 5, close 6.
      // onItemClick switches on these ids, not on the field names.
      this.onBackClick = new PositionClickListener(this, 1);
      this.onTabClick = new PositionClickListener(this, 5);
      this.onPlayClick = new PositionClickListener(this, 3);
      this.onRefreshClick = new PositionClickListener(this, 2);
      this.onCloseClick = new PositionClickListener(this, 6);
      this.onShareClick = new PositionClickListener(this, 4);
      this.invalidateAll();
   }

   // Dispatches a click by the source id given to each PositionClickListener
   @Override
   public final void onItemClick(int sourceId, View view) {
      // Traced with executeBindings: mTopPanel sends id 1 and calls onQuickLudoClick, mMiddlePanel
      // sends 2 and calls onMatchClick, mBottomPanel sends 3 and calls onQuickChatClick. mTabOne
      // sends 5 and calls onChatTabClick, mTabTwo sends 6 and calls onVoiceTabClick, mTabThree
      // sends 4 and calls onHotTabClick.
      switch (sourceId) {
         case 1: {
            RoomListFragmentNew.ClickHandler handler = this.mHandler;
            if (handler != null) {
               handler.onQuickLudoClick();
            }
            break;
         }
         case 2: {
            RoomListFragmentNew.ClickHandler handler = this.mHandler;
            if (handler != null) {
               handler.onMatchClick();
            }
            break;
         }
         case 3: {
            RoomListFragmentNew.ClickHandler handler = this.mHandler;
            if (handler != null) {
               handler.onQuickChatClick();
            }
            break;
         }
         case 4: {
            RoomListFragmentNew.ClickHandler handler = this.mHandler;
            if (handler != null) {
               handler.onHotTabClick();
            }
            break;
         }
         case 5: {
            RoomListFragmentNew.ClickHandler handler = this.mHandler;
            if (handler != null) {
               handler.onChatTabClick();
            }
            break;
         }
         case 6: {
            RoomListFragmentNew.ClickHandler handler = this.mHandler;
            if (handler != null) {
               handler.onVoiceTabClick();
            }
            break;
         }
         default:
            break;
      }
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Only bit 2 enters here. A new handler sets bit 1 alone and needs no rewiring, since
      // dispatch reads mHandler on every click.
      if ((flags & 2L) != 0L) {
         CommonBindingAdapters.setDebouncedClick(this.mTopPanel, this.onBackClick);
         CommonBindingAdapters.setDebouncedClick(this.mMiddlePanel, this.onRefreshClick);
         CommonBindingAdapters.setDebouncedClick(this.mBottomPanel, this.onPlayClick);
         CommonBindingAdapters.setDebouncedClick(this.mTabOne, this.onTabClick);
         CommonBindingAdapters.setDebouncedClick(this.mTabTwo, this.onCloseClick);
         // setDebouncedClick is given each listener once per full rebind; the same listener
         // objects are reused each time.
         CommonBindingAdapters.setDebouncedClick(this.mTabThree, this.onShareClick);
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
         // Assigns rather than ORs, so the constructor's -1 becomes exactly 2.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public void setHandler(@Nullable RoomListFragmentNew.ClickHandler handler) {
      this.mHandler = handler;
      synchronized(this) {
         // Records the handler change; executeBindings does not test this bit.
         this.dirtyFlags |= 1L;
      }

      // Notifies observers of property id 9, then schedules executeBindings.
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
      if (app.BR.handler == variableId) {
         // The cast throws ClassCastException for a value of another type; null makes every click
         // a no-op.
         setHandler((RoomListFragmentNew.ClickHandler) variable);
      }
      else {
         variableSet = false;
      }
         return variableSet;
   }
}
