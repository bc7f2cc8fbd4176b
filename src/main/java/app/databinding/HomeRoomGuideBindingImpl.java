/*
 * Binds the guide dialog's views to a HomeRoomGuideDialog and its builder. setDialog and
 * setBuilder store their value, set a dirty bit and request a rebind. Six ObservableField
 * properties of the builder are registered as local fields, so a change to one sets its own bit
 * through onFieldChange. executeBindings takes and clears the bits under the lock, then re-reads
 * only the builder fields whose own bit, the builder bit or the full-rebind bit is set, and pushes
 * the values into images and texts. A change to the dialog alone only rewires the click handlers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.room.view.dialog.HomeRoomGuideDialog;

import app.core.room.BR;

public class HomeRoomGuideBindingImpl extends HomeRoomGuideBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id map, mapBindings finds all eleven views through their binding tags alone.
    sViewsWithIds = null;
  }
  // views
  public final android.widget.FrameLayout mboundView0;
  public final RelativeLayout contentLayout;

  public HomeRoomGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The eleven slots are the root at 0 and the tagged views at 1 to 10, matching the indexes
    // read by the second constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public HomeRoomGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 is the number of local observable fields, which are slots 0 to 5 in onFieldChange and
    // updateRegistration.
    super(bindingComponent, root, 6
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        );
    // Each setTag(null) clears the binding tag that mapBindings used to find the view, so these
    // views no longer carry it after mapping.
    this.container.setTag(null);
    this.leftButtonText.setTag(null);
    this.leftImage.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rightButtonText.setTag(null);
    this.rightImage.setTag(null);
    this.topImage.setTag(null);
    this.closeIcon.setTag(null);
    // contentLayout is held only by this class; executeBindings reads it as one of the click
    // targets.
    this.contentLayout = (RelativeLayout) bindings[4];
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    this.contentText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 8 (0x100) stands for a full rebind. Every mask in executeBindings includes it, so
        // the next pass re-reads all builder fields and updates every view.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Routes a variable by its BR id. The casts throw a ClassCastException if the object has the
    // wrong type. An unknown id changes nothing and returns false.
    boolean variableSet = true;
    if (BR.dialog == variableId) {
      setDialog((com.dallenia.chatroom.room.view.dialog.HomeRoomGuideDialog) variable);
    }
    else if (BR.builder == variableId) {
      setBuilder((HomeRoomGuideDialog.HomeRoomGuideDialogBuilder) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Setting the dialog marks bit 0x40. Only the click mask 0x140 tests that bit, so the builder
   * fields are not re-read for this change.
   */
  public void setDialog(HomeRoomGuideDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    // notifyPropertyChanged informs anyone observing this binding. requestRebind schedules
    // executeBindings rather than running it here.
    notifyPropertyChanged(BR.dialog);
    super.requestRebind();
  }
  public void setBuilder(HomeRoomGuideDialog.HomeRoomGuideDialogBuilder Builder) {
    this.mBuilder = Builder;
    synchronized(this) {
      // Bit 0x80 is in all six builder masks, so a new builder makes every field be fetched and
      // registered again.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.builder);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 imgUrlRight, 1 coverUrl, 2
    // contentText, 3 textRight, 4 imgUrlLeft and 5 textLeft. A true result makes the library
    // request a rebind; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return observeImgUrlRight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return observeCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return observeContentText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return observeTextRight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return observeImgUrlLeft((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return observeTextLeft((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean observeImgUrlRight(androidx.databinding.ObservableField<java.lang.String> BuilderImgUrlRight, int fieldId) {
    // Only a whole-object change (BR._all) counts. That is the id an ObservableField reports when
    // its value is set, so any set of imgUrlRight marks bit 0x1.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean observeCoverUrl(androidx.databinding.ObservableField<java.lang.String> BuilderCoverUrl, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean observeContentText(androidx.databinding.ObservableField<java.lang.String> BuilderContentText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean observeTextRight(androidx.databinding.ObservableField<java.lang.String> BuilderTextRight, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean observeImgUrlLeft(androidx.databinding.ObservableField<java.lang.String> BuilderImgUrlLeft, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean observeTextLeft(androidx.databinding.ObservableField<java.lang.String> BuilderTextLeft, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed in one locked step. A change that arrives during this pass
    // sets fresh bits and gets its own later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> builderImgUrlRight = null;
    java.lang.String builderImgUrlRightGet = null;
    androidx.databinding.ObservableField<java.lang.String> builderCoverUrl = null;
    com.dallenia.chatroom.room.view.dialog.HomeRoomGuideDialog dialog = mDialog;
    androidx.databinding.ObservableField<java.lang.String> builderTextLeft = null;
    androidx.databinding.ObservableField<java.lang.String> builderContentText = null;
    java.lang.String builderCoverUrlGet = null;
    androidx.databinding.ObservableField<java.lang.String> builderImgUrlLeft = null;
    androidx.databinding.ObservableField<java.lang.String> builderTextRight = null;
    java.lang.String builderTextLeftGet = null;
    com.dallenia.chatroom.room.view.dialog.HomeRoomGuideDialog.HomeRoomGuideDialogBuilder builder = mBuilder;
    java.lang.String builderTextRightGet = null;
    java.lang.String builderImgUrlLeftGet = null;
    java.lang.String builderContentTextGet = null;

    // 0x1bf is bits 0 to 5 plus the builder bit 0x80 and the full bit 0x100, and leaves out only
    // the dialog bit 0x40. With a dialog-only change (0x40), this whole block is skipped.
    if ((dirtyFlags & 0x1bfL) != 0) {


        // Example: after imgUrlRight is set, dirtyFlags is 0x1. 0x1 & 0x181 is nonzero, while the
        // masks 0x182 to 0x1a0 each give zero, so only this field is read.
        if ((dirtyFlags & 0x181L) != 0) {
                // A null builder leaves the field null. updateRegistration then drops any listener
                // on slot 0, and the right image is later set from a null URL.
                if (builder != null) {
                    // read HomeRoomGuideDialogBuilder.imgUrlRight
                    builderImgUrlRight = builder.getImgUrlRight();
                }
                // Registering the current field object means a later set() on it reaches
                // onFieldChange with slot 0. Registering a different object replaces the old
                // listener.
                updateRegistration(0, builderImgUrlRight);


                if (builderImgUrlRight != null) {
                    // read HomeRoomGuideDialogBuilder.imgUrlRight.get()
                    builderImgUrlRightGet = builderImgUrlRight.get();
                }
        }
        // Each later block repeats the pattern with its own slot and bit: coverUrl 1/0x2,
        // contentText 2/0x4, textRight 3/0x8, imgUrlLeft 4/0x10 and textLeft 5/0x20.
        if ((dirtyFlags & 0x182L) != 0) {


                if (builder != null) {
                    // read HomeRoomGuideDialogBuilder.coverUrl
                    builderCoverUrl = builder.getCoverUrl();
                }
                updateRegistration(1, builderCoverUrl);


                if (builderCoverUrl != null) {
                    // read HomeRoomGuideDialogBuilder.coverUrl.get()
                    builderCoverUrlGet = builderCoverUrl.get();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {


                if (builder != null) {
                    // read HomeRoomGuideDialogBuilder.contentText
                    builderContentText = builder.getContentText();
                }
                updateRegistration(2, builderContentText);


                if (builderContentText != null) {
                    // read HomeRoomGuideDialogBuilder.contentText.get()
                    builderContentTextGet = builderContentText.get();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {


                if (builder != null) {
                    // read HomeRoomGuideDialogBuilder.textRight
                    builderTextRight = builder.getTextRight();
                }
                updateRegistration(3, builderTextRight);


                if (builderTextRight != null) {
                    // read HomeRoomGuideDialogBuilder.textRight.get()
                    builderTextRightGet = builderTextRight.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {


                if (builder != null) {
                    // read HomeRoomGuideDialogBuilder.imgUrlLeft
                    builderImgUrlLeft = builder.getImgUrlLeft();
                }
                updateRegistration(4, builderImgUrlLeft);


                if (builderImgUrlLeft != null) {
                    // read HomeRoomGuideDialogBuilder.imgUrlLeft.get()
                    builderImgUrlLeftGet = builderImgUrlLeft.get();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {


                if (builder != null) {
                    // read HomeRoomGuideDialogBuilder.textLeft
                    builderTextLeft = builder.getTextLeft();
                }
                updateRegistration(5, builderTextLeft);


                if (builderTextLeft != null) {
                    // read HomeRoomGuideDialogBuilder.textLeft.get()
                    builderTextLeftGet = builderTextLeft.get();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x140L) != 0) {

        // This runs when the dialog changed or on a full rebind (0x140). The same dialog object
        // becomes the debounced click target of six views. On a builder-only change these calls
        // are skipped.
        app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.container, dialog);
        app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.closeIcon, dialog);
        app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.contentLayout, dialog);
        app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.leftButtonText, dialog);
        app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.rightButtonText, dialog);
        app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.topImage, dialog);
    }
    // Each view update uses the same mask as the block that read its value. A view is therefore
    // written only when its source field was re-read in this pass; otherwise its Get variable
    // would still be null.
    if ((dirtyFlags & 0x190L) != 0) {

        app.ui.adapter2.CommonBindingAdapters.setImageUri(this.leftImage, builderImgUrlLeftGet);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        app.ui.adapter2.CommonBindingAdapters.setImageUri(this.topImage, builderCoverUrlGet);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        app.ui.adapter2.CommonBindingAdapters.setImageUri(this.rightImage, builderImgUrlRightGet);
    }
    if ((dirtyFlags & 0x184L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButtonText, builderContentTextGet);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, builderTextLeftGet);
    }
    if ((dirtyFlags & 0x188L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, builderTextRightGet);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): builder.imgUrlRight
      flag 1 (0x2L): builder.coverUrl
      flag 2 (0x4L): builder.contentText
      flag 3 (0x8L): builder.textRight
      flag 4 (0x10L): builder.imgUrlLeft
      flag 5 (0x20L): builder.textLeft
      flag 6 (0x40L): dialog
      flag 7 (0x80L): builder
      flag 8 (0x100L): null
    flag mapping end*/
}
