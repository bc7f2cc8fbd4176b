/*
 * Binding built over several top-level views, passed as an array of roots. mapBindings scans all
 * of them into twelve slots, and roots[0] serves as the base root. Slots 5 to 11 are found by id,
 * and slots 0 to 4 are views without an id entry. The binding declares no variables, so its dirty
 * flag only tracks whether the first pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class RoomHeaderBindingImpl extends RoomHotItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.online_layout, 5);
        sViewsWithIds.put(R.id.name_tv, 6);
        sViewsWithIds.put(R.id.room_id_tv, 7);
        sViewsWithIds.put(R.id.online_number_tv, 8);
        sViewsWithIds.put(R.id.v_split, 9);
        sViewsWithIds.put(R.id.sdv_character, 10);
        sViewsWithIds.put(R.id.iv_follow, 11);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.view.View mboundView1;

    /**
     * Each entry in roots is a top-level view of the layout, and mapBindings collects slots across
     * all of them.
     */
    public RoomHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes,
                sViewsWithIds));
    }
    public RoomHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots,
                                  Object[] bindings) {
        // Only roots[0] becomes the base root; the other top-level views are reachable only
        // through their slots. The views follow the base constructor's parameter order, for
        // example slot 4, then 11, then 3.
        super(bindingComponent, roots[0], 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[3]
                , (com.dallenia.chatroomsignal.widgets.ScrollingTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (com.dallenia.chatroom.room.view.RoomHotLayout) bindings[2]
                , (com.dallenia.star.baselib.ui.view.CopyTextView) bindings[7]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
                , (android.view.View) bindings[9]
                );
        // The tags on iconLeft, iconRight and hotLayout are cleared, together with the two views
        // kept as fields here, which covers the five slots that have no id entry.
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.hotLayout.setTag(null);
 
        // Tags every root in the array, not just roots[0], so the binding can be found from any of
        // them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it stands for a full refresh.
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
        // There is nothing to bind, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
