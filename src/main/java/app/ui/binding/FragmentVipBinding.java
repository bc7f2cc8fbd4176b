/*
 * Concrete binding for a VIP screen: a header with avatar and nickname, level and experience texts
 * and a progress bar, a list, a loading spinner and an empty-state text. Two variables drive it, a
 * user and an action handler. Each setter stores its value, sets its dirty bit, notifies observers
 * of the property and requests a rebind. executeBindings copies the user's nickname and photo into
 * the header when the user bit or the full-rebind bit is set. It installs the debounced click
 * listener on idText only on full rebinds, and onItemClick forwards clicks to whichever handler is
 * current.
 */
package app.ui.binding;

import android.view.View;

import app.ui.click.PositionClickListener;
import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.star.R;

public class FragmentVipBinding extends VipBinding implements PositionClickListener.ItemClickCallback {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_title, 4);
    sViewsWithIds.put(R.id.layout_info, 5);
    sViewsWithIds.put(R.id.tv_vip, 6);
    sViewsWithIds.put(R.id.tv_desc, 7);
    sViewsWithIds.put(R.id.tv_cur, 8);
    sViewsWithIds.put(R.id.tv_next, 9);
    sViewsWithIds.put(R.id.pg_exp, 10);
    sViewsWithIds.put(R.id.tv_exp, 11);
    sViewsWithIds.put(R.id.rv_vip, 12);
    sViewsWithIds.put(R.id.loading, 13);
    sViewsWithIds.put(R.id.no_content, 14);
  }

  public final android.view.View.OnClickListener clickCallback;

  // 0x1 user, 0x4 handler, 0x8 full rebind
  public long mDirtyFlags = -1L;

  public FragmentVipBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
                     @androidx.annotation.NonNull android.view.View root) {
    // Fifteen slots: 0 for the root, 1 to 3 for tagged views and 4 to 14 for the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public FragmentVipBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.dallenia.star.baselib.ui.view.CommonTitleLayout) bindings[4]
        , (com.dallenia.star.baselib.ui.load.SpinKitView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ProgressBar) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (com.dallenia.chatroomsignal.widgets.rank.LevelTextView) bindings[6]
        );
    // Clears the binding tags on these views now that they are mapped, leaving their tags free.
    this.avatar.setTag(null);
    this.followText.setTag(null);
    this.infoLayout.setTag(null);
    this.idText.setTag(null);
    setRootTag(root);
    this.clickCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 8 is 0x8, the full-rebind bit. It matches both 0x9 and 0x8 in executeBindings, so every
        // bound view gets its first value.
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setUser(@androidx.annotation.Nullable com.common.data.user.data.UserInfo User) {
      this.mUser = User;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // 34 is the property id used for user, so observers learn of the change immediately while
      // the view update waits for the scheduled rebind.
      notifyPropertyChanged(34);
      super.requestRebind();
  }
  @Override
  public void setHandler(@androidx.annotation.Nullable com.dallenia.star.mine.VipFragment.ActionHandler Handler) {
      this.mHandler = Handler;
      synchronized(this) {
          // 0x4 is never tested in executeBindings. The handler is read at click time instead, so
          // changing it needs no view update.
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(9);
      super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int position, View view) {
    boolean handlerJavaLangObjectNull = false;

    com.dallenia.star.mine.VipFragment.ActionHandler handler = this.mHandler;

    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {
      handler.onRuleClick();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.common.data.user.data.UserInfo user = this.mUser;

    java.lang.String userNickname = null;
    java.lang.String userProfilePhoto = null;
    // 0x9 combines the user bit 0x1 with the full-rebind bit 0x8. Example: after setUser(u) the
    // flags are 0x1, so 0x1 & 0x9 is nonzero and the header updates, while 0x1 & 0x8 is 0 and the
    // click listener is not reinstalled.
    if ((dirtyFlags & 0x9L) != 0) {
        // With a null user both strings stay null, and the adapters below receive null rather than
        // keeping the previous user's values.
        if(user != null) {
            userNickname = user.getNickname();
            userProfilePhoto = user.getProfilePhoto();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
        CommonBindingAdapters.setImageUri(this.avatar, userProfilePhoto);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followText, userNickname);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        CommonBindingAdapters.setDebouncedClick(this.idText, clickCallback);
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Ids are matched user first, then handler; an unknown id returns false.
    if (app.BR.user == variableId) {
      setUser((com.common.data.user.data.UserInfo) variable);
    }
    else if (app.BR.handler == variableId) {
      setHandler((com.dallenia.star.mine.VipFragment.ActionHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
