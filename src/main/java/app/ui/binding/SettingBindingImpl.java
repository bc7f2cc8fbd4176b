/*
 * Binds a settings layout. It maps sixteen view slots, including one included layout bound as a
 * StatsBinding. Twelve views get a PositionClickListener, numbered 1 to 12, whose callback is
 * onItemClick, and onItemClick calls the matching ActionHandler method on mListener. The listener
 * is the only variable, set through setVariable or setListener. invalidateAll raises bit 4, and
 * only that bit makes executeBindings attach the click listeners. The included binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed alongside this
 * one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.SettingFragment;
import com.dallenia.star.ui.page.SettingFragment.ActionHandler;

public class SettingBindingImpl extends SettingBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4. Bit 1 marks
     * an include change, bit 2 a new listener and bit 4 a full invalidation.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout innerLayout;
    public final View.OnClickListener onClickC;
    public final View.OnClickListener onClickA;
    public final View.OnClickListener onClickB;
    public final View.OnClickListener onClickR;
    public final View.OnClickListener onClickO;
    public final View.OnClickListener onClickP;
    public final View.OnClickListener onClickN;
    public final View.OnClickListener onClickM;
    public final View.OnClickListener onClickD;
    public final View.OnClickListener onClickS;
    public final View.OnClickListener onClickJ;
    public final View.OnClickListener onClickK;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        // The include sits inside slot 1, innerLayout, and its binding fills slot 13, which the
        // constructor casts to StatsBinding.
        includedLayouts.setIncludes(1, new String[]{"layout_invite_code_item"}, new int[]{13}, new int[]{R.layout.layout_invite_code_item});
        // Ids fill slots 3 to 12 and 14 to 15. Slots 0, 1 and 2 have no id entry, and slot 13 is
        // the include.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.set_security, 3);
        viewIdMap.put(R.id.set_language, 4);
        viewIdMap.put(R.id.set_pwd, 5);
        viewIdMap.put(R.id.tv_agreement, 6);
        viewIdMap.put(R.id.tv_policy, 7);
        viewIdMap.put(R.id.tv_block, 8);
        viewIdMap.put(R.id.tv_delete, 9);
        viewIdMap.put(R.id.set_version, 10);
        viewIdMap.put(R.id.help_center, 11);
        viewIdMap.put(R.id.set_code, 12);
        viewIdMap.put(R.id.layout_title, 14);
        viewIdMap.put(R.id.scroll_view, 15);
    }

    public SettingBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, includedLayouts, viewIdMap));
    }

    public SettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, slot 11
        // comes first and slot 13 second. localFieldCount 1 gives local field 0, which
        // onFieldChange treats as the included StatsBinding.
        super(bindingComponent, view, 1, (View) bindings[11], (StatsBinding) bindings[13], (CommonTitleLayout) bindings[14], (NestedScrollView) bindings[15], (View) bindings[12], (View) bindings[4], (View) bindings[5], (View) bindings[3], (View) bindings[10], (View) bindings[6], (View) bindings[8], (View) bindings[9], (TextView) bindings[2], (View) bindings[7]);
        // Links the included binding to this one as its container before any rebind is requested.
        setContainedBinding(this.profileHeader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that data binding placed on bound views for mapBindings, now that the
        // views are held in fields.
        this.rootLayout.setTag(null);
        this.innerLayout = (ConstraintLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.versionText.setTag(null);
        setRootTag(view);
        // The number picks the onItemClick case. For example, onClickC carries 10, the case that
        // calls copyInviteCode, and executeBindings attaches it to the included layout's root.
        this.onClickC = new PositionClickListener(this, 10);
        this.onClickA = new PositionClickListener(this, 8);
        this.onClickB = new PositionClickListener(this, 6);
        this.onClickR = new PositionClickListener(this, 4);
        this.onClickO = new PositionClickListener(this, 3);
        this.onClickP = new PositionClickListener(this, 11);
        this.onClickN = new PositionClickListener(this, 1);
        this.onClickM = new PositionClickListener(this, 9);
        this.onClickD = new PositionClickListener(this, 7);
        this.onClickS = new PositionClickListener(this, 5);
        this.onClickJ = new PositionClickListener(this, 2);
        this.onClickK = new PositionClickListener(this, 12);
        // Sets bit 4 and invalidates the include, so the first executeBindings attaches every
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included StatsBinding, is tracked; any other id reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return onInviteCodeChanged((StatsBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding shares this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.profileHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setListener(SettingFragment.ActionHandler listener) {
        // onItemClick reads mListener at click time, so a new listener, or null, takes effect on
        // the next click even though executeBindings never tests bit 2.
        this.mListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public final boolean onInviteCodeChanged(StatsBinding stats, int fieldId) {
        // Only fieldId 0 sets bit 1 and returns true; any other field id returns false and leaves
        // the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    // Dispatches a click by its listener id to the matching handler action.
    @Override
    public final void onItemClick(int type, View view) {
        // Fresh on each call. A case sets it to false when mListener is null and then returns
        // without calling anything, so clicks before setListener do nothing.
        boolean hasListener = true;
        switch (type) {
            case 1:
                // Read once into a local, so the null check and the call use the same reference
                // even if setListener runs in between.
                ActionHandler handler = this.mListener;
                if (handler == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler.openAboutPage();
                    return;
                }
                return;
            case 2:
                ActionHandler handler2 = this.mListener;
                if (handler2 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler2.openFeedbackPage();
                    return;
                }
                return;
            case 3:
                ActionHandler handler3 = this.mListener;
                if (handler3 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler3.openContactPage();
                    return;
                }
                return;
            case 4:
                ActionHandler handler4 = this.mListener;
                if (handler4 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler4.openTermsPage();
                    return;
                }
                return;
            case 5:
                ActionHandler handler5 = this.mListener;
                if (handler5 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler5.openPrivacyPolicy();
                    return;
                }
                return;
            case 6:
                ActionHandler handler6 = this.mListener;
                if (handler6 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler6.openSecurityPage();
                    return;
                }
                return;
            case 7:
                ActionHandler handler7 = this.mListener;
                if (handler7 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler7.showAccountDeleteDialog();
                    return;
                }
                return;
            case 8:
                ActionHandler handler8 = this.mListener;
                if (handler8 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler8.openProfilePage();
                    return;
                }
                return;
            case 9:
                ActionHandler handler9 = this.mListener;
                if (handler9 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler9.openHelpPage();
                    return;
                }
                return;
            case 10:
                ActionHandler handler10 = this.mListener;
                if (handler10 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler10.copyInviteCode();
                    return;
                }
                return;
            case 11:
                ActionHandler handler11 = this.mListener;
                if (handler11 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler11.showInviteDialog();
                    return;
                }
                return;
            case 12:
                ActionHandler handler12 = this.mListener;
                if (handler12 == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    handler12.onSignOutClicked();
                    return;
                }
                return;
            // Numbers outside 1 to 12 are ignored.
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copied and cleared under the lock, so a setListener or invalidateAll during the rest
            // of this method sets fresh bits for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Click listeners are bound only when all bindings were invalidated.
        if ((flags & 4) != 0) {
            // For example, dirtyFlags 2 after setListener skips this block, while 4 or 6 enters
            // it.
            CommonBindingAdapters.setDebouncedClick(this.statusBar, this.onClickM);
            CommonBindingAdapters.setDebouncedClick(this.profileHeader.getRoot(), this.onClickC);
            CommonBindingAdapters.setDebouncedClick(this.itemAccount, this.onClickP);
            CommonBindingAdapters.setDebouncedClick(this.itemNotify, this.onClickJ);
            CommonBindingAdapters.setDebouncedClick(this.itemPrivacy, this.onClickO);
            CommonBindingAdapters.setDebouncedClick(this.itemLanguage, this.onClickN);
            CommonBindingAdapters.setDebouncedClick(this.itemAbout, this.onClickA);
            CommonBindingAdapters.setDebouncedClick(this.itemLogout, this.onClickR);
            CommonBindingAdapters.setDebouncedClick(this.itemClear, this.onClickB);
            CommonBindingAdapters.setDebouncedClick(this.itemUpdate, this.onClickD);
            CommonBindingAdapters.setDebouncedClick(this.versionText, this.onClickK);
            CommonBindingAdapters.setDebouncedClick(this.divider, this.onClickS);
        }
        // Sits outside the flag check, so the include is executed on every pass here, including
        // passes where only bit 1 or 2 was set.
        executeBindingsOn(this.profileHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The include can have pending work while this binding's own flags are zero, so both are
        // checked.
        if (this.profileHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing, so earlier bits 1 and 2 are dropped; no branch in
            // executeBindings tests those two.
            this.dirtyFlags = 4;
        }
        // The include is invalidated as well, since executeBindings runs it through
        // executeBindingsOn.
        this.profileHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than listener returns false, telling the caller this layout does not use
        // that variable.
        if (app.BR.listener == variableId) {
            setListener((SettingFragment.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
