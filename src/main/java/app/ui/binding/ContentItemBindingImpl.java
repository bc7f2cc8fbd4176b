/*
 * Concrete binding for a seven-view chat item layout built on ItemChatMeRoomShareBinding. Slots 1
 * to 6 are found by id, and slot 0, the root ConstraintLayout, is kept in this class's own
 * rootLayout field. No variables are declared, so the dirty-flag cycle only marks and clears an
 * initial pass without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import xiaofei.library.hermes.R;

public class ContentItemBindingImpl extends ItemChatMeRoomShareBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Six ids fill slots 1 to 6 in layout order: time, avatar, content layout, second avatar,
        // text, join button.
        sViewsWithIds.put(R.id.msg_time, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.sdv_avatar, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_join, 6);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots are allocated. Slot 0 is not in sViewsWithIds and is found through the
        // root's binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ItemChatMeRoomShareBinding's constructor order, not slot order. Slot 2 goes first
        // and slot 1 goes third.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is held here because the parent constructor takes no root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1L initial flags with 0x1 and schedules the one no-op pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, since nothing except the initial pass is ever tracked.
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass consists only of clearing the flag, because there is no bound value to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports success for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
