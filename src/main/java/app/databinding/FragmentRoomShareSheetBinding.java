/*
 * Binds the room share sheet: a Group, a RecyclerView, four text views and three plain views, four
 * of which act as buttons. The constructor builds four PositionClickListener instances numbered 1
 * to 4, and invalidateAll sets bit 0x2, so the first executeBindings attaches them as debounced
 * clicks. A click comes back into onItemClick with its number, which reads the current ClickProxy
 * and calls onChat, onWhatsApp, onShare or onMore. Because the proxy is read at click time,
 * setClickProxy only needs to store it, and its bit 0x1 reattaches nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.chatroom.room2.view.RoomShareBottomSheet;

public class FragmentRoomShareSheetBinding extends RoomShareBaseBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    @NonNull
    public final android.view.View mboundView8;
    @NonNull
    public final android.view.View mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    public FragmentRoomShareSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 covers the root in slot 0, the seven views given to the super constructor in
        // slots 1 to 7, and the two extra clickable views kept here in slots 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentRoomShareSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 8 and 9 are held in this class's own fields and serve as the first two click
        // targets in executeBindings.
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.group.setTag(null);
        this.recyclerView.setTag(null);
        this.shareTitle.setTag(null);
        this.shareSubTitle.setTag(null);
        this.shareCopy.setTag(null);
        this.shareLinkText.setTag(null);
        this.shareDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only the listener-attaching bit remains
                // pending.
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
        if (BR.clickProxy == variableId) {
            setClickProxy((RoomShareBottomSheet.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable RoomShareBottomSheet.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings. The new proxy takes effect because
            // onItemClick reads mClickProxy on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickProxy);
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
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            CommonBindingAdapters.setDebouncedClick(this.mboundView8, mCallback1);
            // Views map to source ids as follows: slot 8 is 1 and calls onChat, slot 9 is 2 and
            // calls onWhatsApp, shareCopy is 3 and calls onShare, and shareLinkText is 4 and calls
            // onMore.
            CommonBindingAdapters.setDebouncedClick(this.mboundView9, mCallback2);
            CommonBindingAdapters.setDebouncedClick(this.shareCopy, mCallback3);
            CommonBindingAdapters.setDebouncedClick(this.shareLinkText, mCallback4);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // clickProxy
        RoomShareBottomSheet.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
        // With no proxy set, every click is dropped here before the switch.
        if (!clickProxyJavaLangObjectNull) {
            return;
        }
        // A sourceId outside 1 to 4 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                clickProxy.onChat();
                break;
            }
            case 2: {
                clickProxy.onWhatsApp();
                break;
            }
            case 3: {
                clickProxy.onShare();
                break;
            }
            case 4: {
                clickProxy.onMore();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
