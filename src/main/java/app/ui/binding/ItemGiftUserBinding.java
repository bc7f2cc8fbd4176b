/*
 * Concrete binding for a list item with an avatar and a title text inside a RelativeLayout. Four
 * variables feed it: nickname, remark and two Boolean flags. Each setter stores its value, sets
 * one dirty bit, notifies its property id and requests a rebind. executeBindings reads and clears
 * the flags, then updates the avatar image, both backgrounds, the title text and the title's
 * visibility only when their own input or a full rebind is flagged.
 */
package app.ui.binding;

import app.ui.adapter2.CommonBindingAdapters;

public class ItemGiftUserBinding extends ProfileInfoBinding  {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * A null map means no view is looked up by id; all three slots come from binding tags.
   */
  public static final android.util.SparseIntArray sViewsWithIds = null;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout rootLayout;
  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  // 0x1 nickname, 0x2 enabledFlag, 0x4 remark, 0x10 visibleFlag, 0x20 full rebind
  public long mDirtyFlags = -1L;

  public ItemGiftUserBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
                            @androidx.annotation.NonNull android.view.View root) {
    // Three slots: 0 for the root layout, 1 for the avatar and 2 for the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemGiftUserBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        );
    this.avatar.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (android.widget.TextView) bindings[2];
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 32 is 0x20, which is part of every mask tested in executeBindings (0x21, 0x22, 0x24 and
        // 0x30), so the first pass sets every view.
        mDirtyFlags = 32;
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
  public void setNickname(@androidx.annotation.Nullable java.lang.String Nickname) {
      this.mNickname = Nickname;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
  }
  @Override
  public void setVisibleFlag(@androidx.annotation.Nullable java.lang.Boolean VisibleFlag) {
      this.mVisibleFlag = VisibleFlag;
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(19);
      super.requestRebind();
  }
  @Override
  public void setRemark(@androidx.annotation.Nullable java.lang.String Remark) {
      this.mRemark = Remark;
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(25);
      super.requestRebind();
  }
  @Override
  public void setEnabledFlag(@androidx.annotation.Nullable java.lang.Boolean EnabledFlag) {
      this.mEnabledFlag = EnabledFlag;
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(29);
      super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String nickname = this.mNickname;
    java.lang.Boolean enabledFlag = this.mEnabledFlag;
    java.lang.String remark = this.mRemark;
    java.lang.Boolean visibleFlag = this.mVisibleFlag;

    boolean enabledFlagBoolean = false;
    boolean visibleFlagBoolean = false;
    int visibleFlagViewVISIBLEViewGONE = 0;
    android.graphics.drawable.Drawable titleViewBackground = null;
    // only set while enabledFlag is true
    android.graphics.drawable.Drawable avatarBackground = null;
    // 0x22 is the enabled bit plus the full-rebind bit, and safeUnbox turns a null flag into
    // false. Example: setEnabledFlag(true) leaves 0x2, so the title gets the first drawable and
    // the avatar gets its background. setEnabledFlag(null) behaves as false: the title gets the
    // second drawable and the avatar background stays null.
    if ((dirtyFlags & 0x22L) != 0) {
            enabledFlagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabledFlag);
        if((dirtyFlags & 0x22L) != 0) {
            if(enabledFlagBoolean) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }

        titleViewBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleView.getContext(), enabledFlagBoolean ? 2131232013 : 2131232014);
        if (enabledFlagBoolean) {
            // Left null when the flag is false, so setBackground below removes any background from
            // an earlier enabled state.
            avatarBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatar.getContext(), 2131231058);
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {
            // A null visible flag unboxes to false, so the title stays GONE until the flag is set
            // to true.
            visibleFlagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visibleFlag);
        if((dirtyFlags & 0x30L) != 0) {
            if(visibleFlagBoolean) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x30L) != 0) {
            // GONE rather than INVISIBLE, so a hidden title takes no space in the row.
            visibleFlagViewVISIBLEViewGONE = ((visibleFlagBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    if ((dirtyFlags & 0x21L) != 0) {
        CommonBindingAdapters.setImageUri(this.avatar, nickname);
    }
    // Both backgrounds are applied together because the one enabled flag chooses them.
    if ((dirtyFlags & 0x22L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.avatar, avatarBackground);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, titleViewBackground);
    }
    // 0x24 is the remark bit plus the full-rebind bit, so a null remark still reaches setText.
    if ((dirtyFlags & 0x24L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, remark);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.titleView.setVisibility(visibleFlagViewVISIBLEViewGONE);
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Four ids are checked in turn; only an id matching none of them returns false.
    if (app.BR.nickname == variableId) {
      setNickname((java.lang.String) variable);
    }
    else if (app.BR.visibleFlag == variableId) {
      setVisibleFlag((java.lang.Boolean) variable);
    }
    else if (app.BR.remark == variableId) {
      setRemark((java.lang.String) variable);
    }
    else if (app.BR.enabledFlag == variableId) {
      setEnabledFlag((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
