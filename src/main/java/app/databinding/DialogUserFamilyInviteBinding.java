/*
 * Binds a family invite dialog of ten views to one dialog object, which becomes the click listener
 * of two text views. setInviteDialog stores it, sets bit 0x1 and requests a rebind, and the
 * constructor's invalidate sets 0x2. executeBindings reattaches both listeners when either bit is
 * set. setVariable accepts no id, so the dialog arrives only through its setter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.room.view.dialog.UserFamilyInviteDialog;

public class DialogUserFamilyInviteBinding extends UserFamilyInviteDialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public DialogUserFamilyInviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root layout 0, content layout 1, avatar 2, four texts 3 to 6, the family tag
        // layout 7 and two texts at 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogUserFamilyInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.dallenia.chatroom.widget.FamilyTagLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.idText.setTag(null);
        this.levelText.setTag(null);
        this.tagText.setTag(null);
        this.familyTag.setTag(null);
        this.inviteText.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass attach the listeners, as null if no dialog is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id returns false, including the dialog's.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setInviteDialog(@Nullable UserFamilyInviteDialog inviteDialog) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.inviteDialog = inviteDialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // accept (tv_yes) and refuse (tv_no) go to the dialog's onClick
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers the dialog bit and the full invalidate. The field is read at this
            // point, so the dialog set most recently before the pass is the one attached.
            this.tagText.setOnClickListener(inviteDialog);
            this.cancelText.setOnClickListener(inviteDialog);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
