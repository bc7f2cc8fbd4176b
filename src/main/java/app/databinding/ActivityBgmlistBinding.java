/*
 * Binds a background-music list screen to two inputs, a muted flag and a RoomBgmMode, and turns
 * each into an icon on one of two ImageViews. It also passes lifecycle and rebinding on to an
 * included header binding. Each setter stores its value, sets a bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and redraws
 * only the icons whose bits are set. Views come from one 13-slot array filled by mapBindings using
 * includedLayouts and viewIdMap, so the static block, the slot count and the constructor's index
 * casts must agree.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.BR;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmMode;

public class ActivityBgmlistBinding extends RoomBgmBinding {

    /**
     * Declares that slot 1 includes layout_bgmlist_empty, whose binding lands in slot 4 and is
     * passed on as the header binding.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 5 to 12; slots 0 to 3 have no id entry here.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Bit set of pending changes: 0x2 for muted, 0x4 for bgmMode, 0x8 for a full refresh and 0x1
     * for a header field change. It starts with every bit set, though the constructor's
     * invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1;

    public ActivityBgmlistBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 13 must cover the highest index used, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVolumeChanged((SimpleTextBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header gets the same owner so it observes with the same lifecycle as this
        // binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setBgmMode(RoomBgmMode bgmMode) {
        this.mBgmMode = bgmMode;
        // The lock pairs with the snapshot in executeBindings, so a bit set while bindings run is
        // kept for the next pass rather than cleared.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told first; requestRebind then schedules executeBindings
        // rather than running it now.
        notifyPropertyChanged(BR.bgmMode);
        super.requestRebind();
    }

    @Override
    public void setMuted(Boolean muted) {
        this.mMuted = muted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.muted);
        super.requestRebind();
    }

    /**
     * Only a BR._all notification marks bit 0x1 and returns true; specific field ids return false
     * and leave the flags untouched.
     */
    public final boolean onVolumeChanged(SimpleTextBinding VolumeItem, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and zero the flags in one locked step; all work below uses the copy.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mutedValue = false;
        Drawable mutedDrawable = null;
        boolean bgmModeRoomBgmModeLOOP = false;
        Drawable bgmModeDrawable = null;
        java.lang.Boolean muted = this.mMuted;
        com.dallenia.chatroomsignal.agora.roombgm.RoomBgmMode bgmMode = this.mBgmMode;

        // Mask 0xa is 0x8|0x2, so it matches after setMuted or invalidateAll. Example: setMuted
        // alone leaves 0x2, 0x2 & 0xa = 0x2, and only closeIcon is redrawn.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null muted unboxes to false, which selects the play icon.
            mutedValue = ViewDataBinding.safeUnbox(muted);
            if((dirtyFlags & 0xaL) != 0) {
                if(mutedValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read muted ? @drawable/icon_bgmlist_stop : @drawable/icon_bgmlist_play
                mutedDrawable = mutedValue?
                    AppCompatResources.getDrawable(closeIcon.getContext(), R.drawable.icon_bgmlist_stop):
                    AppCompatResources.getDrawable(closeIcon.getContext(), R.drawable.icon_bgmlist_play);
        }

        // Mask 0xc is 0x8|0x4, so it matches after setBgmMode or invalidateAll; with only 0x2 set,
        // 0x2 & 0xc = 0 and plusIcon keeps its drawable.
        if ((dirtyFlags & 0xcL) != 0) {

                // read bgmMode == RoomBgmMode.LOOP
                bgmModeRoomBgmModeLOOP = bgmMode == RoomBgmMode.LOOP;
            if((dirtyFlags & 0xcL) != 0) {
                if(bgmModeRoomBgmModeLOOP) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read bgmMode == RoomBgmMode.LOOP ? @drawable/icon_bgmlist_loop : @drawable/icon_bgmlist_repeat
                bgmModeDrawable = bgmModeRoomBgmModeLOOP?
                    AppCompatResources.getDrawable(plusIcon.getContext(), R.drawable.icon_bgmlist_loop):
                    AppCompatResources.getDrawable(plusIcon.getContext(), R.drawable.icon_bgmlist_repeat);
        }
        // Drawables are applied under the same masks, so an icon whose input did not change is not
        // reset to the null default.
        if ((dirtyFlags & 0xaL) != 0) {
                ImageViewBindingAdapter.setImageDrawable(closeIcon, mutedDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                ImageViewBindingAdapter.setImageDrawable(plusIcon, bgmModeDrawable);
        }
        // Runs the header's own pending bindings on every pass, even when this binding had no bits
        // set.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own flags are nonzero or the header still has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 satisfies both masks, so the next pass recomputes both icons.
            mDirtyFlags = 0x8L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    public ActivityBgmlistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single header slot handled in
        // onFieldChange; every index below must agree with viewIdMap and includedLayouts.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseFrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (com.dallenia.chatroom.widget.RoomBgmVolumeProgressView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (SimpleTextBinding) bindings[4]
        );
        // Clears the binding tags on the four views that had no id entry, once they have been
        // mapped.
        this.rootLayout.setTag(null);
        this.immerseLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.plusIcon.setTag(null);
        // Links headerBinding to this binding as its container.
        setContainedBinding(headerBinding);
        setRootTag(root);
        // Marks everything dirty so the first pass draws both icons.
        invalidateAll();
    }
static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(1, new String[] {"layout_bgmlist_empty"}, new int[] {4}, new int[] {com.dallenia.chatroom.R.layout.layout_bgmlist_empty});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dallenia.chatroom.R.id.tv_title, 5);
        viewIdMap.put(com.dallenia.chatroom.R.id.ll_control, 6);
        viewIdMap.put(com.dallenia.chatroom.R.id.iv_play_pre, 7);
        viewIdMap.put(com.dallenia.chatroom.R.id.iv_play_next, 8);
        viewIdMap.put(com.dallenia.chatroom.R.id.iv_play_add, 9);
        viewIdMap.put(com.dallenia.chatroom.R.id.ll_voice_control, 10);
        viewIdMap.put(com.dallenia.chatroom.R.id.rv_progress, 11);
        viewIdMap.put(com.dallenia.chatroom.R.id.rcv, 12);
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id; an unknown id returns false and stores nothing, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (app.BR.bgmMode == variableId) {
            setBgmMode((RoomBgmMode) variable);
        }
        else if (app.BR.muted == variableId) {
            setMuted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
