/*
 * Binds a user rank row: a LinearLayout root and a rank TextView in slots 0 and 1, plus an avatar,
 * a name view and a level text found by id. The rank text is the only view driven by data.
 * setLevel, called directly or through setVariable with BR.position, stores the level, sets dirty
 * bit 1, notifies BR.position and requests a rebind. invalidateAll sets bit 4, and executeBindings
 * rewrites the rank text when either bit is set. setUserInfo, reached through BR.userInfo, only
 * stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

import app.BR;

public class UserRankBinding extends UserInfoViewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the level changed; bit 4 means a full invalidate.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final TextView rankText;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 0 and 1, the root and the rank text, are not keyed by id here.
        sparseIntArray.put(R.id.sdv_avatar, 2);
        sViewsWithIds.put(R.id.view_name, 3);
        sViewsWithIds.put(R.id.tv_level, 4);
    }

    public UserRankBinding(DataBindingComponent DataBindingComponent, View view) {
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setUserInfo(User.UserInfo userInfo2) {
        // No dirty bit is set and no rebind is requested, so this call alone does not redraw any
        // view.
        this.mUserInfo = userInfo2;
    }

    @Override
    public void setLevel(Integer level) {
        this.mLevel = level;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The level is announced under BR.position, the same id that setVariable routes to
        // setLevel.
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        String shownRank;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer level = this.mLevel;
        // Mask 5 joins bit 1 and bit 4, so both a new level and a full invalidate rewrite the
        // text.
        long rankFlags = flags & 5;
        // Example: level 0 shows "1" and level 9 shows "10". A null level unboxes to 0 and shows
        // "1". Integer.MAX_VALUE wraps to a negative number.
        if (rankFlags != 0) {
            // Shown rank is one-based
            shownRank = String.valueOf(ViewDataBinding.safeUnbox(level) + 1);
        } else {
            shownRank = null;
        }
        if (rankFlags != 0) {
            // TextViewBindingAdapter leaves the view alone when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.rankText, shownRank);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 4, which mask 5 still covers.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public UserRankBinding(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // Avatar, level and name come from slots 2, 4 and 3, in the base constructor's parameter
        // order.
        super(DataBindingComponent, view, 0, (AvatarView) bindings[2], (LevelTextView) bindings[4], (NameTextView) bindings[3]);
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.rankText = textView;
        // Root and rank text are cleared of the tags mapBindings used to locate them.
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, which matches localFieldCount 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.userInfo == variableId) {
            setUserInfo((User.UserInfo) variable);
        }
        else if (app.BR.position == variableId) {
            // A non-Integer value makes the cast throw ClassCastException. null is accepted and
            // later shown as "1".
            setLevel((Integer) variable);
        }
        else {
            // The id names neither variable this binding accepts.
            variableSet = false;
        }
            return variableSet;
    }
}
