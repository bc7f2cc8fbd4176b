/*
 * Holds the views of the dialog_sign_list layout: a close button, an avatar, content and footer
 * layouts, a list and three text views. It also holds two bindable values, a SignInDialog builder
 * and the SignInDialog itself. inflate creates a new view tree with no parent, through the default
 * component. The abstract setters leave it to a concrete subclass to push the values into the
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SignInDialog;
import com.dallenia.star.R;

public abstract class ItemBinding extends ViewDataBinding {
    /**
     * Only closeButton is nullable here; callers must check it before use.
     */
    @Nullable
    public final ImageView closeButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    public SignInDialog.SignInDialogBuilder dataItem;
    @Bindable
    public SignInDialog data;

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeButton, ImageView avatarView, ConstraintLayout contentLayout,
            ConstraintLayout footerLayout, RecyclerView listView, TextView titleView,
            TextView subtitleView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.avatarView = avatarView;
        this.listView = listView;
        this.countView = countView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Uses the component set on DataBindingUtil as the default.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            Object component) {
        // Inflating with a null parent and attachToParent false returns an unattached tree; the
        // caller must add it to a window or container itself.
        return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.dialog_sign_list, null, false, component);
    }

    public abstract void setDataItem(@Nullable SignInDialog.SignInDialogBuilder dataItem);

    public abstract void setData(@Nullable SignInDialog data);
}
