/*
 * Binds the register-name layout to a view model and a handler, and tracks what needs refreshing
 * in a bit mask of dirty flags. Setters and observable callbacks only set flags and request a
 * rebind. executeBindings later takes and clears the mask under the lock, re-reads only the
 * view-model values whose flags are set, and pushes them into the views. Flag 1 follows the status
 * ObservableInt, 2 the avatar string field, 4 the view model, 16 the handler and 32 a full
 * invalidation. Clicks on five views come back through onItemClick with positions 1 to 5, which
 * forward to whatever handler is set at that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import androidx.databinding.DataBindingComponent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.baselib.ui.view.UrlSpanTextView;
import com.dallenia.star.splash.SplashActivityViewModel;
import com.dallenia.star.user.register.RegisterNameFragment;

import xiaofei.library.hermes.R;

/**
 * Serves as the ItemClickCallback for its own PositionClickListener instances, so each listener
 * reports its fixed position back to this object.
 */
public class FragmentRegisterNameBindingImpl extends FragmentRegisterNameBinding implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 13 of the bindings array are found by these ids; mapBindings fills the other
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and attached on a full invalidation; each listener carries
     * the position that onItemClick switches on.
     */
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener2;
    public final View.OnClickListener mClickListener3;
    public final View.OnClickListener mClickListener4;
    public final View.OnClickListener mClickListener5;
    /**
     * Every read and write of this mask holds the lock on this, so a setter or callback cannot
     * lose a flag while executeBindings reads and clears it.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    /**
     * mboundView6 is shown only while status is 1, and mboundView9 only while status is 2.
     */
    public final ImageView mboundView6;
    public final ImageView mboundView9;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_url, 12);
        sViewsWithIds.put(R.id.loading, 13);
    }

    /**
     * A slot count of 14 covers indices 0 to 13, which the other constructor reads.
     */
    public FragmentRegisterNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public FragmentRegisterNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives the base class two observable slots, matching ids 0 and 1 in onFieldChange.
        // Each cast ties a fixed array index to a view field, so the indices must follow the
        // layout.
        super(bindingComponent, root, 2, (EditText) bindings[3], (SimpleDraweeView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[4], (RelativeLayout) bindings[7], (SpinKitView) bindings[13], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[11], (UrlSpanTextView) bindings[12]);
        // All flags stay set only until invalidateAll below replaces the mask with the single
        // full-invalidation flag 32.
        this.mDirtyFlags = -1L;
        // Clears the view tags that mapBindings used to locate the bound views.
        this.nameInput.setTag(null);
        this.avatarView.setTag(null);
        this.clearButton.setTag(null);
        this.genderLayout.setTag(null);
        this.birthdayLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[6];
        this.mboundView6 = imageView;
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) bindings[9];
        this.mboundView9 = imageView2;
        imageView2.setTag(null);
        this.nextButton.setTag(null);
        this.titleView.setTag(null);
        this.hintView.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Positions 1 to 5 must match the cases in onItemClick; the order of creation does not
        // matter.
        this.mClickListener1 = new PositionClickListener(this, 1);
        this.mClickListener5 = new PositionClickListener(this, 5);
        this.mClickListener3 = new PositionClickListener(this, 3);
        this.mClickListener2 = new PositionClickListener(this, 2);
        this.mClickListener4 = new PositionClickListener(this, 4);
        // Schedules the first pass, which attaches the listeners and the background and reads
        // every view-model value.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask together means a change that arrives during binding sets a
        // fresh flag and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With a null view model the status stays 0 and the avatar string stays null, so both
        // status views are hidden and nothing is selected.
        SplashActivityViewModel viewModel = this.mViewModel;
        String viewModelAvatarValue = null;
        int mboundView6Visibility = 0;
        int mboundView9Visibility = 0;
        boolean viewModelStatusIsTwo = false;
        boolean viewModelStatusIsOne = false;
        // 0x27 combines flags 1, 2, 4 and 32, meaning any change that needs a view-model value.
        if ((dirtyFlags & 0x27L) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                ObservableInt viewModelStatus = viewModel != null ? viewModel.getCountdown() : null;
                // Points slot 0 at the current observable, so its later changes reach
                // onFieldChange with id 0; a new view model moves the registration.
                updateRegistration(0, viewModelStatus);
                int viewModelStatusValue = 0;
                if (viewModelStatus != null) {
                    viewModelStatusValue = viewModelStatus.get();
                }
                viewModelStatusIsTwo = viewModelStatusValue == 2;
                viewModelStatusIsOne = viewModelStatusValue == 1;
                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModelStatusIsTwo) {
                        dirtyFlags = dirtyFlags | 0x200L | 2048L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 1024L;
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModelStatusIsOne) {
                        dirtyFlags = dirtyFlags | 0x80L | 8192L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 4096L;
                    }
                }
                // Uses View.VISIBLE (0) and View.GONE (8). For example, status 2 gives mboundView9
                // visible, mboundView6 gone, nextButton selected and titleView not. Status 1 gives
                // the reverse, and any other value hides both views and selects neither.
                mboundView9Visibility = viewModelStatusIsTwo ? 0 : 8;
                mboundView6Visibility = viewModelStatusIsOne ? 0 : 8;
            }
            // 0x26 combines the avatar, view-model and full-invalidation flags; the string stays
            // null when the view model or its field is missing.
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableField<String> avatar = viewModel != null ? viewModel.getAdTitle() : null;
                // Slot 1 changes are handled by onChangeNameField.
                updateRegistration(1, avatar);
                if (avatar != null) {
                    viewModelAvatarValue = avatar.get();
                }
            }
        }
        // Set only by a full invalidation: static background and click handlers.
        if ((dirtyFlags & 0x20L) != 0) {
            tech.linjiang.android.drawable.Drawables.setViewBackground(this.nameInput, 0, -723722, 0, 0.0F, 0.0F, 0.0F, 25.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    null, null, null, null);
            // Attached once only: the listeners read mHandler at click time, so replacing the
            // handler needs no rebinding of these views.
            CommonBindingAdapters.setDebouncedClick(this.avatarView, this.mClickListener1);
            CommonBindingAdapters.setDebouncedClick(this.clearButton, this.mClickListener2);
            CommonBindingAdapters.setDebouncedClick(this.genderLayout, this.mClickListener3);
            CommonBindingAdapters.setDebouncedClick(this.birthdayLayout, this.mClickListener4);
            CommonBindingAdapters.setDebouncedClick(this.hintView, this.mClickListener5);
        }
        // viewModelAvatarValue was read above whenever these flags are set; it is null when the
        // view model or field is missing.
        if ((dirtyFlags & 0x26L) != 0) {
            CommonBindingAdapters.setImageUri(this.avatarView, viewModelAvatarValue);
        }
        // Applies all four status-derived values in one step, so the views cannot disagree after a
        // pass.
        if ((dirtyFlags & 0x25L) != 0) {
            this.mboundView6.setVisibility(mboundView6Visibility);
            this.mboundView9.setVisibility(mboundView9Visibility);
            this.nextButton.setSelected(viewModelStatusIsTwo);
            this.titleView.setSelected(viewModelStatusIsOne);
        }
    }

    /**
     * True while any flag is set, including handler flag 16, which executeBindings never tests but
     * still clears.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces the mask with flag 32 alone; every guard in executeBindings includes 32, so the
     * next pass redoes all work.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Routes observable callbacks by slot: 0 is the status int and 1 is the avatar string.
     * Returning true asks the base class to rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatusField((ObservableInt) object, fieldId);
            case 1:
                return onChangeNameField((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The field is stored before the flag is set, and onItemClick reads it directly, so the new
     * handler applies to the next click even before the rebind runs.
     */
    @Override
    public void setHandler(RegisterNameFragment.NamePageActions Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Flag 4 is in every view-model mask, so the next pass re-reads both observables from the new
     * model and re-registers them.
     */
    @Override
    public void setViewModel(SplashActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public final boolean onChangeNameField(ObservableField<String> field, int i) {
        // Only field id 0, a whole-value change, marks avatar flag 2; other ids return false and
        // schedule nothing.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeStatusField(ObservableInt ObservableInt, int i) {
        // Follows the same rule for the status int, marking flag 1 so that only the
        // status-dependent views are rebound.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Each case checks mHandler for null, so clicks before setHandler do nothing. For example, a
     * click on hintView carries position 5 and calls onSubmit.
     */
    @Override
    public final void onItemClick(int classBinding, View view) {
        switch (classBinding) {
            case 1:
                RegisterNameFragment.NamePageActions namePageActions = this.mHandler;
                boolean is1 = namePageActions != null;
                if (is1) {
                    namePageActions.useDefaultAvatar();
                    return;
                }
                return;
            case 2:
                RegisterNameFragment.NamePageActions namePageActions2 = this.mHandler;
                boolean is2 = namePageActions2 != null;
                if (is2) {
                    namePageActions2.pickFromAlbum();
                    return;
                }
                return;
            case 3:
                RegisterNameFragment.NamePageActions namePageActions3 = this.mHandler;
                boolean is3 = namePageActions3 != null;
                if (is3) {
                    namePageActions3.chooseMale();
                    return;
                }
                return;
            case 4:
                RegisterNameFragment.NamePageActions namePageActions4 = this.mHandler;
                boolean is4 = namePageActions4 != null;
                if (is4) {
                    namePageActions4.chooseFemale();
                    return;
                }
                return;
            case 5:
                RegisterNameFragment.NamePageActions namePageActions5 = this.mHandler;
                boolean is5 = namePageActions5 != null;
                if (is5) {
                    namePageActions5.onSubmit();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns false for any id other than handler and viewModel, so the caller can tell that this
     * layout lacks the variable.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.handler == variableId) {
            setHandler((RegisterNameFragment.NamePageActions) variable);
        }
        else if (app.BR.viewModel == variableId) {
            setViewModel((SplashActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
