/*
 * Exposes the views of the fragment_charm layout (a title bar, an icon image and several text
 * fields) and three bindable values: a title, a content string and a back-navigation handler. bind
 * wraps a view that is already inflated, using the default binding component. The abstract setters
 * leave it to a concrete subclass to push new values into the views. Only the handler has a getter
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.CharmFragment;

public abstract class CharmTitleBinding extends ViewDataBinding {
    /**
     * Nullable like dividerView: the binding may be built without these views, so code must
     * null-check before touching them.
     */
    @Nullable
    public final ImageView closeButton;
    @NonNull
    public final CommonTitleLayout titleLayout;
    @Nullable
    public final View dividerView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final SimpleDraweeView iconView;
    @Bindable
    public String title;
    @Bindable
    public String content;
    /**
     * Holds whatever was last passed to setCharmInfo; getCharmInfo returns it unchanged.
     */
    @Bindable
    public CharmFragment.NavigateBackHandler charmInfo;

    public CharmTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView iconView, ImageView closeButton, CommonTitleLayout titleLayout,
            View dividerView, TextView countText, TextView titleText, TextView subtitleText,
            TextView scoreText, TextView dateText, TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.closeButton = closeButton;
        this.titleLayout = titleLayout;
        this.dividerView = dividerView;
        this.countText = countText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scoreText = scoreText;
        this.dateText = dateText;
        this.tagText = tagText;
    }

    /**
     * Resolves the binding for a view already inflated from fragment_charm, using the default
     * component set on DataBindingUtil.
     */
    @NonNull
    public static CharmTitleBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CharmTitleBinding bindWithComponent(@NonNull View view, Object component) {
        // The cast holds only when the view was inflated from fragment_charm, the layout id passed
        // to ViewDataBinding.bind.
        return (CharmTitleBinding) ViewDataBinding.bind(component, view, R.layout.fragment_charm);
    }

    public abstract void setContent(@Nullable String content);

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public CharmFragment.NavigateBackHandler getCharmInfo() {
        return this.charmInfo;
    }

    public abstract void setCharmInfo(@Nullable CharmFragment.NavigateBackHandler navigateBackHandler);
}
