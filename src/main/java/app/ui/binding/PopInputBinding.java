/*
 * Binds a password input popup. An ObservableBoolean from PopViewModel chooses the image on
 * imageView, and two clickable views forward to PopInputClickHandler. Setters and observable
 * changes OR bits into mDirtyFlags and request a rebind. The bits are 0x1 agreeChecked, 0x2 view
 * model, 0x4 listener and 0x8 everything. executeBindings takes and clears those bits, then
 * updates the image and handlers according to them. Clicks come back through PositionClickListener
 * ids to onItemClick.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.state.PopViewModel;
import com.dallenia.star.ui.page.PopInputFragment;

import xiaofei.library.hermes.R;
import app.ui.click.PositionClickListener;

public class PopInputBinding extends BasePopInputBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings places these ids in slots 3 to 5 of a six-slot array. Slot 0 is the root,
        // and slots 1 and 2 are found through the tags cleared below.
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.et_pwd, 5);
    }
    /**
     * Both handlers are made once in the constructor and attached only in a pass that carries the
     * 0x8 bit.
     */
    @Nullable
    public final View.OnClickListener mCallback18;
    @Nullable
    public final View.OnClickListener mCallback17;

    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public PopInputBinding(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PopInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, the agreeChecked ObservableBoolean.
        super(bindingComponent, root, 1
                , (EditText) bindings[5]
                , (ImageView) bindings[1]
                , (CommonTitleLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new PositionClickListener(this, 2);
        // Id 1 arrives as toggleVisibility, attached to imageView. Id 2 arrives as submitInput,
        // attached to textView1.
        mCallback17 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both masks of executeBindings (0xb and 0x8), so the next pass sets the
            // image and attaches both handlers.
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
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other slot returns false, and no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        // Only fieldId 0, the whole value changing, marks the image dirty. Returning true makes
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@Nullable PopInputFragment.PopInputClickHandler PopInputListener) {
        this.mListener = PopInputListener;
        synchronized(this) {
            // 0x4 lies outside every mask in executeBindings. Clicks read mListener when
            // they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PopViewModel PopViewModel) {
        this.mViewModel = PopViewModel;
        synchronized(this) {
            // 0x2 lies in 0xb, so the next pass reads agreeChecked from the new model and moves
            // the slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a change that arrives during the
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMEnable = false;
        Drawable imageViewViewModelMEnableImageViewJavaLangObjectNullImageViewAndroidDrawableDrawable = null;
        com.dallenia.star.state.PopViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelMEnable1 = null;

        // 0xb is 0x1 | 0x2 | 0x8: the observable changed, the model changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getAgreeChecked()
                    viewModelMEnable1 = viewModel.getAgreeChecked();
                }
                // This replaces whatever observable slot 0 held before, so the old model's flag
                // stops calling onChangeEnabled. Registering null leaves the slot empty.
                updateRegistration(0, viewModelMEnable1);


                // With no view model or no observable, the flag stays false.
                if (viewModelMEnable1 != null) {
                    // read viewModel.getAgreeChecked().get()
                    viewModelMEnable = viewModelMEnable1.get();
                }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModelMEnable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // the image drawable depends on the flag
            imageViewViewModelMEnableImageViewJavaLangObjectNullImageViewAndroidDrawableDrawable = viewModelMEnable ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), 2131231188) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), 2131231187);
        }
        // Example: with agreeChecked true, the first drawable is shown. With false, or with no
        // view model, the second one is shown.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, imageViewViewModelMEnableImageViewJavaLangObjectNullImageViewAndroidDrawableDrawable);
        }
        // The handlers are reattached only on full invalidation. Toggling the flag sets only 0x1
        // and leaves them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.imageView, mCallback17);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.textView1, mCallback18);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int _internalId, android.view.View callbackArg_0) {
        // Each case copies mListener into a local and calls it only if non-null, so a click before
        // setListener does nothing.
        switch(_internalId) {
            case 1: {
                // localize variables for thread safety
                // popInputListener
                com.dallenia.star.ui.page.PopInputFragment.PopInputClickHandler popInputListener = mListener;
                // popInputListener != null
                boolean popInputListenerJavaLangObjectNull = false;



                popInputListenerJavaLangObjectNull = (popInputListener) != (null);
                if (popInputListenerJavaLangObjectNull) {





                    popInputListener.toggleVisibility();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // popInputListener
                com.dallenia.star.ui.page.PopInputFragment.PopInputClickHandler popInputListener = mListener;
                // popInputListener != null
                boolean popInputListenerJavaLangObjectNull = false;



                popInputListenerJavaLangObjectNull = (popInputListener) != (null);
                if (popInputListenerJavaLangObjectNull) {





                    popInputListener.submitInput();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable is chosen by its BR id. An unknown id changes nothing and returns false.
        if (app.BR.popInputListener == variableId) {
            setListener((PopInputFragment.PopInputClickHandler) variable);
        }
        else if (app.BR.popViewModel == variableId) {
            setViewModel((PopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
