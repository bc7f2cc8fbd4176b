/*
 * Binds an ItemChatTopBinding: it resolves five view slots, records which of gender code,
 * signature and nickname changed in mDirtyFlags, and updates only the affected views in
 * executeBindings. The gender code picks a background and a start drawable for the gender text.
 * The nickname is loaded as the avatar image URI, and the signature is written into the level
 * text. Setters set a bit and request a rebind; executeBindings copies and clears the mask under
 * the lock.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.adapter2.CommonBindingAdapters;
import xiaofei.library.hermes.R;

public class UserInfoBindingImpl extends ItemChatTopBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the nickname text view, at slot 4, is found by id; slots 0 to 3 hold the root and
        // the three views written below.
        sViewsWithIds.put(R.id.tv_subtitle,4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bits: 0x1 gender code, 0x2 signature, 0x4 nickname, 0x8 full rebind; read and written only
     * inside synchronized(this).
     */
    public long mDirtyFlags;
    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                );
        this.mDirtyFlags = -1L;
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genderText.setTag(null);
        this.levelText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8L is the full-rebind bit present in all three masks 0x9, 0xa and 0xc.
                mDirtyFlags = 8L;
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
    public void setGenderCode(@Nullable java.lang.Integer GenderCode) {
        this.genderCode = GenderCode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 15, 3 and 24 in these setters are the property ids sent to observers of each value.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setNickname(@Nullable java.lang.String Nickname) {
        this.nickname = Nickname;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSignature(@Nullable java.lang.String Signature) {
        this.signature = Signature;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field callbacks never call
        // for a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer genderCodeGet = genderCode;
        java.lang.String signatureGet = signature;
        java.lang.String nicknameGet = nickname;

        // 0x9 means gender code or full rebind; when neither bit is set, both drawables stay null
        // and the gender text is not touched.
        long genderCodeDirtyFlags = dirtyFlags & 0x9L;
        Drawable genderBackground = null;
        Drawable genderIcon;
        if (genderCodeDirtyFlags != 0) {
            // gender code 1 selects the male background and icon
            boolean groupGenderCodeEqualsValue1 = ViewDataBinding.safeUnbox(genderCodeGet) == 1;
            if (genderCodeDirtyFlags != 0) {
                if (groupGenderCodeEqualsValue1) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                }
            }
            // safeUnbox maps null to 0. Example: a null or 2 gender code is not 1, so the second
            // drawable id and ic_female_t are loaded.
            genderBackground = AppCompatResources.getDrawable(this.genderText.getContext(),
                    groupGenderCodeEqualsValue1 ? 2131232024 : 2131232011);
            genderIcon = AppCompatResources.getDrawable(this.genderText.getContext(),
                    groupGenderCodeEqualsValue1 ? R.drawable.ic_male_t : R.drawable.ic_female_t);
        } else {
            genderIcon = null;
        }
        long signatureDirtyFlags = dirtyFlags & 0xaL;
        // 0xc means nickname or full rebind; the nickname string is what setImageUri receives for
        // the avatar.
        if ((dirtyFlags & 0xcL) != 0) {

            CommonBindingAdapters.setImageUri(this.avatarImage, nicknameGet);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Background and start drawable are set together, so the pair always comes from the
            // same gender branch.
            ViewBindingAdapter.setBackground(this.genderText, genderBackground);
            TextViewBindingAdapter.setDrawableStart(this.genderText, genderIcon);
        }
        if (signatureDirtyFlags != 0) {

            // The signature lands in levelText under mask 0xa. Example: setSignature alone leaves
            // the mask at 0x2, so only this branch runs.
            TextViewBindingAdapter.setText(this.levelText, signatureGet);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown variable id so the caller can tell it was not handled; a
        // value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (app.BR.genderCode == variableId) {
            setGenderCode((java.lang.Integer) variable);
        }
        else if (app.BR.nickname == variableId) {
            setNickname((java.lang.String) variable);
        }
        else if (app.BR.signature == variableId) {
            setSignature((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
