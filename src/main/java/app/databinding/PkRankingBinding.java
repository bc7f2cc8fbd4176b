/*
 * Holds the views of a ranking panel, the binding of an included row layout, and an untyped
 * fragment variable. PkRankingImplBinding fills these fields from the inflated layout.
 * nomalBinding is a child binding with its own views and its own rebind cycle.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PkRankingBinding extends ViewDataBinding {
    public final ImageView closeImage;
    public final LinearLayout emptyLayout;
    public final PkRankBinding nomalBinding;
    public final RecyclerView rankList;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /** The layout's fragment variable (PkRankingFragment sets it; no expression reads it). */
    protected Object mFragment;

    /**
     * Stores the value only. No rebind is requested, and the implementation's setVariable never
     * routes here.
     */
    public void setFragment(Object fragment) {
        mFragment = fragment;
    }

    public PkRankingBinding(Object bindingComponent, View root,
            int localFieldCount, ConstraintLayout rootLayout, ImageView closeImage,
            TextView titleText, LinearLayout emptyLayout, RecyclerView rankList,
            PkRankBinding nomalBinding) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
        this.rankList = rankList;
        this.nomalBinding = nomalBinding;
    }
}
