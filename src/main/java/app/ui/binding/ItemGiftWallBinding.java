/*
 * Concrete binding for one received-gift entry. setReceived stores a Gift.Received, sets bit 0 and
 * requests a rebind. executeBindings then loads the gift's snap URL into the avatar image through
 * CommonBindingAdapters.setImageUri and writes its name to messageText. The count text is mapped
 * into the base class but is not bound here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.star.R;

import com.zalrivo.model.pb.Gift;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemGiftWallBinding extends GiftReceivedBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the count text is looked up by id. The root, avatar and name text, slots 0 to 2,
        // come from mapBindings.
        sViewsWithIds.put(R.id.tv_count, 3);
    }
    // bit 0: received gift changed, bit 1: full rebind
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ItemGiftWallBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, with the highest index 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setReceived(Gift.Received Received) {
        this.mReceived = Received;
        synchronized(this) {
            // Bit 0 passes the 0x3 mask, so both the image and the name are refreshed on the next
            // pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            Gift.Received received = this.mReceived;
            String receivedName = null;
            String receivedSnapUrl = null;

        // Both values come from the same Gift.Received. If it is null, both stay null and are
        // still written: the text is cleared and setImageUri receives null. For example, the first
        // pass after construction has flags 0x2 and no gift yet, so both views get null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (received != null) {
                    receivedName = received.getName();
                    receivedSnapUrl = received.getSnapUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.setImageUri(this.avatar, receivedSnapUrl);
            TextViewBindingAdapter.setText(this.messageText, receivedName);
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
            // Full-rebind bit, set from the constructor so the views are written once before any
            // gift arrives.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public ItemGiftWallBinding(
             DataBindingComponent bindingComponent_, View root_,
            Object[] values) {
        // values[1] is the avatar, values[3] the count and values[2] the name text, in the base
        // constructor's order. Reordering puts views in the wrong fields.
        super(bindingComponent_, root_, 0
                , (SimpleDraweeView) values[1]
                , (TextView) values[3]
                , (TextView) values[2]
                );
        // Tags are cleared on the views that carry bindings, and setRootTag then attaches this
        // binding to the root.
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) values[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the received variable is accepted. Other ids return false.
        if (app.BR.received == variableId) {
            setReceived((Gift.Received) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
