/*
 * Binds a panel layout with a header, two ranking lists, a vote area and a level area, with no
 * data to bind. The constructor finds 26 child views by id and the root by tag, casts each one to
 * its type, and passes the children to the superclass in that class's parameter order. After that
 * only dirty-flag bookkeeping runs: invalidateAll marks the binding dirty and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class PkPanelBinding extends PkBattleBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id gets its own slot from 1 to 26; slot 0 stays free for the tag-found root.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_pk_header, 1);
        viewsWithIds.put(R.id.tv_count_down, 2);
        viewsWithIds.put(R.id.iv_pk_header_arrow, 3);
        viewsWithIds.put(R.id.tv_room_mine, 4);
        viewsWithIds.put(R.id.tv_room_other, 5);
        viewsWithIds.put(R.id.view_pk_score, 6);
        viewsWithIds.put(R.id.view_room_mine, 7);
        viewsWithIds.put(R.id.view_room_other, 8);
        viewsWithIds.put(R.id.rv_mine_rank, 9);
        viewsWithIds.put(R.id.rv_other_rank, 10);
        viewsWithIds.put(R.id.cl_vote, 11);
        viewsWithIds.put(R.id.iv_pk_ticket, 12);
        viewsWithIds.put(R.id.tv_vote, 13);
        viewsWithIds.put(R.id.tv_send_gift, 14);
        viewsWithIds.put(R.id.cl_pk_level, 15);
        viewsWithIds.put(R.id.iv_pk_level, 16);
        viewsWithIds.put(R.id.iv_pk_one, 17);
        viewsWithIds.put(R.id.tv_pk_two_price, 18);
        viewsWithIds.put(R.id.iv_pk_two, 19);
        viewsWithIds.put(R.id.tv_pk_one_price, 20);
        viewsWithIds.put(R.id.view_divider_left, 21);
        viewsWithIds.put(R.id.tv_pk_rank, 22);
        viewsWithIds.put(R.id.tv_rank_number, 23);
        viewsWithIds.put(R.id.view_divider_right, 24);
        viewsWithIds.put(R.id.tv_pk_point, 25);
        viewsWithIds.put(R.id.tv_point_number, 26);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public PkPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is 26 id-found views plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, viewsWithIds));
    }

    public PkPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; bindings[15] comes
        // second and bindings[11] third, for example. The two RecyclerViews in slots 9 and 10 and
        // the two AvatarViews in slots 7 and 8 share types, so swapping either pair compiles but
        // wires the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (com.dallenia.chatroom.room.view.PkScoreRatioView) bindings[6]
            , (com.dallenia.chatroomsignal.widgets.AvatarView) bindings[7]
            , (com.dallenia.chatroomsignal.widgets.AvatarView) bindings[8]
            );
        // The root is the only view this class keeps in its own field; its binding tag is cleared
        // once it is held.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);

        // Associates this binding with the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so a rebind only zeroes the flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * True only between an invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Sets bit 0x1 and requests a rebind, which clears the bit again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for every id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
