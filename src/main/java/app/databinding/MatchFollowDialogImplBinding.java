/*
 * Binds the match-follow dialog layout and wires its title to the dialog variable. mapBindings
 * fills nine slots: slot 0 is the root and slot 1 the title, both found by tag, and slots 2 to 8
 * come from the ids in sViewsWithIds. Two dirty bits share one lock: setDialog sets 0x1 and
 * invalidateAll sets 0x2. executeBindings takes a copy of the bits, clears them, and then passes
 * the current dialog to CommonBindingAdapters.setDebouncedClick for titleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.MatchFollowDialog;
import com.dallenia.star.baselib.ui.view.CircleProgressView;
import com.opensource.svgaplayer.SVGAImageView;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;

public class MatchFollowDialogImplBinding extends MatchFollowDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices start at 2 because slots 0 and 1 belong to the tagged root and title.
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.space, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.tv_timer, 7);
        sViewsWithIds.put(R.id.avatarFrame, 8);
    }
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public MatchFollowDialogImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MatchFollowDialogImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows MatchFollowDialogBinding's parameters, so slot 8, the avatarFrame view,
        // becomes the SVGAImageView and slot 1 becomes the title.
        super(bindingComponent, root, 0
            , (SVGAImageView) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (SimpleDraweeView) bindings[5]
            , (CircleProgressView) bindings[6]
            , (Space) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The title's slot 1 is outside sViewsWithIds, so like the root it was found by tag and
        // has that tag cleared; it is the view executeBindings writes to.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setDialog(MatchFollowDialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified under BR.dialog.
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released; a setDialog call during this pass sets 0x1 again and
        // schedules another pass.
        MatchFollowDialog dialog = this.dialog;

        // Either bit leads to the same work: flags 0x2 after invalidateAll or 0x1 after setDialog
        // both reapply the click.
        if ((dirtyFlags & 0x3L) != 0) {

            CommonBindingAdapters.setDebouncedClick(this.titleText, dialog);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.dialog == variableId) {
            // The cast throws ClassCastException for a value that is not a MatchFollowDialog,
            // while null passes and clears the dialog.
            setDialog((MatchFollowDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
