/*
 * Binds the matching screen. Eighteen view slots are mapped into MatchingBinding, two click
 * listeners route taps to a MatchingFragment.ClickHandler, and one text shows an online count.
 * Each PositionClickListener calls onItemClick with its source id, and onItemClick reads mHandler
 * at the moment of the click. executeBindings wires the listeners and the text only on a full
 * invalidation, so replacing the handler needs no rewiring. setVariable accepts only the handler
 * variable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.match.MatchingFragment;
import com.opensource.svgaplayer.SVGAImageView;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.R;

public class MatchingFragmentBinding extends MatchingBinding implements PositionClickListener.ItemClickCallback {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Ids fill slots 4 to 17, and slot 0 is the root. Slots 1 to 3 have no id here; mapBindings
    * fills them from the views' binding tags.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;
   @NonNull
   public final ConstraintLayout root;
   public final View.OnClickListener onRefreshClick;
   public final View.OnClickListener onPlayClick;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.svga_matching, 4);
      sViewsWithIds.put(R.id.tv_searching, 5);
      sViewsWithIds.put(R.id.tv_times, 6);
      sViewsWithIds.put(R.id.group_matching, 7);
      sViewsWithIds.put(R.id.tv_success, 8);
      sViewsWithIds.put(R.id.lottie_space, 9);
      sViewsWithIds.put(R.id.cl_start, 10);
      sViewsWithIds.put(R.id.avatar_start, 11);
      sViewsWithIds.put(R.id.tv_name_start, 12);
      sViewsWithIds.put(R.id.cl_end, 13);
      sViewsWithIds.put(R.id.avatar_end, 14);
      sViewsWithIds.put(R.id.tv_name_end, 15);
      sViewsWithIds.put(R.id.lottie_matched, 16);
      sViewsWithIds.put(R.id.group_matched, 17);
   }

   public MatchingFragmentBinding(@NonNull DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 18, sIncludes, sViewsWithIds));
   }

   public MatchingFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
      // The superclass takes the slots in its own order (slot 14 first, slot 1 as the only
      // ImageView), so adding a view needs both a slot here and a matching parameter.
      super(component, view, 0, (SimpleDraweeView)bindings[14], (SimpleDraweeView)bindings[11], (ConstraintLayout)bindings[13], (ConstraintLayout)bindings[10], (Group)bindings[17], (Group)bindings[7], (ImageView)bindings[1], (LottieAnimationView)bindings[16], (Space)bindings[9], (SVGAImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[15], (TextView)bindings[12], (TextView)bindings[2], (TextView)bindings[5], (TextView)bindings[8], (TextView)bindings[6]);
      this.dirtyFlags = -1L;
      // Clears the binding tags on the three views that executeBindings writes to, after mapping
      // has used them.
      this.mIcon.setTag(null);
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      this.root = rootLayout;
      rootLayout.setTag(null);
      this.mNameLeft.setTag(null);
      this.mTimerText.setTag(null);
      this.setRootTag(view);
      // Source id 1 is the id that onItemClick maps to handler.onBackClick, and id 2 maps to
      // onResultClick.
      this.onRefreshClick = new PositionClickListener(this, 1);
      this.onPlayClick = new PositionClickListener(this, 2);
      this.invalidateAll();
   }

   // Dispatches a click by the source id given to each PositionClickListener
   @Override
   public final void onItemClick(int sourceId, View view) {
      // Example: a tap on mIcon arrives with sourceId 1 and calls onBackClick, and a tap on
      // mNameLeft arrives with 2 and calls onResultClick. A null handler or any other id does
      // nothing.
      if (sourceId != 1) {
         if (sourceId == 2) {
            MatchingFragment.ClickHandler handler = this.mHandler;
            if (handler != null) {
               handler.onResultClick();
            }
         }
      } else {
         MatchingFragment.ClickHandler handler = this.mHandler;
         if (handler != null) {
            handler.onBackClick();
         }
      }
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Only bit 2 enters this block, and only invalidateAll or the construction value sets it.
      // The bit 1 from setHandler does not, because the listeners look up mHandler when clicked.
      if ((flags & 2L) != 0L) {
         CommonBindingAdapters.setDebouncedClick(this.mIcon, this.onRefreshClick);
         CommonBindingAdapters.setDebouncedClick(this.mNameLeft, this.onPlayClick);
         TextView timerView = this.mTimerText;
         // Formats the people_online string with 0, so this text starts at zero on every full
         // rebind.
         TextViewBindingAdapter.setText(timerView, timerView.getResources().getString(R.string.people_online, Integer.valueOf(0)));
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
         // Assigns rather than ORs, so the constructor's -1 becomes exactly 2 before the first
         // bind.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public void setHandler(@Nullable MatchingFragment.ClickHandler handler) {
      this.mHandler = handler;
      synchronized(this) {
         // Marks the handler as changed. executeBindings tests only bit 2, so this bit alone
         // leaves the views untouched.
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
         // The cast throws ClassCastException if the value is not a ClickHandler; null passes
         // through and disables both clicks.
         setHandler((MatchingFragment.ClickHandler) variable);
      }
      else {
         variableSet = false;
      }
         return variableSet;
   }
}
