/*
 * Concrete binding for the emoji panel. It resolves twenty slots, with the root LinearLayout in
 * slot 0 and every child found by id in slots 1 to 19, and hands the children to the base
 * constructor in its parameter order. It has no binding expressions, so the dirty flag only
 * records whether the first bind pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class RoomEmojiPanelBindingImpl extends RoomEmojiPanelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id owns one distinct slot from 1 to 19. Adding a view means giving it a new slot,
     * raising the count passed to mapBindings and adding its cast to the base constructor call.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlSpace, 1);
        sViewsWithIds.put(R.id.llTrumpet, 2);
        sViewsWithIds.put(R.id.llAll, 3);
        sViewsWithIds.put(R.id.tvHornAll, 4);
        sViewsWithIds.put(R.id.llRegion, 5);
        sViewsWithIds.put(R.id.tvHornRegion, 6);
        sViewsWithIds.put(R.id.llRoom, 7);
        sViewsWithIds.put(R.id.tvHornRoom, 8);
        sViewsWithIds.put(R.id.bottom_input_layout, 9);
        sViewsWithIds.put(R.id.ivTrumpet, 10);
        sViewsWithIds.put(R.id.ivTrumpetShow, 11);
        sViewsWithIds.put(R.id.room_et, 12);
        sViewsWithIds.put(R.id.room_send_btn, 13);
        sViewsWithIds.put(R.id.bottom_close_layout, 14);
        sViewsWithIds.put(R.id.emotion_view, 15);
        sViewsWithIds.put(R.id.rcv_emoji_indicator, 16);
        sViewsWithIds.put(R.id.v_space, 17);
        sViewsWithIds.put(R.id.tv_emoji_res_from, 18);
        sViewsWithIds.put(R.id.vp_emoji_pager, 19);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public RoomEmojiPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the 19 id slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes,
                sViewsWithIds));
    }
    public RoomEmojiPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Slots are read in the base constructor's parameter order, not in numeric order. For
        // example, bottomCloseLayout comes from slot 14 and bottomInputLayout from slot 9. A wrong
        // index either throws ClassCastException or silently swaps two views of the same type.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[9]
                , (com.dallenia.chatroomsignal.emoji.room.RoomEmojiView) bindings[15]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.EditText) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[17]
                , (com.duolingo.open.rtlviewpager.RtlViewPager) bindings[19]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is the only view whose tag is cleared here, because no child carries an
        // expression.
        this.mboundView0.setTag(null);
 
        // Registers this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, which just clears it.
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
        // There are no expressions to evaluate, so a pass only clears the flags.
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
