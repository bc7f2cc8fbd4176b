/*
 * Maps a ConstraintLayout row holding an avatar, a name view, a level view and a text button into
 * the UserInfoBinding fields. It accepts one variable, the GameUserInfo, through setVariable.
 * setUserInfo only stores that value, and executeBindings clears dirtyFlags without writing to any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.GameUserInfo;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.star.R;

public class GameUserInfoBindingImpl extends UserInfoBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the slot each id-bearing view lands in during mapBindings; slot 0 is left for the
     * root.
     */
    public static final SparseIntArray viewIdMap;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.invite_head_view, 1);
        viewIdMap.put(R.id.view_name, 2);
        viewIdMap.put(R.id.tv_level, 3);
        viewIdMap.put(R.id.invite_btn, 4);
    }

    public GameUserInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four ids in viewIdMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    public GameUserInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the order the superclass constructor expects, not by number. For
        // example, invite_btn is mapped to slot 4 but comes first, as the TextView.
        super(bindingComponent, view, 0, (TextView) bindings[4], (AvatarView) bindings[1], (LevelTextView) bindings[3], (NameTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return false;
    }

    @Override
    public void setUserInfo(GameUserInfo gameUserInfo) {
        this.mUserInfo = gameUserInfo;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of OR-ing, so any earlier bits are dropped; hasPendingBindings
            // only needs the value to be nonzero.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout does not take that
        // variable.
        if (app.BR.gameUserInfo == variableId) {
            setUserInfo((GameUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
