/*
 * Holds the views of the item_chat_top layout (an avatar image plus gender, level and nickname
 * text views) and three bindable values: a nickname, an Integer gender code and a signature.
 * inflate builds the view tree through the default component, optionally under a given parent. The
 * abstract setters let a concrete subclass write the values into the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemChatTopBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView nicknameText;
    @Bindable
    public String nickname;
    /**
     * Boxed, so it can be null; UserInfoBindingImpl unboxes null as 0.
     */
    @Bindable
    public Integer genderCode;
    @Bindable
    public String signature;

    public ItemChatTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView avatarImage, TextView genderText, TextView levelText,
            TextView nicknameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.genderText = genderText;
        this.levelText = levelText;
        this.nicknameText = nicknameText;
    }

    @NonNull
    public static ItemChatTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToParent) {
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChatTopBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToParent, Object component) {
        // When attachToParent is true, LayoutInflater adds the inflated tree to root as part of
        // this call.
        return ViewDataBinding.<ItemChatTopBinding>inflateInternal(inflater, R.layout.item_chat_top, root, attachToParent, component);
    }

    public abstract void setNickname(@Nullable String nickname);

    public abstract void setGenderCode(@Nullable Integer genderCode);

    public abstract void setSignature(@Nullable String signature);
}
