/*
 * Holds references to a backpack tab's views (an optional root layout plus name and count text
 * views) and the bindable BackpackTab they show. setTabInfo is abstract, so a concrete subclass
 * decides how a new tab reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.game.data.BackpackTab;

public abstract class BackpackTabBinding extends ViewDataBinding {
    /**
     * Nullable: the root layout may be absent, so callers must check it before use.
     */
    @Nullable
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView nameText;
    @Bindable
    public BackpackTab tabInfo;

    public BackpackTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView nameText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.countText = countText;
    }

    public abstract void setTabInfo(@Nullable BackpackTab backpackTab);
}
