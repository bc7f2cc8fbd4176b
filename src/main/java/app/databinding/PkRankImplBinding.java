/*
 * Maps the PK ranking row's view tree into a 7-slot array and hands six of the slots to
 * PkRankBinding. It has no variables, so the dirty flags only track the initial pass:
 * invalidateAll marks it pending and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PkRankImplBinding extends PkRankBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x1.
     */
    public long mDirtyFlags = -1;
    /**
     * Slot 0, the layout root, which has no entry in viewIdMap.
     */
    public final ConstraintLayout mboundView0;

    public PkRankImplBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus the six ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so clearing the flags is the whole pass, and hasPendingBindings
            // reports false afterwards.
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public PkRankImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed. Example: tv_cur_rank maps to slot 1, and
        // bindings[1] is the third argument, so it becomes tvRank.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (com.dallenia.chatroomsignal.widgets.AvatarView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    static {
        // No included layouts.
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dallenia.chatroom.R.id.tv_cur_rank, 1);
        viewIdMap.put(com.dallenia.chatroom.R.id.view_avatar, 2);
        viewIdMap.put(com.dallenia.chatroom.R.id.tv_nickname, 3);
        viewIdMap.put(com.dallenia.chatroom.R.id.iv_ranking_level, 4);
        viewIdMap.put(com.dallenia.chatroom.R.id.tv_score, 5);
        viewIdMap.put(com.dallenia.chatroom.R.id.iv_pk_icon, 6);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
