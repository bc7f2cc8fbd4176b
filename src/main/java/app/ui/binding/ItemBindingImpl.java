/*
 * Fills a KickoutDialogBinding from the view tree: it resolves six view slots, follows the
 * builder's observable avatar field, and sets the avatar image and two click handlers. Setting
 * builder or dialog marks a bit in mDirtyFlags and requests a rebind, and a change to the
 * registered avatar field marks another bit through onFieldChange. executeBindings copies and
 * clears the mask, re-registers the avatar field when the builder bit or full-rebind bit is set,
 * and updates only the views whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import xiaofei.library.hermes.R;

public class ItemBindingImpl extends KickoutDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Listed ids fill slots 4 and 5 of the bindings array; slots 0 to 3 hold the root and the
        // views updated below.
        sViewsWithIds.put(R.id.layout_content,4);
        sViewsWithIds.put(R.id.tv_title,5);
    }
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Bits: 0x1 avatar field changed, 0x2 dialog, 0x4 builder, 0x8 full rebind; read and written
     * only inside synchronized(this).
     */
    public long mDirtyFlags;
    public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed on is the local field count: one slot for watching the builder's avatar
        // field, registered in executeBindings as id 0.
        super(bindingComponent, root, 1
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                );
        this.mDirtyFlags = -1L;
        this.avatarView.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8L is the full-rebind bit, which is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * fieldId 0 marks bit 0x1 and reports that a rebind is needed; any other id returns false and
     * changes nothing.
     */
    public final boolean onAvatarFieldChanged(androidx.databinding.ObservableField<java.lang.String> Avatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBuilder(@Nullable app.game.dialog.KickoutDialog.Builder Builder) {
        this.builder = Builder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable app.game.dialog.KickoutDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAvatarFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.game.dialog.KickoutDialog dialogGet = dialog;
        app.game.dialog.KickoutDialog.Builder builderGet = builder;
        java.lang.String builderAvatarGet = null;

        long dialogDirtyFlags = dirtyFlags & 0xaL;
        // 0xd combines avatar field (0x1), builder (0x4) and full rebind (0x8), since a new
        // builder or a new avatar value both change the image. Example: mask 0x1 gives 0x1 & 0xd =
        // 0x1, so the avatar reloads, but 0x1 & 0xa = 0, so the click handlers stay.
        long builderDirtyFlags = dirtyFlags & 0xdL;

        if (builderDirtyFlags != 0) {
            androidx.databinding.ObservableField<java.lang.String> BuilderAvatar = null;
            if (builderGet != null) {
                BuilderAvatar = builderGet.getAvatarField();
            }

            // Re-registering on each builder change moves the observation to the new builder's
            // field, or drops it when the builder or its field is null.
            updateRegistration(0, BuilderAvatar);


            if (BuilderAvatar != null) {
                builderAvatarGet = BuilderAvatar.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no builder or no field, builderAvatarGet stays null and that null is what
            // setImageUri receives.
            CommonBindingAdapters.setImageUri(this.avatarView, builderAvatarGet);
        }
        if (dialogDirtyFlags != 0) {

            // The close and confirm views both get dialogGet as their click target; they refresh
            // only when the dialog bit or full-rebind bit is set.
            CommonBindingAdapters.setDebouncedClick(this.closeButton, dialogGet);
            CommonBindingAdapters.setDebouncedClick(this.confirmButton, dialogGet);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.builder == variableId) {
            setBuilder((app.game.dialog.KickoutDialog.Builder) variable);
        }
        else if (app.BR.dialog == variableId) {
            setDialog((app.game.dialog.KickoutDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
