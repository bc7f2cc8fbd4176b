/*
 * Holds typed references to the views of one layout, so screen code can reach them without looking
 * them up. A concrete subclass finds the views and passes each one into the constructor. This
 * class stores them in final public fields, while the ViewDataBinding base keeps the binding
 * state. Nothing here binds data, so any behavior on rebind comes from the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract because it only declares the view fields; the subclass that maps the inflated layout
 * supplies both the views and the binding logic.
 */
public abstract class AbstractPkBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so it can be read from
     * construction on, but the reference can never be pointed at another view afterwards.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout middleLayout;
    public final EditText inputEdit;
    public final ImageView iconView;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView descView;
    public final TextView amountView;
    public final TextView priceView;
    public final TextView nameView;
    public final TextView statusView;
    public final TextView countView;
    public final TextView dateView;
    public final TextView profitView;
    public final TextView gamesView;
    public final TextView nextView;
    public final TextView historyView;
    public final TextView weekView;

    /**
     * The view arguments must arrive in exactly this order. Many parameters share a type, such as
     * the three ConstraintLayouts, the two LinearLayouts and fifteen TextViews, so a caller that
     * swaps two of them still compiles but wires the wrong views.
     */
    public AbstractPkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , androidx.constraintlayout.widget.ConstraintLayout middleLayout
        , EditText inputEdit
        , ImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , LinearLayout leftPanel
        , LinearLayout rightPanel
        , androidx.recyclerview.widget.RecyclerView recyclerList
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
        , TextView descView
        , TextView amountView
        , TextView priceView
        , TextView nameView
        , TextView statusView
        , TextView countView
        , TextView dateView
        , TextView profitView
        , TextView gamesView
        , TextView nextView
        , TextView historyView
        , TextView weekView
    ) {
        // The base constructor runs first with the component, root view and count of observed
        // fields, before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.inputEdit = inputEdit;
        this.iconView = iconView;
        this.bottomLayout = bottomLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerList = recyclerList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.descView = descView;
        this.amountView = amountView;
        this.priceView = priceView;
        this.nameView = nameView;
        this.statusView = statusView;
        this.countView = countView;
        this.dateView = dateView;
        this.profitView = profitView;
        this.gamesView = gamesView;
        this.nextView = nextView;
        this.historyView = historyView;
        this.weekView = weekView;
    }
}
