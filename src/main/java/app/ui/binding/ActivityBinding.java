/*
 * Binds one screen layout by giving each view id a fixed slot in an array of 54 views, then
 * passing those slots, cast to their widget types, to the MainPageBinding constructor. The static
 * sViewsWithIds table and the slot count given to mapBindings must agree: every index in the table
 * must be below 54, and slot 0 holds the layout root. Binding state lives in mDirtyFlags.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * object's lock. No variables or observable fields are bound, so a rebind only resets the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallenia.star.baselib.ui.view.CopyTextView;
import com.dallenia.star.family.ui.FamilyRewardTextView;
import com.dallenia.star.ui.layout.FamilyTagLayout;

/**
 * The MainPageBinding constructor takes the 53 non-root views; this class adds the id-to-slot
 * table and the dirty-flag handling.
 */
public class ActivityBinding extends MainPageBinding {

  /**
   * Null tells mapBindings that this layout has no included layouts with bindings of their own.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each value is the slot that mapBindings fills for that id. For example, container goes to
    // slot 1, which the constructor casts to CoordinatorLayout.
    sViewsWithIds.put(app.main.ui.R.id.container, 1);
    sViewsWithIds.put(app.main.ui.R.id.app_bar, 2);
    sViewsWithIds.put(app.main.ui.R.id.entry_layout, 3);
    sViewsWithIds.put(app.main.ui.R.id.text_entry_time, 4);
    sViewsWithIds.put(app.main.ui.R.id.image_back, 5);
    sViewsWithIds.put(app.main.ui.R.id.image_family, 6);
    sViewsWithIds.put(app.main.ui.R.id.image_box, 7);
    sViewsWithIds.put(app.main.ui.R.id.text_box, 8);
    sViewsWithIds.put(app.main.ui.R.id.image_private, 9);
    sViewsWithIds.put(app.main.ui.R.id.image_game_level, 10);
    sViewsWithIds.put(app.main.ui.R.id.text_game_level, 11);
    sViewsWithIds.put(app.main.ui.R.id.text_entry_exp, 12);
    sViewsWithIds.put(app.main.ui.R.id.uid_text, 13);
    sViewsWithIds.put(app.main.ui.R.id.text_rid, 14);
    sViewsWithIds.put(app.main.ui.R.id.family_tag, 15);
    sViewsWithIds.put(app.main.ui.R.id.image_entry, 16);
    sViewsWithIds.put(app.main.ui.R.id.image_entry_setting, 17);
    // statsLayout and stats_layout are separate resource ids, so they get separate slots, 18 and
    // 20.
    sViewsWithIds.put(app.main.ui.R.id.statsLayout, 18);
    sViewsWithIds.put(app.main.ui.R.id.text_title_game_stats, 19);
    sViewsWithIds.put(app.main.ui.R.id.stats_layout, 20);
    sViewsWithIds.put(app.main.ui.R.id.text_value_game_stats, 21);
    sViewsWithIds.put(app.main.ui.R.id.bag_layout, 22);
    sViewsWithIds.put(app.main.ui.R.id.bag_list_view, 23);
    sViewsWithIds.put(app.main.ui.R.id.splitLine01, 24);
    sViewsWithIds.put(app.main.ui.R.id.splitLine02, 25);
    sViewsWithIds.put(app.main.ui.R.id.tv_payment_add_title, 26);
    sViewsWithIds.put(app.main.ui.R.id.tv_payment_add_more, 27);
    sViewsWithIds.put(app.main.ui.R.id.group_list_layout, 28);
    sViewsWithIds.put(app.main.ui.R.id.progress, 29);
    sViewsWithIds.put(app.main.ui.R.id.list_view, 30);
    sViewsWithIds.put(app.main.ui.R.id.avatar_view, 31);
    sViewsWithIds.put(app.main.ui.R.id.family_list_layout, 32);
    sViewsWithIds.put(app.main.ui.R.id.image_family_avatar, 33);
    sViewsWithIds.put(app.main.ui.R.id.text_family_name, 34);
    sViewsWithIds.put(app.main.ui.R.id.text_family_level, 35);
    sViewsWithIds.put(app.main.ui.R.id.title_layout, 36);
    sViewsWithIds.put(app.main.ui.R.id.input_id, 37);
    sViewsWithIds.put(app.main.ui.R.id.live_list_layout, 38);
    sViewsWithIds.put(app.main.ui.R.id.image_live_type, 39);
    sViewsWithIds.put(app.main.ui.R.id.text_live_name, 40);
    sViewsWithIds.put(app.main.ui.R.id.image_live_level, 41);
    sViewsWithIds.put(app.main.ui.R.id.text_live_level, 42);
    sViewsWithIds.put(app.main.ui.R.id.image_live_flag, 43);
    sViewsWithIds.put(app.main.ui.R.id.post_list_layout, 44);
    sViewsWithIds.put(app.main.ui.R.id.image_post_menu, 45);
    sViewsWithIds.put(app.main.ui.R.id.text_post_desc, 46);
    sViewsWithIds.put(app.main.ui.R.id.image_post_avatar, 47);
    sViewsWithIds.put(app.main.ui.R.id.user_info_layout, 48);
    sViewsWithIds.put(app.main.ui.R.id.text_post_comment, 49);
    sViewsWithIds.put(app.main.ui.R.id.image_post_comment, 50);
    sViewsWithIds.put(app.main.ui.R.id.text_post_like, 51);
    sViewsWithIds.put(app.main.ui.R.id.image_post_like, 52);
    // Slot 53 is the highest index in the table and must stay below the array size passed in the
    // first constructor.
    sViewsWithIds.put(app.main.ui.R.id.bt_game_room, 53);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  // dirty flag
  public long mDirtyFlags = -1L;

  /**
   * Walks the view tree under root, collects the views listed in sViewsWithIds into a 54-slot
   * array, and hands that array to the second constructor.
   */
  public ActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 54 is one more than the highest slot, 53. Adding an id without raising this number would put
    // its slot out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }
  public ActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 0 means no observable fields are tracked, which matches onFieldChange.
    // Slots 1 to 53 are each passed once, in the order of the super constructor's parameters
    // rather than slot order. A cast throws ClassCastException if the view found for that id has a
    // different type in the layout.
    super(bindingComponent, root, 0
      , (AppBarLayout) bindings[2]
      , (ConstraintLayout) bindings[22]
      , (ConstraintLayout) bindings[39]
      , (CoordinatorLayout) bindings[1]
      , (ConstraintLayout) bindings[49]
      , (ConstraintLayout) bindings[34]
      , (ConstraintLayout) bindings[31]
      , (ConstraintLayout) bindings[44]
      , (ConstraintLayout) bindings[3]
      , (FloatingActionButton) bindings[52]
      , (FrameLayout) bindings[53]
      , (TextView) bindings[11]
      , (FamilyRewardTextView) bindings[10]
      , (FamilyTagLayout) bindings[15]
      , (ImageView) bindings[5]
      , (ImageView) bindings[42]
      , (ImageView) bindings[17]
      , (ImageView) bindings[7]
      , (ImageView) bindings[37]
      , (ImageView) bindings[9]
      , (ImageView) bindings[47]
      , (ConstraintLayout) bindings[19]
      , (LinearLayout) bindings[6]
      , (LinearLayout) bindings[23]
      , (ProgressBar) bindings[28]
      , (RecyclerView) bindings[20]
      , (RecyclerView) bindings[51]
      , (SimpleDraweeView) bindings[12]
      , (SimpleDraweeView) bindings[4]
      , (SimpleDraweeView) bindings[40]
      , (SimpleDraweeView) bindings[30]
      , (SimpleDraweeView) bindings[35]
      , (SimpleDraweeView) bindings[45]
      , (TextView) bindings[21]
      , (TextView) bindings[26]
      , (TextView) bindings[27]
      , (TextView) bindings[41]
      , (TextView) bindings[43]
      , (CopyTextView) bindings[14]
      , (TextView) bindings[18]
      , (TextView) bindings[16]
      , (TextView) bindings[13]
      , (TextView) bindings[8]
      , (TextView) bindings[24]
      , (TextView) bindings[25]
      , (TextView) bindings[50]
      , (TextView) bindings[36]
      , (TextView) bindings[38]
      , (TextView) bindings[32]
      , (TextView) bindings[33]
      , (TextView) bindings[46]
      , (TextView) bindings[48]
      , (View) bindings[29]
      );
    // Slot 0 is the layout root. mapBindings fills it without an entry in sViewsWithIds.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout tag left on the root view so that setRootTag can mark it with this
    // binding.
    this.mboundView0.setTag(null);
    // Tags the root with this binding, so a later lookup on the same view finds this instance
    // instead of building a new one.
    setRootTag(root);
    // Called last, after every final field is set, so the rebind it requests sees a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit, because the binding has no variables that would need bits of
        // their own.
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock, so scheduling the rebind never holds this object's monitor.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True right after construction because the flags start at -1. It stays true until
      // executeBindings resets them, and becomes true again after invalidateAll sets 1.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so every change report is ignored. Returning false means none
    // of them triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flags. No view is updated, because nothing in the layout is bound to data.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both the id and the value and stores nothing, yet reports true for any variable.
    boolean variableSet = true;
      return variableSet;
  }
}
