/*
 * Holds the views of the fragment_gold_new layout: a title bar, a progress bar, a list, an SVGA
 * animation view and several text fields. It also holds one bindable CoinsActions value. bind
 * wraps an already-inflated view through the default component. setListItem is abstract, so a
 * concrete subclass decides how the value reaches the views, while getListItem returns the stored
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.ui.CoinsFragment.CoinsActions;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class GameListBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView emptyText;
    /**
     * closeIcon and dividerView are the only nullable views, so callers must check them before
     * use; every other view field is non-null.
     */
    @Nullable
    public final ImageView closeIcon;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final SVGAImageView svgaView;
    @Nullable
    public final View dividerView;
    @NonNull
    public final CommonTitleLayout titleLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    public CoinsActions listItem;

    /**
     * Parameter order differs from field order; each argument is assigned to the field of the same
     * name, so subclasses must pass views by parameter position.
     */
    public GameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionText, ImageView backIcon, ImageView closeIcon,
            SVGAImageView svgaView, View dividerView,
            CommonTitleLayout titleLayout, ProgressBar progressBar, RecyclerView listView,
            TextView emptyText, TextView footerText, TextView headerText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.emptyText = emptyText;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.footerText = footerText;
        this.svgaView = svgaView;
        this.dividerView = dividerView;
        this.titleLayout = titleLayout;
        this.progressBar = progressBar;
        this.listView = listView;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static GameListBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameListBinding bindWithComponent(@NonNull View view, Object component) {
        // The cast holds only when the view was inflated from fragment_gold_new, the layout id
        // given to ViewDataBinding.bind.
        return (GameListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_gold_new);
    }

    public abstract void setListItem(@Nullable CoinsActions coinsActions);

    @Nullable
    public CoinsActions getListItem() {
        return this.listItem;
    }
}
