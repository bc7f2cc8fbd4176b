/*
 * Abstract data-binding holder for a ConstraintLayout root with five LinearLayout sections and
 * five text views. It holds final references assigned once in the constructor and contains no
 * variables or binding logic.
 */
package app.ui.binding;

import android.view.View;

public abstract class LinearGroupBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.LinearLayout leftLayout;
    public final android.widget.LinearLayout topLayout;
    public final android.widget.LinearLayout middleLayout;
    public final android.widget.LinearLayout bottomLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.TextView levelView;
    public final android.widget.TextView nameView;
    public final android.widget.TextView countView;
    public final android.widget.TextView statusView;
    public final android.widget.TextView titleView;

    /**
     * The five LinearLayouts and the five TextViews each share a type, so subclasses must pass
     * slots in exactly this order. A swap compiles but exposes the wrong view under a field name.
     */
    public LinearGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout leftLayout
        , android.widget.LinearLayout topLayout
        , android.widget.LinearLayout middleLayout
        , android.widget.LinearLayout bottomLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.LinearLayout footerLayout
        , android.widget.TextView levelView
        , android.widget.TextView nameView
        , android.widget.TextView countView
        , android.widget.TextView statusView
        , android.widget.TextView titleView
        ) {
        // Each field takes the parameter of the same name, in the same order as declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.footerLayout = footerLayout;
        this.levelView = levelView;
        this.nameView = nameView;
        this.countView = countView;
        this.statusView = statusView;
        this.titleView = titleView;
    }
}
