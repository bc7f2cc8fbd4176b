/*
 * Binds the dialog_month_choose layout, exposing two ConstraintLayouts, a RecyclerView, a text
 * view and a divider view. The layout is inflated without a parent, so the caller places the
 * returned root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;

    public final View divider;

    public final TextView emptyText;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    /**
     * Parameter order is root, content, list, text, divider. Each argument is assigned to the
     * field of the same name, so contentLayout and rootLayout keep their roles.
     */
    public RecyclerListBinding(Object component, View root, int fieldCount, ConstraintLayout rootLayout, ConstraintLayout contentLayout, RecyclerView recyclerView, TextView emptyText, View divider) {
        super(component, root, fieldCount);
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    /**
     * Null parent and false attach: layout params on the layout's root are not resolved until the
     * caller adds it somewhere.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_month_choose, null, false, component);
    }
}
