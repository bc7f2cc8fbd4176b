/*
 * Binds a chat-bubble info's picture and bubble name into a row of eight mapped views. The info
 * arrives through setBubbleInfo, which sets bit 0x1 and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and, when bit 0x1 or the full-rebind bit 0x2 is set,
 * loads the picture into avatarView and writes the name into levelView. The other six views are
 * mapped and untagged but are not set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.User;

public class ItemBackpackBubbleItemBinding extends ChatBubbleBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public ItemBackpackBubbleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots found by tag with no id table; slot 0 is the root layout, passed on as
        // rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemBackpackBubbleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.levelView.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces any pending bits. In the constructor this overwrites the
                // field's all-ones starting value.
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
        // No variable id is accepted; the bubble info reaches this binding only through
        // setBubbleInfo.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setBubbleInfo(@Nullable User.UserChatBubbleInfo BubbleInfo) {
        this.mBubbleInfo = BubbleInfo;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter call made while the views are
            // being updated sets a fresh bit and brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrivo.model.pb.User.UserChatBubbleInfo item = mBubbleInfo;
        java.lang.String value0 = null;
        java.lang.String value1 = null;
        // Mask 0x3 covers bit 0x1 from setBubbleInfo and bit 0x2 from invalidateAll; flags 0x1
        // give 0x1 & 0x3 = 1, so the views refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null info both strings stay null and are still passed on, so the image and
            // the text are set to null rather than kept.
            if (item != null) {
                value0 = item.getPic();
                value1 = item.getBubbleName();
            }
            this.avatarView.setImageURI(value0);
            // The bubble name is written to levelView, not to nameView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
