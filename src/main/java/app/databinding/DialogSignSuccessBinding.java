/*
 * Binds a sign-in result dialog of nine views to two values. A record object becomes the click
 * listener of the action text and root layout, and a builder's result supplies the amount,
 * description and avatar image. Each setter sets its own bit (0x1 record, 0x2 item) and requests a
 * rebind, and the constructor's invalidate sets 0x4. executeBindings groups its work by mask, so a
 * record change only rewires clicks and an item change only redraws the texts and image.
 * setVariable accepts no id, so both values reach the binding only through their setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import signin.dialog.SignInDialog;

public class DialogSignSuccessBinding extends SignSuccessBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public DialogSignSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DialogSignSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: icon 1, divider 2, avatar 3, root layout 0, then
        // the five texts 4 to 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.hintText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Every id is rejected, including those of the two values that have setters below.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setSignRecord(@Nullable SignInDialog signRecord) {
        this.mSignRecord = signRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSignItem(@Nullable SignInDialog.SignInDialogBuilder signItem) {
        this.mSignItem = signItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignInDialog signRecord = this.mSignRecord;
        SignInDialog.SignInDialogBuilder signItem = this.mSignItem;
        com.common.data.game.data.SignInResult signItemResult = null;
        java.lang.String signItemResultCoins = null;
        java.lang.String signItemResultDesc = null;
        java.lang.String signItemResultImageUrl = null;

        // Mask 0x6 is item or full invalidate. A null item or a null result leaves all three
        // strings null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (signItem != null) {
                    // read signItem.result
                    signItemResult = signItem.result;
                }
                if (signItemResult != null) {
                    // read ("+") + (signItem.result.coins ?? 0)
                    signItemResultCoins = "+" + (signItemResult.getCoins() != null ? signItemResult.getCoins() : 0);
                    // read signItem.result.desc
                    signItemResultDesc = signItemResult.getDesc();
                    // read signItem.result.imageUrl
                    signItemResultImageUrl = signItemResult.getImageUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.actionText.setOnClickListener(signRecord);
            this.rootLayout.setOnClickListener(signRecord);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, signItemResultCoins);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, signItemResultDesc);
            // A null or empty URL clears the avatar image instead of going through the shared
            // image adapter.
            if (!android.text.TextUtils.isEmpty(signItemResultImageUrl)) {
                app.ui.adapter2.CommonBindingAdapters.setImageUri(this.avatar, signItemResultImageUrl);
            } else {
                this.avatar.setImageURI((String) null);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
