/*
 * Binds a name-entry page. It loads the view model's adTitle string into avatarImage as an image
 * URI and routes clicks on avatarImage, cameraIcon and submitText to a click handler by position.
 * Setters and the observed adTitle field set bits in mDirtyFlags; executeBindings snapshots and
 * clears those bits, then reapplies only the parts they cover. The bits are 0x1 adTitle changed,
 * 0x2 handler set, 0x4 view model set and 0x8 full rebind. The handler is not bound to any view,
 * and onItemClick reads it on each click.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.baselib.ui.view.UrlSpanTextView;
import com.dallenia.star.splash.SplashActivityViewModel;
import com.dallenia.star.user.register.RegisterNameFragmentOld;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;

public class FragmentRegisterNameOldBinding extends RegisterNameBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    // variables
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    public FragmentRegisterNameOldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root and 1 to 7 are the views passed to the superclass. With
        // sViewsWithIds null, every slot is found by tag rather than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentRegisterNameOldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local observed field count, matching the single adTitle registration in slot 0.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (ImageView) bindings[3]
            , (CommonTitleLayout) bindings[4]
            , (SpinKitView) bindings[5]
            , (TextView) bindings[6]
            , (UrlSpanTextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        ((android.view.View) bindings[5]).setTag(null);
        ((android.view.View) bindings[6]).setTag(null);
        ((android.view.View) bindings[7]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Position 1 (mCallback1, above) goes to avatarImage, 2 to cameraIcon and 3 to submitText
        // in executeBindings, and onItemClick must use the same numbers. All three exist before
        // invalidateAll, so the first full pass attaches non-null listeners.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and it also falls in the 0xd mask, so one pass both
                // wires the clicks and loads the image.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.clickHandler == variableId) {
            setClickHandler((RegisterNameFragmentOld.ClickHandler) variable);
        }
        else if (app.BR.splashViewModel == variableId) {
            setSplashViewModel((SplashActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable RegisterNameFragmentOld.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 is outside both masks in executeBindings, so a new handler only marks a
            // pending pass. It takes effect on the next click, because onItemClick reads the field
            // then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setSplashViewModel(@Nullable SplashActivityViewModel splashViewModel) {
        this.splashViewModel = splashViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so the next pass refetches adTitle from the new model and
            // moves the slot 0 registration to its field.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, registered in executeBindings; other slot numbers
            // return false.
            case 0 :
                return onChangeSplashViewModelAdTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplashViewModelAdTitle(ObservableField<java.lang.String> SplashViewModelAdTitle, int fieldId) {
        // Only a notification for the whole field (BR._all) sets bit 0x1 and returns true so a
        // rebind is scheduled. Other field ids are ignored.
        if (fieldId == app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SplashActivityViewModel splashViewModel = this.splashViewModel;
        ObservableField<java.lang.String> splashViewModelAdTitle = null;
        java.lang.String splashViewModelAdTitleGet = null;

        // 0xd is bits 0, 2 and 3 (1+4+8). For example, setting only the view model gives 0x4: it
        // hits 0xd and reloads the image, but it misses 0x8, so the click listeners are not set
        // again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (splashViewModel != null) {
                    // read splashViewModel.adTitle (the chosen avatar)
                    splashViewModelAdTitle = splashViewModel.getAdTitle();
                }
                // Also called with null when there is no view model, so slot 0 stops observing the
                // field of a previous model.
                updateRegistration(0, splashViewModelAdTitle);


                if (splashViewModelAdTitle != null) {
                    // read splashViewModel.adTitle.get()
                    splashViewModelAdTitleGet = splashViewModelAdTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            CommonBindingAdapters.setDebouncedClick(this.avatarImage, mCallback1);
            CommonBindingAdapters.setDebouncedClick(this.cameraIcon, mCallback2);
            CommonBindingAdapters.setDebouncedClick(this.submitText, mCallback3);
        }
        // A missing view model, field or value passes null to setImageUri.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            CommonBindingAdapters.setImageUri(this.avatarImage, splashViewModelAdTitleGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Positions are those given to the listeners in the constructor. A null handler makes
        // every click a no-op, and unknown positions fall through the switch doing nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                RegisterNameFragmentOld.ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.pickDefaultAvatar();
                }
                break;
            }
            case 2: {
                RegisterNameFragmentOld.ClickHandler clickHandler = this.clickHandler;
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.pickAlbum();
                }
                break;
            }
            case 3: {
                RegisterNameFragmentOld.ClickHandler clickHandler = this.clickHandler;
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.submitName();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
