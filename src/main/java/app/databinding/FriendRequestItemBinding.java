/*
 * Binds one item of a request list and passes its id-mapped views to
 * LayoutItemNewmicDialogRequestlistworkBinding. It also keeps a number text of its own that shows
 * the item's one-based position. setPosition stores the position, sets dirty bit 1 and requests a
 * rebind, and executeBindings then writes position plus one into numberText. setVariable routes
 * the userInfo and position ids to their setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public class FriendRequestItemBinding extends LayoutItemNewmicDialogRequestlistworkBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout layoutRoot;
    /**
     * Bit 1 means the position changed and bit 4 means everything must be rebound; executeBindings
     * tests both with mask 5.
     */
    public long mDirtyFlags;
    /**
     * Slot 1 of the binding array, found through its binding tag rather than through the id table,
     * which starts at slot 2.
     */
    public final TextView numberText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sdv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.layout_level, 4);
        sViewsWithIds.put(R.id.tv_refuse, 5);
        sViewsWithIds.put(R.id.tv_agree, 6);
    }

    public FriendRequestItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is the root LinearLayout, slot 1 is the number text and slots 2 to 6
        // are the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    @Override // app.databinding.UserInfoBaseBinding
    public void setUserInfo(User.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public FriendRequestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id table: 4 is layout_level, 2 is sdv_avatar, 6 is tv_agree, 3 is
        // tv_name and 5 is tv_refuse.
        super(bindingComponent, root, 0, (LevelTextView) bindings[4], (AvatarView) bindings[2], (TextView) bindings[6], (NameTextView) bindings[3], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.databinding.UserInfoBaseBinding
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer position = this.position;
        String numberTextValue = null;
        long dirtyFlags2 = dirtyFlags & 5;
        if (dirtyFlags2 != 0) {
            // safeUnbox turns null into 0, so a null position shows 1. Position 0 shows 1 and
            // position 4 shows 5.
            numberTextValue = String.valueOf(ViewDataBinding.safeUnbox(position) + 1);
        }
        if (dirtyFlags2 != 0) {
            TextViewBindingAdapter.setText(this.numberText, numberTextValue);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 5, so a full invalidate rewrites the number text from
            // whatever position currently holds.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.userInfo == variableId) {
            setUserInfo((User.UserInfo) variable);
        }
        else if (app.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
