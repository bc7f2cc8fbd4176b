/*
 * Binds a view tree of 24 slots, with the root at slot 0 and 23 views at slots 1 to 23, and pushes
 * a single value, uid, into the avatar image. Setters record what changed as bits in mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears those bits under the instance lock.
 * When the uid bit 0x1 or the full-rebind bit 0x4 is set, it passes uid to
 * CommonBindingAdapters.setImageUri. The listener is stored for the superclass, and no view here
 * is set from it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.star.ui.page.LevelFragment;

public class FragmentLevelBinding extends LevelBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public FragmentLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 24 views. There are no included layouts and
        // no id map, so every slot is found by the binding tag its view carries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot i of the array goes to the i-th view argument of the superclass, so the order must
        // match. The 0 means no observable fields are watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.dallenia.star.baselib.ui.view.CommonTitleLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Each mapped view has its binding tag cleared so the tag used to locate it does not stay
        // on it. setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.background.setTag(null);
        this.titleLayout.setTag(null);
        this.divider.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        this.ageText.setTag(null);
        this.genderText.setTag(null);
        this.countryText.setTag(null);
        this.signText.setTag(null);
        this.rankText.setTag(null);
        this.followText.setTag(null);
        this.footerText.setTag(null);
        this.fansText.setTag(null);
        this.likeText.setTag(null);
        this.visitText.setTag(null);
        this.tagText.setTag(null);
        this.idText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass loads the avatar even if setUid was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 is the full-rebind bit, and the 0x5 mask in
                // executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that the
            // constructor's invalidateAll replaces.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the listener variable is accepted here. Any other id returns false so the caller
        // knows it was not handled.
        if (BR.listener == variableId) {
            setListener((LevelFragment.LevelClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUid(@Nullable String uid) {
        this.uid = uid;
        synchronized(this) {
            // Bit 0x1 marks uid as changed. It is ORed so that bits set since the last pass are
            // kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable LevelFragment.LevelClickHandler listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x2 marks the listener. No mask in executeBindings tests it, so the rebind it
            // requests sets no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under one lock. A setter that runs after this point
            // sets a fresh bit that the next pass picks up instead of losing it.
            mDirtyFlags = 0;
        }
        java.lang.String uid = this.uid;

        // After invalidateAll, dirtyFlags is 0x4 and 0x4 & 0x5 is 4, so uid reaches the avatar.
        // After setListener alone it is 0x2 and 0x2 & 0x5 is 0, so nothing is set. A null uid is
        // passed on as it is.
        if ((dirtyFlags & 0x5L) != 0) {
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            CommonBindingAdapters.setImageUri(this.avatarImage, uid);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
