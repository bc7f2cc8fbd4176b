/*
 * Wires two debounced clicks on a splash ad page: adImage and skipText each get a
 * PositionClickListener, and onItemClick forwards position 1 to the handler's onAdClick and
 * position 2 to onSkipClick. No observable is watched. The only bound work is attaching those
 * listeners, which happens on a full rebind. The handler set through setAdInfo is read on each
 * click, not bound to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.splash.SplashAdFragment;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;

public class FragmentSplashAdBinding extends SplashAdBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    // variables
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    public FragmentSplashAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 adImage, 2 skipText and 3 adLabel, all found by tag since
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentSplashAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has no slot to handle.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.adImage.setTag(null);
        this.skipText.setTag(null);
        this.adLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Both listeners exist before invalidateAll, so the first full pass attaches non-null
        // listeners. Positions 1 and 2 must match the cases in onItemClick.
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit executeBindings tests. It replaces
                // the all-ones start value.
                mDirtyFlags = 0x2L;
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
        // The layout variable named handler is stored through setAdInfo into adInfo.
        if (app.BR.handler == variableId) {
            setAdInfo((SplashAdFragment.SplashClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdInfo(@Nullable SplashAdFragment.SplashClickHandler splashClickHandler) {
        this.adInfo = splashClickHandler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so setting the handler only marks a
            // pending pass. The new value is used from the next click.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            CommonBindingAdapters.setDebouncedClick(this.adImage, mCallback1);
            CommonBindingAdapters.setDebouncedClick(this.skipText, mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // A null adInfo makes both clicks no-ops, and any other position does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // adInfo
                SplashAdFragment.SplashClickHandler adInfo = this.adInfo;
                // adInfo != null
                boolean adInfoJavaLangObjectNull = false;



                adInfoJavaLangObjectNull = (adInfo) != (null);
                if (adInfoJavaLangObjectNull) {


                    adInfo.onAdClick();
                }
                break;
            }
            case 2: {
                SplashAdFragment.SplashClickHandler adInfo = this.adInfo;
                boolean adInfoJavaLangObjectNull = false;



                adInfoJavaLangObjectNull = (adInfo) != (null);
                if (adInfoJavaLangObjectNull) {


                    adInfo.onSkipClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
