/*
 * Binds the weekly ranking screen and routes taps on four header views to one shared
 * UserClickHandler. The constructor maps eleven slots and creates four ClickHandlerImpl listeners
 * tagged 1 to 4 that target this binding. The first executeBindings attaches them through
 * CommonBindingAdapters.setDebouncedClick. Each tap returns through onItemClick, which reads the
 * current callback field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter2.CommonBindingAdapters;
import app.core.main.BR;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.fragment.RankWeekFragment;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public class RankWeekBindingImpl extends RankWeekBinding implements app.listener.ClickHandlerImpl.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // view id -> index in the mapped bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Indices start at 5 because slots 1 to 4 hold the avatar and the three text views cast in the
    // constructor, which are not looked up by id here.
    viewIds.put(R.id.tv_title, 5);
    viewIds.put(R.id.refresh_layout, 6);
    viewIds.put(R.id.top_layout, 7);
    viewIds.put(R.id.iv_crown, 8);
    viewIds.put(R.id.iv_top1, 9);
    viewIds.put(R.id.rvList, 10);
  }

  public final ConstraintLayout rootLayout;

  public final View.OnClickListener mCallback3;

  public final View.OnClickListener mCallback4;

  public final View.OnClickListener mCallback1;

  public final View.OnClickListener mCallback2;

  /**
   * Bit 1 marks a changed callback and bit 2 a full invalidation; the initial -1 has both set.
   */
  public long dirtyFlags = -1L;

  public RankWeekBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
  }

  public RankWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (ImageView) bindings[8],
        (ImageView) bindings[9], (SwipeRefreshLayout) bindings[6], (RecyclerView) bindings[10],
        (ConstraintLayout) bindings[7], (TextView) bindings[4], (TextView) bindings[2],
        (TextView) bindings[5], (LevelTextView) bindings[3]);

    // Resets the tags of the root and of each view that gets a click listener, slots 0 to 4.
    this.avatar.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstRankText.setTag(null);
    this.secondRankText.setTag(null);
    this.scoreText.setTag(null);

    setRootTag(root);
    // Source ids 1 to 4 select the case in onItemClick, while the view each listener lands on is
    // fixed in executeBindings; for example, firstRankText uses id 4.
    mCallback3 = new app.listener.ClickHandlerImpl(this, 3);
    mCallback4 = new app.listener.ClickHandlerImpl(this, 4);
    mCallback1 = new app.listener.ClickHandlerImpl(this, 1);
    mCallback2 = new app.listener.ClickHandlerImpl(this, 2);
    invalidateAll();
  }

  @Override
  public void setCallback(RankWeekFragment.UserClickHandler callback) {
    this.callback = callback;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    // Notifies observers of the callback property, then schedules a rebind for the bit just set.
    notifyPropertyChanged(BR.callback);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // Every case does the same thing, so the id only tells which listener fired; a null callback
    // makes the tap a no-op.
    switch(sourceId) {
      case 1: {
        RankWeekFragment.UserClickHandler callback = this.callback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
          callback.onClick();
        }
        break;
      }
      case 2: {
        RankWeekFragment.UserClickHandler callback = this.callback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
          callback.onClick();
        }
        break;
      }
      case 3: {
        RankWeekFragment.UserClickHandler callback = this.callback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
          callback.onClick();
        }
        break;
      }
      case 4: {
        RankWeekFragment.UserClickHandler callback = this.callback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
          callback.onClick();
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshots and clears the flags under the lock, so a change made while binding sets fresh
      // bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // click listeners are attached only when every binding is dirty
    if ((dirtyFlags & 0x2L) != 0) {
      CommonBindingAdapters.setDebouncedClick(this.avatar, mCallback1);
      CommonBindingAdapters.setDebouncedClick(this.firstRankText, mCallback4);
      CommonBindingAdapters.setDebouncedClick(this.secondRankText, mCallback2);
      CommonBindingAdapters.setDebouncedClick(this.scoreText, mCallback3);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs, dropping bit 1, which does no harm because bit 2 alone
      // triggers the full listener setup.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only the callback id is accepted; any other id returns false, and a value of the wrong type
    // fails the cast.
    if (BR.callback == variableId) {
      setCallback((RankWeekFragment.UserClickHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
