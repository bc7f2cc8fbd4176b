/*
 * Abstract data-binding holder for a list screen with a check box, header and footer layouts, a
 * RecyclerView and an empty-state text. It exposes these views as final fields fixed at
 * construction, and has no variables or binding logic.
 */
package app.ui.binding;

import android.view.View;

public abstract class FragmentFanListBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.CheckBox checkBox;
    public final android.widget.TextView emptyView;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Parameter order is check box, header, recycler, footer, empty view. Header and footer share
     * a type, so swapping them would compile but bind the wrong views.
     */
    public FragmentFanListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.LinearLayout headerLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.LinearLayout footerLayout
        , android.widget.TextView emptyView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.emptyView = emptyView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
    }
}
