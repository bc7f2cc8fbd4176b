/*
 * Concrete binding for the form layout behind FamilyTagEditBinding. A static table gives fifteen
 * child ids slots 1 to 15, and mapBindings fills a sixteen-slot array from the inflated tree. The
 * constructor casts those slots into the parent's fields and keeps slot 0, an
 * ImmerseConstraintLayout, as rootLayout. executeBindings writes nothing to the views, so the
 * binding cycle only tracks a dirty flag that construction and invalidateAll set and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseConstraintLayout;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.layout.FamilyTagLayout;

public class ImmerseFormBinding extends FamilyTagEditBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   public final ImmerseConstraintLayout rootLayout;

   // maps view ids to their slot in the bindings array
   static {
      SparseIntArray viewIds = new SparseIntArray();
      sViewsWithIds = viewIds;
      // Slot 0 is reserved for the root, so the highest slot, 15, needs the array size 16 passed
      // to mapBindings; adding an id means raising both.
      viewIds.put(R.id.ctl_title, 1);
      sViewsWithIds.put(R.id.ll_main, 2);
      sViewsWithIds.put(R.id.cl_main, 3);
      sViewsWithIds.put(R.id.iv_cover, 4);
      sViewsWithIds.put(R.id.tv_choose_icon, 5);
      sViewsWithIds.put(R.id.et_name, 6);
      sViewsWithIds.put(R.id.et_name_character, 7);
      sViewsWithIds.put(R.id.ftl_tag, 8);
      sViewsWithIds.put(R.id.et_tag, 9);
      sViewsWithIds.put(R.id.et_tag_character, 10);
      sViewsWithIds.put(R.id.et_desc, 11);
      sViewsWithIds.put(R.id.et_desc_character, 12);
      sViewsWithIds.put(R.id.tv_tips, 13);
      sViewsWithIds.put(R.id.tv_create, 14);
      sViewsWithIds.put(R.id.iv_discount, 15);
   }

   public ImmerseFormBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
   }

   public ImmerseFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slots map to parent parameters by position: 3 becomes root and 1 becomes titleLayout.
      // Slots 11 and 12 become nameEdit and nameLabel, 6 and 7 descEdit and descLabel, 9 and 10
      // tagEdit and tagLabel, and 8 becomes tagLayout. Slot 4 becomes avatarView, 15 closeButton
      // and 2 buttonBar, and slots 5, 14 and 13 become saveText, cancelText and hintText.
      super(bindingComponent, view, 0, (ConstraintLayout)bindings[3], (CommonTitleLayout)bindings[1], (EditText)bindings[11], (TextView)bindings[12], (EditText)bindings[6], (TextView)bindings[7], (EditText)bindings[9], (TextView)bindings[10], (FamilyTagLayout)bindings[8], (SimpleDraweeView)bindings[4], (ImageView)bindings[15], (LinearLayout)bindings[2], (TextView)bindings[5], (TextView)bindings[14], (TextView)bindings[13]);
      this.mDirtyFlags = -1L;
      ImmerseConstraintLayout layout = (ImmerseConstraintLayout)bindings[0];
      this.rootLayout = layout;
      // Clearing the root's tag and then calling setRootTag leaves this binding stored on the
      // view, so it can be looked up from the view later.
      layout.setTag(null);
      this.setRootTag(view);
      // invalidateAll replaces the -1 start value with 1 and requests a rebind, so
      // hasPendingBindings returns true until the first executeBindings.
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

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered (localFieldCount is 0), so no change ever triggers a
      // rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
      boolean variableSet = true;
         return variableSet;
   }
}
