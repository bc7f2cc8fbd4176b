/*
 * Declares an avatar view and four bindable inputs for a profile info layout: two strings and two
 * Boolean flags. Concrete subclasses implement the four setters that fill them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ProfileInfoBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatar;

    @Bindable
    public String mNickname;

    @Bindable
    public String mRemark;

    /**
     * A boxed Boolean, so it stays null until setEnabledFlag supplies a value. mVisibleFlag below
     * behaves the same way.
     */
    @Bindable
    public Boolean mEnabledFlag;

    @Bindable
    public Boolean mVisibleFlag;

    public ProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              SimpleDraweeView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }

    public abstract void setNickname(@Nullable String nickname);

    public abstract void setVisibleFlag(@Nullable Boolean visibleFlag);

    public abstract void setRemark(@Nullable String remark);

    public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);
}
