/*
 * Gives typed access to the views of a work-time screen: a ConstraintLayout root, five
 * LinearLayout rows, one RecyclerView and fifteen TextViews. No variables are bound here, so the
 * class carries no data state of its own. The single constructor hands the binding component, root
 * view and local field count to ViewDataBinding, then stores each view in its final field.
 * Anything these views display has to be set directly through the fields, because nothing in this
 * class binds values to them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWorkTimeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final LinearLayout llFirst;
    @NonNull
    public final LinearLayout llSecond;
    @NonNull
    public final LinearLayout llThird;
    @NonNull
    public final LinearLayout llFourth;
    @NonNull
    public final LinearLayout llFifth;
    /**
     * The only list container in this layout. Nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvList;
    /**
     * The fifteen TextViews are named only by ordinal position. Which text each one shows is
     * decided by the layout, not by this class.
     */
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;
    @NonNull
    public final TextView tvFourth;
    @NonNull
    public final TextView tvFifth;
    @NonNull
    public final TextView tvSixth;
    @NonNull
    public final TextView tvSeventh;
    @NonNull
    public final TextView tvEighth;
    @NonNull
    public final TextView tvNinth;
    @NonNull
    public final TextView tvTenth;
    @NonNull
    public final TextView tvEleventh;
    @NonNull
    public final TextView tvTwelfth;
    @NonNull
    public final TextView tvThirteenth;
    @NonNull
    public final TextView tvFourteenth;
    @NonNull
    public final TextView tvFifteenth;

    /**
     * Takes twenty-two positional view arguments after the three ViewDataBinding ones. Many of
     * them share a type, so a call that passes them out of order still compiles but stores the
     * wrong views.
     */
    public FragmentWorkTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRoot, LinearLayout llFirst, LinearLayout llSecond, LinearLayout llThird
        , LinearLayout llFourth, LinearLayout llFifth, RecyclerView rvList, TextView tvFirst
        , TextView tvSecond, TextView tvThird, TextView tvFourth, TextView tvFifth
        , TextView tvSixth, TextView tvSeventh, TextView tvEighth, TextView tvNinth
        , TextView tvTenth, TextView tvEleventh, TextView tvTwelfth, TextView tvThirteenth
        , TextView tvFourteenth, TextView tvFifteenth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.llFourth = llFourth;
        this.llFifth = llFifth;
        this.rvList = rvList;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
        this.tvSeventh = tvSeventh;
        this.tvEighth = tvEighth;
        this.tvNinth = tvNinth;
        this.tvTenth = tvTenth;
        this.tvEleventh = tvEleventh;
        this.tvTwelfth = tvTwelfth;
        this.tvThirteenth = tvThirteenth;
        this.tvFourteenth = tvFourteenth;
        this.tvFifteenth = tvFifteenth;
    }
}
