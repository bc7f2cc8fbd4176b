/*
 * Binds the login form. The phone field is bound two-way to viewModel.loginId, the
 * password-visibility button follows viewModel.passwordVisible, and six clickable views lead to
 * handler actions. Setters and the two field observers OR bits into mDirtyFlags: 0x1 loginId, 0x2
 * passwordVisible, 0x4 handler, 0x8 viewModel and 0x10 full rebind. executeBindings clears the
 * bits under the lock and updates only the views whose masks match. Text typed into phoneInput
 * flows back into loginId, and each click reaches onItemClick with the number of its
 * PositionClickListener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.state.PopViewModel;
import com.dallenia.star.user.login.LoginFragment;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    // the Facebook and Google sign-in buttons: no field of their own
    @NonNull
    public final android.view.View mboundView11;
    @NonNull
    public final android.view.View mboundView12;
    // variables
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    public InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each edit of phoneInput once setTextWatcher has installed this listener. The
        // text reaches loginId only when both viewModel and its loginId exist; otherwise the edit
        // stays in the view alone.
        @Override
        public void onChange() {
            // Inverse of viewModel.loginId.getValue()
            //         is viewModel.loginId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // viewModel
            PopViewModel viewModel = mViewModel;
            // viewModel.loginId
            MutableLiveData<java.lang.String> viewModelLoginId = null;
            if (viewModel != null) {
                viewModelLoginId = viewModel.getLoginId();
                if (viewModelLoginId != null) {
                    // Setting the LiveData fires the observer in slot 0, which sets bit 0x1. The
                    // following pass writes the same text back through
                    // TextViewBindingAdapter.setText, which leaves the field alone when the text
                    // is unchanged.
                    viewModelLoginId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root is at 0, the ten superclass views are at 1 to 10, and the two
        // sign-in buttons are at 11 and 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields. Local id 0 is loginId and 1 is passwordVisible,
        // as used by the registration calls and by onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.dallenia.star.baselib.ui.view.CommonTitleLayout) bindings[6]
            , (com.dallenia.star.baselib.ui.load.SpinKitView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.dallenia.star.baselib.ui.view.UrlSpanTextView) bindings[10]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.clearPhoneButton.setTag(null);
        this.clearPasswordButton.setTag(null);
        this.visibilityButton.setTag(null);
        this.titleLayout.setTag(null);
        this.loadingView.setTag(null);
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.agreementView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // The number given to each listener is the sourceId onItemClick receives. 1 clears the
        // phone, 2 clears the password, 3 toggles visibility, and 4 to 6 call the login handlers.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 6);
        // This must follow the listener assignments, because the full-rebind pass it schedules
        // attaches mCallback1 to mCallback6.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It matches every mask in executeBindings (0x1b,
                // 0x19, 0x10 and 0x1a), so every bound view is set.
                mDirtyFlags = 0x10L;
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
        // Two variables are accepted, handler and viewModel. Any other id returns false.
        if (BR.handler == variableId) {
            setHandler((LoginFragment.ClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable LoginFragment.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 stands for the handler, but no mask in executeBindings includes it. Clicks
            // read mHandler when they happen, so a new handler takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a. A new viewModel therefore re-reads loginId and
            // passwordVisible and moves both observer registrations to its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to the registration calls. Returning true tells the
        // library that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginId((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginId(MutableLiveData<java.lang.String> ViewModelLoginId, int fieldId) {
        // Only a whole-object change (BR._all) marks loginId dirty. Any other field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordVisible(ObservableBoolean ViewModelPasswordVisible, int fieldId) {
        // The same rule applies here with bit 0x2. ObservableBoolean reports its changes as
        // BR._all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLoginIdGetValue = null;
        MutableLiveData<java.lang.String> viewModelLoginId = null;
        ObservableBoolean viewModelPasswordVisible = null;
        boolean viewModelPasswordVisibleGet = false;
        android.graphics.drawable.Drawable viewModelPasswordVisibleDrawable = null;
        // The field is read once into a local, so every read in this pass sees the same viewModel
        // even if setViewModel runs meanwhile.
        PopViewModel viewModel = mViewModel;

        // 0x1b combines loginId, passwordVisible, viewModel and full rebind. A handler change
        // alone (0x4) skips every read.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Typing into phoneInput sets only 0x1. 0x1 & 0x19 is nonzero, so loginId is re-read;
            // 0x1 & 0x1a is 0, so the drawable is not rebuilt.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginId
                        viewModelLoginId = viewModel.getLoginId();
                    }
                    // This is called even with a null LiveData, so the observer on a previous
                    // viewModel's loginId is dropped.
                    updateLiveDataRegistration(0, viewModelLoginId);


                    if (viewModelLoginId != null) {
                        // read viewModel.loginId.getValue()
                        viewModelLoginIdGetValue = viewModelLoginId.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordVisible
                        viewModelPasswordVisible = viewModel.getPasswordVisible();
                    }
                    // Slot 1 works the same way. If passwordVisible is null,
                    // viewModelPasswordVisibleGet stays false and the hidden-state drawable is
                    // chosen.
                    updateRegistration(1, viewModelPasswordVisible);


                    if (viewModelPasswordVisible != null) {
                        // read viewModel.passwordVisible.get()
                        viewModelPasswordVisibleGet = viewModelPasswordVisible.get();
                    }
                    // the open eye while the password shows, the closed one while it is hidden
                    viewModelPasswordVisibleDrawable = ((viewModelPasswordVisibleGet) ? (AppCompatResources.getDrawable(this.visibilityButton.getContext(), 2131231188)) : (AppCompatResources.getDrawable(this.visibilityButton.getContext(), 2131231187)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.phoneInput, viewModelLoginIdGetValue);
        }
        // This runs only on a full rebind. The click listeners and the text watcher are attached
        // once and read mViewModel and mHandler when they fire, so later variable changes need no
        // reattaching.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            CommonBindingAdapters.setDebouncedClick(this.clearPhoneButton, mCallback1);
            CommonBindingAdapters.setDebouncedClick(this.clearPasswordButton, mCallback2);
            CommonBindingAdapters.setDebouncedClick(this.visibilityButton, mCallback3);
            CommonBindingAdapters.setDebouncedClick(this.loginButton, mCallback4);
            CommonBindingAdapters.setDebouncedClick(this.mboundView11, mCallback5);
            CommonBindingAdapters.setDebouncedClick(this.mboundView12, mCallback6);
            // Only the inverse-binding listener is installed; the three null callbacks add no
            // before, on or after text hooks.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneInputandroidTextAttrChanged);
        }
        // Runs on a passwordVisible, viewModel or full rebind. The selected state and the
        // background both follow viewModelPasswordVisibleGet, so they always agree.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            CommonBindingAdapters.setSelectedState(this.visibilityButton, viewModelPasswordVisibleGet);
            ViewBindingAdapter.setBackground(this.visibilityButton, viewModelPasswordVisibleDrawable);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to the PositionClickListener, and the view argument is not
        // used. An id outside 1 to 6 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                PopViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.loginId
                MutableLiveData<java.lang.String> viewModelLoginId = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelLoginId = viewModel.getLoginId();

                    if ((viewModelLoginId) != (null)) {


                        // Clearing goes through loginId rather than the EditText. The model
                        // empties, and the observer's rebind then empties the phone field.
                        viewModelLoginId.setValue("");
                    }
                }
                break;
            }
            // The password has no model binding, so it is cleared directly on the EditText.
            case 2: {
                // passwordInput.setText("")
                this.passwordInput.setText("");
                break;
            }
            // The button's look follows viewModel.passwordVisible through executeBindings, so it
            // changes only if that field changes.
            case 3: {
                // localize variables for thread safety
                // handler
                LoginFragment.ClickHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.togglePasswordVisibility();
                }
                break;
            }
            // Cases 4 to 6 follow one pattern: read mHandler once, and do nothing if it is null.
            case 4: {
                LoginFragment.ClickHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.passwordLogin();
                }
                break;
            }
            case 5: {
                LoginFragment.ClickHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.facebookLogin();
                }
                break;
            }
            case 6: {
                LoginFragment.ClickHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.googleLogin();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginId
        flag 1 (0x2L): viewModel.passwordVisible
        flag 2 (0x3L): handler
        flag 3 (0x4L): viewModel
        flag 4 (0x5L): null
    flag mapping end*/
    //end
}
