/*
 * Concrete binding for an audience list item that shows a GameUserInfo's nickname in nameText.
 * setUserInfo stores the user, sets bit 0 and requests a rebind. executeBindings then reads the
 * nickname and writes it with TextViewBindingAdapter.setText. The avatar view is mapped into the
 * base class but is not set by this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.common.data.game.data.GameUserInfo;
import com.dallenia.star.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemAudienceBindingImpl extends ItemAudienceBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the avatar is looked up by id. The root and name text, slots 0 and 1, come from
        // mapBindings.
        sViewsWithIds.put(R.id.iv_avatar, 2);
    }
    // bit 0: user info changed, bit 1: full rebind
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ItemAudienceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, name text and avatar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setUserInfo(GameUserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0 passes the 0x3 mask, so the next executeBindings rewrites the name.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            String userInfoNickname = null;
            GameUserInfo userInfo = this.mUserInfo;

        // A new user (bit 0) or a full rebind (bit 1) refreshes the name. A null user gives a null
        // nickname, which is still written and clears the text. For example, setUserInfo(null)
        // after a user was shown leaves flags at 0x1, and the name view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (userInfo != null) {
                    userInfoNickname = userInfo.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, userInfoNickname);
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
            // The constructor sets this bit, so the name view is written once even before any user
            // is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public ItemAudienceBindingImpl(
             DataBindingComponent bindingComponent_, View root_,
            Object[] values) {
        // The local field count is 0: nothing observable is registered, so onFieldChange has
        // nothing to handle.
        super(bindingComponent_, root_, 0
                , (SimpleDraweeView) values[2]
                , (TextView) values[1]
                );
        this.rootLayout = (ConstraintLayout) values[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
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
        // Only the userInfo variable is accepted. Other ids return false.
        if (app.BR.userInfo == variableId) {
            setUserInfo((GameUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
